package com.bratenor.core;

import com.bratenor.types.Bssid;
import com.bratenor.types.core.AccessPointItf;

/**
 * The access-point manager as the connect handler sees it.
 */
public interface ApMgrItf
{
	/**
	 * The access point the device is connected to, or null.
	 */
	AccessPointItf GetConnectedAccessPoint();

	/**
	 * The known access point with this BSSID, or null.
	 */
	AccessPointItf GetAccessPointByBssid(Bssid bssid);

	void SetCreateExtraVirtualSessions(int value);

	void SetShortCellSessionDuration(int value);
}
