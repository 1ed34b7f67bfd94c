package com.bratenor;

import android.util.Log;

public class Util {
	private static final int LOGCAT_MAX = 4000;

	/** Logs a long message in logcat-sized pieces, each prefixed. */
	public static void logdSplit(String tag, String prefix, String msg) {
		if (msg == null) msg = "null";
		for (int i = 0; i < msg.length(); i += LOGCAT_MAX)
			Log.d(tag, prefix + msg.substring(i, Math.min(msg.length(), i + LOGCAT_MAX)));
	}

	/** A time in epoch milliseconds as local "yyyy-MM-dd HH:mm:ss"; null for null. */
	public static String formatDate(Long millis) {
		if (millis == null) return null;
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(millis));
	}
}
