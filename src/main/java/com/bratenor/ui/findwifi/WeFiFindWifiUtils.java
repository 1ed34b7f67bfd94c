package com.bratenor.ui.findwifi;

import com.bratenor.ui.base.GuiSingleWefiApp;

/**
 * Find-Wi-Fi helpers.
 */
public class WeFiFindWifiUtils
{
	/**
	 * True when the device has no connected network.
	 */
	public static boolean isNoInternet()
	{
		return GuiSingleWefiApp.getInstance().isNoInternet();
	}
}
