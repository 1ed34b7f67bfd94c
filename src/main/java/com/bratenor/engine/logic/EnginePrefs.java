package com.bratenor.engine.logic;

import android.content.Context;

import com.bratenor.infra.IAnalyticsPrefs;
import com.bratenor.infra.Prefs;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.WeFiVersionManager;
import com.bratenor.sdk.common.ProvisionClientMode;

/**
 * The engine's preferences (file "engine_prefs_file"): server addresses, campaign, carrier
 * allow-list, connection-manager mode and the user settings the SettingChanger exposes.
 */
public class EnginePrefs extends Prefs implements IAnalyticsPrefs
{
	public static final String PREFS_FILE = "engine_prefs_file";

	public static final String KEY_CONNECTIVITY_SERVER_URL = "ConnectivityServerUrl";
	public static final String KEY_SOCIAL_SERVER_URL = "SocialServerUrl";
	public static final String KEY_CRASH_SERVER_URL = "CrashServerUrl";
	public static final String KEY_FIND_WIFI_SERVER_URL = "FindWifiServerUrl";
	public static final String KEY_CP_USE_EXTERNAL_STORAGE = "CpUseExternalStorage";
	public static final String KEY_CONNECTION_MANAGER = "ConnectionManager";
	public static final String KEY_MEASURER = "Measurer";
	public static final String KEY_WF_CONFIDENTIAL_CNC = "WfConfidentialCnc";
	public static final String KEY_WF_UXT_ENABLED_LOCALLY = "WfUxtEnabledLocally";
	public static final String KEY_SERVER_UXT_ENABLED = "ServerUxtEnabled";
	public static final String KEY_CAMPAIGN_ID = "CampaignID";
	public static final String KEY_EXTERNAL_CM_LIST = "ExternalCmList";
	public static final String KEY_INSTALLATION_CARRIER = "InstallationCarrier";
	public static final String KEY_TARGET_CARRIER_ALIASES = "TargetCarrierAliases";
	public static final String KEY_MARKET_REFERENCE_URL = "MarketReferenceUrl";
	public static final String KEY_KEEP_ALIVE_EVENT_SENT_MS = "KeepAliveEventSentMs";
	public static final String KEY_LAST_CLIENT_MODE_REQUESTED_BY_API = "LastClientModeRequestedByApi";
	public static final String KEY_SERVER_PROVISION_CLIENT_MODE = "ServerProvisionClientMode";
	public static final String KEY_MONITOR_MODE = "MonitorMode";
	public static final String KEY_STAY_IN_DORMANT = "StayInDormant";
	public static final String KEY_IS_TECH_APPLICATION_ACTIVE = "IsTechApplicationActive";
	public static final String KEY_WF_GROUP_IDS = "WfGroupIds";
	public static final String KEY_SAVED_WEFI_VER = "SavedWeFiVer";
	public static final String KEY_ANALYTICS_ENABLED = "AnalyticsEnabled";
	public static final String KEY_TOASTS_LEVEL = "ToastsLevel";
	public static final String KEY_APPROVE_OPEN_NETWORKS = "WfApproveOpenNetworksEnabled";
	public static final String KEY_AUTOMATIC_WIFI_ON = "WfAutomaticWiFiOnEnabled";
	public static final String KEY_SPOC_ENABLED = "WfSPOCSettingEnabled";
	public static final String KEY_QUIT_BUTTON_PRESSED = "QuitButtonWasPressed";
	public static final String KEY_BEHAVIOR_DATA_SAVE = "BehaviorDataSave";
	public static final String KEY_FCN_TOKEN = "FcnToken";
	public static final String KEY_CONNECTIVITY_SERVER_GROUP = "ConnectivityServerGroup";
	public static final String KEY_UUID = "Uuid";
	public static final String KEY_INSTALLATION_TAG = "InstallationTag";
	public static final String KEY_PERSISTENT_DEVICE_ID = "PersistentDeviceId";
	public static final String KEY_SHOW_OPEN_NETWORK_NOTIF = "ShowOpenNetworkNotif";
	public static final String KEY_SHOW_CAPTIVE_NETWORK_NOTIF = "ShowCaptiveNetworkNotif";
	public static final String KEY_SHOW_CONNECTED_WIFI_NOTIF = "ShowConnectedWiFiNotif";
	public static final String KEY_LAST_CACHE_UPDATE_TIME = "LastCacheUpdateTime";
	public static final String KEY_DIAGNOSTIC_MODE = "DiagnosticMode";
	public static final String KEY_ENABLE_QUIT_MENU = "EnableQuitMenu";
	public static final String KEY_CUR_INET_NOTIF = "CurInetNotif";
	// The user settings of the Settings screen (SettingChanger).
	public static final String KEY_WEFI_ON_STARTUP = "WeFiOnStartup";
	public static final String KEY_PLAY_SOUND = "PlaySound";
	public static final String KEY_SHOW_OPN_NETWORK_NOTIF = "ShowOpnNetworkNotif";
	public static final String KEY_CARRIER_AUTOMATIC_WIFI_ON = "WfCarrierAutomaticWiFiOnEnabled";
	public static final String KEY_LAST_BATTERY_OPT_REQUESTED_BY_API = "LastBatteryOptRequestedByApi";
	public static final String KEY_SWITCH_WIFI_SUSPEND_MINUTES = "WfSwitchWiFiSuspendMinutes";
	public static final String KEY_DIAGNOSTIC_DURATION_IN_MINUTES = "DiagnosticDurationInMinutes";
	public static final String KEY_TURN_WIFI_ON_STARTUP = "WfTurnWiFiOnStartup";
	public static final String KEY_FORCE_TALK_MIN_TIME_SECS = "WfForceTalkMinTimeSecs";
	public static final String KEY_UXT_CREATION_INTERVAL = "WfUxtCreationInterval";
	/** The identifier key a trial was started with (TrialActivity); only a verified key is stored. */
	public static final String KEY_TRIAL_IDENTIFIER_KEY = "TrialIdentifierKey";

	private static EnginePrefs s_instance;

	private EnginePrefs(Context ctx)
	{
		super(ctx);
	}

	public static synchronized EnginePrefs getInstance()
	{
		if (s_instance == null)
			s_instance = new EnginePrefs(SingleWeFiApp.getInstance().App());
		return s_instance;
	}

	/**
	 * For callers that may run before the engine's app singleton exists (backend fetchers).
	 */
	public static synchronized EnginePrefs getInstance(Context ctx)
	{
		if (s_instance == null)
			s_instance = new EnginePrefs(ctx.getApplicationContext());
		return s_instance;
	}

	@Override
	protected String getPrefFileName()
	{
		return PREFS_FILE;
	}

	/**
	 * Clears every engine setting; the defaults apply again.
	 */
	public void resetApplicationSettings()
	{
		SingleWeFiApp.getInstance().App().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().clear().apply();
		setString(KEY_SAVED_WEFI_VER, WeFiVersionManager.weFiVer());
	}

	@Override
	public boolean isAnalyticsEnabled()
	{
		return getBoolean(KEY_ANALYTICS_ENABLED, true);
	}

	public String getConnectivityServerUrl() { return getString(KEY_CONNECTIVITY_SERVER_URL, ""); }
	public String getSocialServerUrl() { return getString(KEY_SOCIAL_SERVER_URL, ""); }
	public void setSocialServerUrl(String url) { setString(KEY_SOCIAL_SERVER_URL, url); }
	public String getCrashServerUrl() { return getString(KEY_CRASH_SERVER_URL, ""); }
	public void setCrashServerUrl(String url) { setString(KEY_CRASH_SERVER_URL, url); }

	// The last self-update the server offered (selfupdate.SelfUpdateManager).
	public void setLastApkUpdateUrl(String url) { setString("LastApkUpdateUrl", url); }
	public void setLastApkUpdateStatus(String status) { setString("LastApkUpdateStatus", status); }
	public String getLastApkSha256() { return getString("LastApkSha256", ""); }
	public void setLastApkSha256(String sha256) { setString("LastApkSha256", sha256); }
	public void setLastApkUpdateDownloadReference(long reference) { setLong("LastApkUpdateDownloadReference", reference); }

	// The file server FtpMan's senders (com.bratenor.ftp.GcsFileSender) upload to.
	public static final String KEY_FTP_SERVER_HOST = "FtpServerHost";
	public static final String KEY_FTP_SERVER_PORT = "FtpServerPort";
	public static final String KEY_FTP_SERVER_USER = "FtpServerUser";
	public static final String KEY_FTP_SERVER_PASSWORD = "FtpServerPassword";
	public static final String KEY_FTP_SERVER_PATH = "FtpServerPath";
	public static final String KEY_FTP_SERVER_USE_SFTP = "FtpServerUseSftp";
	public String getFtpServerHost() { return getString(KEY_FTP_SERVER_HOST, ""); }
	public int getFtpServerPort() { return getInt(KEY_FTP_SERVER_PORT, getFtpServerUseSftp() ? 22 : 21); }
	public String getFtpServerUser() { return getString(KEY_FTP_SERVER_USER, ""); }
	public String getFtpServerPassword() { return getString(KEY_FTP_SERVER_PASSWORD, ""); }
	public String getFtpServerPath() { return getString(KEY_FTP_SERVER_PATH, ""); }
	public boolean getFtpServerUseSftp() { return getBoolean(KEY_FTP_SERVER_USE_SFTP, false); }
	public String getFindWifiServerUrl() { return getString(KEY_FIND_WIFI_SERVER_URL, ""); }

	public boolean getCpUseExternalStorage() { return getBoolean(KEY_CP_USE_EXTERNAL_STORAGE, false); }
	public void setCpUseExternalStorage(boolean use) { setBoolean(KEY_CP_USE_EXTERNAL_STORAGE, use); }

	public boolean getConnectionManager() { return getBoolean(KEY_CONNECTION_MANAGER, false); }
	public void setConnectionManager(boolean cm) { setBoolean(KEY_CONNECTION_MANAGER, cm); }
	public void setMeasurer(boolean measurer) { setBoolean(KEY_MEASURER, measurer); }
	public void setWfConfidentialCnc(int cnc) { setInt(KEY_WF_CONFIDENTIAL_CNC, cnc); }
	public int getWfConfidentialCnc() { return getInt(KEY_WF_CONFIDENTIAL_CNC, 0); }

	/** The server group the device registers in: the stored one, else this package's WeFiConfig entry's, else "". */
	public String getConnectivityServerGroup()
	{
		String pkg = SingleWeFiApp.getInstance().App().getPackageName();
		for (com.bratenor.infra.prefs.WeFiConfig conf : com.bratenor.infra.prefs.WeFiConfig.Companion.getWefiConfigsList())
			if (conf.getPackageName().equals(pkg))
				return getString(KEY_CONNECTIVITY_SERVER_GROUP, conf.getServerGroup());
		return getString(KEY_CONNECTIVITY_SERVER_GROUP, "");
	}

	/** The client's generated UUID; null until one is stored. */
	public String getUuid() { return getString(KEY_UUID, null); }
	public void setUuid(String uuid) { setString(KEY_UUID, uuid); }

	/** The device id that survives reinstalls, when the platform gave one; "" otherwise. */
	public String getPersistentDeviceId() { return getString(KEY_PERSISTENT_DEVICE_ID, ""); }
	public void setWfUxtEnabledLocally(boolean enabled) { setBoolean(KEY_WF_UXT_ENABLED_LOCALLY, enabled); }
	public boolean getServerUxtEnabled() { return getBoolean(KEY_SERVER_UXT_ENABLED, false); }

	public int getCampaignID() { return getInt(KEY_CAMPAIGN_ID, com.bratenor.infra.prefs.WeFiPrefsDefaults.getInstance().engine_getNoCampaign()); }
	public void setCampaginID(int campaignId) { setInt(KEY_CAMPAIGN_ID, campaignId); }

	/**
	 * Packages of other connection managers, separated by ";"; null when none is set.
	 */
	public String getExternalCmList() { return getString(KEY_EXTERNAL_CM_LIST, null); }

	/** The carrier the app was installed for, if known. */
	public String getInstallationCarrier() { return getString(KEY_INSTALLATION_CARRIER, ""); }

	/** Comma-separated carriers this app may run on; empty means any carrier. */
	public String getTargetCarrierAliases() { return getString(KEY_TARGET_CARRIER_ALIASES, ""); }

	/** Where a user of a carrier that is not allowed is sent (its own app's store page). */
	public String getMarketReferenceUrl() { return getString(KEY_MARKET_REFERENCE_URL, ""); }

	public long getKeepAliveEventSentMs() { return getLong(KEY_KEEP_ALIVE_EVENT_SENT_MS, 0); }

	/** Whether the tech application is active (SDK init replies then carry the engine context). */
	public boolean getIsTechApplicationActive() { return getBoolean(KEY_IS_TECH_APPLICATION_ACTIVE, false); }

	/** The server group ids of this engine, as the operation mode reports them. */
	public String getWfGroupIds() { return getString(KEY_WF_GROUP_IDS, ""); }

	public ProvisionClientMode getLastClientModeRequestedByApi()
	{
		return ProvisionClientMode.fromInt(getInt(KEY_LAST_CLIENT_MODE_REQUESTED_BY_API, ProvisionClientMode.DONT_CARE.value()));
	}

	public void setLastClientModeRequestedByApi(ProvisionClientMode mode) { setInt(KEY_LAST_CLIENT_MODE_REQUESTED_BY_API, mode.value()); }

	public ProvisionClientMode getServerProvisionClientMode()
	{
		return ProvisionClientMode.fromInt(getInt(KEY_SERVER_PROVISION_CLIENT_MODE, ProvisionClientMode.DONT_CARE.value()));
	}

	/** The connection-manager mode the engine runs in. */
	public ProvisionClientMode monitorMode()
	{
		return ProvisionClientMode.fromInt(getInt(KEY_MONITOR_MODE, ProvisionClientMode.ACTIVE_MODE.value()));
	}

	public void setMonitorMode(ProvisionClientMode mode) { setInt(KEY_MONITOR_MODE, mode.value()); }

	public boolean isStayInDormant() { return getBoolean(KEY_STAY_IN_DORMANT, false); }

	/** The app version the engine prefs were written by; null on a first start. */
	public String savedWeFiVer() { return getString(KEY_SAVED_WEFI_VER, null); }

	// The server addresses the development configuration screen (DevConfigActivity) sets.
	public void setConnectivityServerUrl(String url) { setString(KEY_CONNECTIVITY_SERVER_URL, url); }
	public void setFindWifiServerUrl(String url) { setString(KEY_FIND_WIFI_SERVER_URL, url); }
	/** The client mode the engine prefs record (monitorMode(); the Development menu's client mode row). */
	public void setClientMode(ProvisionClientMode mode) { setMonitorMode(mode); }
}
