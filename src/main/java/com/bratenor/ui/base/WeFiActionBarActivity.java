package com.bratenor.ui.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the action-bar (AppCompat) screens. Keeps the screens that are stopped, so quitting can
 * finish them.
 */
public abstract class WeFiActionBarActivity extends AppCompatActivity
{
	private static final List<Activity> s_stoppedActivities = new ArrayList<>();

	public static synchronized void addWeFiStoppedActivity(final Activity activity)
	{
		if (!s_stoppedActivities.contains(activity))
			s_stoppedActivities.add(activity);
	}

	public static synchronized void removeWeFiStoppedActivity(final Activity activity)
	{
		s_stoppedActivities.remove(activity);
	}

	public static synchronized void finishStoppedActivities()
	{
		for (Activity activity : s_stoppedActivities)
			activity.finish();
		s_stoppedActivities.clear();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		removeWeFiStoppedActivity(this);
	}

	@Override
	protected void onStop()
	{
		addWeFiStoppedActivity(this);
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		removeWeFiStoppedActivity(this);
		super.onDestroy();
	}
}
