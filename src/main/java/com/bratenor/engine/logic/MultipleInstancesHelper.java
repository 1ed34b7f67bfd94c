package com.bratenor.engine.logic;

import android.content.Context;
import android.content.Intent;

import com.bratenor.infra.WeFiVersionManager;
import com.bratenor.infra.prefs.WeFiPrefsDefaults;
import com.bratenor.sdk.common.WeFiEngineAppInfo;

/**
 * This app's engine among the engine apps installed on the device.
 */
public class MultipleInstancesHelper
{
	public static final String ACTION_INIT_SERVICE = "com.bratenor.engine.INIT_SERVICE";

	/**
	 * This app's engine: its package, service action and roles from the engine prefs.
	 */
	public static WeFiEngineAppInfo getCurrentEngineAppInfo(Context ctx)
	{
		String action = WeFiPrefsDefaults.getInstance().engine_getMultipleServiceActionName().replaceAll("\\W", "") + "_EngineService";
		WeFiEngineAppInfo info = new WeFiEngineAppInfo(ctx.getPackageName(), action);
		EnginePrefs prefs = EnginePrefs.getInstance();
		info.setConnectionManager(prefs.getConnectionManager());
		info.setMeasurer(prefs.getBoolean(EnginePrefs.KEY_MEASURER, false));
		info.setUxtEnable(prefs.getBoolean(EnginePrefs.KEY_WF_UXT_ENABLED_LOCALLY, false));
		info.setServiceVersion(WeFiVersionManager.weFiVer());
		return info;
	}

	/**
	 * Tells the other engine apps that this engine's info changed.
	 */
	public static void sendInitServiceIntent(Context ctx, String sender)
	{
		Intent intent = new Intent(ACTION_INIT_SERVICE);
		intent.putExtra("sender", sender);
		intent.putExtra("package", ctx.getPackageName());
		ctx.sendBroadcast(intent);
	}
}
