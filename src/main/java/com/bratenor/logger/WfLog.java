package com.bratenor.logger;

import android.util.Log;

/**
 * The engine's leveled log: messages at or below mLevel reach logcat, tagged by module.
 */
public class WfLog {
	public static final int LEVEL_ERR = 1;
	public static final int LEVEL_WARN = 2;
	public static final int LEVEL_DEBUG = 3;
	public static final int LEVEL_NOISE = 4;

	/** Current verbosity; callers compare it before building costly messages. */
	public static int mLevel = LEVEL_DEBUG;

	public static void Err(String module, CharSequence msg) {
		if (mLevel >= LEVEL_ERR) Log.e(module, String.valueOf(msg));
	}

	public static void Warn(String module, CharSequence msg) {
		if (mLevel >= LEVEL_WARN) Log.w(module, String.valueOf(msg));
	}

	public static void Debug(String module, CharSequence msg) {
		if (mLevel >= LEVEL_DEBUG) Log.d(module, String.valueOf(msg));
	}

	public static void Noise(String module, CharSequence msg) {
		if (mLevel >= LEVEL_NOISE) Log.v(module, String.valueOf(msg));
	}
}
