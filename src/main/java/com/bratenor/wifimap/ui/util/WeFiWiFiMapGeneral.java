package com.bratenor.wifimap.ui.util;

import com.bratenor.sdk.common.WeANDSFSearchFilter;

import java.util.Locale;

/**
 * Helpers of the Wi-Fi map screens.
 */
public class WeFiWiFiMapGeneral
{
	/** Radius of a vicinity search. */
	public static final int SEARCH_RADIUS_METERS = 2000;

	public static WeANDSFSearchFilter getSearchFilter(double latitude, double longitude, String query)
	{
		return new WeANDSFSearchFilter(latitude, longitude, SEARCH_RADIUS_METERS, query);
	}

	/**
	 * "350 m" below a kilometre, else "1.2 km".
	 */
	public static String getDistanceString(double meters)
	{
		if (meters < 1000)
			return String.format(Locale.US, "%d m", Math.round(meters));
		return String.format(Locale.US, "%.1f km", meters / 1000.0);
	}
}
