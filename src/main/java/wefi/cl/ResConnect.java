package wefi.cl;

import java.io.Serializable;

/**
 * Old-generation connect response: status and description only.
 */
public class ResConnect extends Response implements Serializable
{
    private static final long serialVersionUID = 0L;

    public ResConnect()
    {
        super();
    }

    public ResConnect(byte status, String description)
    {
        super();
        setStatus(status);
        setDescription(description);
    }

}
