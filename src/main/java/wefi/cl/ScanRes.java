package wefi.cl;

import java.io.Serializable;

/**
 * One scanned access point as the server knows it: its BSSID as a 48-bit number (see WeFiHesConv).
 */
public class ScanRes implements Serializable
{
    private static final long serialVersionUID = 0L;
    private long bssid;

    public long getBssid() {
        return bssid;
    }

    public void setBssid(long bssid) {
        this.bssid = bssid;
    }

}
