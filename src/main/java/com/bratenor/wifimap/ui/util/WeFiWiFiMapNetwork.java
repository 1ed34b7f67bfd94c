package com.bratenor.wifimap.ui.util;

import com.bratenor.sdk.common.WeANDSFApCategories;
import com.bratenor.sdk.common.WeANDSFVenue;

/**
 * Display helpers for one hotspot of the Wi-Fi map.
 */
public class WeFiWiFiMapNetwork
{
	/**
	 * The category a hotspot icon shows; unknown categories show as OTHER.
	 */
	public static WeANDSFApCategories getSpotCategory(WeANDSFApCategories category)
	{
		return category == null ? WeANDSFApCategories.OTHER : category;
	}

	/**
	 * The venue's name and address, as far as known.
	 */
	public static String getNetworkAddress(WeANDSFVenue venue)
	{
		if (venue == null)
			return "";
		String name = venue.getName() == null ? "" : venue.getName();
		String address = venue.getAddress() == null ? "" : venue.getAddress();
		if (name.isEmpty())
			return address;
		return address.isEmpty() ? name : name + ", " + address;
	}
}
