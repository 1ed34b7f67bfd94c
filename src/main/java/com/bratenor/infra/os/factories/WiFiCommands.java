package com.bratenor.infra.os.factories;

import android.net.wifi.WifiConfiguration;

import com.bratenor.types.Bssid;

import java.util.List;

/**
 * Wi-Fi commands and queries of the OS layer.
 */
public interface WiFiCommands
{
	Bssid getConnectedBSSID();

	void disableAllNetworks();

	List<WifiConfiguration> getConfiguredNets();
}
