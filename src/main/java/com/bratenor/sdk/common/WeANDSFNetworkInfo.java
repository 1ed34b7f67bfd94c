package com.bratenor.sdk.common;

/**
 * One Wi-Fi network as the engine reports it: from a scan, or the one it is connected to.
 */
public class WeANDSFNetworkInfo
{
	private final String m_ssid;
	private final String m_bssid;
	private final int m_rssi;
	private final long m_weFiApId;

	public WeANDSFNetworkInfo(String ssid, String bssid, int rssi, long weFiApId)
	{
		m_ssid = ssid;
		m_bssid = bssid;
		m_rssi = rssi;
		m_weFiApId = weFiApId;
	}

	public String getSSID()
	{
		return m_ssid;
	}

	public String getBSSIDAsString()
	{
		return m_bssid;
	}

	/**
	 * Signal strength in dBm.
	 */
	public int getRssi()
	{
		return m_rssi;
	}

	/**
	 * The engine's id of the access point (a hash of its BSSID).
	 */
	public long getWeFiApId()
	{
		return m_weFiApId;
	}

	@Override
	public String toString()
	{
		return m_ssid + " (" + m_bssid + ", " + m_rssi + " dBm)";
	}
}
