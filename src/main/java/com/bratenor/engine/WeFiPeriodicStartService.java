package com.bratenor.engine;

import android.content.Context;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.log.FlowLogger;

/**
 * Starts the engine service from the periodic and boot jobs when the engine is not running.
 */
public class WeFiPeriodicStartService
{
	private static final WeFiPeriodicStartService s_instance = new WeFiPeriodicStartService();

	public static WeFiPeriodicStartService getInstance()
	{
		return s_instance;
	}

	/**
	 * Starts the engine service (for pkgName's engine, null for this app's own) unless the engine
	 * runs in this process already; reason is logged. The service itself checks whether it may
	 * run. Returns whether a start was requested.
	 */
	public boolean startServiceIfNeeded(Context ctx, String pkgName, String reason, boolean eulaAccepted)
	{
		if (Engine.getInstance() != null)
		{
			FlowLogger.i("startServiceIfNeeded(", reason, "): engine running");
			return false;
		}
		FlowLogger.i("startServiceIfNeeded(", reason, "): starting the engine service");
		SingleWeFiApp.startEngineService(eulaAccepted, ctx, pkgName);
		return true;
	}
}
