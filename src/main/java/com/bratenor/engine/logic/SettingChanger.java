package com.bratenor.engine.logic;

import com.bratenor.engine.Engine;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.WeFiVersionManager;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.ProvisionClientMode;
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
	public ProvisionClientMode getLastClientModeRequestedByApi()
	{
		return prefs().getLastClientModeRequestedByApi();
	}

	@Override
	public ProvisionClientMode clientMode()
	{
		return SingleWeFiApp.getInstance().clientMode();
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
}
