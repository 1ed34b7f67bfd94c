package wefi.cl;

import java.io.Serializable;

/**
 * RSSI bounds (dBm) of the Wi-Fi policy.
 */
public class RssiLimit implements Serializable
{
    private static final long serialVersionUID = 0L;
    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

}
