/*
 * Lazily built singleton over the shared Prefs store that keeps the Wi-Fi-on-startup choice as a
 * numeric string and reads the web debug flag. Errors while reading or writing the startup choice
 * go to the engine crash report instead of being thrown.
 */
package com.bratenor.wefi;

import android.content.Context;

import logic.Engine;
import logic.LoggerWrapper;

import util.LogSection;
import util.Prefs;

/**
 * Handles Preferences-related logic:
 * 1. Getters/Setters to prefs
 */
public class ClientPrefs {
	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Engine);
	private static final boolean WEB_DEBUG_DEFAULT = false;
	private static ClientPrefs m_unique = null;
	private static final String TURN_WIFI_ON_DEFAULT_SETTING = "1";
	private final Context m_ctx;
	private final Prefs m_prefs;
	
	private ClientPrefs(Context ctx){
		m_prefs=Prefs.getInstance(ctx);
		m_ctx=ctx;
		LOG.i("ClientPrefs instance created");
	}
	
	public static ClientPrefs getInstance(){
		if(m_unique==null){
			m_unique = new ClientPrefs(WeFi.App());
		}
		return m_unique;
	}
	
	/**
	 * Saves TurnWiFiOn preferences in shared preferences
	 * @param turnWiFiOnPref
	 */
	public void turnWiFiOnPref(TurnWiFiOnPref turnWiFiOnPref)  {
		try {
	
			// Stored codes are AlwaysTurnOn 0, AskForConfirm 1 and NeverTurnOn 2, and the getter
			// below must use the same mapping. A null argument makes the switch throw, which is
			// caught and reported, so nothing is written.
			int defValue = Integer.parseInt(TURN_WIFI_ON_DEFAULT_SETTING);
			switch(turnWiFiOnPref){
			case AskForConfirm:
				defValue = 1;
				break;
			case AlwaysTurnOn:
				defValue = 0;
				break;
			case NeverTurnOn:
				defValue = 2;
				break;
			}
		m_prefs.setString((WeFi.App().getResources().getString(R.string.wifi_on_startup)),String.valueOf(defValue));
		}catch (Exception e) {
			Engine.crashReport(e);
		}
	}
	
	public TurnWiFiOnPref turnWiFiOnPref() {	
		TurnWiFiOnPref pref = TurnWiFiOnPref.AskForConfirm; // default value
		
		try {
			String turnOn=m_prefs.getString((WeFi.App().getResources().getString(R.string.wifi_on_startup)), TURN_WIFI_ON_DEFAULT_SETTING);
			// A stored code outside 0 to 2 matches no case and keeps the AskForConfirm default; a
			// non-numeric string throws, is reported and also yields that default. For example,
			// stored "2" returns NeverTurnOn.
			switch(Integer.parseInt(turnOn)){
			case 0:
				pref = TurnWiFiOnPref.AlwaysTurnOn;
				break;
			case 1:
				pref = TurnWiFiOnPref.AskForConfirm;
				break;
			case 2:
				pref = TurnWiFiOnPref.NeverTurnOn;
			}
		}
		catch(Exception e){
			Engine.crashReport(e);
		}
		
		return pref;
	}	
	
	/**
	 * Return  the stored setting to see if web debug mode (debug WeFi features from a web app) is on
	 */
	public boolean webDebug() {
		return m_prefs.getBoolean(m_ctx.getString(R.string.web_debug),
				WEB_DEBUG_DEFAULT);
	}
}
