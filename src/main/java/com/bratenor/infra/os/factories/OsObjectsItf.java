package com.bratenor.infra.os.factories;

/**
 * The OS objects of a process.
 */
public interface OsObjectsItf
{
	WiFiCommands wifiCmds();

	CellCommands cellCmds();
}
