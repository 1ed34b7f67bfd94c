package com.bratenor.lang.thrd;

/**
 * The object the engine's parts synchronize on when they share state.
 */
public class CriticalLocker
{
	public static CriticalLocker Create()
	{
		return new CriticalLocker();
	}
}
