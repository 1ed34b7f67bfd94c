package com.bratenor.engine.monitor;

/**
 * Monitoring data of this engine instance: when it started.
 */
public class WeFiSpecificMonitorInfo
{
	private final long m_startTime = System.currentTimeMillis();

	public long getStartTime()
	{
		return m_startTime;
	}
}
