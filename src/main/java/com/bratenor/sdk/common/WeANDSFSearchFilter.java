package com.bratenor.sdk.common;

/**
 * Filter of a networks-in-vicinity search: around a point, within a radius, optionally matching a
 * name pattern ("%text%").
 */
public class WeANDSFSearchFilter
{
	private final double m_latitude;
	private final double m_longitude;
	private final int m_radiusMeters;
	private final String m_query;

	public WeANDSFSearchFilter(double latitude, double longitude, int radiusMeters, String query)
	{
		m_latitude = latitude;
		m_longitude = longitude;
		m_radiusMeters = radiusMeters;
		m_query = query;
	}

	public double getLatitude()
	{
		return m_latitude;
	}

	public double getLongitude()
	{
		return m_longitude;
	}

	public int getRadiusMeters()
	{
		return m_radiusMeters;
	}

	/**
	 * Null when the search is not filtered by name.
	 */
	public String getQuery()
	{
		return m_query;
	}
}
