package com.bratenor.sdk.common;

/**
 * Payload of a setting change, passed with its SettingsProperties.
 */
public class WeFiSettingsData
{
	private final Object m_value;

	public WeFiSettingsData()
	{
		this(null);
	}

	public WeFiSettingsData(Object value)
	{
		m_value = value;
	}

	/**
	 * The setting's new value (Boolean, Integer, String or the setting's enum), or null.
	 */
	public Object getValue()
	{
		return m_value;
	}
}
