package wefi.cl;

import java.io.Serializable;

/**
 * A measured session: when it started (local, UTC), how long it ran, where, and the traffic it carried.
 */
public class BaseSession extends EmptyBaseSession implements Serializable {
    private static final long serialVersionUID = 0L;
    private long crTmLcl;
    private long crTmUtc;
    private long duration;
    private long rx;
    private long tx;
    private LocationAndAccuracy location;
    private int connType;
    private int connectionMode;
    private int sessType;

    public long getCrTmLcl() {
	return crTmLcl;
    }

    public void setCrTmLcl(long crTmLcl) {
	this.crTmLcl = crTmLcl;
    }

    public long getCrTmUtc() {
	return crTmUtc;
    }

    public void setCrTmUtc(long crTmUtc) {
	this.crTmUtc = crTmUtc;
    }

    public long getDuration() {
	return duration;
    }

    public void setDuration(long duration) {
	this.duration = duration;
    }

    public long getRx() {
	return rx;
    }

    public void setRx(long rx) {
	this.rx = rx;
    }

    public long getTx() {
	return tx;
    }

    public void setTx(long tx) {
	this.tx = tx;
    }

    public LocationAndAccuracy getLocation() {
	return location;
    }

    public void setLocation(LocationAndAccuracy location) {
	this.location = location;
    }

    public int getConnType() {
	return connType;
    }

    public void setConnType(int connType) {
	this.connType = connType;
    }

    public int getConnectionMode() {
	return connectionMode;
    }

    public void setConnectionMode(int connectionMode) {
	this.connectionMode = connectionMode;
    }

    public int getSessType() {
	return sessType;
    }

    public void setSessType(int sessType) {
	this.sessType = sessType;
    }
}
