package com.bratenor.engine.util;

import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiSettingsData;

import find.WfWifiPlaceItf;

/**
 * Conversions the engine's SDK replies use.
 */
public class General
{
	/**
	 * The engine settings sent with an extended init reply.
	 */
	public static WeFiSettingsData getWefiSettings()
	{
		return new WeFiSettingsData();
	}

	/**
	 * A find-Wi-Fi place as an SDK search response; null for a null place.
	 */
	public static WeANDSFSearchResponse cloneWfWifiPlaceItf(WfWifiPlaceItf place)
	{
		if (place == null)
			return null;
		return new WeANDSFSearchResponse(place.GetSsid(), place.GetLatitude(), place.GetLongitude(), place.GetDistance());
	}
}
