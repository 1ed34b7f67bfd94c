package com.bratenor.sdk.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A snapshot of the engine state handed to every listener: Wi-Fi on/off, the connected network,
 * the last scan and the device id.
 */
public class WeFiExtendedState
{
	private WeFiWiFiState m_wifiState = WeFiWiFiState.UNKNOWN;
	private WeANDSFNetworkInfo m_activeAP;
	private List<WeANDSFNetworkInfo> m_scanResults = new ArrayList<>();
	private long m_weFiDeviceId;
	private int m_policyId;
	private boolean m_cellConnected;
	private boolean m_isUgmSuccess;
	private String m_engineContextData;
	private List<WeFiOpnRealmInfo> m_realmList = new ArrayList<>();
	private long m_lastSuspendTime;
	private WeFiCellInfo m_activeCell;
	private boolean m_sprintCmInstalled;
	private WeFiLocation m_weFiLocation;

	public WeFiWiFiState getWiFiState()
	{
		return m_wifiState;
	}

	public void setWiFiState(WeFiWiFiState wifiState)
	{
		m_wifiState = wifiState;
	}

	/**
	 * The network Wi-Fi is connected to, or null.
	 */
	public WeANDSFNetworkInfo getActiveAP()
	{
		return m_activeAP;
	}

	public void setActiveAP(WeANDSFNetworkInfo activeAP)
	{
		m_activeAP = activeAP;
	}

	public boolean isWiFiConnected()
	{
		return m_activeAP != null && (m_wifiState == WeFiWiFiState.CONNECTED || m_wifiState == WeFiWiFiState.INTERNET);
	}

	public boolean isCellConnected()
	{
		return m_cellConnected;
	}

	public void setCellConnected(boolean cellConnected)
	{
		m_cellConnected = cellConnected;
	}

	/**
	 * The networks of the last scan, strongest first.
	 */
	public List<WeANDSFNetworkInfo> getScanResults()
	{
		return Collections.unmodifiableList(m_scanResults);
	}

	public void setScanResults(List<WeANDSFNetworkInfo> scanResults)
	{
		m_scanResults = new ArrayList<>(scanResults);
	}

	public long getWeFiDeviceId()
	{
		return m_weFiDeviceId;
	}

	public void setWeFiDeviceId(long weFiDeviceId)
	{
		m_weFiDeviceId = weFiDeviceId;
	}

	public int getPolicyId()
	{
		return m_policyId;
	}

	public void setIsUgmSuccess(boolean isUgmSuccess)
	{
		m_isUgmSuccess = isUgmSuccess;
	}

	public void setEngineContextData(String engineContextData)
	{
		m_engineContextData = engineContextData;
	}

	/**
	 * The realm accounts (OPN realms) the engine holds for the user.
	 */
	public List<WeFiOpnRealmInfo> getRealmList()
	{
		return Collections.unmodifiableList(m_realmList);
	}

	public void setRealmList(List<WeFiOpnRealmInfo> realmList)
	{
		m_realmList = realmList == null ? new ArrayList<>() : new ArrayList<>(realmList);
	}

	public int getRealmListSize()
	{
		return m_realmList.size();
	}

	/**
	 * When automatic Wi-Fi was last suspended (local time, ms); 0 when never.
	 */
	public long getLastSuspendTime()
	{
		return m_lastSuspendTime;
	}

	public void setLastSuspendTime(long lastSuspendTime)
	{
		m_lastSuspendTime = lastSuspendTime;
	}

	/**
	 * The cell the device is registered on, or null.
	 */
	public WeFiCellInfo getActiveCell()
	{
		return m_activeCell;
	}

	public void setActiveCell(WeFiCellInfo activeCell)
	{
		m_activeCell = activeCell;
	}

	/**
	 * Whether the Sprint connection manager is installed on the device.
	 */
	public boolean getSprintCmInstalled()
	{
		return m_sprintCmInstalled;
	}

	public void setSprintCmInstalled(boolean sprintCmInstalled)
	{
		m_sprintCmInstalled = sprintCmInstalled;
	}

	/**
	 * The device's last known location, or null.
	 */
	public WeFiLocation getWeFiLocation()
	{
		return m_weFiLocation;
	}

	public void setWeFiLocation(WeFiLocation weFiLocation)
	{
		m_weFiLocation = weFiLocation;
	}

	@Override
	public String toString()
	{
		return "WeFiExtendedState{wifi=" + m_wifiState + ", active=" + m_activeAP + ", scan=" + m_scanResults.size()
				+ ", cnc=" + m_weFiDeviceId + "}";
	}
}
