package com.bratenor.infra;

/**
 * Whether analytics may be tracked in this process.
 */
public interface IAnalyticsPrefs
{
	boolean isAnalyticsEnabled();
}
