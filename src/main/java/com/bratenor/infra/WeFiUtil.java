package com.bratenor.infra;

import android.content.Context;

import com.bratenor.ext.util.infra.WeFiUtilExt;

import java.io.File;

/**
 * Stack-trace and file-name helpers of the infra layer.
 */
public class WeFiUtil
{
	/**
	 * Name (without ".xml") of the GUI preferences file.
	 */
	public static String getGuiPrefsFileName()
	{
		return "gui_prefs_file";
	}

	/**
	 * The caller's stack, leaving out the first skip frames above the caller, one "at" line each.
	 */
	public static String getStackTraceStr(int skip)
	{
		// one more frame to skip: this method's own
		return com.bratenor.util.infra.WeFiUtil.getStackTraceStr(Integer.MAX_VALUE, Math.max(skip, 0) + 1);
	}

	public static String getHomeDir(Context ctx)
	{
		return WeFiUtilExt.getHomeDir(ctx);
	}

	public static String getPrefsDir(Context ctx)
	{
		return WeFiUtilExt.getPrefsDir(ctx);
	}

	public static String getInternalCrossPlatformStorageLocation(Context ctx)
	{
		return WeFiUtilExt.getInternalCrossPlatformStorageLocation(ctx);
	}

	public static String getExternalCrossPlatformStorageLocation()
	{
		return WeFiUtilExt.getExternalCrossPlatformStorageLocation();
	}

	/**
	 * Name of the marker file that says the current environment's data was already reset.
	 */
	public static String getCurrentEnvChangedFileName()
	{
		return "env_changed_" + WeFiVersionManager.weFiVer().replaceAll("\\W", "_");
	}

	/**
	 * Deletes everything inside dir (dir itself stays).
	 */
	public static void eraseAllFiles(File dir)
	{
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File f : files)
		{
			if (f.isDirectory())
				eraseAllFiles(f);
			f.delete();
		}
	}
}
