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
}
