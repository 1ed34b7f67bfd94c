package com.bratenor.infra;

/**
 * Where usage events and exceptions are tracked.
 */
public interface IAnalyticsManager
{
	void trackException(Throwable t);

	void trackEvent(String category, long value, String label);

	void trackEventEulaDuration(long durationMs);

	void trackEventQuitApp();

	void trackActivityPageview(String activityName);

	void trackActivitySesstionTimed(String activityName, int timeElapsedMs);
}
