package com.bratenor.ui.main.settings;

import android.content.Context;

import com.bratenor.infra.Prefs;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.WeFiVersionManager;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.ProvisionClientMode;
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

	public static synchronized IWefiSettingChanger getInstance()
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
}
