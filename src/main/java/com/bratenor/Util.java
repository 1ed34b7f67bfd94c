package com.bratenor;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

public class Util {
	private static final int LOGCAT_MAX = 4000;

	/** Logs a long message in logcat-sized pieces, each prefixed. */
	public static void logdSplit(String tag, String prefix, String msg) {
		if (msg == null) msg = "null";
		for (int i = 0; i < msg.length(); i += LOGCAT_MAX)
			Log.d(tag, prefix + msg.substring(i, Math.min(msg.length(), i + LOGCAT_MAX)));
	}

	/** Job id of BootJobService (ProfileFetchJob and SimCommandFetchJob use 2 and 3). */
	public static final int BOOT_JOB_ID = 4;
	/** BootJobService runs at most this long after it was scheduled (and after a reboot). */
	static final long BOOT_JOB_MAX_DELAY_MS = 15 * 60 * 1000L;
	private static final long BOOT_JOB_MIN_DELAY_MS = 60 * 1000L;

	/**
	 * Schedules BootJobService once: it survives a reboot (persisted) and then starts the engine;
	 * each run schedules the next. Returns whether the scheduler took it.
	 */
	public static boolean scheduleJob(Context context) {
		JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		if (scheduler == null) return false;
		JobInfo job = new JobInfo.Builder(BOOT_JOB_ID, new ComponentName(context, BootJobService.class))
				.setMinimumLatency(BOOT_JOB_MIN_DELAY_MS)
				.setOverrideDeadline(BOOT_JOB_MAX_DELAY_MS)
				.setPersisted(true)
				.build();
		int res = scheduler.schedule(job);
		Log.d("JS::", "scheduleJob() -> " + res);
		return res == JobScheduler.RESULT_SUCCESS;
	}

	/** A time in epoch milliseconds as local "yyyy-MM-dd HH:mm:ss"; null for null. */
	public static String formatDate(Long millis) {
		if (millis == null) return null;
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(millis));
	}
}
