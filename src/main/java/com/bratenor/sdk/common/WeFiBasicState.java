package com.bratenor.sdk.common;

/**
 * The part of the engine state an SDK client's observer receives with the init reply: the Wi-Fi
 * state and whether Wi-Fi and cellular data are connected.
 */
public class WeFiBasicState
{
	private final WeFiWiFiState m_wifiState;
	private final boolean m_wifiConnected;
	private final boolean m_cellConnected;

	public WeFiBasicState(WeFiWiFiState wifiState, boolean wifiConnected, boolean cellConnected)
	{
		m_wifiState = wifiState;
		m_wifiConnected = wifiConnected;
		m_cellConnected = cellConnected;
	}

	/**
	 * The basic part of an extended state; null for a null state.
	 */
	public static WeFiBasicState from(WeFiExtendedState state)
	{
		if (state == null)
			return null;
		return new WeFiBasicState(state.getWiFiState(), state.isWiFiConnected(), state.isCellConnected());
	}

	public WeFiWiFiState getWiFiState()
	{
		return m_wifiState;
	}

	public boolean isWiFiConnected()
	{
		return m_wifiConnected;
	}

	public boolean isCellConnected()
	{
		return m_cellConnected;
	}

	@Override
	public String toString()
	{
		return "WeFiBasicState{wifiState=" + m_wifiState + ", wifiConnected=" + m_wifiConnected + ", cellConnected=" + m_cellConnected + "}";
	}
}
