package com.bratenor.engine;

import com.bratenor.infra.BroadcastExtraData;
import com.bratenor.infra.wifi.WiFiState;
import com.bratenor.types.Bssid;

/**
 * The Wi-Fi state a Wi-Fi broadcast resolved to: the state, the access point it names (null when
 * none), the state before it, a log line and whether the event is ignored.
 */
public class BroadcastWiFiData extends BroadcastExtraData
{
	private final Bssid m_bssid;
	private WiFiState m_wifiState;
	private WiFiState m_lastState;

	public BroadcastWiFiData(Bssid bssid, WiFiState wifiState, String logInfo, Boolean ignoreThisEvent)
	{
		super(logInfo, ignoreThisEvent != null && ignoreThisEvent);
		m_bssid = bssid;
		m_wifiState = wifiState;
	}

	public BroadcastWiFiData(Bssid bssid, WiFiState wifiState)
	{
		this(bssid, wifiState, "", false);
	}

	public BroadcastWiFiData(Bssid bssid, WiFiState wifiState, String logInfo)
	{
		this(bssid, wifiState, logInfo, false);
	}

	public WiFiState wifiState()
	{
		return m_wifiState;
	}

	public void setWifiState(WiFiState wifiState)
	{
		m_wifiState = wifiState;
	}

	public Bssid bssid()
	{
		return m_bssid;
	}

	public WiFiState lastState()
	{
		return m_lastState;
	}

	public void setLastState(WiFiState lastState)
	{
		m_lastState = lastState;
	}

	@Override
	public String toString()
	{
		return "BroadcastWiFiData{" + m_wifiState + ", bssid=" + m_bssid + ", last=" + m_lastState
				+ (ignoreThisEvent() ? ", ignored" : "") + ", " + getLogInfo() + "}";
	}
}
