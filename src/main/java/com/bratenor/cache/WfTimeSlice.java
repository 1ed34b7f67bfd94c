package com.bratenor.cache;

/**
 * Start of a daily time slice (hour and minute) of the quality cache.
 */
public class WfTimeSlice
{
	private final int mHour;
	private final int mMinute;

	private WfTimeSlice(int hour, int minute)
	{
		mHour = hour;
		mMinute = minute;
	}

	public static WfTimeSlice Create(int hour, int minute)
	{
		if (hour < 0 || hour > 23 || minute < 0 || minute > 59)
			throw new IllegalArgumentException("Bad time slice start " + hour + ":" + minute);
		return new WfTimeSlice(hour, minute);
	}

	public int GetHour()
	{
		return mHour;
	}

	public int GetMinute()
	{
		return mMinute;
	}

	public int GetMinutesFromMidnight()
	{
		return mHour * 60 + mMinute;
	}

	public WfTimeSlice Clone()
	{
		return new WfTimeSlice(mHour, mMinute);
	}

	@Override
	public String toString()
	{
		return String.format("%02d:%02d", mHour, mMinute);
	}
}
