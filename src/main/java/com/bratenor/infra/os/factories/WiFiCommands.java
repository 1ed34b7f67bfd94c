package com.bratenor.infra.os.factories;

import android.net.wifi.WifiConfiguration;

import com.bratenor.infra.wifi.WiFiState;
import com.bratenor.types.Bssid;

import java.util.List;

/**
 * Wi-Fi commands and queries of the OS layer.
 */
public interface WiFiCommands
{
	Bssid getConnectedBSSID();

	/**
	 * The SSID of the connected network as the OS reports it (known names in double quotes).
	 */
	String getConnectedSSID();

	/**
	 * The IPv4 address of the Wi-Fi interface, 0 while none is assigned.
	 */
	int getIp();

	/**
	 * The supplicant's state now; null when the OS does not tell it.
	 */
	android.net.wifi.SupplicantState getSupplicantState();

	/**
	 * Whether the Wi-Fi network is connected (it has an IP).
	 */
	default boolean isConnected()
	{
		return getIp() != 0;
	}

	void disableAllNetworks();

	List<WifiConfiguration> getConfiguredNets();

	/**
	 * CONNECTED while the card is connected to an access point, otherwise DISCONNECTED.
	 */
	default WiFiState getWiFiState()
	{
		return getConnectedBSSID() != null ? WiFiState.CONNECTED : WiFiState.DISCONNECTED;
	}
}
