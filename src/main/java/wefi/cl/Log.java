package wefi.cl;

import java.io.Serializable;

/**
 * Logging information from the server: its time (ms since 1970, UTC).
 */
public class Log implements Serializable
{
    private static final long serialVersionUID = 0L;
    private long serverTime;

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

}
