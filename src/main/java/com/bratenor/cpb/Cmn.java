package com.bratenor.cpb;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Small queries shared by the engine's helpers.
 */
public class Cmn
{
	/**
	 * The SSID of the Wi-Fi network the device is connected to, as the OS reports it (known names
	 * in double quotes); "" without a context, a Wi-Fi service or connection info.
	 */
	@SuppressWarnings("deprecation")
	public static String currSSID(Context ctx)
	{
		if (ctx == null)
			return "";
		WifiManager wifi = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		return info == null || info.getSSID() == null ? "" : info.getSSID();
	}
}
