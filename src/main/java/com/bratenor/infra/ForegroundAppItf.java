package com.bratenor.infra;

/**
 * Reports the package or process name of the application currently in front. Implementations
 * differ when none is found: null or an empty string.
 */
public interface ForegroundAppItf
{
	public String getForegroundApplication();
}
