/*
 * Mutable holder for default SIM settings: a data-enabled flag plus two integers labelled Data and
 * Voice. Each value is reachable as a public field or through its getter and setter, and toString
 * prints all three.
 */
package com.bratenor.engine.device.simaction.config;

public class AlongSimsDefaultConfig
{
    public boolean isDataEnabled;
    public int Data;
    public int Voice;

    public boolean isDataEnabled()
    {
        return isDataEnabled;
    }

    public void setDataEnabled(boolean dataEnabled)
    {
        isDataEnabled = dataEnabled;
    }

    public int getData()
    {
        return Data;
    }

    public void setData(int data)
    {
        Data = data;
    }

    public int getVoice()
    {
        return Voice;
    }

    public void setVoice(int voice)
    {
        Voice = voice;
    }

    @Override
    public String toString()
    {
        return "SIMsDefualtConfig{" + "isDataEnabled=" + isDataEnabled + ", Data=" + Data + ", Voice=" + Voice + '}';
    }
}
