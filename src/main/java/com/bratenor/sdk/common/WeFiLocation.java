package com.bratenor.sdk.common;

/**
 * A latitude/longitude pair.
 */
public class WeFiLocation
{
	private final double m_latitude;
	private final double m_longitude;

	public WeFiLocation(double latitude, double longitude)
	{
		m_latitude = latitude;
		m_longitude = longitude;
	}

	public double getLatitude()
	{
		return m_latitude;
	}

	public double getLongitude()
	{
		return m_longitude;
	}
}
