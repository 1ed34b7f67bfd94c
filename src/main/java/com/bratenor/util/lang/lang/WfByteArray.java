package com.bratenor.util.lang.lang;

/**
 * A byte buffer with a length that may be shorter than the array it wraps.
 */
public class WfByteArray implements WfUnknownItf
{
	private final byte[] mArray;
	private final int mLength;

	private WfByteArray(byte[] array, int length)
	{
		mArray = array;
		mLength = length;
	}

	/**
	 * A zero-filled buffer of len bytes.
	 */
	public static WfByteArray Create(int len)
	{
		return new WfByteArray(new byte[len], len);
	}

	/**
	 * Wraps the caller's array without copying; len is the number of valid bytes in it.
	 */
	public static WfByteArray CreateFromExternal(byte[] array, int len)
	{
		if (len < 0 || len > array.length)
			throw new IllegalArgumentException("length " + len + " outside array of " + array.length);
		return new WfByteArray(array, len);
	}

	public byte[] GetArray()
	{
		return mArray;
	}

	public int GetLength()
	{
		return mLength;
	}
}
