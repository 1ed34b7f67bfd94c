package com.bratenor.time;

import com.bratenor.util.lang.lang.WfUnknownItf;

public interface TimeFactoryItf extends WfUnknownItf
{
	/**
	 * Current local time in milliseconds since 1970.
	 */
	long LocalTime();

	/**
	 * Current UTC time in milliseconds since 1970.
	 */
	long GmtTime();

	WfTimerItf CreateTimer();

	/**
	 * The time as text, usable inside file names.
	 */
	String TimeString(long timeMilli);

	/**
	 * A random span between 0 and milli (either sign): a point within the next (or, for a
	 * negative milli, the last) milli milliseconds.
	 */
	default long GetRandomTimeWithinMilli(long milli)
	{
		return (long) (java.util.concurrent.ThreadLocalRandom.current().nextDouble() * milli);
	}
}
