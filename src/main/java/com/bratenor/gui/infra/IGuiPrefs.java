/*
 * Declares a GUI preferences contract made of boolean, int, long, String and list getters plus a
 * few setters, and two nested enums that convert between their constants and fixed integer codes.
 * Implementations supply the values; the enums' getValue and static lookup methods let an integer
 * code and a constant be turned into each other.
 */
package com.bratenor.gui.infra;

import java.util.ArrayList;

public interface IGuiPrefs {

	public abstract boolean getTutorialHasBeenShown();

	public abstract void setTutorialHasBeenShown(boolean tutorialHasBeenShown);

	public abstract boolean needShowTutorialVersion();

	public abstract boolean getShowSplashScreen();

	public abstract boolean getShowScoreboard();
	
	public abstract boolean getShowBlacklistedNetworks();

	public abstract boolean getShowDiagnosticForeverDuration();


	public abstract boolean getEnableBlacklist();

	public abstract boolean getShowSpotsList();

	public abstract boolean getShowDiagnosticSettings();

	public abstract boolean getShowDistanceUnits();

	/**
	 * Paired with setDistanceUnits, so a value set there is expected back here; the enum below
	 * turns it into or out of an int code.
	 */
	public abstract DistanceUnits getDistanceUnits();

	public abstract void setDistanceUnits(DistanceUnits distanceUnits);

	public abstract ShowManagedConnection getShowManagedConnections();

	public abstract void setShowManagedConnections(
			ShowManagedConnection showManagedConnections);

	public abstract int getPrimaryActivity();

	public abstract boolean getUseCaptiveBrowserActivity();

	public abstract int getHomeNextActivity();

	public abstract int getFindWifiNextActivity();

	public abstract String getCrashServerUrl();

	public abstract void setCrashServerUrl(String url);

	public abstract void setFindWiFiServerUrl(String url);

	public abstract ArrayList<String> getBetterCellMessageSsidsList();

	public abstract boolean getShowSoundCheckbox();

	public abstract boolean getShowWefiOnStartup();

	public abstract boolean getShowNotificationPref();

	public abstract boolean getShowOpenNetworksPref();

	public abstract boolean getShowNotificationsSettings();

	public abstract boolean getShowWiFiOnStartupSettings();

	public abstract boolean getShowWiFiSleepPolicySettings();


	public abstract boolean getEULAExtendedAgreement();


	public abstract boolean getShowSuspendBatteryOptimization();
	public abstract boolean getHideOptimizeBatteryToast();
	public abstract void setHideOptimizeBatteryToast(boolean value);
	
	public abstract boolean getShowAutomaticWiFi();
	
	public abstract int getSpotsNextActivity();
	public abstract boolean getEnableFeedbackMenu();

	/**
	 * Getter and setter pair for a long value; the interface sets no range or unit for it.
	 */
	public abstract long getLastUnSeccessfullCrashTry();

	public abstract void setLastUnSeccessfullCrashTry(long value);

	/**
	 * Each constant carries an explicit int code, and getDistanceUnits maps it back: US is 0 and
	 * METRIC is 1.
	 */
	public static enum DistanceUnits
	{
		US(0),
		METRIC(1);
		/**
		 * The code is fixed by the constructor argument, not by declaration order, but the lookup
		 * switch below lists the codes separately, so adding a constant means updating both.
		 */
		private int m_value;
		private DistanceUnits(int i)
		{
			m_value = i;
		}
		public int getValue()
		{
			return m_value;	
		}
		
		/**
		 * getDistanceUnits(1) returns METRIC, while getDistanceUnits(2) or -1 throws
		 * IllegalArgumentException with no message, so a caller reading an unchecked int must
		 * handle that.
		 */
		public static DistanceUnits getDistanceUnits(int i)
		{
			switch (i)
			{
			case 0: return US;
			case 1: return METRIC;
			default: throw new IllegalArgumentException();
			}
		}
	};


	public static enum ShowManagedConnection
	{
		
		SHOW_ALWAYS(0),
		SHOW_DEPEND_SERVER(1),
		NOT_SHOW(2);
		private int m_value;
		private ShowManagedConnection(int i)
		{
			m_value = i;
		}
		public int getValue()
		{
			return m_value;	
		}
		
		/**
		 * Valid codes are 0 to 2: for example 2 gives NOT_SHOW, and 3 throws
		 * IllegalArgumentException with no message.
		 */
		public static ShowManagedConnection getShoeManagedConnection(int i)
		{
			switch (i)
			{
			case 0: return SHOW_ALWAYS;
			case 1: return SHOW_DEPEND_SERVER;
			case 2: return NOT_SHOW;
			default: throw new IllegalArgumentException();
			}
		}
	};


}
