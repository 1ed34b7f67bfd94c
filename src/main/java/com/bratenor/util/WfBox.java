package com.bratenor.util;

/**
 * Holds one value.
 */
public class WfBox<T>
{
	private final T mValue;

	public WfBox(T value)
	{
		mValue = value;
	}

	public T Get()
	{
		return mValue;
	}
}
