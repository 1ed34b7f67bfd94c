package wefi.cl;

import java.io.Serializable;

/**
 * Old topology response: community-cache part (no fields are read by the client).
 */
public class CommCacheRes implements Serializable
{
    private static final long serialVersionUID = 0L;

}
