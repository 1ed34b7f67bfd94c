package com.bratenor.infra.os.factories;

/**
 * The OS objects of a process.
 */
public interface OsObjectsItf
{
	WiFiCommands wifiCmds();

	CellCommands cellCmds();

	ConnectivityCommands connectivityMngr();

	TelephonyCommands telephonyMgr();

	android.location.LocationManager locationManager();

	/**
	 * A newly generated UUID for this client (callers store the one they keep).
	 */
	String getUUID();
}
