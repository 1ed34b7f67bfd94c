package wefi.cl;

import java.io.Serializable;

/**
 * Topology answer for one access point.
 */
public class ApRes implements Serializable
{
    private static final long serialVersionUID = 0L;
    private ScanRes scanRes;

    public ScanRes getScanRes() {
        return scanRes;
    }

    public void setScanRes(ScanRes scanRes) {
        this.scanRes = scanRes;
    }

}
