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
}
