package com.bratenor.sdk.common;

/**
 * How many toasts the app shows; a toast is shown when the set level's value is at least the
 * toast's own level value.
 */
public enum WeFiToastLevel
{
	NONE(0),
	NOT_SUPPORTED(1),
	CUSTOMER_INFO(2),
	DEBUG(3);

	private final int m_value;

	WeFiToastLevel(int value)
	{
		m_value = value;
	}

	public int getValue()
	{
		return m_value;
	}
}
