package wefi.cl;

import java.io.Serializable;

/**
 * Topology request: the access points around the client, its location, and whether the talk was forced.
 */
public class ReqTopologyV10 extends Request implements Serializable
{
    private static final long serialVersionUID = 0L;
    private ScanRes[] apList;
    private LocationReq location;
    private boolean force;

    public ScanRes[] getApList() {
        return apList;
    }

    public void setApList(ScanRes[] apList) {
        this.apList = apList;
    }

    public LocationReq getLocation() {
        return location;
    }

    public void setLocation(LocationReq location) {
        this.location = location;
    }

    public boolean getForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

}
