package wefi.cl;

import java.io.Serializable;

/**
 * Topology response: what the server knows of the reported access points.
 */
public class ResTopologyV10 extends Response implements Serializable
{
    private static final long serialVersionUID = 0L;
    private ApRes[] apList;

    public ApRes[] getApList() {
        return apList;
    }

    public void setApList(ApRes[] apList) {
        this.apList = apList;
    }

}
