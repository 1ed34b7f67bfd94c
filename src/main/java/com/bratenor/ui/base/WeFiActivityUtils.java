package com.bratenor.ui.base;

/**
 * Helper for quitting: stopped screens of both activity base classes must be finished.
 */
public class WeFiActivityUtils 
{
    public static void finishStoppedActivities()
    {
    	// finish weFi Activities
    	WeFiActivity.finishStoppedActivities();
    	// finish ActionBar Activities
    	WeFiActionBarActivity.finishStoppedActivities();
    }
}
