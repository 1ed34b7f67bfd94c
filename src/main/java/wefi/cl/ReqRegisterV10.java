package wefi.cl;

import java.io.Serializable;

/**
 * Register request: who the client is (campaign, ids, applications, device, OS, screen).
 */
public class ReqRegisterV10 extends Request implements Serializable
{
    private static final long serialVersionUID = 0L;
    private Cmpgn campaign;
    private long flags;
    private String uuid;
    private int uuidHashInt;
    private String uniqueIdHash;
    private int uniqueIdHashInt;
    private String subscriberId;
    private int appsOrder;
    private AppInfo[] apps;
    private String manuf;
    private String model;
    private OsInfoV10 osInfo;
    private int resX;
    private int resY;
    private int secSinceInst;
    private String advertisingId;
    private String persistentDeviceId;

    public Cmpgn getCampaign() {
        return campaign;
    }

    public void setCampaign(Cmpgn campaign) {
        this.campaign = campaign;
    }

    public long getFlags() {
        return flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getUuidHashInt() {
        return uuidHashInt;
    }

    public void setUuidHashInt(int uuidHashInt) {
        this.uuidHashInt = uuidHashInt;
    }

    public String getUniqueIdHash() {
        return uniqueIdHash;
    }

    public void setUniqueIdHash(String uniqueIdHash) {
        this.uniqueIdHash = uniqueIdHash;
    }

    public int getUniqueIdHashInt() {
        return uniqueIdHashInt;
    }

    public void setUniqueIdHashInt(int uniqueIdHashInt) {
        this.uniqueIdHashInt = uniqueIdHashInt;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public int getAppsOrder() {
        return appsOrder;
    }

    public void setAppsOrder(int appsOrder) {
        this.appsOrder = appsOrder;
    }

    public AppInfo[] getApps() {
        return apps;
    }

    public void setApps(AppInfo[] apps) {
        this.apps = apps;
    }

    public String getManuf() {
        return manuf;
    }

    public void setManuf(String manuf) {
        this.manuf = manuf;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public OsInfoV10 getOsInfo() {
        return osInfo;
    }

    public void setOsInfo(OsInfoV10 osInfo) {
        this.osInfo = osInfo;
    }

    public int getResX() {
        return resX;
    }

    public void setResX(int resX) {
        this.resX = resX;
    }

    public int getResY() {
        return resY;
    }

    public void setResY(int resY) {
        this.resY = resY;
    }

    public int getSecSinceInst() {
        return secSinceInst;
    }

    public void setSecSinceInst(int secSinceInst) {
        this.secSinceInst = secSinceInst;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getPersistentDeviceId() {
        return persistentDeviceId;
    }

    public void setPersistentDeviceId(String persistentDeviceId) {
        this.persistentDeviceId = persistentDeviceId;
    }

}
