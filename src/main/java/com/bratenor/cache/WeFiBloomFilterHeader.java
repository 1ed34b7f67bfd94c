/*
 * Parses the header of a cache file from a WeFiBitsFile and exposes its fields read-only. Create
 * builds an instance and runs ReadHeaderFields once. Any exception while reading, including a
 * version above mCommCacheVer, is logged and turns into a null result, so callers must check for
 * null.
 */
package com.bratenor.cache;

import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.logger.WfLog;
import com.bratenor.util.lang.xcpt.WfException;

import java.io.IOException;

public class WeFiBloomFilterHeader implements WfUnknownItf 
{
	private static final String mModule 					= "CommCache";
	private static final int mCommCacheVer 					= 0x01;

	private int mMsgVer;
	private long mServerTimeStamp;
	private int mPID;

	private int mNumOfSpots;

	private int mHshBits_h;
	private int mNumOfFilters_k;

	private int mOffset;

	private int[] mFilterIndices;

	private WeFiBloomFilterHeader()
	{
	}

	private boolean Construct(WeFiBitsFile file)
	{
		boolean bRes = false;
		try {
			// Fields are read strictly in stored order: version, 64-bit server time stamp, PID,
			// spot count, h, k, offset, then k filter indices. Reordering them misreads every
			// later field.
			ReadHeaderFields(file);			
			bRes = true;
		} catch (Exception e) {
			if (WfLog.mLevel >= 1)
				WfLog.Err(mModule, new StringBuilder("Failed to construct statistical cache header: ").append(e.getMessage()));
		}
		return bRes;
	}

	public static WeFiBloomFilterHeader Create(WeFiBitsFile file)
	{
		WeFiBloomFilterHeader hdr = new WeFiBloomFilterHeader();
		if (!hdr.Construct(file))
			hdr = null;
		return hdr;			
	}

	public int CalcHeaderSize()
	{
		return mOffset;
	}

	public boolean IsVersionSupported()
	{
		return GetMsgVer() <= mCommCacheVer;
	}

	public int GetMsgVer()
	{
		return mMsgVer;
	}
	public long GetServerTimeStamp()
	{
		return mServerTimeStamp;
	}
	public int GetPID()
	{
		return mPID;
	}
	public int GetNumOfSpots()
	{
		return mNumOfSpots;
	}
	public int GetHshBits_h()
	{
		return mHshBits_h;
	}
	public int GetOffset()
	{
		return mOffset;
	}
	public int GetNumOfFilters_k()
	{
		return mNumOfFilters_k;
	}

	private void ReadHeaderFields(WeFiBitsFile file) throws WfException, IOException
	{
		mMsgVer = file.ReadInt32();
		// Rejecting here means any header returned by Create already passes IsVersionSupported.
		if (mMsgVer > mCommCacheVer)
			throw new WfException("version mismatch");
		mServerTimeStamp = file.ReadInt64();
		mPID = file.ReadInt32();
		mNumOfSpots = file.ReadInt32();
		mHshBits_h = file.ReadInt32();
		mNumOfFilters_k = file.ReadInt32();
		mOffset = file.ReadInt32();
		// A negative k throws NegativeArraySizeException, which Construct catches, so Create
		// returns null.
		mFilterIndices = new int[mNumOfFilters_k];
		for (int i=0;i<mNumOfFilters_k;i++)
			mFilterIndices[i] = file.ReadInt32();// 4 bytes
	}

	public int[] GetFilterIndices()
	{
		return mFilterIndices;
	}
}
