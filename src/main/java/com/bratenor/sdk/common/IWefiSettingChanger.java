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
	 * The client mode an SDK client last asked for (DONT_CARE when none).
	 */
	ProvisionClientMode getLastClientModeRequestedByApi();

	/**
	 * The client mode the engine runs in now.
	 */
	ProvisionClientMode clientMode();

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
}
