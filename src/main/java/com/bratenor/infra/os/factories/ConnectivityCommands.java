package com.bratenor.infra.os.factories;

import android.net.NetworkInfo;

import com.bratenor.sdk.common.WeFiDataConnectionType;

/**
 * Connectivity queries of the OS layer.
 */
public interface ConnectivityCommands
{
	/**
	 * The OS's network info of that connection type; null when the OS has none.
	 */
	NetworkInfo getNetworkInfo(WeFiDataConnectionType type);
}
