package com.bratenor.infra;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's package, version name and code, read once at start.
 */
public class WeFiVersionManager
{
	private static String s_packageName = "";
	private static String s_versionName = "";
	private static int s_versionCode;

	public static void setVersion(Context ctx)
	{
		s_packageName = ctx.getPackageName();
		try
		{
			PackageInfo info = ctx.getPackageManager().getPackageInfo(s_packageName, 0);
			s_versionName = info.versionName == null ? "" : info.versionName;
			s_versionCode = info.versionCode;
		}
		catch (Exception e)
		{
			s_versionName = "";
			s_versionCode = 0;
		}
	}

	/**
	 * The engine version: the app's version name.
	 */
	public static String weFiVer()
	{
		return s_versionName;
	}

	public static String getAppVersionName()
	{
		return s_versionName;
	}

	public static String getPackageName()
	{
		return s_packageName;
	}

	public static int versionCode()
	{
		return s_versionCode;
	}

	/**
	 * True when the version saved with the engine prefs differs from this one.
	 */
	public static boolean shouldUpdateEnvironmentSetting(String savedWeFiVer)
	{
		return savedWeFiVer == null || !savedWeFiVer.equals(weFiVer());
	}
}
