package com.bratenor.srvr;

import com.bratenor.util.lang.xcpt.WfException;

/**
 * Venue category of a public network as stored in the public cache (one unsigned byte). Only the
 * category the code names is listed; any other stored code is not recognised.
 */
public enum TCategory
{
	CTG_OTHER(0);

	private final int mValue;

	TCategory(int value)
	{
		mValue = value;
	}

	public int FromEnumToInt()
	{
		return mValue;
	}

	public static TCategory FromIntToEnum(int value) throws WfException
	{
		for (TCategory c : values())
		{
			if (c.mValue == value)
				return c;
		}
		throw new WfException("Unknown category " + value);
	}
}
