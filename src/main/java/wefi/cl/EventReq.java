package wefi.cl;

import java.io.Serializable;

/**
 * An event the engine reports, keyed by its local time.
 */
public class EventReq extends EmptyBaseSession implements Serializable {
    private static final long serialVersionUID = 0L;
    private long evTmLcl;
    private int evType;
    private String ssid;

    public long getEvTmLcl() {
	return evTmLcl;
    }

    public void setEvTmLcl(long evTmLcl) {
	this.evTmLcl = evTmLcl;
    }

    public int getEvType() {
	return evType;
    }

    public void setEvType(int evType) {
	this.evType = evType;
    }

    public String getSsid() {
	return ssid;
    }

    public void setSsid(String ssid) {
	this.ssid = ssid;
    }
}
