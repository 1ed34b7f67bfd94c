package com.bratenor.engine.logic;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.ers.IErrorReportsConfig;

import java.io.File;

/**
 * Error reports of the engine process: kept under the home folder's app_crashes, sent to the
 * crash server of the engine prefs.
 */
public class EngineErrorReportsConfig implements IErrorReportsConfig
{
	private static final String KEY_LAST_CRASH_TRY = "LastUnSeccessfullCrashTry";

	@Override
	public String getErrorReportsServerUrl()
	{
		String url = EnginePrefs.getInstance().getCrashServerUrl();
		return url == null || url.isEmpty() ? null : url + "/ctlClient/index.php";
	}

	@Override
	public File errorsFolder()
	{
		File dir = new File(getHomeFolder(), "app_crashes");
		dir.mkdirs();
		return dir;
	}

	@Override
	public String mailSubjectSuffix()
	{
		return " (engine)";
	}

	@Override
	public String getHomeFolder()
	{
		return SingleWeFiApp.getInstance().getHomeDir();
	}

	@Override
	public long getInstallTime()
	{
		return 0;
	}

	@Override
	public long getUpgradeTime()
	{
		return 0;
	}

	@Override
	public StringBuilder shortInfo()
	{
		return new StringBuilder();
	}

	@Override
	public long getLastUnSeccessfullCrashTry()
	{
		return EnginePrefs.getInstance().getLong(KEY_LAST_CRASH_TRY, 0);
	}

	@Override
	public void setLastUnSeccessfullCrashTry(long lastTry)
	{
		EnginePrefs.getInstance().setLong(KEY_LAST_CRASH_TRY, lastTry);
	}

	@Override
	public String getCrossVersion()
	{
		return "";
	}

	@Override
	public StringBuilder extraInfo()
	{
		return new StringBuilder("Engine Data:\nApp server: ").append(EnginePrefs.getInstance().getConnectivityServerUrl()).append("\r\n");
	}
}
