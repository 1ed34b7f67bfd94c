/*
 * Mutable holder for one Wi-Fi data-enabled flag. It is readable as a public field or through its
 * accessors, and toString prints it as Wifi{isDataEnabled=...}.
 */
package com.bratenor.engine.device.simaction.config;

public class AlongWifiConfig
{
    public boolean isDataEnabled;

    public boolean isDataEnabled()
    {
        return isDataEnabled;
    }

    public void setDataEnabled(boolean dataEnabled)
    {
        isDataEnabled = dataEnabled;
    }

    @Override
    public String toString()
    {
        return "Wifi{" + "isDataEnabled=" + isDataEnabled + '}';
    }
}
