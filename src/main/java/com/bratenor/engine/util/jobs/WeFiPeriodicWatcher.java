package com.bratenor.engine.util.jobs;

import android.content.Context;

/**
 * Engine watchdog schedule: each engine start records when the watchdog is next due (15 minutes
 * on). Nothing in this build runs the watchdog itself yet.
 */
public class WeFiPeriodicWatcher
{
	public static final long PERIOD_MS = 15 * 60 * 1000L;
	private static final String PREFS = "wefi_watcher";

	public static void enqueuePeriodicWork(Context ctx)
	{
		ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putLong("next_run", System.currentTimeMillis() + PERIOD_MS).apply();
	}

	public static long nextRun(Context ctx)
	{
		return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("next_run", 0);
	}
}
