package com.bratenor.sdk.common;

import android.os.Parcel;

/**
 * Where a hotspot is: its venue's name, address and position.
 */
public class WeANDSFVenue
{
	private final String m_name;
	private final String m_address;
	private final double m_latitude;
	private final double m_longitude;

	public WeANDSFVenue(String name, String address, double latitude, double longitude)
	{
		m_name = name;
		m_address = address;
		m_latitude = latitude;
		m_longitude = longitude;
	}

	WeANDSFVenue(Parcel in)
	{
		this(in.readString(), in.readString(), in.readDouble(), in.readDouble());
	}

	void writeToParcel(Parcel dest)
	{
		dest.writeString(m_name);
		dest.writeString(m_address);
		dest.writeDouble(m_latitude);
		dest.writeDouble(m_longitude);
	}

	public String getName()
	{
		return m_name;
	}

	public String getAddress()
	{
		return m_address;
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
