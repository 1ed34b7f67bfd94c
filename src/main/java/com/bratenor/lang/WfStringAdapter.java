package com.bratenor.lang;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Wraps a string as a value object, usable as a map key: two adapters are equal when their
 * strings are.
 */
public class WfStringAdapter implements WfUnknownItf
{
	private final String mValue;

	private WfStringAdapter(String value)
	{
		mValue = value;
	}

	public static WfStringAdapter Create(String value)
	{
		return new WfStringAdapter(value);
	}

	public String GetValue()
	{
		return mValue;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof WfStringAdapter))
			return false;
		String other = ((WfStringAdapter) o).mValue;
		return mValue == null ? other == null : mValue.equals(other);
	}

	@Override
	public int hashCode()
	{
		return mValue == null ? 0 : mValue.hashCode();
	}

	@Override
	public String toString()
	{
		return mValue;
	}
}
