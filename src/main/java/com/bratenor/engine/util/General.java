package com.bratenor.engine.util;

import android.net.NetworkInfo;

/**
 * Conversions the engine's SDK replies use.
 */
public class General
{
	/**
	 * A one-line description of a network info for the engine's logs: type, state, detailed state,
	 * extra info and the availability/roaming flags; "null" for a null info.
	 */
	@SuppressWarnings("deprecation")
	public static String networkInfoToString(NetworkInfo info)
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
