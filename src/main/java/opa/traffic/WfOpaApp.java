package opa.traffic;

import com.bratenor.behave.ThroughputCalculator;

/**
 * One application's throughput, from its successive cumulative traffic samples.
 */
public class WfOpaApp
{
	private final ThroughputCalculator mThroughput = ThroughputCalculator.Create("OpaApp");
	private long mLastTime;
	private long mLastRx;
	private long mLastTx;

	public static WfOpaApp Create()
	{
		return new WfOpaApp();
	}

	private WfOpaApp()
	{
	}

	/**
	 * A sample at timestamp (ms) of the bytes received and sent so far; the first sample only
	 * starts the measurement.
	 */
	public void OnTraffic(long timestamp, long rx, long tx)
	{
		mThroughput.SetThroughput(timestamp, rx, tx, mLastTime, mLastRx, mLastTx);
		mLastTime = timestamp;
		mLastRx = rx;
		mLastTx = tx;
	}

	public ThroughputCalculator GetThroughput()
	{
		return mThroughput;
	}
}
