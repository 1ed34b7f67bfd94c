package com.bratenor.infra;

/**
 * What an OS event receiver made of one broadcast: a log line and whether the event is ignored.
 * Subclasses carry the event's data.
 */
public abstract class BroadcastExtraData
{
	private String m_logInfo;
	private boolean m_ignoreThisEvent;

	protected BroadcastExtraData(String logInfo, boolean ignoreThisEvent)
	{
		m_logInfo = logInfo;
		m_ignoreThisEvent = ignoreThisEvent;
	}

	public String getLogInfo()
	{
		return m_logInfo;
	}

	public void setLogInfo(String logInfo)
	{
		m_logInfo = logInfo;
	}

	public boolean ignoreThisEvent()
	{
		return m_ignoreThisEvent;
	}

	public void ignoreThisEvent(boolean ignore)
	{
		m_ignoreThisEvent = ignore;
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "{" + m_logInfo + (m_ignoreThisEvent ? ", ignored}" : "}");
	}
}
