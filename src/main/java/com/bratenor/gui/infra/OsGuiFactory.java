package com.bratenor.gui.infra;

import com.bratenor.infra.os.factories.OsBaseFactory;
import com.bratenor.infra.os.factories.WiFiCommands;

/**
 * Base factory for the GUI. It does not support wifiCmds.
 */
class OsGuiFactory extends OsBaseFactory
{
	/**
	 * This always throws, so GUI code must never ask this factory for wifiCmds.
	 */
	@Override
	public WiFiCommands wifiCmds()
	{
		throw new RuntimeException(
				"Creating wifiCmds is not allowed from OsGuiFactory!");
	}
}
