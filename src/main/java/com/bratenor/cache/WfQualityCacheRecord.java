package com.bratenor.cache;

import com.bratenor.util.lang.lang.WfUnknownItf;

import java.io.IOException;

/**
 * Quality of one BSSID in the quality cache: 6-byte BSSID, then its Wi-Fi history score (Hw) and
 * cell history score (Hc), each one byte, already normalized with the creator's factor (0..127).
 */
public class WfQualityCacheRecord implements WfUnknownItf
{
	private final byte[] mBssid;
	private final int mHw;
	private final int mHc;

	private WfQualityCacheRecord(byte[] bssid, int hw, int hc)
	{
		mBssid = bssid;
		mHw = hw;
		mHc = hc;
	}

	public static WfQualityCacheRecord GetInstance(byte[] bssid, int startIndex, int normalizedHw, int normalizedHc)
	{
		byte[] copy = new byte[6];
		System.arraycopy(bssid, startIndex, copy, 0, 6);
		return new WfQualityCacheRecord(copy, normalizedHw, normalizedHc);
	}

	public static int GetSerializationSize()
	{
		return 6 /* bssid */ + 1 /* Hw */ + 1 /* Hc */;
	}

	public byte[] GetBssid()
	{
		return mBssid;
	}

	public int GetHw()
	{
		return mHw;
	}

	public int GetHc()
	{
		return mHc;
	}

	public void Serialize(byte[] buf, int offset, int maxSize) throws IOException
	{
		if (maxSize < GetSerializationSize())
			throw new IOException("Cannot serialize quality cache record: too little space");
		if (mHw < 0 || mHw > 127 || mHc < 0 || mHc > 127)
			throw new IOException("Quality scores must be normalized to 0..127");
		System.arraycopy(mBssid, 0, buf, offset, 6);
		buf[offset + 6] = (byte)mHw;
		buf[offset + 7] = (byte)mHc;
	}
}
