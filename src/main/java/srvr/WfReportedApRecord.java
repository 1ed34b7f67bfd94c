package srvr;

import com.bratenor.types.Bssid;

/**
 * One access point reported to the server, and when.
 */
public class WfReportedApRecord {
    private Bssid bssid;
    private long timeStamp;

    public static WfReportedApRecord Create() {
        return new WfReportedApRecord();
    }

    private WfReportedApRecord() {
    }

    public Bssid getBssid() {
        return bssid;
    }

    public void setBssid(Bssid bssid) {
        this.bssid = bssid;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
