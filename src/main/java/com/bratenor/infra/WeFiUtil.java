package com.bratenor.infra;

/**
 * Stack-trace helper of the infra log.
 */
public class WeFiUtil
{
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
