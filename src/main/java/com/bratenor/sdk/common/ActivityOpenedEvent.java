package com.bratenor.sdk.common;

/**
 * Statistics event: a screen of the given type was shown.
 */
public class ActivityOpenedEvent implements WeFiStatEventsITF
{
	private final WeFiActivityType m_activityType;

	public ActivityOpenedEvent(WeFiActivityType activityType)
	{
		m_activityType = activityType;
	}

	public WeFiActivityType getActivityType()
	{
		return m_activityType;
	}

	@Override
	public String toString()
	{
		return "ActivityOpened:" + m_activityType;
	}
}
