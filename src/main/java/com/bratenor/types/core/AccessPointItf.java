package com.bratenor.types.core;

import com.bratenor.types.Bssid;
import com.bratenor.types.hes.TEncMode;
import com.bratenor.util.types.Ssid;

/**
 * An access point the engine knows: its network id (CNR), BSSID, SSID and encryption.
 */
public interface AccessPointItf {
	long GetCnr();

	Bssid GetBssid();

	Ssid GetSsid();

	TEncMode GetEncMode();
}
