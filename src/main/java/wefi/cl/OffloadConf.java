package wefi.cl;

import java.io.Serializable;

/**
 * Offload (data offloading) configuration sent by the server.
 */
public class OffloadConf implements Serializable
{
    private static final long serialVersionUID = 0L;
    private int enable;
    private String url;
    private int isSSL;
    private int port;
    private long defaultQuotaSize;
    private int offloadPlanFlags;
    private int responseTimeout;
    private int requestRetries;
    private String urlPath;
    private int timeFromLastConnection;
    private int smsPerDay;
    private int smsPostponeTime;
    private String smsVerificationNumber;
    private String eventsUrl;
    private int eventsPort;
    private String eventsUrlPath;
    private int eventsFileMaxSize;
    private int eventsFileMaxDays;
    private int eventsFlags;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsSSL() {
        return isSSL;
    }

    public void setIsSSL(int isSSL) {
        this.isSSL = isSSL;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public long getDefaultQuotaSize() {
        return defaultQuotaSize;
    }

    public void setDefaultQuotaSize(long defaultQuotaSize) {
        this.defaultQuotaSize = defaultQuotaSize;
    }

    public int getOffloadPlanFlags() {
        return offloadPlanFlags;
    }

    public void setOffloadPlanFlags(int offloadPlanFlags) {
        this.offloadPlanFlags = offloadPlanFlags;
    }

    public int getResponseTimeout() {
        return responseTimeout;
    }

    public void setResponseTimeout(int responseTimeout) {
        this.responseTimeout = responseTimeout;
    }

    public int getRequestRetries() {
        return requestRetries;
    }

    public void setRequestRetries(int requestRetries) {
        this.requestRetries = requestRetries;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public int getTimeFromLastConnection() {
        return timeFromLastConnection;
    }

    public void setTimeFromLastConnection(int timeFromLastConnection) {
        this.timeFromLastConnection = timeFromLastConnection;
    }

    public int getSmsPerDay() {
        return smsPerDay;
    }

    public void setSmsPerDay(int smsPerDay) {
        this.smsPerDay = smsPerDay;
    }

    public int getSmsPostponeTime() {
        return smsPostponeTime;
    }

    public void setSmsPostponeTime(int smsPostponeTime) {
        this.smsPostponeTime = smsPostponeTime;
    }

    public String getSmsVerificationNumber() {
        return smsVerificationNumber;
    }

    public void setSmsVerificationNumber(String smsVerificationNumber) {
        this.smsVerificationNumber = smsVerificationNumber;
    }

    public String getEventsUrl() {
        return eventsUrl;
    }

    public void setEventsUrl(String eventsUrl) {
        this.eventsUrl = eventsUrl;
    }

    public int getEventsPort() {
        return eventsPort;
    }

    public void setEventsPort(int eventsPort) {
        this.eventsPort = eventsPort;
    }

    public String getEventsUrlPath() {
        return eventsUrlPath;
    }

    public void setEventsUrlPath(String eventsUrlPath) {
        this.eventsUrlPath = eventsUrlPath;
    }

    public int getEventsFileMaxSize() {
        return eventsFileMaxSize;
    }

    public void setEventsFileMaxSize(int eventsFileMaxSize) {
        this.eventsFileMaxSize = eventsFileMaxSize;
    }

    public int getEventsFileMaxDays() {
        return eventsFileMaxDays;
    }

    public void setEventsFileMaxDays(int eventsFileMaxDays) {
        this.eventsFileMaxDays = eventsFileMaxDays;
    }

    public int getEventsFlags() {
        return eventsFlags;
    }

    public void setEventsFlags(int eventsFlags) {
        this.eventsFlags = eventsFlags;
    }

}
