package com.bratenor.types;

/**
 * The engine's connection mode. In monitor mode the engine only observes and takes no action on
 * the user's connections.
 */
public enum TConnMode
{
	WCM_AUTO_MODE,
	WCM_MANUAL_MODE,
	WCM_MONITOR_MODE
}
