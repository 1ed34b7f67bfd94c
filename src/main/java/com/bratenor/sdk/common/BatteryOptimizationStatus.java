package com.bratenor.sdk.common;

/**
 * The battery optimization (automatic Wi-Fi) an API client or the user last asked for; DONT_CARE
 * leaves it to the engine's WfAutomaticWiFiOnEnabled setting.
 */
public enum BatteryOptimizationStatus
{
	DISABLE(0),
	ENABLE(1),
	DONT_CARE(2);

	private final int m_value;

	BatteryOptimizationStatus(int value)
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
	public static BatteryOptimizationStatus fromInt(int value)
	{
		for (BatteryOptimizationStatus status : values())
		{
			if (status.m_value == value)
				return status;
		}
		return DONT_CARE;
	}
}
