package com.bratenor.infra.os.factories;

/**
 * What a process's OS factory gives: the Wi-Fi commands, and whether data is collected only in
 * part.
 */
public abstract class OsBaseFactory
{
	public abstract WiFiCommands wifiCmds();

	public abstract boolean getPartialDataCollection();
}
