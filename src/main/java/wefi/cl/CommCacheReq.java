package wefi.cl;

import java.io.Serializable;

/**
 * Old topology request: community-cache part (no fields are read by the client).
 */
public class CommCacheReq implements Serializable
{
    private static final long serialVersionUID = 0L;

}
