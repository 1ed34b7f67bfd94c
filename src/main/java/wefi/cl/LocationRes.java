package wefi.cl;

import java.io.Serializable;

/**
 * Old connect response: location part (no fields are read by the client).
 */
public class LocationRes implements Serializable
{
    private static final long serialVersionUID = 0L;

}
