package com.bratenor.sdk.common;

import java.util.Locale;

/**
 * Public category of a hotspot's venue.
 */
public enum WeANDSFApCategories
{
	NONE,
	COFFEESHOP,
	RESTAURANT,
	HOTEL,
	AIRPORT,
	STORE,
	LIBRARY,
	OTHER;

	/**
	 * Unknown names read as OTHER, null or empty as NONE.
	 */
	public static WeANDSFApCategories fromString(String name)
	{
		if (name == null || name.isEmpty())
			return NONE;
		try
		{
			return valueOf(name.toUpperCase(Locale.US));
		}
		catch (IllegalArgumentException e)
		{
			return OTHER;
		}
	}

	public static WeANDSFApCategories fromInt(int value)
	{
		return value >= 0 && value < values().length ? values()[value] : NONE;
	}
}
