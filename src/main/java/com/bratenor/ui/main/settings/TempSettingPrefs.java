package com.bratenor.ui.main.settings;

import android.content.Context;

import com.bratenor.engine.logic.SettingChanger;
import com.bratenor.infra.Prefs;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.WeFiVersionManager;
import com.bratenor.sdk.common.BatteryOptimizationStatus;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.ProvisionClientMode;
import com.bratenor.sdk.common.SettingsProperties;
import com.bratenor.sdk.common.TurnWiFiOnPref;
import com.bratenor.sdk.common.WeFiSettingsData;
import com.bratenor.sdk.common.WeFiToastLevel;

/**
 * The settings the GUI keeps while the engine is not running (file "temp_setting_prefs"); the
 * same settings and defaults as the engine's.
 */
public class TempSettingPrefs extends Prefs implements IWefiSettingChanger
{
	private static TempSettingPrefs s_instance;

	private TempSettingPrefs(Context ctx)
	{
		super(ctx);
	}

	public static synchronized TempSettingPrefs getInstance()
	{
		if (s_instance == null)
			s_instance = new TempSettingPrefs(SingleWeFiApp.getInstance().App());
		return s_instance;
	}

	@Override
	protected String getPrefFileName()
	{
		return "temp_setting_prefs";
	}

	@Override
	public boolean isReady()
	{
		return true;
	}

	@Override
	public boolean getCpUseExternalStorage()
	{
		return getBoolean("CpUseExternalStorage", false);
	}

	@Override
	public void setBehaviorDataSaveMode(boolean save)
	{
		setBoolean("BehaviorDataSave", save);
	}

	@Override
	public WeFiToastLevel getToastsLevel()
	{
		int value = getInt("ToastsLevel", WeFiToastLevel.NONE.getValue());
		for (WeFiToastLevel level : WeFiToastLevel.values())
		{
			if (level.getValue() == value)
				return level;
		}
		return WeFiToastLevel.NONE;
	}

	@Override
	public String getCrashServerUrl()
	{
		return getString("CrashServerUrl", "");
	}

	@Override
	public String getConnectivityServerUrl()
	{
		return getString("ConnectivityServerUrl", "");
	}

	@Override
	public String getSocialServerUrl()
	{
		return getString("SocialServerUrl", "");
	}

	@Override
	public Boolean getWfApproveOpenNetworksEnabled()
	{
		return getBoolean("WfApproveOpenNetworksEnabled", false);
	}

	@Override
	public Boolean getWfAutomaticWiFiOnEnabled()
	{
		return getBoolean("WfAutomaticWiFiOnEnabled", false);
	}

	@Override
	public Boolean getWfSPOCSettingEnabled()
	{
		return getBoolean("WfSPOCSettingEnabled", false);
	}

	@Override
	public void setQuitButtonWasPressed(boolean pressed)
	{
		setBoolean("QuitButtonWasPressed", pressed);
	}

	@Override
	public String getWefiVersion()
	{
		return WeFiVersionManager.weFiVer();
	}

	@Override
	public void setMonitorMode(ProvisionClientMode mode)
	{
		setInt("MonitorMode", mode.value());
	}

	@Override
	public String getInstallationTag()
	{
		return getString("InstallationTag", "");
	}

	@Override
	public int getWfConfidentialCnc()
	{
		return getInt("WfConfidentialCnc", 0);
	}

	@Override
	public boolean getDiagnosticMode()
	{
		return getBoolean("DiagnosticMode", false);
	}

	@Override
	public boolean getEnableQuitMenu()
	{
		return getBoolean("EnableQuitMenu", true);
	}

	@Override
	public String getCurInetNotif()
	{
		return getString("CurInetNotif", "1");
	}

	@Override
	public void setCurInetNotif(String curInetNotif)
	{
		setString("CurInetNotif", curInetNotif);
	}

	// ---- the user settings of the Settings screen, under the engine's keys and defaults ----

	@Override
	public ProvisionClientMode getLastClientModeRequestedByApi()
	{
		return ProvisionClientMode.fromInt(getInt("LastClientModeRequestedByApi", ProvisionClientMode.DONT_CARE.value()));
	}

	@Override
	public ProvisionClientMode clientMode()
	{
		return SingleWeFiApp.getInstance().clientMode();
	}

	@Override
	public void setLastClientModeRequestedByApi(ProvisionClientMode mode)
	{
		setInt("LastClientModeRequestedByApi", mode.value());
	}

	@Override
	public void setClientMode(ProvisionClientMode mode)
	{
		SingleWeFiApp.getInstance().setClientMode(mode);
	}

	@Override
	public ProvisionClientMode getServerProvisionClientMode()
	{
		return ProvisionClientMode.fromInt(getInt("ServerProvisionClientMode", ProvisionClientMode.DONT_CARE.value()));
	}

	@Override
	public void setWfApproveOpenNetworksEnabled(boolean enabled)
	{
		setBoolean("WfApproveOpenNetworksEnabled", enabled);
	}

	@Override
	public boolean getWeFiOnStartup()
	{
		return getBoolean("WeFiOnStartup", true);
	}

	@Override
	public void setWeFiOnStartup(boolean onStartup)
	{
		setBoolean("WeFiOnStartup", onStartup);
	}

	@Override
	public boolean playSound()
	{
		return getBoolean("PlaySound", true);
	}

	@Override
	public void setPlaySound(boolean play)
	{
		setBoolean("PlaySound", play);
	}

	@Override
	public int getWfShowOpenNetworkNotif()
	{
		return getInt("ShowOpenNetworkNotif", SettingChanger.DEFAULT_SHOW_NOTIF);
	}

	@Override
	public void setWfShowOpenNetworkNotif(int value)
	{
		setInt("ShowOpenNetworkNotif", value);
	}

	@Override
	public int getWfShowCaptiveNetworkNotif()
	{
		return getInt("ShowCaptiveNetworkNotif", SettingChanger.DEFAULT_SHOW_NOTIF);
	}

	@Override
	public void setWfShowCaptiveNetworkNotif(int value)
	{
		setInt("ShowCaptiveNetworkNotif", value);
	}

	@Override
	public int getWfShowOpnNetworkNotif()
	{
		return getInt("ShowOpnNetworkNotif", SettingChanger.DEFAULT_SHOW_NOTIF);
	}

	@Override
	public void setWfShowOpnNetworkNotif(int value)
	{
		setInt("ShowOpnNetworkNotif", value);
	}

	@Override
	public int getWfShowConnectedWiFiNotif()
	{
		return getInt("ShowConnectedWiFiNotif", SettingChanger.DEFAULT_SHOW_NOTIF);
	}

	@Override
	public void setWfShowConnectedWiFiNotif(int value)
	{
		setInt("ShowConnectedWiFiNotif", value);
	}

	@Override
	public void setWfSPOCSettingEnabled(boolean enabled)
	{
		setBoolean("WfSPOCSettingEnabled", enabled);
	}

	@Override
	public Boolean getWfCarrierAutomaticWiFiOnEnabled()
	{
		return getBoolean("WfCarrierAutomaticWiFiOnEnabled", false);
	}

	@Override
	public BatteryOptimizationStatus getLastBatteryOptRequestedByApi()
	{
		return BatteryOptimizationStatus.fromInt(getInt("LastBatteryOptRequestedByApi", BatteryOptimizationStatus.DONT_CARE.value()));
	}

	@Override
	public void setLastBatteryOptRequestedByApi(BatteryOptimizationStatus status)
	{
		setInt("LastBatteryOptRequestedByApi", status.value());
	}

	@Override
	public int getWfSwitchWiFiSuspendMinutes()
	{
		return getInt("WfSwitchWiFiSuspendMinutes", SettingChanger.DEFAULT_SWITCH_WIFI_SUSPEND_MINUTES);
	}

	@Override
	public void setWfSwitchWiFiSuspendMinutes(int minutes)
	{
		setInt("WfSwitchWiFiSuspendMinutes", minutes);
	}

	@Override
	public void setDiagnosticMode(boolean enabled)
	{
		setBoolean("DiagnosticMode", enabled);
	}

	@Override
	public String getDiagnosticDurationInMinutes()
	{
		return getString("DiagnosticDurationInMinutes", SettingChanger.DEFAULT_DIAGNOSTIC_DURATION_IN_MINUTES);
	}

	@Override
	public void setDiagnosticDurationInMinutes(String minutes)
	{
		setString("DiagnosticDurationInMinutes", minutes);
	}

	@Override
	public TurnWiFiOnPref getTurnWiFiOnStartup()
	{
		return TurnWiFiOnPref.fromInt(getInt("WfTurnWiFiOnStartup", TurnWiFiOnPref.AskForConfirm.value()));
	}

	@Override
	public void setWfTurnWiFiOnStartup(TurnWiFiOnPref pref)
	{
		setInt("WfTurnWiFiOnStartup", pref.value());
	}

	@Override
	public void setCpUseExternalStorage(boolean use)
	{
		setBoolean("CpUseExternalStorage", use);
	}

	@Override
	public void setToastsLevel(WeFiToastLevel level)
	{
		setInt("ToastsLevel", level.getValue());
	}

	@Override
	public int getWfForceTalkMinTimeSecs()
	{
		return getInt("WfForceTalkMinTimeSecs", SettingChanger.DEFAULT_FORCE_TALK_MIN_TIME_SECS);
	}

	@Override
	public void setWfForceTalkMinTimeSecs(int secs)
	{
		setInt("WfForceTalkMinTimeSecs", secs);
	}

	@Override
	public int getWfUxtCreationInterval()
	{
		return getInt("WfUxtCreationInterval", SettingChanger.DEFAULT_UXT_CREATION_INTERVAL_SECS);
	}

	@Override
	public void setWfUxtCreationInterval(int interval)
	{
		setInt("WfUxtCreationInterval", interval);
	}

	/**
	 * Copies a change the engine reported (its new value in data) into these settings, so the
	 * screens show it while the engine is not running. A change without a value is ignored.
	 */
	public void setProperty(SettingsProperties property, WeFiSettingsData data)
	{
		Object value = data == null ? null : data.getValue();
		if (property == null || value == null)
			return;
		switch (property)
		{
			case CROSS_WfApproveOpenNetworksEnabled: setWfApproveOpenNetworksEnabled((Boolean) value); break;
			case SHOW_OPEN_NETWORK_NOTIF: setWfShowOpenNetworkNotif((Integer) value); break;
			case SHOW_CAPTIVE_NETWORK_NOTIF: setWfShowCaptiveNetworkNotif((Integer) value); break;
			case SHOW_OPN_NETWORK_NOTIF: setWfShowOpnNetworkNotif((Integer) value); break;
			case CROSS_WfSPOCSettingEnabled: setWfSPOCSettingEnabled((Boolean) value); break;
			case SHOW_CONNECTED_WIFI_NOTIF: setWfShowConnectedWiFiNotif((Integer) value); break;
			case LAST_CLIENT_MODE_REQUESTED_BY_API: setLastClientModeRequestedByApi((ProvisionClientMode) value); break;
			case LAST_OPTIMIZE_BATTERY_REQUESTED_BY_API: setLastBatteryOptRequestedByApi((BatteryOptimizationStatus) value); break;
			case CROSS_WfAutomaticWiFiOnEnabled: setBoolean("WfAutomaticWiFiOnEnabled", (Boolean) value); break;
			case CROSS_WfSwitchWiFiSuspendMinutes: setWfSwitchWiFiSuspendMinutes((Integer) value); break;
			case DIAGNOSTIC_MODE_ENABLE: setDiagnosticMode((Boolean) value); break;
			case DIAGNOSTIC_DURATION_IN_MINUTES: setDiagnosticDurationInMinutes((String) value); break;
			case WEFI_ON_STARTUP: setWeFiOnStartup((Boolean) value); break;
			case PLAY_SOUND: setPlaySound((Boolean) value); break;
			case TURN_WIFI_ON_STARTUP: setWfTurnWiFiOnStartup((TurnWiFiOnPref) value); break;
			case CP_USE_EXTERNAL_STORAGE: setCpUseExternalStorage((Boolean) value); break;
			case TOASTS_LEVEL: setToastsLevel((WeFiToastLevel) value); break;
			case FORCE_TALK_MIN_TIME_SECS: setWfForceTalkMinTimeSecs((Integer) value); break;
			case UXT_CREATION_INTERVAL: setWfUxtCreationInterval((Integer) value); break;
			default: break;
		}
	}
}
