package com.bratenor.sdk.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One network found by a networks-in-vicinity search.
 */
public class WeANDSFSearchResponse implements Parcelable
{
	private final String m_ssid;
	private final double m_latitude;
	private final double m_longitude;
	private final double m_distance;

	public WeANDSFSearchResponse(String ssid, double latitude, double longitude, double distance)
	{
		m_ssid = ssid;
		m_latitude = latitude;
		m_longitude = longitude;
		m_distance = distance;
	}

	protected WeANDSFSearchResponse(Parcel in)
	{
		m_ssid = in.readString();
		m_latitude = in.readDouble();
		m_longitude = in.readDouble();
		m_distance = in.readDouble();
	}

	public String getSsid()
	{
		return m_ssid;
	}

	public double getLatitude()
	{
		return m_latitude;
	}

	public double getLongitude()
	{
		return m_longitude;
	}

	/**
	 * Metres from the searched location.
	 */
	public double getDistance()
	{
		return m_distance;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(m_ssid);
		dest.writeDouble(m_latitude);
		dest.writeDouble(m_longitude);
		dest.writeDouble(m_distance);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<WeANDSFSearchResponse> CREATOR = new Creator<WeANDSFSearchResponse>()
	{
		@Override
		public WeANDSFSearchResponse createFromParcel(Parcel in)
		{
			return new WeANDSFSearchResponse(in);
		}

		@Override
		public WeANDSFSearchResponse[] newArray(int size)
		{
			return new WeANDSFSearchResponse[size];
		}
	};
}
