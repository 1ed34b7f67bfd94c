package com.bratenor.wefi;

import android.app.Activity;

/**
 * An Activity that needs to trigger actions of an {@link ActivityTracker} when display is required and
 * when we stop displaying.
 */
public abstract class TrackedActivity extends Activity {

	private ActivityTracker m_tracker;
	
	public TrackedActivity() {
		super();
		m_tracker = new ActivityTracker(this);
	}
	
    /**
     * The tracker is told after super.onResume and before super.onPause, so the displaying period
     * lies inside resume and pause.
     */
    @Override
	protected void onResume() {
		super.onResume();
		
		// tell our activity tracker we just started displaying
		m_tracker.trackStartDisplaying();
	}
    
    @Override
    protected void onPause() {
    	// mark that we have stopped displaying
    	m_tracker.trackStopDisplaying();
    	
    	super.onPause();
    }
}
