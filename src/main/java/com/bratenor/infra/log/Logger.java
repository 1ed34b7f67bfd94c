package com.bratenor.infra.log;

import android.util.Log;

import com.bratenor.base.BaseUtil;

/**
 * Writes log lines through one AndroidLogger and, when set, a ZippedFileLogger. The minimum level
 * is process wide.
 */
public class Logger
{
	private static int s_minLogLevel = Log.DEBUG;
	private static String s_packageName = "";

	private final AndroidLogger m_androidLogger;
	private final ZippedFileLogger m_fileLogger;
	private boolean m_fileLoggerAllowed = true;

	public Logger(AndroidLogger androidLogger)
	{
		m_androidLogger = androidLogger;
		m_fileLogger = null;
	}

	public Logger(ZippedFileLogger fileLogger)
	{
		m_androidLogger = new AndroidLogger(fileLogger.getAppTag());
		m_fileLogger = fileLogger;
	}

	public static void setPackageName(String packageName)
	{
		s_packageName = packageName;
	}

	public static String getPackageName()
	{
		return s_packageName;
	}

	public static boolean isLevelAllowed(LogSection section, int level)
	{
		return level >= s_minLogLevel;
	}

	public static void setMinLogLevel(int level)
	{
		s_minLogLevel = level;
	}

	public static int getMinLogLevel()
	{
		return s_minLogLevel;
	}

	public void log(LogSection section, int level, Object[] messageParts)
	{
		String msg = BaseUtil.buildStr(messageParts);
		m_androidLogger.log(section, level, msg);
		if (m_fileLogger != null && m_fileLoggerAllowed)
			m_fileLogger.log(section, level, msg);
	}

	public void setFileLogger(boolean allowLog)
	{
		m_fileLoggerAllowed = allowLog;
	}
}
