package wefi.cl;

import java.io.Serializable;

/**
 * Old topology request: one access point (no fields are read by the client).
 */
public class ApReq implements Serializable
{
    private static final long serialVersionUID = 0L;

}
