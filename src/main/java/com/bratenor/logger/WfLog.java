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
	public static void Info(String module, CharSequence msg) {
		if (mLevel >= LEVEL_DEBUG) Log.i(module, String.valueOf(msg));
	}

	/**
	 * Logs the throwable at error level and hands it back, so callers can write
	 * {@code throw (WfException) WfLog.LogThrowable(module, new WfException(...))}.
	 */
	public static Throwable LogThrowable(String module, Throwable t) {
		if (mLevel >= LEVEL_ERR) Log.e(module, String.valueOf(t));
		return t;
	}

	public static String GetStackTraceString(Throwable t) {
		if (t == null) return "";
		java.io.StringWriter sw = new java.io.StringWriter();
		t.printStackTrace(new java.io.PrintWriter(sw));
		return sw.toString();
	}

	/**
	 * Records an unexpected failure: the message, the extra information and the stack of t (or of
	 * the caller when t is null) are written at error level whatever mLevel is.
	 */
	public static void CreateCrashReport(TCrashReportType type, String msg, Throwable t, String extra) {
		Throwable stack = t != null ? t : new Throwable("caller");
		Log.e("CrashReport", type + ": " + msg + (extra == null || extra.isEmpty() ? "" : " [" + extra + "]") + "\n" + GetStackTraceString(stack));
		// The report is also saved and sent by the process' error reporter.
		if (type == TCrashReportType.CRT_DEVELOPER)
			com.bratenor.infra.ers.ErrorReportsMngr.developerForcedError(stack, msg, extra);
		else
			com.bratenor.infra.ers.ErrorReportsMngr.errorReport(stack, msg, extra);
	}
}
