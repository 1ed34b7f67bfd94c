package com.bratenor.base;

/**
 * The log channel of the common SDK code.
 */
public class WeLog
{
	private static LogChannel s_log;

	public static void setLog(LogChannel log)
	{
		s_log = log;
	}

	public static LogChannel getLog()
	{
		return s_log;
	}
}
