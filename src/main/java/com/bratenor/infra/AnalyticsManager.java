package com.bratenor.infra;

import android.content.Context;

import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

/**
 * Tracks usage events to the Analytics log section when the process' analytics prefs allow it.
 * There is no analytics backend in this build.
 */
public class AnalyticsManager implements IAnalyticsManager
{
	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Analytics);
	private static AnalyticsManager s_instance;
	private static long s_lastKeepAliveEventTime;

	private final IAnalyticsPrefs m_prefs;
	private final String m_version;

	private AnalyticsManager(IAnalyticsPrefs prefs, String version)
	{
		m_prefs = prefs;
		m_version = version;
	}

	public static void setParams(IAnalyticsPrefs prefs, Context ctx, String version)
	{
		s_instance = new AnalyticsManager(prefs, version);
	}

	/**
	 * Null until setParams ran.
	 */
	public static IAnalyticsManager getInstance()
	{
		return s_instance;
	}

	public static void setLastKeepAliveEventTime(long time)
	{
		s_lastKeepAliveEventTime = time;
	}

	private boolean enabled()
	{
		return m_prefs == null || m_prefs.isAnalyticsEnabled();
	}

	@Override
	public void trackException(Throwable t)
	{
		if (enabled())
			LOG.i("exception (", m_version, "): ", t);
	}

	@Override
	public void trackEvent(String category, long value, String label)
	{
		if (enabled())
			LOG.i("event ", category, "=", value, " ", label);
	}

	@Override
	public void trackEventEulaDuration(long durationMs)
	{
		trackEvent("EulaDuration", durationMs, "");
	}

	@Override
	public void trackEventQuitApp()
	{
		trackEvent("QuitApp", 1, "");
	}

	@Override
	public void trackActivityPageview(String activityName)
	{
		trackEvent("Pageview", 1, activityName);
	}

	@Override
	public void trackActivitySesstionTimed(String activityName, int timeElapsedMs)
	{
		trackEvent("ActivitySession", timeElapsedMs, activityName);
	}
}
