package com.bratenor.engine.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.bratenor.infra.SingleWeFiApp;

/**
 * The engine watchdog: an inexact alarm every 15 minutes starts the engine service again (a
 * no-op while it runs). Only while the EULA is accepted.
 */
public class WeFiWatcherReceiver extends BroadcastReceiver
{
	public static final long INTERVAL_MS = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

	public static void SetAlarm(Context ctx)
	{
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		if (am == null)
			return;
		Intent intent = new Intent(ctx, WeFiWatcherReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL_MS, INTERVAL_MS, pi);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (SingleWeFiApp.isEulaAlreadyApproved(context))
			SingleWeFiApp.startEngineService(false, context.getApplicationContext(), null);
	}
}
