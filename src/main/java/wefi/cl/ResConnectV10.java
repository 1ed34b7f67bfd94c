package wefi.cl;

import java.io.Serializable;

/**
 * Connect response: the network rank (CNR) and the configuration the server hands the client.
 */
public class ResConnectV10 extends Response implements Serializable
{
    private static final long serialVersionUID = 0L;
    private long cnr;
    private PublicInfoRes pub;
    private String groups;
    private long dormantSuspensionTime;
    private MobileNetwork mobileNetwork;
    private Log log;
    private Update update;
    private boolean createExtraVirtualSessions;
    private int shortCellSessionDuration;
    private VerSite[] verSite;
    private String cellBwUrl;
    private String wifiBwUrl;
    private String latencyHost;
    private Uxt uxt;
    private Floodgate floodgate;
    private boolean disableOnlineFw;
    private double fwLongRange;
    private OffloadConf offloadConf;
    private long trafficGapThreshold;

    public long getCnr() {
        return cnr;
    }

    public void setCnr(long cnr) {
        this.cnr = cnr;
    }

    public PublicInfoRes getPub() {
        return pub;
    }

    public void setPub(PublicInfoRes pub) {
        this.pub = pub;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public long getDormantSuspensionTime() {
        return dormantSuspensionTime;
    }

    public void setDormantSuspensionTime(long dormantSuspensionTime) {
        this.dormantSuspensionTime = dormantSuspensionTime;
    }

    public MobileNetwork getMobileNetwork() {
        return mobileNetwork;
    }

    public void setMobileNetwork(MobileNetwork mobileNetwork) {
        this.mobileNetwork = mobileNetwork;
    }

    public Log getLog() {
        return log;
    }

    public void setLog(Log log) {
        this.log = log;
    }

    public Update getUpdate() {
        return update;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }

    public boolean getCreateExtraVirtualSessions() {
        return createExtraVirtualSessions;
    }

    public void setCreateExtraVirtualSessions(boolean createExtraVirtualSessions) {
        this.createExtraVirtualSessions = createExtraVirtualSessions;
    }

    public int getShortCellSessionDuration() {
        return shortCellSessionDuration;
    }

    public void setShortCellSessionDuration(int shortCellSessionDuration) {
        this.shortCellSessionDuration = shortCellSessionDuration;
    }

    public VerSite[] getVerSite() {
        return verSite;
    }

    public void setVerSite(VerSite[] verSite) {
        this.verSite = verSite;
    }

    public String getCellBwUrl() {
        return cellBwUrl;
    }

    public void setCellBwUrl(String cellBwUrl) {
        this.cellBwUrl = cellBwUrl;
    }

    public String getWifiBwUrl() {
        return wifiBwUrl;
    }

    public void setWifiBwUrl(String wifiBwUrl) {
        this.wifiBwUrl = wifiBwUrl;
    }

    public String getLatencyHost() {
        return latencyHost;
    }

    public void setLatencyHost(String latencyHost) {
        this.latencyHost = latencyHost;
    }

    public Uxt getUxt() {
        return uxt;
    }

    public void setUxt(Uxt uxt) {
        this.uxt = uxt;
    }

    public Floodgate getFloodgate() {
        return floodgate;
    }

    public void setFloodgate(Floodgate floodgate) {
        this.floodgate = floodgate;
    }

    public boolean getDisableOnlineFw() {
        return disableOnlineFw;
    }

    public void setDisableOnlineFw(boolean disableOnlineFw) {
        this.disableOnlineFw = disableOnlineFw;
    }

    public double getFwLongRange() {
        return fwLongRange;
    }

    public void setFwLongRange(double fwLongRange) {
        this.fwLongRange = fwLongRange;
    }

    public OffloadConf getOffloadConf() {
        return offloadConf;
    }

    public void setOffloadConf(OffloadConf offloadConf) {
        this.offloadConf = offloadConf;
    }

    public long getTrafficGapThreshold() {
        return trafficGapThreshold;
    }

    public void setTrafficGapThreshold(long trafficGapThreshold) {
        this.trafficGapThreshold = trafficGapThreshold;
    }

}
