package com.bratenor.engine.logic;

import com.bratenor.base.WeFiTimeType;
import com.bratenor.engine.Engine;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.WeFiVersionManager;
import com.bratenor.sdk.common.BatteryOptimizationStatus;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.ProvisionClientMode;
import com.bratenor.sdk.common.SettingsProperties;
import com.bratenor.sdk.common.TurnWiFiOnPref;
import com.bratenor.sdk.common.WeFiToastLevel;

/**
 * The engine's user settings, kept in EnginePrefs.
 */
public class SettingChanger implements IWefiSettingChanger
{
	private EnginePrefs prefs()
	{
		return EnginePrefs.getInstance();
	}

	@Override
	public boolean isReady()
	{
		return true;
	}

	@Override
	public boolean getCpUseExternalStorage()
	{
		return prefs().getCpUseExternalStorage();
	}

	@Override
	public void setBehaviorDataSaveMode(boolean save)
	{
		prefs().setBoolean(EnginePrefs.KEY_BEHAVIOR_DATA_SAVE, save);
	}

	@Override
	public WeFiToastLevel getToastsLevel()
	{
		int value = prefs().getInt(EnginePrefs.KEY_TOASTS_LEVEL, WeFiToastLevel.NONE.getValue());
		for (WeFiToastLevel level : WeFiToastLevel.values())
		{
			if (level.getValue() == value)
				return level;
		}
		return WeFiToastLevel.NONE;
	}

	@Override
	public String getInstallationTag()
	{
		return prefs().getString(EnginePrefs.KEY_INSTALLATION_TAG, "");
	}

	@Override
	public int getWfConfidentialCnc()
	{
		return prefs().getWfConfidentialCnc();
	}

	@Override
	public String getCrashServerUrl()
	{
		return prefs().getCrashServerUrl();
	}

	@Override
	public String getConnectivityServerUrl()
	{
		return prefs().getConnectivityServerUrl();
	}

	@Override
	public String getSocialServerUrl()
	{
		return prefs().getSocialServerUrl();
	}

	@Override
	public Boolean getWfApproveOpenNetworksEnabled()
	{
		return prefs().getBoolean(EnginePrefs.KEY_APPROVE_OPEN_NETWORKS, false);
	}

	@Override
	public Boolean getWfAutomaticWiFiOnEnabled()
	{
		return prefs().getBoolean(EnginePrefs.KEY_AUTOMATIC_WIFI_ON, false);
	}

	@Override
	public Boolean getWfSPOCSettingEnabled()
	{
		return prefs().getBoolean(EnginePrefs.KEY_SPOC_ENABLED, false);
	}

	@Override
	public void setQuitButtonWasPressed(boolean pressed)
	{
		prefs().setBoolean(EnginePrefs.KEY_QUIT_BUTTON_PRESSED, pressed);
	}

	@Override
	public String getWefiVersion()
	{
		return WeFiVersionManager.weFiVer();
	}

	/**
	 * Stores the mode and reports it to the listeners.
	 */
	@Override
	public void setMonitorMode(ProvisionClientMode mode)
	{
		prefs().setMonitorMode(mode);
		Engine engine = Engine.getInstance();
		if (engine != null)
			engine.notifyConnectionMode();
	}

	@Override
	public boolean getDiagnosticMode()
	{
		return prefs().getBoolean(EnginePrefs.KEY_DIAGNOSTIC_MODE, false);
	}

	@Override
	public boolean getEnableQuitMenu()
	{
		return prefs().getBoolean(EnginePrefs.KEY_ENABLE_QUIT_MENU, true);
	}

	@Override
	public String getCurInetNotif()
	{
		return prefs().getString(EnginePrefs.KEY_CUR_INET_NOTIF, "1");
	}

	@Override
	public void setCurInetNotif(String curInetNotif)
	{
		prefs().setString(EnginePrefs.KEY_CUR_INET_NOTIF, curInetNotif);
	}

	// ---- the user settings of the Settings screen; each change is reported to the listeners ----

	/** A notification setting's default: on (last digit 1). */
	public static final int DEFAULT_SHOW_NOTIF = 11;
	public static final int DEFAULT_SWITCH_WIFI_SUSPEND_MINUTES = 60;
	public static final String DEFAULT_DIAGNOSTIC_DURATION_IN_MINUTES = "60";
	public static final int DEFAULT_FORCE_TALK_MIN_TIME_SECS = 60;
	public static final int DEFAULT_UXT_CREATION_INTERVAL_SECS = 60 * 60;

	private void changed(SettingsProperties property, Object value)
	{
		Engine engine = Engine.getInstance();
		if (engine != null)
			engine.notifySettingsChange(property, value);
	}

	@Override
	public ProvisionClientMode getLastClientModeRequestedByApi()
	{
		return prefs().getLastClientModeRequestedByApi();
	}

	@Override
	public ProvisionClientMode clientMode()
	{
		return SingleWeFiApp.getInstance().clientMode();
	}

	/**
	 * Stores the request and switches the client mode to it (DONT_CARE leaves the mode as it is).
	 */
	@Override
	public void setLastClientModeRequestedByApi(ProvisionClientMode mode)
	{
		prefs().setLastClientModeRequestedByApi(mode);
		if (mode != ProvisionClientMode.DONT_CARE)
			SingleWeFiApp.getInstance().setClientMode(mode);
		changed(SettingsProperties.LAST_CLIENT_MODE_REQUESTED_BY_API, mode);
	}

	@Override
	public void setClientMode(ProvisionClientMode mode)
	{
		SingleWeFiApp.getInstance().setClientMode(mode);
	}

	@Override
	public ProvisionClientMode getServerProvisionClientMode()
	{
		return prefs().getServerProvisionClientMode();
	}

	@Override
	public void setWfApproveOpenNetworksEnabled(boolean enabled)
	{
		prefs().setBoolean(EnginePrefs.KEY_APPROVE_OPEN_NETWORKS, enabled);
		changed(SettingsProperties.CROSS_WfApproveOpenNetworksEnabled, enabled);
	}

	@Override
	public boolean getWeFiOnStartup()
	{
		return prefs().getBoolean(EnginePrefs.KEY_WEFI_ON_STARTUP, true);
	}

	@Override
	public void setWeFiOnStartup(boolean onStartup)
	{
		prefs().setBoolean(EnginePrefs.KEY_WEFI_ON_STARTUP, onStartup);
		changed(SettingsProperties.WEFI_ON_STARTUP, onStartup);
	}

	@Override
	public boolean playSound()
	{
		return prefs().getBoolean(EnginePrefs.KEY_PLAY_SOUND, true);
	}

	@Override
	public void setPlaySound(boolean play)
	{
		prefs().setBoolean(EnginePrefs.KEY_PLAY_SOUND, play);
		changed(SettingsProperties.PLAY_SOUND, play);
	}

	@Override
	public int getWfShowOpenNetworkNotif()
	{
		return prefs().getInt(EnginePrefs.KEY_SHOW_OPEN_NETWORK_NOTIF, DEFAULT_SHOW_NOTIF);
	}

	@Override
	public void setWfShowOpenNetworkNotif(int value)
	{
		prefs().setInt(EnginePrefs.KEY_SHOW_OPEN_NETWORK_NOTIF, value);
		changed(SettingsProperties.SHOW_OPEN_NETWORK_NOTIF, value);
	}

	@Override
	public int getWfShowCaptiveNetworkNotif()
	{
		return prefs().getInt(EnginePrefs.KEY_SHOW_CAPTIVE_NETWORK_NOTIF, DEFAULT_SHOW_NOTIF);
	}

	@Override
	public void setWfShowCaptiveNetworkNotif(int value)
	{
		prefs().setInt(EnginePrefs.KEY_SHOW_CAPTIVE_NETWORK_NOTIF, value);
		changed(SettingsProperties.SHOW_CAPTIVE_NETWORK_NOTIF, value);
	}

	@Override
	public int getWfShowOpnNetworkNotif()
	{
		return prefs().getInt(EnginePrefs.KEY_SHOW_OPN_NETWORK_NOTIF, DEFAULT_SHOW_NOTIF);
	}

	@Override
	public void setWfShowOpnNetworkNotif(int value)
	{
		prefs().setInt(EnginePrefs.KEY_SHOW_OPN_NETWORK_NOTIF, value);
		changed(SettingsProperties.SHOW_OPN_NETWORK_NOTIF, value);
	}

	@Override
	public int getWfShowConnectedWiFiNotif()
	{
		return prefs().getInt(EnginePrefs.KEY_SHOW_CONNECTED_WIFI_NOTIF, DEFAULT_SHOW_NOTIF);
	}

	@Override
	public void setWfShowConnectedWiFiNotif(int value)
	{
		prefs().setInt(EnginePrefs.KEY_SHOW_CONNECTED_WIFI_NOTIF, value);
		changed(SettingsProperties.SHOW_CONNECTED_WIFI_NOTIF, value);
	}

	@Override
	public void setWfSPOCSettingEnabled(boolean enabled)
	{
		prefs().setBoolean(EnginePrefs.KEY_SPOC_ENABLED, enabled);
		changed(SettingsProperties.CROSS_WfSPOCSettingEnabled, enabled);
	}

	@Override
	public Boolean getWfCarrierAutomaticWiFiOnEnabled()
	{
		return prefs().getBoolean(EnginePrefs.KEY_CARRIER_AUTOMATIC_WIFI_ON, false);
	}

	@Override
	public BatteryOptimizationStatus getLastBatteryOptRequestedByApi()
	{
		return BatteryOptimizationStatus.fromInt(prefs().getInt(EnginePrefs.KEY_LAST_BATTERY_OPT_REQUESTED_BY_API, BatteryOptimizationStatus.DONT_CARE.value()));
	}

	@Override
	public void setLastBatteryOptRequestedByApi(BatteryOptimizationStatus status)
	{
		prefs().setInt(EnginePrefs.KEY_LAST_BATTERY_OPT_REQUESTED_BY_API, status.value());
		// Turning optimization off suspends it for WfSwitchWiFiSuspendMinutes from now.
		Engine engine = Engine.getInstance();
		if (engine != null && status == BatteryOptimizationStatus.DISABLE)
			engine.setLastSuspendTime(WeFiTimeType.localTimeInMillis());
		changed(SettingsProperties.LAST_OPTIMIZE_BATTERY_REQUESTED_BY_API, status);
	}

	@Override
	public int getWfSwitchWiFiSuspendMinutes()
	{
		return prefs().getInt(EnginePrefs.KEY_SWITCH_WIFI_SUSPEND_MINUTES, DEFAULT_SWITCH_WIFI_SUSPEND_MINUTES);
	}

	@Override
	public void setWfSwitchWiFiSuspendMinutes(int minutes)
	{
		prefs().setInt(EnginePrefs.KEY_SWITCH_WIFI_SUSPEND_MINUTES, minutes);
		changed(SettingsProperties.CROSS_WfSwitchWiFiSuspendMinutes, minutes);
	}

	@Override
	public void setDiagnosticMode(boolean enabled)
	{
		prefs().setBoolean(EnginePrefs.KEY_DIAGNOSTIC_MODE, enabled);
		changed(SettingsProperties.DIAGNOSTIC_MODE_ENABLE, enabled);
	}

	@Override
	public String getDiagnosticDurationInMinutes()
	{
		return prefs().getString(EnginePrefs.KEY_DIAGNOSTIC_DURATION_IN_MINUTES, DEFAULT_DIAGNOSTIC_DURATION_IN_MINUTES);
	}

	@Override
	public void setDiagnosticDurationInMinutes(String minutes)
	{
		prefs().setString(EnginePrefs.KEY_DIAGNOSTIC_DURATION_IN_MINUTES, minutes);
		changed(SettingsProperties.DIAGNOSTIC_DURATION_IN_MINUTES, minutes);
	}

	@Override
	public TurnWiFiOnPref getTurnWiFiOnStartup()
	{
		return TurnWiFiOnPref.fromInt(prefs().getInt(EnginePrefs.KEY_TURN_WIFI_ON_STARTUP, TurnWiFiOnPref.AskForConfirm.value()));
	}

	@Override
	public void setWfTurnWiFiOnStartup(TurnWiFiOnPref pref)
	{
		prefs().setInt(EnginePrefs.KEY_TURN_WIFI_ON_STARTUP, pref.value());
		changed(SettingsProperties.TURN_WIFI_ON_STARTUP, pref);
	}

	@Override
	public void setCpUseExternalStorage(boolean use)
	{
		prefs().setCpUseExternalStorage(use);
		changed(SettingsProperties.CP_USE_EXTERNAL_STORAGE, use);
	}

	@Override
	public void setToastsLevel(WeFiToastLevel level)
	{
		prefs().setInt(EnginePrefs.KEY_TOASTS_LEVEL, level.getValue());
		changed(SettingsProperties.TOASTS_LEVEL, level);
	}

	@Override
	public int getWfForceTalkMinTimeSecs()
	{
		return prefs().getInt(EnginePrefs.KEY_FORCE_TALK_MIN_TIME_SECS, DEFAULT_FORCE_TALK_MIN_TIME_SECS);
	}

	@Override
	public void setWfForceTalkMinTimeSecs(int secs)
	{
		prefs().setInt(EnginePrefs.KEY_FORCE_TALK_MIN_TIME_SECS, secs);
		changed(SettingsProperties.FORCE_TALK_MIN_TIME_SECS, secs);
	}

	@Override
	public int getWfUxtCreationInterval()
	{
		return prefs().getInt(EnginePrefs.KEY_UXT_CREATION_INTERVAL, DEFAULT_UXT_CREATION_INTERVAL_SECS);
	}

	@Override
	public void setWfUxtCreationInterval(int interval)
	{
		prefs().setInt(EnginePrefs.KEY_UXT_CREATION_INTERVAL, interval);
		changed(SettingsProperties.UXT_CREATION_INTERVAL, interval);
	}
}
