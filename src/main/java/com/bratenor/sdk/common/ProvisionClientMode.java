package com.bratenor.sdk.common;

/**
 * Connection-manager client mode. The int value is what prefs and broadcasts carry.
 */
public enum ProvisionClientMode
{
	DONT_CARE(0),
	ACTIVE_MODE(1),
	MONITOR_MODE(2);

	private final int m_value;

	ProvisionClientMode(int value)
	{
		m_value = value;
	}

	public int value()
	{
		return m_value;
	}

	/**
	 * An unknown value reads as DONT_CARE.
	 */
	public static ProvisionClientMode fromInt(int value)
	{
		for (ProvisionClientMode mode : values())
		{
			if (mode.m_value == value)
				return mode;
		}
		return DONT_CARE;
	}
}
