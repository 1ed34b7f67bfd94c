package com.bratenor.infra.log;

import android.util.Log;

/**
 * Writes log lines to logcat under the app tag, prefixed with the section label.
 */
public class AndroidLogger
{
	private final String m_appTag;

	public AndroidLogger(String appTag)
	{
		m_appTag = appTag;
	}

	public String getAppTag()
	{
		return m_appTag;
	}

	public void log(LogSection section, int level, String msg)
	{
		Log.println(level, m_appTag, section.stringValue() + ": " + msg);
	}
}
