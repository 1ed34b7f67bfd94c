package com.bratenor.sdk.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identifies one SDK client to the engine: a unique id chosen by the client and the level flags
 * (WeFiCallbackBitFlags bits) of the callbacks it wants. The engine keys its clients by it.
 */
public class WeFiSdkClientIdentity implements Parcelable
{
	private final String m_id;
	private final int m_levelFlags;

	public WeFiSdkClientIdentity(String id, int levelFlags)
	{
		m_id = id;
		m_levelFlags = levelFlags;
	}

	protected WeFiSdkClientIdentity(Parcel in)
	{
		m_id = in.readString();
		m_levelFlags = in.readInt();
	}

	public String id()
	{
		return m_id;
	}

	public int levelFlags()
	{
		return m_levelFlags;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof WeFiSdkClientIdentity))
			return false;
		WeFiSdkClientIdentity other = (WeFiSdkClientIdentity) o;
		return m_levelFlags == other.m_levelFlags && (m_id == null ? other.m_id == null : m_id.equals(other.m_id));
	}

	@Override
	public int hashCode()
	{
		return (m_id == null ? 0 : m_id.hashCode()) * 31 + m_levelFlags;
	}

	@Override
	public String toString()
	{
		return "WeFiSdkClientIdentity{id=" + m_id + ", levelFlags=" + m_levelFlags + "}";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(m_id);
		dest.writeInt(m_levelFlags);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<WeFiSdkClientIdentity> CREATOR = new Creator<WeFiSdkClientIdentity>()
	{
		@Override
		public WeFiSdkClientIdentity createFromParcel(Parcel in)
		{
			return new WeFiSdkClientIdentity(in);
		}

		@Override
		public WeFiSdkClientIdentity[] newArray(int size)
		{
			return new WeFiSdkClientIdentity[size];
		}
	};
}
