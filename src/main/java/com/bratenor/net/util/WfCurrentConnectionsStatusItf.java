package com.bratenor.net.util;

import com.bratenor.types.TConnMode;
import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * The device's current connections, as the engine sees them.
 */
public interface WfCurrentConnectionsStatusItf extends WfUnknownItf
{
	/**
	 * True when Wi-Fi is associated and has an IP address.
	 */
	boolean GetHasWiFiIpConnection();

	boolean GetIsCellConnected();

	TConnMode GetConnMode();

	/**
	 * The connection traffic goes over now: Wi-Fi when it has an IP connection, else the cellular
	 * one, else none.
	 */
	default com.bratenor.types.hes.TConnType GetMainConnection()
	{
		if (GetHasWiFiIpConnection())
			return com.bratenor.types.hes.TConnType.CNT_WIFI;
		if (GetIsCellConnected())
			return com.bratenor.types.hes.TConnType.CNT_CELL;
		return com.bratenor.types.hes.TConnType.CNT_NONE;
	}
}
