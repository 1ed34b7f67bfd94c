package wefi.cl;

import java.io.Serializable;
import java.util.List;

/**
 * One behaviour report: the sessions, events and device tags read from the database. Any list may be null.
 */
public class ReqBehaviorV10 extends wefi.cl.Request implements Serializable {
    private static final long serialVersionUID = 0L;
    private List<WifiSession> wifiSessions;
    private List<CellSession> cellSessions;
    private List<WimaxSession> wimaxSessions;
    private List<NoConnSession> noConnSessions;
    private List<EventReq> eventList;
    private List<DeviceTag> deviceTags;

    public List<WifiSession> getWifiSessions() {
	return wifiSessions;
    }

    public void setWifiSessions(List<WifiSession> wifiSessions) {
	this.wifiSessions = wifiSessions;
    }

    public List<CellSession> getCellSessions() {
	return cellSessions;
    }

    public void setCellSessions(List<CellSession> cellSessions) {
	this.cellSessions = cellSessions;
    }

    public List<WimaxSession> getWimaxSessions() {
	return wimaxSessions;
    }

    public void setWimaxSessions(List<WimaxSession> wimaxSessions) {
	this.wimaxSessions = wimaxSessions;
    }

    public List<NoConnSession> getNoConnSessions() {
	return noConnSessions;
    }

    public void setNoConnSessions(List<NoConnSession> noConnSessions) {
	this.noConnSessions = noConnSessions;
    }

    public List<EventReq> getEventList() {
	return eventList;
    }

    public void setEventList(List<EventReq> eventList) {
	this.eventList = eventList;
    }

    public List<DeviceTag> getDeviceTags() {
	return deviceTags;
    }

    public void setDeviceTags(List<DeviceTag> deviceTags) {
	this.deviceTags = deviceTags;
    }
}
