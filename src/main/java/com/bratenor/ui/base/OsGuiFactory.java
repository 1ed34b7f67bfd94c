/*
 * GUI-side OS factory that refuses to create WiFi command objects and always reports partial data
 * collection as off.
 */
package com.bratenor.ui.base;

import com.bratenor.infra.os.factories.OsBaseFactory;
import com.bratenor.infra.os.factories.WiFiCommands;

class OsGuiFactory extends OsBaseFactory {

	/**
	 * Not supported in the GUI; always throws.
	 */
	@Override
	public WiFiCommands wifiCmds() {
		throw new RuntimeException("Creating wifiCmds is not allowed from OsGuiFactory!");
	}
	
	@Override
	public boolean getPartialDataCollection() {
		return false;
	}
	
	
}
