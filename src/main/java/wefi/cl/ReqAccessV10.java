package wefi.cl;

import java.io.Serializable;

/**
 * Access request: which client asks (CNC, application) and where it is, so the server can point it at a server.
 */
public class ReqAccessV10 extends Request implements Serializable
{
    private static final long serialVersionUID = 0L;
    private long cnc;
    private AppInfo appInfo;
    private LocationAndAccuracy location;

    public long getCnc() {
        return cnc;
    }

    public void setCnc(long cnc) {
        this.cnc = cnc;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public LocationAndAccuracy getLocation() {
        return location;
    }

    public void setLocation(LocationAndAccuracy location) {
        this.location = location;
    }

}
