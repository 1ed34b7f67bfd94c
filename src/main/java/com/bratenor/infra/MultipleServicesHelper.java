package com.bratenor.infra;

import android.content.Context;

import com.bratenor.sdk.common.WeFiEngineAppInfo;

/**
 * Finds the master engine when several apps carry the engine: the master's package and service
 * action are kept in the shared prefs file "MultipleServices".
 */
public class MultipleServicesHelper
{
	private static final String PREFS = "MultipleServices";
	private static final MultipleServicesHelper s_instance = new MultipleServicesHelper();

	public static MultipleServicesHelper getInstance()
	{
		return s_instance;
	}

	/**
	 * Null when no other app has registered as master.
	 */
	public WeFiEngineAppInfo getMasterEngineAppInfo(Context ctx)
	{
		String pkg = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("master_package", null);
		if (pkg == null || pkg.equals(ctx.getPackageName()))
			return null;
		String action = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("master_action", null);
		return new WeFiEngineAppInfo(pkg, action);
	}
}
