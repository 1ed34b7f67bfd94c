package com.bratenor.ui.findwifi;

import com.bratenor.infra.location.WeFiLocationDetector;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The find-Wi-Fi state of the GUI: the device location and the hotspots of the last search.
 */
public class WeFiFindWifiMgr
{
	private static final WeFiFindWifiMgr s_instance = new WeFiFindWifiMgr();

	private volatile List<WeANDSFSearchResponse> m_wifiMapNetworks = new ArrayList<>();

	public static WeFiFindWifiMgr getInstance()
	{
		return s_instance;
	}

	/**
	 * The last known device location, or null.
	 */
	public WeFiLocation getLocation()
	{
		return WeFiLocationDetector.getLastLocation();
	}

	public List<WeANDSFSearchResponse> getWifiMapNetworksList()
	{
		return m_wifiMapNetworks;
	}

	/**
	 * Keeps the hotspots of a search response; null (a failed search) keeps the previous ones.
	 */
	public void setWifiMapNetworksList(List<WeANDSFSearchResponse> networks)
	{
		if (networks != null)
			m_wifiMapNetworks = new ArrayList<>(networks);
	}
}
