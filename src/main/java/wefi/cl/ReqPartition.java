package wefi.cl;

import java.io.Serializable;

/**
 * Old community-cache request: one cache partition the client holds, its time stamp and an error indication.
 */
public class ReqPartition implements Serializable
{
    private static final long serialVersionUID = 0L;
    private String pidName;
    private long timeStamp;
    private int errIndication;

    public String getPidName() {
        return pidName;
    }

    public void setPidName(String pidName) {
        this.pidName = pidName;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getErrIndication() {
        return errIndication;
    }

    public void setErrIndication(int errIndication) {
        this.errIndication = errIndication;
    }

}
