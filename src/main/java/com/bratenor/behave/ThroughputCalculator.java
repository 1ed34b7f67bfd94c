/*
 * Accumulates receive and transmit throughput from successive samples of cumulative byte counters.
 * Each SetThroughput call turns the difference between a current and a previous sample into a
 * bits-per-second rate. It keeps the highest rate seen and adds that rate, weighted by its byte
 * count, to running sums that WAvgRxThrpt and WAvgTxThrpt later divide. ClearThroughput, also
 * reached through StartMeasuringThroughput, zeroes the state to start a new measurement. ToFile
 * and FromFile persist ten of the counters in a fixed order, and Copy moves the numeric state
 * between instances without touching the caller name or log counter.
 */
package com.bratenor.behave;

import com.bratenor.file.WfBinFileReader;
import com.bratenor.file.WfBinFileWriter;
import com.bratenor.logger.WfLog;

import java.io.IOException;

public class ThroughputCalculator 
{
    /**
     * Converts a byte delta over a millisecond interval into bits per second: 8 bits per byte
     * times 1000 ms per second, so 1000 bytes in 500 ms gives 1000 * 8000 / 500 = 16000.
     */
    public static final long SEC_TO_MILLISEC_AND_BYTE_TO_BIT_FACTOR = 8000;

    private static final String module = "BehaviorMgr";
    /**
     * SetThroughput builds its per-sample table strings and log rows only when the WfLog level is
     * at least this value.
     */
    private static final int EXTRA_INFO_LOG_LEVEL = 4;

    /**
     * Highest single-interval receive rate in bits per second since the last clear; SetThroughput
     * only ever raises it, while SetMaxRxThrpt can overwrite it with any value.
     */
    private long mMaxRxThrpt;
    private long mMaxTxThrpt;
    /**
     * Total of the positive receive byte deltas; it is the divisor of the weighted average and the
     * value returned by Rx.
     */
    private long mDeltaRxSum;
    private long mDeltaTxSum;
    /**
     * Holds the byte delta of the latest sample with a positive time delta. It is overwritten on
     * each such call rather than maximized, and it can be negative.
     */
    private long mMaxRxThrptBytes;
    private long mMaxTxThrptBytes;
    /**
     * Sum of each interval's rate multiplied by that interval's byte count; dividing it by
     * mDeltaRxSum yields the byte-weighted average rate.
     */
    private long mRxThptProductSum;
    private long mTxThptProductSum;
    /**
     * Time delta of the most recent sample that had a previous time, including zero or negative
     * deltas.
     */
    private long mThrptTimeMilli;
    private long mDuration;

    /**
     * Set only through the setters; Copy and ClearThroughput handle these two sums, but ToFile and
     * FromFile do not persist them.
     */
    private long mSumAppCatAvgRxThrpt;
    private long mSumAppCatAvgTxThrpt;
    private String mCallerName;
    /**
     * Number of data rows logged since the last clear; a column header is emitted whenever this is
     * a multiple of 20.
     */
    private int mLogCounter;
    

    public static ThroughputCalculator Create( final String callerName )
    {
        return new ThroughputCalculator( callerName );
    }

    /**
     * Copies all twelve numeric accumulators from src; mCallerName and mLogCounter keep this
     * instance's own values.
     */
    public void Copy( final ThroughputCalculator src )
    {
        mMaxRxThrpt = src.mMaxRxThrpt;
        mMaxTxThrpt = src.mMaxTxThrpt;
        mDeltaRxSum = src.mDeltaRxSum;
        mDeltaTxSum = src.mDeltaTxSum;
        mMaxRxThrptBytes = src.mMaxRxThrptBytes;
        mMaxTxThrptBytes = src.mMaxTxThrptBytes;
        mRxThptProductSum = src.mRxThptProductSum;
        mTxThptProductSum = src.mTxThptProductSum;
        mThrptTimeMilli = src.mThrptTimeMilli;
        mDuration = src.mDuration;

        mSumAppCatAvgRxThrpt = src.mSumAppCatAvgRxThrpt;
        mSumAppCatAvgTxThrpt = src.mSumAppCatAvgTxThrpt;
    }

    /**
     * Sets both byte sums to 1, so WAvgRxThrpt and WAvgTxThrpt return the given product sums
     * unchanged; the duration is set to 1000.
     */
    public static ThroughputCalculator CreateForTests( final long maxRxThrpt,
                                                       final long maxTxThrpt,
                                                       final long rxThptProductSum,
                                                       final long txThptProductSum )
    {
        ThroughputCalculator forTestsInstance = Create( "Tests" );
        forTestsInstance.mMaxRxThrpt = maxRxThrpt;
        forTestsInstance.mMaxTxThrpt = maxTxThrpt;
        forTestsInstance.mRxThptProductSum = rxThptProductSum;
        forTestsInstance.mTxThptProductSum = txThptProductSum;
        forTestsInstance.mDeltaRxSum = 1;
        forTestsInstance.mDeltaTxSum = 1;
        forTestsInstance.mDuration = 1000;
        return forTestsInstance;
    }


    private ThroughputCalculator( final String callerName )
    {
        mCallerName = callerName;
        mLogCounter = 0;
    }

    public void ClearThroughput()
    {
        mMaxRxThrpt = 0;
        mMaxTxThrpt = 0;
        mDeltaRxSum = 0;
        mDeltaTxSum = 0;
        mMaxRxThrptBytes = 0;
        mMaxTxThrptBytes = 0;
        mRxThptProductSum = 0;
        mTxThptProductSum = 0;
        mThrptTimeMilli = 0;
        mDuration = 0;

        mSumAppCatAvgRxThrpt = 0;
        mSumAppCatAvgTxThrpt = 0;
        // Resetting the counter makes the next logged sample print the column header again.
        mLogCounter = 0;
        WfLog.Debug( module, new StringBuilder( mCallerName ).append( " --> ClearThroughput" ) );
    }

    /**
     * Writes ten 64-bit values, and FromFile must read them back in exactly this order, so adding
     * or reordering a field changes the file layout for both methods. The app-category sums,
     * caller name and log counter are not written.
     */
    public void ToFile( final WfBinFileWriter binFileWriter ) throws IOException
    {
        WfLog.Noise( module, new StringBuilder( mCallerName ).append( " --> ThroughputCalculator.ToFile: mMaxRxThrpt=" ).append( mMaxRxThrpt ).append( ", mDeltaRxSum=" ).append( mDeltaRxSum ).append( ", mRxThptProductSum=" ).append( mRxThptProductSum ) );

        binFileWriter.WriteInt64( this.mMaxRxThrpt );
        binFileWriter.WriteInt64( this.mMaxTxThrpt );

			binFileWriter.WriteInt64( this.mDeltaRxSum );
			binFileWriter.WriteInt64( this.mDeltaTxSum );

        binFileWriter.WriteInt64( this.mMaxRxThrptBytes );
        binFileWriter.WriteInt64( this.mMaxTxThrptBytes );
        binFileWriter.WriteInt64( this.mRxThptProductSum );
        binFileWriter.WriteInt64( this.mTxThptProductSum );
        binFileWriter.WriteInt64( this.mThrptTimeMilli );
        binFileWriter.WriteInt64( this.mDuration );
    }

    /**
     * Reads the ten values in the order ToFile writes them; the app-category sums are left as they
     * were.
     */
    public void FromFile( final WfBinFileReader binFileReader ) throws IOException
    {
        this.mMaxRxThrpt = binFileReader.ReadInt64();
        this.mMaxTxThrpt = binFileReader.ReadInt64();

			this.mDeltaRxSum = binFileReader.ReadInt64();
			this.mDeltaTxSum = binFileReader.ReadInt64();

        this.mMaxRxThrptBytes = binFileReader.ReadInt64();
        this.mMaxTxThrptBytes = binFileReader.ReadInt64();
        this.mRxThptProductSum = binFileReader.ReadInt64();
        this.mTxThptProductSum = binFileReader.ReadInt64();
        this.mThrptTimeMilli = binFileReader.ReadInt64();
        this.mDuration = binFileReader.ReadInt64();
    }

    public void StartMeasuringThroughput()
    {
        ClearThroughput();
    }

    /**
     * Expects cumulative counters, so each interval's bytes are the current value minus the
     * previous one. A prevTime of 0 or less marks a missing previous sample: nothing is
     * accumulated or recorded, and only the optional log row is produced. The rate factor treats
     * the times as milliseconds.
     */
    public void SetThroughput( final long currTime, final long currRx, final long currTx, final long prevTime, final long prevRx, final long prevTx )
    {
        // Log columns default to NONE and are filled only for values computed on this call, and
        // only when extra logging is enabled.
        String deltaTimeStr  = "NONE";
        String deltaRxStr    = "NONE";
        String maxRxThrptStr = "NONE";
        String deltaRxSumStr = "NONE";
        String rxThptPrdSumStr = "NONE";
        String deltaTxStr    = "NONE";
        String maxTxThrptStr = "NONE";
        String deltaTxSumStr = "NONE";
        String txThptPrdSumStr = "NONE";
        String endStr        = "";

        if ( prevTime > 0 )
        {
            final long deltaTime = currTime - prevTime;
            mThrptTimeMilli = deltaTime;

            if ( WfLog.mLevel >= EXTRA_INFO_LOG_LEVEL )
               deltaTimeStr  = Long.toString( deltaTime );

            // A zero interval would divide by zero and a negative one would give a meaningless
            // rate, so accumulation happens only inside this branch.
            if ( deltaTime > 0 )
            {
                final long deltaRx = currRx - prevRx;
                final long deltaTx = currTx - prevTx;
                mMaxRxThrptBytes = deltaRx;
                mMaxTxThrptBytes = deltaTx;

                if ( WfLog.mLevel >= EXTRA_INFO_LOG_LEVEL )
                {
                    deltaRxStr = Long.toString( deltaRx );
                    deltaTxStr = Long.toString( deltaTx );
                }

                // A decreasing counter is skipped and only flagged in the log row; a zero delta
                // changes nothing.
                if ( deltaRx > 0 )
                {
                    final long rxThpt = (deltaRx * SEC_TO_MILLISEC_AND_BYTE_TO_BIT_FACTOR) / deltaTime; // in bits
                    if ( rxThpt > mMaxRxThrpt ) // Store only the maximum
                        mMaxRxThrpt = rxThpt;

                    mDeltaRxSum += deltaRx;
                    // Byte weighting: intervals of 1000 bytes at 16000 and 3000 bytes at 48000 add
                    // 160000000 against a byte sum of 4000, so the average later reads 40000.
                    mRxThptProductSum += rxThpt*deltaRx;

                    if ( WfLog.mLevel >= EXTRA_INFO_LOG_LEVEL )
                    {
                        maxRxThrptStr = Long.toString( mMaxRxThrpt );
                        deltaRxSumStr = Long.toString( mDeltaRxSum );
                        rxThptPrdSumStr = Long.toString( mRxThptProductSum );
                    }
                }
                else if ( deltaRx < 0 )
                    endStr = "deltaRx < 0";
                    

                // Transmit is evaluated independently of receive, so when both deltas are negative
                // endStr ends up holding the transmit message.
                if ( deltaTx > 0 )
                {
                    final long txThpt = (deltaTx * SEC_TO_MILLISEC_AND_BYTE_TO_BIT_FACTOR) / deltaTime; // in bits
                    if ( txThpt > mMaxTxThrpt ) // Store only the maximum
                        mMaxTxThrpt = txThpt;

                    mDeltaTxSum += deltaTx;
                    mTxThptProductSum += txThpt*deltaTx;

                    if ( WfLog.mLevel >= EXTRA_INFO_LOG_LEVEL )
                    {
                        maxTxThrptStr = Long.toString( mMaxTxThrpt );
                        deltaTxSumStr = Long.toString( mDeltaTxSum );
                        txThptPrdSumStr = Long.toString( mTxThptProductSum );
                    }
                }
                else if ( deltaTx < 0 )
                    endStr = "deltaTx < 0";
            }
            else
            {
                if ( deltaTime < 0 )
                    WfLog.Warn( module, new StringBuilder( mCallerName ).append( " --> Decreasing sequence of traffic notifiactions timestamps: 1. " ).append( prevTime ).append( ", 2. " ).append( currTime ) );
					 // Runs for both zero and negative time deltas; only the negative case also
					 // logs a warning.
					 endStr = "deltaT <= 0";
            }
        }

		  if ( WfLog.mLevel >= EXTRA_INFO_LOG_LEVEL )
        {
			// The header and separator print on the first row and on every 20th row after it; the
			// counter only advances while extra logging is on.
			if ( mLogCounter % 20 == 0 )
			{
				 final StringBuilder strBuilder = new StringBuilder( mCallerName );
				 strBuilder.append( " --> SetThroughput: " );
				 AppendField( strBuilder, "currTime", 13 );
				 AppendField( strBuilder, "prevTime", 13 );
				 AppendField( strBuilder, "deltaTime", 10 );
				 AppendField( strBuilder, "currRx", 13 );
				 AppendField( strBuilder, "prevRx", 13 );
				 AppendField( strBuilder, "deltaRx", 8 );
				 AppendField( strBuilder, "maxRxThrpt", 13 );
				 AppendField( strBuilder, "deltaRxSum", 13 );
				 AppendField( strBuilder, "rxThptProdSum", 15 );
				 AppendField( strBuilder, "currTx", 13 );
				 AppendField( strBuilder, "prevTx", 13 );
				 AppendField( strBuilder, "deltaTx", 8 );
				 AppendField( strBuilder, "maxTxThrpt", 13 );
				 AppendField( strBuilder, "deltaTxSum", 13 );
				 AppendField( strBuilder, "txThptProdSum", 15 );
				 WfLog.Debug( module, strBuilder );

				 WfLog.Debug( module, new StringBuilder( mCallerName ).append( " --> SetThroughput: -----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------" ) );
			}

			final StringBuilder strBuilder = new StringBuilder( mCallerName );
			strBuilder.append( " --> SetThroughput: " );
			AppendField( strBuilder, currTime, 13 );
			AppendField( strBuilder, prevTime, 13 );
			AppendField( strBuilder, deltaTimeStr, 10 );
			AppendField( strBuilder, currRx, 13 );
			AppendField( strBuilder, prevRx, 13 );
			AppendField( strBuilder, deltaRxStr, 8 );
			AppendField( strBuilder, maxRxThrptStr, 13 );
			AppendField( strBuilder, deltaRxSumStr, 13 );
			AppendField( strBuilder, rxThptPrdSumStr, 15 );
			AppendField( strBuilder, currTx, 13 );
			AppendField( strBuilder, prevTx, 13 );
			AppendField( strBuilder, deltaTxStr, 8 );
			AppendField( strBuilder, maxTxThrptStr, 13 );
			AppendField( strBuilder, deltaTxSumStr, 13 );
			AppendField( strBuilder, txThptPrdSumStr, 15 );
			strBuilder.append( endStr );
			WfLog.Debug( module, strBuilder );

			++mLogCounter;
		  }
    }

    private static void AppendField( final StringBuilder strBuilder, final long val, final int numChars )
    {
        AppendField( strBuilder, Long.toString( val ), numChars );
    }

    /**
     * Left-aligns str in a column of numChars characters and adds one separating space, so "123"
     * at width 8 becomes 3 characters, 5 pad spaces and the separator. A longer string gets no
     * padding and pushes the later columns right.
     */
    private static void AppendField( final StringBuilder strBuilder, final String str, final int numChars )
    {
        final int strLen = str.length();
        final int padding = (numChars - strLen);
        strBuilder.append( str );
        for ( int padNum = 0; padNum < padding ; ++padNum )
            strBuilder.append( ' ' );
        strBuilder.append( ' ' );
    }

    public long MaxRxThrpt()
    {
		  WfLog.Noise( module, new StringBuilder( mCallerName ).append(  " --> MaxRxThrpt: mMaxRxThrpt=" ).append( mMaxRxThrpt ) );
        return mMaxRxThrpt;
    }

    public void SetMaxRxThrpt(long maxRxThrpt)
    {
        mMaxRxThrpt = maxRxThrpt;
    }

    public long MaxTxThrpt()
    {
		  WfLog.Noise( module, new StringBuilder( mCallerName ).append(  " --> MaxTxThrpt: mMaxTxThrpt=" ).append( mMaxTxThrpt ) );
        return mMaxTxThrpt;
    }

    public void SetMaxTxThrpt(long maxRxThrpt)
    {
        mMaxTxThrpt = maxRxThrpt;
    }

    /**
     * Byte-weighted mean of the interval rates in bits per second, with integer division
     * truncating the result. It returns 0 before any positive receive delta has been accumulated,
     * which avoids a division by zero.
     */
    public long WAvgRxThrpt()
    {
        if ( mDeltaRxSum != 0 )
        {
            final long rxThrpt = mRxThptProductSum / mDeltaRxSum;
            WfLog.Noise( module, new StringBuilder( mCallerName ).append(  " --> WAvgRxThrpt: mDeltaRxSum=" ).append( mDeltaRxSum ).append( ", mRxThptProductSum=" ).append( mRxThptProductSum ).append( ", mRxThptProductSum / mDeltaRxSum=" ).append( rxThrpt ) );
            return rxThrpt;
        }

        WfLog.Noise( module, new StringBuilder( mCallerName ).append(  " --> WAvgRxThrpt: mDeltaRxSum=" ).append( mDeltaRxSum ).append( ", mRxThptProductSum=" ).append( mRxThptProductSum ).append( ", mRxThptProductSum / mDeltaRxSum=0" ) );
        return 0;
    }

    /**
     * Same computation as WAvgRxThrpt, using the transmit sums.
     */
    public long WAvgTxThrpt()
    {
        if ( mDeltaTxSum != 0 )
        {
            final long txThrpt = mTxThptProductSum / mDeltaTxSum;
            WfLog.Noise( module, new StringBuilder( mCallerName ).append(  " --> WAvgTxThrpt: mDeltaTxSum=" ).append( mDeltaTxSum ).append( ", mTxThptProductSum=" ).append( mTxThptProductSum ).append( ", mTxThptProductSum / mDeltaTxSum=" ).append( txThrpt ) );
            return txThrpt;
        }

        WfLog.Noise( module, new StringBuilder( mCallerName ).append(  " --> WAvgTxThrpt: mDeltaTxSum=" ).append( mDeltaTxSum ).append( ", mTxThptProductSum=" ).append( mTxThptProductSum ).append( ", mTxThptProductSum / mDeltaTxSum=0" ) );
        return 0;
    }

    /**
     * Returns the latest interval's byte delta, not a maximum over the whole measurement.
     */
    public long MaxRxThrptBytes()
    {
		  WfLog.Noise( module, new StringBuilder( mCallerName ).append(  " --> MaxRxThrptBytes: mMaxRxThrpt=" ).append( mMaxRxThrptBytes ) );
        return mMaxRxThrptBytes;
    }

    public long MaxTxThrptBytes()
    {
		  WfLog.Noise( module, new StringBuilder( mCallerName ).append(  " --> MaxTxThrptBytes: mMaxRxThrpt=" ).append( mMaxTxThrptBytes ) );
        return mMaxTxThrptBytes;
    }

    public long ThrptTimeMilli()
    {
		  WfLog.Noise( module, new StringBuilder( mCallerName ).append(  " --> ThrptTimeMilli: ThrmptTimeMilli=" ).append( mThrptTimeMilli ) );
        return mThrptTimeMilli;
    }

    /**
     * Duration is only added to by callers, never by SetThroughput, and it is persisted by ToFile.
     */
    public void AddDuration( final long duration )
    {
        WfLog.Noise( module, new StringBuilder( mCallerName ).append(  " --> AddDuration: " ).append( duration ) );
        mDuration += duration;
    }

    public long Duration()
    {
        WfLog.Noise( module, new StringBuilder( mCallerName ).append(  " --> Duration: " ).append( mDuration ) );
        return mDuration;
    }

    /**
     * Returns the total accumulated positive receive bytes, not a rate.
     */
    public long Rx()
    {
        WfLog.Noise( module, new StringBuilder( mCallerName ).append(  " --> Rx: " ).append( mDeltaRxSum ) );
        return mDeltaRxSum;
    }

    public long Tx()
    {
        WfLog.Noise( module, new StringBuilder( mCallerName ).append(  " --> Tx: " ).append( mDeltaTxSum ) );
        return mDeltaTxSum; 
    }

    public long SumAppCatAvgRxThrpt()
    {
        return mSumAppCatAvgRxThrpt;
    }

    public void SetSumAppCatAvgRxThrpt( final long sumAppCatAvgRxThrpt )
    {
        mSumAppCatAvgRxThrpt = sumAppCatAvgRxThrpt;
    }

    public long SumAppCatAvgTxThrpt()
    {
        return mSumAppCatAvgTxThrpt;
    }

    public void SetSumAppCatAvgTxThrpt( final long sumAppCatAvgTxThrpt )
    {
        mSumAppCatAvgTxThrpt = sumAppCatAvgTxThrpt;
    }
}
