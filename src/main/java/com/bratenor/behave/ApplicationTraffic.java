package com.bratenor.behave;

/**
 * One application's traffic so far (cumulative bytes received and sent).
 */
public class ApplicationTraffic
{
	private final String mName;
	private final long mRx;
	private final long mTx;

	public ApplicationTraffic(String name, long rx, long tx)
	{
		mName = name;
		mRx = rx;
		mTx = tx;
	}

	public String ApplicationName()
	{
		return mName;
	}

	public long Rx()
	{
		return mRx;
	}

	public long Tx()
	{
		return mTx;
	}
}
