package com.bratenor.gui.infra;

import android.app.Activity;

import com.bratenor.base.WeFiTimeType;
import com.bratenor.infra.AnalyticsManager;
import com.bratenor.infra.IAnalyticsManager;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.sdk.common.ActivityOpenedEvent;
import com.bratenor.sdk.common.WeFiActivityType;
import com.bratenor.ui.base.GuiSingleWefiApp;

/**
 * Times how long one activity is shown and reports its pageview and session length under the
 * activity's simple class name.
 */
public class ActivityTracker
{
	private String            m_activityName;
	private long              m_resumeTime;
	private static final LoggerWrapper LOG = LoggerWrapper.getLogger (LogSection.Analytics);

	public ActivityTracker (Activity activity)
	{
		m_activityName = activity.getClass().getSimpleName();
	}

	public void trackStartDisplaying (WeFiActivityType activityType)
	{
		LOG.d (activityType, " started displaying");
		// A null type skips only the statistics event, because the timer and pageview below still
		// run. While cmds() is not initialized the event is dropped, not queued.
		if (null != activityType)
		{
			if (GuiSingleWefiApp.getInstance ().cmds ().isInitialized ())
			{
				ActivityOpenedEvent event = new ActivityOpenedEvent (activityType);
				GuiSingleWefiApp.getInstance ().cmds ().sendStatisticsEvent (event);
			}
		}

		// Start counting time of user engagement in activity (Start counting the activity sesion time.)
		m_resumeTime = WeFiTimeType.currentTimeMillis ();

		// Report start of usage of this activity 
		IAnalyticsManager analytics = AnalyticsManager.getInstance ();
		analytics.trackActivityPageview (m_activityName);
	}

	public void trackStopDisplaying ()
	{
		reportEndActivitySession (); // Record time spent in activity (The ending of the activity sesion.)
		LOG.v ("Activity stopped displaying");
	}

	
	/**
	 * Record the end of the activity session.
	 */
	private void reportEndActivitySession ()
	{
		long pauseTime = WeFiTimeType.currentTimeMillis ();
		// Milliseconds since the last trackStartDisplaying call; for example, a start at 10000 and
		// a stop at 12500 gives 2500.
		int timeElapsed = (int)(pauseTime - m_resumeTime);
		
		IAnalyticsManager analytics = AnalyticsManager.getInstance ();
		analytics.trackActivitySesstionTimed (m_activityName, timeElapsed);
	}
}
