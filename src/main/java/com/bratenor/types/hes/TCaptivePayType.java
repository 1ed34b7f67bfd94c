package com.bratenor.types.hes;

import com.bratenor.util.lang.xcpt.WfException;

/**
 * Whether a captive portal asks for payment. Stored in two bits of a public cache record.
 */
public enum TCaptivePayType
{
	PYT_UNKNOWN(0),
	PYT_FREE(1),
	PYT_PAID(2);

	private final int mValue;

	TCaptivePayType(int value)
	{
		mValue = value;
	}

	public int FromEnumToInt()
	{
		return mValue;
	}

	public static TCaptivePayType FromIntToEnum(int value) throws WfException
	{
		for (TCaptivePayType t : values())
		{
			if (t.mValue == value)
				return t;
		}
		throw new WfException("Unknown pay type " + value);
	}
}
