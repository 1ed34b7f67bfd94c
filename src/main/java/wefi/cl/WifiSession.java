package wefi.cl;

import java.io.Serializable;

/**
 * A session on a Wi-Fi network.
 */
public class WifiSession extends BaseSession implements Serializable {
    private static final long serialVersionUID = 0L;
    private byte inetState;
    private byte encType;
    private String ssid;
    private int connDev;
    private long connDevBitmask;
    private long cnr;
    private long bssid;
    private String apIpAddress;
    private String venueName;
    private String operatorFriendlyName;

    public byte getInetState() {
	return inetState;
    }

    public void setInetState(byte inetState) {
	this.inetState = inetState;
    }

    public byte getEncType() {
	return encType;
    }

    public void setEncType(byte encType) {
	this.encType = encType;
    }

    public String getSsid() {
	return ssid;
    }

    public void setSsid(String ssid) {
	this.ssid = ssid;
    }

    public int getConnDev() {
	return connDev;
    }

    public void setConnDev(int connDev) {
	this.connDev = connDev;
    }

    public long getConnDevBitmask() {
	return connDevBitmask;
    }

    public void setConnDevBitmask(long connDevBitmask) {
	this.connDevBitmask = connDevBitmask;
    }

    public long getCnr() {
	return cnr;
    }

    public void setCnr(long cnr) {
	this.cnr = cnr;
    }

    public long getBssid() {
	return bssid;
    }

    public void setBssid(long bssid) {
	this.bssid = bssid;
    }

    public String getApIpAddress() {
	return apIpAddress;
    }

    public void setApIpAddress(String apIpAddress) {
	this.apIpAddress = apIpAddress;
    }

    public String getVenueName() {
	return venueName;
    }

    public void setVenueName(String venueName) {
	this.venueName = venueName;
    }

    public String getOperatorFriendlyName() {
	return operatorFriendlyName;
    }

    public void setOperatorFriendlyName(String operatorFriendlyName) {
	this.operatorFriendlyName = operatorFriendlyName;
    }
}
