/*
 * Plain holder pairing a Wi-Fi data setting with default SIM settings; toString nests both
 * objects' own strings.
 */
package com.bratenor.engine.device.simaction.config;

public class AlongDeviceConfig
{
    public AlongWifiConfig Wifi;
    public AlongSimsDefaultConfig SIMsDefualtConfig;

    @Override
    public String toString()
    {
        return "DeviceConfig{" + "Wifi=" + Wifi + ", SIMsDefualtConfig=" + SIMsDefualtConfig + '}';
    }
}
