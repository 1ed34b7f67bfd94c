package com.bratenor.base;

/**
 * The log channel of the base/SDK layer, set by the app at start.
 */
public class BaseLogger
{
	private static LogChannel s_logger;

	public static void setLogger(LogChannel logger)
	{
		s_logger = logger;
	}

	public static LogChannel getLogger()
	{
		return s_logger;
	}
}
