package com.bratenor.engine.util;

import com.bratenor.sdk.common.WeANDSFApCategories;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeANDSFVenue;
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
		WeANDSFVenue venue = new WeANDSFVenue(place.GetName(), place.GetAddress(), place.GetLatitude(), place.GetLongitude());
		return new WeANDSFSearchResponse(place.GetSsid(), venue, WeANDSFApCategories.fromInt(place.GetCategory()), place.GetDistance());
	}

	/**
	 * A one-line description of a network info for the engine's logs: type, state, detailed state,
	 * extra info and the availability/roaming flags; "null" for a null info.
	 */
	@SuppressWarnings("deprecation")
	public static String networkInfoToString(android.net.NetworkInfo info)
	{
		if (info == null)
			return "null";
		return "type=" + info.getTypeName() + "[" + info.getSubtypeName() + "]"
				+ ", state=" + info.getState() + "/" + info.getDetailedState()
				+ ", extra=" + info.getExtraInfo()
				+ ", available=" + info.isAvailable()
				+ ", roaming=" + info.isRoaming()
				+ ", failover=" + info.isFailover();
	}
}
