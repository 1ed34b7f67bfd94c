package com.bratenor.infra.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

/**
 * Runtime-permission state of the app.
 */
public class WeFiPermissionMgr
{
	private static Context s_ctx;
	private static LoggerWrapper LOG;
	private static Boolean s_writeToSdCardFlag;

	public static void init(Context ctx)
	{
		s_ctx = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	public static void setLogger()
	{
		LOG = LoggerWrapper.getLogger(LogSection.PERMISSIONS);
	}

	public static boolean isGranted(String permission)
	{
		return s_ctx != null && ContextCompat.checkSelfPermission(s_ctx, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean isLocationPermitted()
	{
		return isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/**
	 * The permission, unless a write already failed with a SecurityException.
	 */
	public static boolean isWriteToSdCardPremited()
	{
		if (s_writeToSdCardFlag != null && !s_writeToSdCardFlag)
			return false;
		return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public static void setWriteToSdCardFlag(boolean flag)
	{
		s_writeToSdCardFlag = flag;
		if (LOG != null)
			LOG.i("setWriteToSdCardFlag ", flag);
	}
}
