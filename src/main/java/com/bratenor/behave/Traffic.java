/*
 * Pairs a receive byte count and a transmit byte count with an integer API tag, and offers
 * copying, in-place addition and subtraction, and zero checks. Several copy paths log a stack
 * trace when the source receive count is zero.
 */
package com.bratenor.behave;

import android.util.Log;

import com.bratenor.util.infra.WeFiUtil;

public class Traffic
{
    public long mRx;
    public long mTx; // TX and RX traffic MUST always be together, so A COPY WILL COPY BOTH VALUES TOGETHER
    public int mUsedApi;

    public static Traffic zeroTraffic = new Traffic( 0 , 0 ,0 );

		private static final String TAG = "TrafficLog";
		
    public Traffic( final long rx, final long tx, final int usedApi )
    {
        mRx = rx;
        mTx = tx;
        mUsedApi = usedApi;
    }

    public Traffic()
    {
    	Log.d( TAG, "Constructor Traffic() " + WeFiUtil.getStackTraceStr() );
        mRx = 0;
        mTx = 0;
        mUsedApi = 0;
    }

    public Traffic( final Traffic src )
    {
    	if ( src.mRx == 0 )
    		Log.d( TAG, "Constructor Traffic(final Traffic src) " + WeFiUtil.getStackTraceStr() );
        mRx = src.mRx;
        mTx = src.mTx;
        mUsedApi = src.mUsedApi;
    }

    public Traffic Copy( final Traffic src )
    {
    	if ( src.mRx == 0 )
    		Log.d( TAG, "Copy " + WeFiUtil.getStackTraceStr() );
        mRx = src.mRx;
        mTx = src.mTx;
        mUsedApi = src.mUsedApi;
        return this;
    }

    /**
     * A null source is treated as all-zero traffic, so the result also gets mUsedApi 0.
     */
    public Traffic SafeCopy( final Traffic src )
    {
    	if ( src != null && src.mRx == 0 )
    		Log.d( TAG, "SaveCopy " + WeFiUtil.getStackTraceStr() );
        if ( src == null )
            Copy( new Traffic( 0, 0, 0 ) );
        else
            Copy( src );
        return this;
    }

    /**
     * Changes only the counts and keeps mUsedApi; it returns this so calls can chain, as in
     * a.Add(b).Subtract(c).
     */
    public Traffic Add( final Traffic add )
    {
        mRx += add.mRx;
        mTx += add.mTx;
        return this;
    }

    public Traffic Subtract( final Traffic subtract )
    {
        mRx -= subtract.mRx;
        mTx -= subtract.mTx;
        return this;
    }

    /**
     * Leaves mUsedApi unchanged; IsZero likewise ignores it.
     */
    public void Zero()
    {
    	if ( mRx == 0 )
    		Log.d( TAG, "Zero " + WeFiUtil.getStackTraceStr() );
        mRx = 0;
        mTx = 0;
    }

    public boolean IsZero()
    {
        return ( mRx == 0 && mTx == 0 );
    }

    /**
     * Folds the high and low 32 bits of each count together. mUsedApi is left out, and objects
     * that equals accepts still get equal hashes.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (mRx ^ (mRx >>> 32));
        result = prime * result + (int) (mTx ^ (mTx >>> 32));
        return result;
    }

    @Override
    public boolean equals( Object obj )
    {
        final Traffic other = (Traffic) obj;
        if ( mRx != other.mRx )
            return false;
        if ( mTx != other.mTx )
            return false;
        if ( mUsedApi != other.mUsedApi )
            return false;
        return true;
    }


}
