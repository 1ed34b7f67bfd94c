package com.bratenor.sdk.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The version of the SDK a client was built with, sent to the engine at init.
 */
public class WeFiSdkClientVersion implements Parcelable
{
	private final int m_major;
	private final int m_minor;

	public WeFiSdkClientVersion(int major, int minor)
	{
		m_major = major;
		m_minor = minor;
	}

	protected WeFiSdkClientVersion(Parcel in)
	{
		m_major = in.readInt();
		m_minor = in.readInt();
	}

	public int major()
	{
		return m_major;
	}

	public int minor()
	{
		return m_minor;
	}

	@Override
	public String toString()
	{
		return m_major + "." + m_minor;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(m_major);
		dest.writeInt(m_minor);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<WeFiSdkClientVersion> CREATOR = new Creator<WeFiSdkClientVersion>()
	{
		@Override
		public WeFiSdkClientVersion createFromParcel(Parcel in)
		{
			return new WeFiSdkClientVersion(in);
		}

		@Override
		public WeFiSdkClientVersion[] newArray(int size)
		{
			return new WeFiSdkClientVersion[size];
		}
	};
}
