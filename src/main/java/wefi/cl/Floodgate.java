package wefi.cl;

import java.io.Serializable;

/**
 * Traffic caps for the Wi-Fi and the cellular channel.
 */
public class Floodgate implements Serializable
{
    private static final long serialVersionUID = 0L;
    private MaxTraffic wifi;
    private MaxTraffic cell;

    public MaxTraffic getWifi() {
        return wifi;
    }

    public void setWifi(MaxTraffic wifi) {
        this.wifi = wifi;
    }

    public MaxTraffic getCell() {
        return cell;
    }

    public void setCell(MaxTraffic cell) {
        this.cell = cell;
    }

}
