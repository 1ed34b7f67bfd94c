package wefi.cl;

import java.io.Serializable;

/**
 * Connect request: the client's current connection (operators, cell, BSSID/SSID, connection type), OS, application and SIM information.
 */
public class ReqConnectV10 extends Request implements Serializable
{
    private static final long serialVersionUID = 0L;
    private String cellOperator;
    private String networkOperator;
    private CellData cellData;
    private long flags;
    private OsInfoV10 osInfo;
    private long bssid;
    private byte[] ssid;
    private long cnc;
    private int connType;
    private AppInfo appInfo;
    private String simOperatorId;
    private String displayNameSim1;
    private String carrierNameSim1;
    private String displayNameSim2;
    private String carrierNameSim2;
    private TelephonyInfo telephonyInfo;

    public String getCellOperator() {
        return cellOperator;
    }

    public void setCellOperator(String cellOperator) {
        this.cellOperator = cellOperator;
    }

    public String getNetworkOperator() {
        return networkOperator;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public CellData getCellData() {
        return cellData;
    }

    public void setCellData(CellData cellData) {
        this.cellData = cellData;
    }

    public long getFlags() {
        return flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public OsInfoV10 getOsInfo() {
        return osInfo;
    }

    public void setOsInfo(OsInfoV10 osInfo) {
        this.osInfo = osInfo;
    }

    public long getBssid() {
        return bssid;
    }

    public void setBssid(long bssid) {
        this.bssid = bssid;
    }

    public byte[] getSsid() {
        return ssid;
    }

    public void setSsid(byte[] ssid) {
        this.ssid = ssid;
    }

    public long getCnc() {
        return cnc;
    }

    public void setCnc(long cnc) {
        this.cnc = cnc;
    }

    public int getConnType() {
        return connType;
    }

    public void setConnType(int connType) {
        this.connType = connType;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public String getSimOperatorId() {
        return simOperatorId;
    }

    public void setSimOperatorId(String simOperatorId) {
        this.simOperatorId = simOperatorId;
    }

    public String getDisplayNameSim1() {
        return displayNameSim1;
    }

    public void setDisplayNameSim1(String displayNameSim1) {
        this.displayNameSim1 = displayNameSim1;
    }

    public String getCarrierNameSim1() {
        return carrierNameSim1;
    }

    public void setCarrierNameSim1(String carrierNameSim1) {
        this.carrierNameSim1 = carrierNameSim1;
    }

    public String getDisplayNameSim2() {
        return displayNameSim2;
    }

    public void setDisplayNameSim2(String displayNameSim2) {
        this.displayNameSim2 = displayNameSim2;
    }

    public String getCarrierNameSim2() {
        return carrierNameSim2;
    }

    public void setCarrierNameSim2(String carrierNameSim2) {
        this.carrierNameSim2 = carrierNameSim2;
    }

    public TelephonyInfo getTelephonyInfo() {
        return telephonyInfo;
    }

    public void setTelephonyInfo(TelephonyInfo telephonyInfo) {
        this.telephonyInfo = telephonyInfo;
    }

}
