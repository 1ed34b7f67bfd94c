package com.bratenor.sdk.common;

/**
 * Which kind of screen an activity is.
 */
public enum WeFiActivityType
{
	HOME_SCREEN_ACTIVITY,
	SETTINGS_ACTIVITY
}
