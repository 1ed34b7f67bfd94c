package com.bratenor.types.hes;

/**
 * How a captive portal lets the user in. The int values are the ones stored in the public cache.
 */
public enum TCaptiveLoginType
{
	CLT_UNKNOWN(0),
	CLT_ACCEPT_TERMS(1),
	CLT_USER_PASSWORD(2),
	CLT_WISPR(3);

	private final int mValue;

	TCaptiveLoginType(int value)
	{
		mValue = value;
	}

	public int FromEnumToInt()
	{
		return mValue;
	}

	/**
	 * Unknown values give CLT_UNKNOWN.
	 */
	public static TCaptiveLoginType FromIntToEnum(int value)
	{
		for (TCaptiveLoginType t : values())
		{
			if (t.mValue == value)
				return t;
		}
		return CLT_UNKNOWN;
	}
}
