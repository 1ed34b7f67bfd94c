/*
 * Declares the preferences the GUI reads to decide which screens, settings entries and features it
 * shows or enables, plus int-valued next-activity settings for navigation. It also declares a few
 * read-write values: whether the tutorial was shown, distance units, managed-connection display,
 * the crash server URL and the last failed crash attempt, the battery-optimization toast and debug
 * mode. Two nested enums convert between stored int codes and constants, and their static lookups
 * reject unknown codes.
 */
package com.bratenor.ui.base;

import java.util.ArrayList;

public interface IGuiPrefs {

	int getPrimaryActivity();
	
	int getFindWifiNextActivity();
	
	int getSpotsNextActivity();
	
	int getHomeNextActivity();
	
	boolean getShowWefiOnStartup();

	boolean getShowOpenNetworksPref();

	ShowManagedConnection getShowManagedConnections();

	boolean getShowSoundCheckbox();

	boolean getShowBlacklistedNetworks();
	
	boolean getShowWiFiOnStartupSettings();
	
	boolean getShowDiagnosticSettings();

	boolean getShowNotificationPref();
	
	boolean getShowNotificationsSettings();
	
	boolean getShowSpotsList();
	
	boolean getShowWiFiSleepPolicySettings();
	
	boolean getShowAutomaticWiFi();
	
	boolean getShowDiagnosticForeverDuration();

  boolean getShowSettingsAccountsItem();

	boolean getShowDistanceUnits();

	boolean getShowScoreboard();

  boolean getShowSuspendBatteryOptimization();

	boolean getEnableSpotsList();

	boolean getEnableBlacklist();

	boolean getEnableFeedbackMenu();

	boolean getShowSplashScreen();
	
	boolean getUseCaptiveBrowserActivity(); 
	
	boolean getEULAExtendedAgreement();
	
	boolean getTutorialHasBeenShown();
  
  boolean getHideOptimizeBatteryToast();

  /**
   * Writes the value that getTutorialHasBeenShown reads back.
   */
  void setTutorialHasBeenShown(boolean tutorialHasBeenShown);
	
	boolean needShowTutorialVersion();
	
	/**
	 * getValue and getShoeManagedConnection are inverses over the codes 0 to 2, so a stored int
	 * round-trips to the same constant.
	 */
	enum ShowManagedConnection{
		SHOW_ALWAYS(0),
		SHOW_DEPEND_SERVER(1),
		NOT_SHOW(2);
		
		private int m_value;

		ShowManagedConnection(int value){
			m_value = value;
		}
		
		public int getValue(){
			return m_value;
		}
		
		/**
		 * Maps a stored code back to its constant, for example 1 gives SHOW_DEPEND_SERVER. Any
		 * code outside 0 to 2 throws IllegalArgumentException rather than returning null.
		 */
		public static ShowManagedConnection getShoeManagedConnection(int value){
			ShowManagedConnection result = null;
			switch (value) {
			case 0:
				result = SHOW_ALWAYS;
				break;
			case 1:
				result = SHOW_DEPEND_SERVER;
				break;
			case 2:
				result = NOT_SHOW;
				break;
			default:
				throw new IllegalArgumentException();
			}
			return result;
		}
	}
	
	/**
	 * Same int round-trip as ShowManagedConnection: 0 is US and 1 is METRIC.
	 */
	enum DistanceUnits{
		US(0),
		METRIC(1);
		
		private int m_value;

		DistanceUnits(int value){
			m_value = value;
		}
		
		public int getValue(){
			return m_value;
		}
		
		/**
		 * Any code other than 0 or 1 throws IllegalArgumentException, so a bad stored value fails
		 * at lookup time.
		 */
		public static DistanceUnits getDistanceUnits(int value){
			DistanceUnits result = null;
			switch (value) {
			case 0:
				result = US;
				break;
			case 1:
				result = METRIC;
				break;
			default:
				throw new IllegalArgumentException();
			}
			return result;
		}
	}

	DistanceUnits getDistanceUnits();

	void setDistanceUnits(DistanceUnits distanceUnits);

	void setShowManagedConnections(ShowManagedConnection value);
	
	String getCrashServerUrl();
	void setCrashServerUrl(String url);
	void setFindWiFiServerUrl(String url);
	long getLastUnSeccessfullCrashTry();
	void setLastUnSeccessfullCrashTry(long timestamp);
	
	void setHideOptimizeBatteryToast(boolean hide);

	ArrayList<String> getBetterCellMessageSsidsList();
	

	boolean getShowBatteryOptimization();

	boolean getShowForceSendData();

	/** The hidden developer mode (five taps on About); it adds Development to the settings. */
	boolean getDebugMode();

	void setDebugMode(boolean debugMode);
}
