package com.bratenor.infra;

/**
 * Stack-trace and file-name helpers of the infra layer.
 */
public class WeFiUtil
{
	/**
	 * Name (without ".xml") of the GUI preferences file.
	 */
	public static String getGuiPrefsFileName()
	{
		return "gui_prefs_file";
	}

	/**
	 * The caller's stack, leaving out the first skip frames above the caller, one "at" line each.
	 */
	public static String getStackTraceStr(int skip)
	{
		StackTraceElement[] st = new Throwable().getStackTrace();
		StringBuilder sb = new StringBuilder();
		for (int i = 1 + Math.max(skip, 0); i < st.length; i++)
			sb.append("\n\tat ").append(st[i]);
		return sb.toString();
	}
}
