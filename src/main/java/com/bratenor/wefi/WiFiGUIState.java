/*
 * Wi-Fi states the user interface can show, from NoState to Disconnected.
 */
package com.bratenor.wefi;

public enum WiFiGUIState {
	NoState,
	WiFiOff,
	WiFiOn,
	Searching,
	Trying,
	GettingIP,
	InternetTest,
	Connected, 
	Disconnected

}
