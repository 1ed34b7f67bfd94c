package com.bratenor.util.infra;

public class WeFiUtil {
	/** The current thread's stack, one frame a line. */
	public static String getStackTraceStr() {
		return getStackTraceStr(Integer.MAX_VALUE, 0);
	}

	/** At most maxFrames frames of the caller's stack, skipping the first skip frames above the caller. */
	public static String getStackTraceStr(int maxFrames, int skip) {
		StackTraceElement[] st = new Throwable().getStackTrace();
		StringBuilder sb = new StringBuilder();
		int from = 1 + Math.max(skip, 0);
		for (int i = from; i < st.length && i - from < maxFrames; i++)
			sb.append("\n\tat ").append(st[i]);
		return sb.toString();
	}

	/** The caller's stack, skipping the first skip frames above the caller. */
	public static String getStackTraceStr(int skip) {
		return getStackTraceStr(Integer.MAX_VALUE, skip + 1);
	}

	/** At most maxFrames frames of the given stack, skipping its first skip frames and this method's own frames. */
	public static String getStackTraceStr(int maxFrames, int skip, StackTraceElement[] st) {
		StringBuilder sb = new StringBuilder();
		int from = 0;
		// Thread.getStackTrace() starts with getStackTrace itself; those frames say nothing of the caller.
		while (from < st.length && "getStackTrace".equals(st[from].getMethodName()))
			from++;
		from += Math.max(skip, 0);
		for (int i = from; i < st.length && i - from < maxFrames; i++)
			sb.append("\n\tat ").append(st[i]);
		return sb.toString();
	}

	/** True when external storage (the SD card) is mounted for reading and writing. */
	public static boolean isExternalMemPresent() {
		return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
	}
}
