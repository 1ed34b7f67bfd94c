package com.bratenor.core;

import com.bratenor.types.Bssid;
import com.bratenor.types.core.AccessPointItf;

/**
 * Build stand-in (see build/standins/README.md) for the AP manager interface (claimed by the
 * server issue), with the one member the behaviour code calls.
 */
public interface ApMgrItf {
	AccessPointItf GetAccessPointByBssid(Bssid bssid);
}
