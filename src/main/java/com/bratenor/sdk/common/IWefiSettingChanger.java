package com.bratenor.sdk.common;

/**
 * The engine's user settings, as the GUI and the infra read and change them.
 */
public interface IWefiSettingChanger
{
	boolean isReady();

	boolean getCpUseExternalStorage();

	void setBehaviorDataSaveMode(boolean save);

	WeFiToastLevel getToastsLevel();

	String getCrashServerUrl();

	String getConnectivityServerUrl();

	String getSocialServerUrl();

	Boolean getWfApproveOpenNetworksEnabled();

	Boolean getWfAutomaticWiFiOnEnabled();

	Boolean getWfSPOCSettingEnabled();

	void setQuitButtonWasPressed(boolean pressed);

	String getWefiVersion();

	void setMonitorMode(ProvisionClientMode mode);

	/** The tag the app was installed with; "" when none. */
	String getInstallationTag();

	int getWfConfidentialCnc();

	/**
	 * Whether diagnostic (detailed log) mode is on.
	 */
	boolean getDiagnosticMode();

	/**
	 * Whether the home screen menu offers Quit.
	 */
	boolean getEnableQuitMenu();

	/**
	 * What the app does about internet notifications after the user leaves it: "1" keep running
	 * and notify, "2" keep running quietly.
	 */
	String getCurInetNotif();

	void setCurInetNotif(String curInetNotif);

	/**
	 * The client mode an SDK client last asked for (DONT_CARE when none).
	 */
	ProvisionClientMode getLastClientModeRequestedByApi();

	/**
	 * The client mode the engine runs in now.
	 */
	ProvisionClientMode clientMode();

	/** Asks for a client mode as an API request would (the Automatic connectivity setting). */
	void setLastClientModeRequestedByApi(ProvisionClientMode mode);

	/** Switches the engine's client mode (development). */
	void setClientMode(ProvisionClientMode mode);

	/** The client mode the server provisioned; DONT_CARE lets the user choose. */
	ProvisionClientMode getServerProvisionClientMode();

	void setWfApproveOpenNetworksEnabled(boolean enabled);

	boolean getWeFiOnStartup();

	void setWeFiOnStartup(boolean onStartup);

	boolean playSound();

	void setPlaySound(boolean play);

	/**
	 * The notification settings below hold a number whose last decimal digit is 1 when the
	 * notification is on (the user writes 11 or 10).
	 */
	int getWfShowOpenNetworkNotif();

	void setWfShowOpenNetworkNotif(int value);

	int getWfShowCaptiveNetworkNotif();

	void setWfShowCaptiveNetworkNotif(int value);

	int getWfShowOpnNetworkNotif();

	void setWfShowOpnNetworkNotif(int value);

	int getWfShowConnectedWiFiNotif();

	void setWfShowConnectedWiFiNotif(int value);

	void setWfSPOCSettingEnabled(boolean enabled);

	/** Whether the carrier allows automatic Wi-Fi on at all. */
	Boolean getWfCarrierAutomaticWiFiOnEnabled();

	BatteryOptimizationStatus getLastBatteryOptRequestedByApi();

	void setLastBatteryOptRequestedByApi(BatteryOptimizationStatus status);

	/** How long automatic Wi-Fi stays suspended, in minutes. */
	int getWfSwitchWiFiSuspendMinutes();

	void setWfSwitchWiFiSuspendMinutes(int minutes);

	void setDiagnosticMode(boolean enabled);

	/** How long diagnostic mode stays on, in minutes as text ("-1" forever). */
	String getDiagnosticDurationInMinutes();

	void setDiagnosticDurationInMinutes(String minutes);

	TurnWiFiOnPref getTurnWiFiOnStartup();

	void setWfTurnWiFiOnStartup(TurnWiFiOnPref pref);

	void setCpUseExternalStorage(boolean use);

	void setToastsLevel(WeFiToastLevel level);

	/** The shortest time between two forced server talks, in seconds. */
	int getWfForceTalkMinTimeSecs();

	void setWfForceTalkMinTimeSecs(int secs);

	/** How often a UXT file is created, in seconds. */
	int getWfUxtCreationInterval();

	void setWfUxtCreationInterval(int interval);
}
