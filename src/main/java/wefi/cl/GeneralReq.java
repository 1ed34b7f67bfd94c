package wefi.cl;

import java.io.Serializable;

/**
 * Old topology request: general part (no fields are read by the client).
 */
public class GeneralReq implements Serializable
{
    private static final long serialVersionUID = 0L;

}
