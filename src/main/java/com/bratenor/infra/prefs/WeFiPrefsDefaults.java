package com.bratenor.infra.prefs;

import android.content.Context;

/**
 * Build defaults of the GUI and engine preferences, and the keys the GUI preferences are stored
 * under (each key is its setting's name).
 */
public class WeFiPrefsDefaults
{
	/** GuiPrefs primary/next-activity value naming the home screen. */
	public static final int PRIMARY_ACTIVITY_HOME_SCREEN = 0;

	private static WeFiPrefsDefaults s_instance;
	private static Context s_ctx;

	public static void setContext(Context ctx)
	{
		s_ctx = ctx;
	}

	public static WeFiPrefsDefaults getInstance()
	{
		if (s_instance == null)
			s_instance = new WeFiPrefsDefaults();
		return s_instance;
	}

	private static String packageName()
	{
		return s_ctx == null ? "com.dalberio" : s_ctx.getPackageName();
	}

	// ---- engine ----

	/**
	 * The engine service's start action is built from this name (non-word characters dropped).
	 */
	public String engine_getMultipleServiceActionName()
	{
		return packageName();
	}

	public String engine_getProductName()
	{
		return "Dalberio";
	}

	public String engine_getEnvironmentName()
	{
		return "production";
	}

	public int engine_getNoCampaign()
	{
		return -1;
	}

	public int engine_getCampaignID()
	{
		return 0;
	}

	/**
	 * Whether the engine acts as the connection manager (connects by itself).
	 */
	public boolean engine_getConnectionManager()
	{
		return true;
	}

	public boolean engine_getMonitorMode()
	{
		return false;
	}

	// ---- ui ----

	/**
	 * The user must accept the EULA before the engine runs.
	 */
	public boolean ui_getIsEulaRequired()
	{
		return true;
	}

	public static String ui_getBetterCellMessageSsidsKey()
	{
		return "BetterCellMessageSsids";
	}

	public static String ui_getDistanceUnitsKey()
	{
		return "DistanceUnits";
	}

	public static String ui_getEnableBlacklistKey()
	{
		return "EnableBlacklist";
	}

	public static String ui_getEnableFeedbackMenuKey()
	{
		return "EnableFeedbackMenu";
	}

	public static String ui_getEnableSpotsListKey()
	{
		return "EnableSpotsList";
	}

	public static String ui_getExtendedAgreementSettingKey()
	{
		return "ExtendedAgreementSetting";
	}

	public static String ui_getFindWiFiServerUrlKey()
	{
		return "FindWiFiServerUrl";
	}

	public static String ui_getFindWifiNextActivityKey()
	{
		return "FindWifiNextActivity";
	}

	public static String ui_getHideOptimizeBatteryToastKey()
	{
		return "HideOptimizeBatteryToast";
	}

	public static String ui_getHomeNextActivityKey()
	{
		return "HomeNextActivity";
	}

	public static String ui_getLastUnseccessfullCrashSentKey()
	{
		return "LastUnseccessfullCrashSent";
	}

	public static String ui_getPrimaryActivityKey()
	{
		return "PrimaryActivity";
	}

	public static String ui_getShowApproveOpenNetworksKey()
	{
		return "ShowApproveOpenNetworks";
	}

	public static String ui_getShowAutomaticWifiKey()
	{
		return "ShowAutomaticWifi";
	}

	public static String ui_getShowBlacklistedNetworksKey()
	{
		return "ShowBlacklistedNetworks";
	}

	public static String ui_getShowDiagnosticForeverDurationKey()
	{
		return "ShowDiagnosticForeverDuration";
	}

	public static String ui_getShowDiagnosticSettingsKey()
	{
		return "ShowDiagnosticSettings";
	}

	public static String ui_getShowDistanceUnitsKey()
	{
		return "ShowDistanceUnits";
	}

	public static String ui_getShowHomescreenScoreboardKey()
	{
		return "ShowHomescreenScoreboard";
	}

	public static String ui_getShowManagedConnectionsKey()
	{
		return "ShowManagedConnections";
	}

	public static String ui_getShowNotificationSettingKey()
	{
		return "ShowNotificationSetting";
	}

	public static String ui_getShowNotificationsSettingsKey()
	{
		return "ShowNotificationsSettings";
	}

	public static String ui_getShowSettingsAccountsItemKey()
	{
		return "ShowSettingsAccountsItem";
	}

	public static String ui_getShowSoundKey()
	{
		return "ShowSound";
	}

	public static String ui_getShowSplashScreenKey()
	{
		return "ShowSplashScreen";
	}

	public static String ui_getShowSpotsListKey()
	{
		return "ShowSpotsList";
	}

	public static String ui_getShowSuspendBatteryOptimizationKey()
	{
		return "ShowSuspendBatteryOptimization";
	}

	public static String ui_getShowWefiOnStartupKey()
	{
		return "ShowWefiOnStartup";
	}

	public static String ui_getShowWifiOnStartupSettingKey()
	{
		return "ShowWifiOnStartupSetting";
	}

	public static String ui_getShowWifiSleepPolicySettingKey()
	{
		return "ShowWifiSleepPolicySetting";
	}

	public static String ui_getSpotsNextActivityKey()
	{
		return "SpotsNextActivity";
	}

	public static String ui_getTutorialHasBeenShownKey()
	{
		return "TutorialHasBeenShown";
	}

	public static String ui_getTutorialVersionKey()
	{
		return "TutorialVersion";
	}

	public static String ui_getUseCaptiveBrowserActivityKey()
	{
		return "UseCaptiveBrowserActivity";
	}

	public String ui_getBetterCellMessageSsids()
	{
		return "";
	}

	public int ui_getDistanceUnits()
	{
		return 1;
	}

	public boolean ui_getEnableBlacklist()
	{
		return false;
	}

	public boolean ui_getEnableExtendedAgreement()
	{
		return false;
	}

	public boolean ui_getEnableFeedbackMenu()
	{
		return true;
	}

	public boolean ui_getEnableSpotsList()
	{
		return true;
	}

	public int ui_getFindWifNextActivity()
	{
		return PRIMARY_ACTIVITY_HOME_SCREEN;
	}

	public boolean ui_getHideOptimizeBatteryToast()
	{
		return false;
	}

	public int ui_getHomeNextActivity()
	{
		return PRIMARY_ACTIVITY_HOME_SCREEN;
	}

	public long ui_getLastUnseccessfullCrashSent()
	{
		return 0L;
	}

	public boolean ui_getNotificationsSettings()
	{
		return true;
	}

	public int ui_getPrimaryActivity()
	{
		return PRIMARY_ACTIVITY_HOME_SCREEN;
	}

	public boolean ui_getShowApproveOpenNetworks()
	{
		return true;
	}

	public boolean ui_getShowAutomaticWifiConfig()
	{
		return true;
	}

	public boolean ui_getShowBlacklistedNetworks()
	{
		return false;
	}

	public boolean ui_getShowDiagnosticForeverDuration()
	{
		return true;
	}

	public boolean ui_getShowDiagnosticSettings()
	{
		return true;
	}

	public boolean ui_getShowDistanceUnits()
	{
		return true;
	}

	public int ui_getShowManageConnections()
	{
		return 0;
	}

	public boolean ui_getShowNotificationSettings()
	{
		return true;
	}

	public boolean ui_getShowScoreboard()
	{
		return false;
	}

	public boolean ui_getShowSettingsAccountsItem()
	{
		return true;
	}

	public boolean ui_getShowSoundCheckbox()
	{
		return true;
	}

	public boolean ui_getShowSplashScreen()
	{
		return false;
	}

	public boolean ui_getShowWefiNetworks()
	{
		return true;
	}

	public boolean ui_getShowWefiOnStartup()
	{
		return true;
	}

	public boolean ui_getShowWifiOnStartupSetting()
	{
		return true;
	}

	public boolean ui_getShowWifiSleepPolicySetting()
	{
		return true;
	}

	public int ui_getSpotsNextActivity()
	{
		return PRIMARY_ACTIVITY_HOME_SCREEN;
	}

	public boolean ui_getSuspendBatteryOptimization()
	{
		return true;
	}

	public boolean ui_getTutorialHasBeenShown()
	{
		return false;
	}

	public int ui_getTutorialVersion()
	{
		return 1;
	}

	public boolean ui_getUseCaptiveBrowserActivity()
	{
		return true;
	}

}
