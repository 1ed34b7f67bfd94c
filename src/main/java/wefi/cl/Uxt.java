package wefi.cl;

import java.io.Serializable;

/**
 * User-experience telemetry settings.
 */
public class Uxt implements Serializable
{
    private static final long serialVersionUID = 0L;
    private int enable;
    private int maxSize;
    private int maxAgeHours;
    private int useCell;
    private int reportedNetworksType;
    private int appsSessions;
    private int collectPreciseLocations;
    private int preciseLocationMinAccuracy;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxAgeHours() {
        return maxAgeHours;
    }

    public void setMaxAgeHours(int maxAgeHours) {
        this.maxAgeHours = maxAgeHours;
    }

    public int getUseCell() {
        return useCell;
    }

    public void setUseCell(int useCell) {
        this.useCell = useCell;
    }

    public int getReportedNetworksType() {
        return reportedNetworksType;
    }

    public void setReportedNetworksType(int reportedNetworksType) {
        this.reportedNetworksType = reportedNetworksType;
    }

    public int getAppsSessions() {
        return appsSessions;
    }

    public void setAppsSessions(int appsSessions) {
        this.appsSessions = appsSessions;
    }

    public int getCollectPreciseLocations() {
        return collectPreciseLocations;
    }

    public void setCollectPreciseLocations(int collectPreciseLocations) {
        this.collectPreciseLocations = collectPreciseLocations;
    }

    public int getPreciseLocationMinAccuracy() {
        return preciseLocationMinAccuracy;
    }

    public void setPreciseLocationMinAccuracy(int preciseLocationMinAccuracy) {
        this.preciseLocationMinAccuracy = preciseLocationMinAccuracy;
    }

}
