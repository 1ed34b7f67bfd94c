package com.bratenor.sdk.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One hotspot found by a networks-in-vicinity search: its SSID, venue, category and distance.
 */
public class WeANDSFSearchResponse implements Parcelable
{
	private String m_ssid;
	private WeANDSFVenue m_venue;
	private WeANDSFApCategories m_category = WeANDSFApCategories.NONE;
	private double m_distance;

	public WeANDSFSearchResponse()
	{
	}

	public WeANDSFSearchResponse(String ssid, WeANDSFVenue venue, WeANDSFApCategories category, double distance)
	{
		m_ssid = ssid;
		m_venue = venue;
		m_category = category;
		m_distance = distance;
	}

	protected WeANDSFSearchResponse(Parcel in)
	{
		m_ssid = in.readString();
		if (in.readInt() == 1)
			m_venue = new WeANDSFVenue(in);
		m_category = WeANDSFApCategories.fromInt(in.readInt());
		m_distance = in.readDouble();
	}

	public String getSSID()
	{
		return m_ssid;
	}

	public void setSSID(String ssid)
	{
		m_ssid = ssid;
	}

	/**
	 * Null for an entry that is not a hotspot (a list message).
	 */
	public WeANDSFVenue getVenue()
	{
		return m_venue;
	}

	public WeANDSFApCategories getCategory()
	{
		return m_category;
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
		dest.writeInt(m_venue == null ? 0 : 1);
		if (m_venue != null)
			m_venue.writeToParcel(dest);
		dest.writeInt(m_category.ordinal());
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
