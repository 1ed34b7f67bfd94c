package com.bratenor.fcm;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Crash-reporting keys and exceptions. This build has no Firebase: keys are kept for the next
 * recorded exception, which is written to the log with them.
 */
public class WeFiFirebaseManager
{
	private static final Map<String, String> s_keys = new LinkedHashMap<>();

	public static synchronized void setCustomKey(String key, String value)
	{
		s_keys.put(key, value);
	}

	public static synchronized void recordException(Throwable t)
	{
		Log.w("WeFiFirebase", "recordException " + s_keys, t);
	}
}
