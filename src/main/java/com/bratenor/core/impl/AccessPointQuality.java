package com.bratenor.core.impl;

import com.bratenor.cache.WfQualityUtils;
import com.bratenor.lang.WfUnknownItf;
import com.bratenor.types.WfCellItf;
import com.bratenor.types.hes.TCellNetworkType;

/**
 * Represents a quality of AccessPoint which is calculated by using both historical and real-time scores of WiFi and Cell data.
 * 
 */
public class AccessPointQuality implements WfUnknownItf {
	//---------------------------------------------------------------------
	// Quality calculation parameters
	//---------------------------------------------------------------------
	public static int mOrigMaxQ = 0x7f; // maximum input Q
	public static int mMaxQw = 0x7f; // max possible Qw
	public static int mMaxQc = 0x0; // max possible Qc
	public static int mDefaultHw = 0x0; // default historical Qw when none is found
	public static int mDefaultHc = 0x0; // default historical Qc when none is found
	public static int mWiFiRssiScore = 0x7f; // weight score for WiFi RSSI
	// All cell types are treated alike: the higher the RSSI the better
	public static int mCellRssiScore = 0x0; // weight score for Cell (all types) RSSI
	public static int mHomeNetScore = 0x0; // weight score for Cell home network
	// Create instance
	public static AccessPointQuality Create(){
		AccessPointQuality self = new AccessPointQuality();
		self.Construct();
		return self;
	}
	// duplicate the structure
	public AccessPointQuality Duplicate() {
		// Create already makes fresh mRealTime and mTotal objects; they are replaced here by
		// duplicates of this instance's values.
		AccessPointQuality clone = Create();
		clone.mHistoricalBandwidth1000BitsPerSecond = mHistoricalBandwidth1000BitsPerSecond;
		clone.mHistoric = WfQuality.Duplicate(mHistoric);
		clone.mRealTime = WfQuality.Duplicate(mRealTime);
		clone.mTotal = WfQuality.Duplicate(mTotal);
		clone.mBetterThanCellCounter = mBetterThanCellCounter;
		// done
		return clone;
	}
	// updates historical bandwidth
	public void SetHistoricBandwidthBitsPerSecondToAtLeast(long value) {
		// Integer division drops the remainder: 1999 bps is stored as 1 kbps. Quotients above
		// Integer.MAX_VALUE wrap on the int cast.
		int inkbps = (int)(value/1000);
		// Only ever raises the value. The initial -1 ("never measured") is replaced by any
		// measurement of 1000 bps or more.
		if(inkbps > mHistoricalBandwidth1000BitsPerSecond)
			mHistoricalBandwidth1000BitsPerSecond = inkbps;
	}
	
	/** 
	 * @return The maximum of historical bandwidth in bits/second, as measured in the past.
	 * Negative means that historical bandwidth was never measured.
	 */
	public long GetHistoricBandwidthBitsPerSecond(){
		// The 1000L keeps the product in long arithmetic. The -1 sentinel comes back as -1000,
		// which is still negative as documented.
		return mHistoricalBandwidth1000BitsPerSecond*1000L;
	}
	
	/**
	 * mHistoric is created on the first call, and later calls only raise it. Recalculate runs
	 * afterwards so that mTotal reflects the change.
	 */
	public void SetHistoricScoreToAtLeast(int wifiScore, int cellScore) {
		if (mHistoric == null)
			mHistoric = WfQuality.Create(wifiScore, cellScore);
		else
			mHistoric.SetAtLeast(wifiScore, cellScore);
		// done
		Recalculate();
	}

	public void SetRealTimeValues(int wifiRssiAsInt, WfCellItf cellData) {
		float fQw = WfQualityUtils.NormalizeWiFiRssi(wifiRssiAsInt);
		float fQc = (float) 0.0;
		float fHome = (float) 0.0;
		// take cell when available
		if (cellData != null) {
			int rssi = cellData.GetSignalAsInt();
			fQc = WfQualityUtils.NormalizeCellRssi(rssi);
			// take cell network type
			fHome = WfQualityUtils.NormalizeHomeNetwork(cellData.GetNetworkType() == TCellNetworkType.CNT_HOME_NETWORK);
		}
		// now calculate
		int wifiScore = (int) (mWiFiRssiScore * fQw);
		// The float result is truncated toward zero by the cast. With the default zero weights the
		// cell score is always 0.
		int cellScore = (int) (mCellRssiScore * fQc + mHomeNetScore * fHome);
		mRealTime.SetAtLeast(wifiScore, cellScore);
		// done
		Recalculate();
	}

	// clears all historical values
	public void ResetHistoricValues() {
		// Recalculate runs afterwards so that mTotal drops the old historic part.
		mHistoricalBandwidth1000BitsPerSecond = -1;
		mHistoric = null;
		Recalculate();
	}

	public void ResetRealTimeValues() {
		mRealTime.Set(0, 0);
		Recalculate();
	}

	public void Recalculate() {
		// now recalculate total
		int wifiScore = GetHistoricalWiFiScore() + mRealTime.GetWiFiScore();
		int cellScore = GetHistoricalCellScore() + mRealTime.GetCellScore();
		// set result
		mTotal.Set(wifiScore, cellScore);
	}

	/** 
	 * @return total (historical + real-time) WiFi score
	 */
	public int GetWiFiScore() {
		return mTotal.GetWiFiScore();
	}

	public int GetCellScore() {
		return mTotal.GetCellScore();
	}

	/**
	 * @return true when there is a historic cell score as part of this quality structure.
	 */
	public boolean HasHistoricCellScore() {
		// -1 marks a historic cell score that was never set.
		return mHistoric == null ? false : (mHistoric.GetCellScore() != -1);
	}
	
	public int GetBetterThanCellCounter(){
		return mBetterThanCellCounter;
	}
	
	public void SetBetterThanCellCounter(int x){
		mBetterThanCellCounter = x;
	}
	
	public int IncreaseBetterThanCellCounter(){
		mBetterThanCellCounter++;
		return mBetterThanCellCounter;
	}
	
	public void ResetBetterThanCellCounter(){
		mBetterThanCellCounter = 0;
	}

	/**
	 * Private constructor, use 'Create' instead !
	 */
	private AccessPointQuality() {
	}

	/**
	 * mRealTime and mTotal must be non-null, because SetRealTimeValues and Recalculate use them
	 * directly; mHistoric may stay null.
	 */
	private void Construct() {
		// historical stuff does not exist
		mHistoric = null;
		// create contents
		mRealTime = WfQuality.Create(0,0);
		mTotal = WfQuality.Create(0,0);
	}

	/**
	 * @return The historic WiFi score, or the default when none exists.
	 */
	private int GetHistoricalWiFiScore() {
		// Both a missing mHistoric and the -1 sentinel fall back to the default.
		return mHistoric == null ? mDefaultHw : (mHistoric.GetWiFiScore() == -1 ? mDefaultHw : mHistoric.GetWiFiScore());
	}

	private int GetHistoricalCellScore() {
		return mHistoric == null ? mDefaultHc : (mHistoric.GetCellScore() == -1 ? mDefaultHc : mHistoric.GetCellScore());
	}

	//---------------------------------
	// members
	//---------------------------------
	private int mHistoricalBandwidth1000BitsPerSecond = -1; // bandwidth in kbits rather than bits
	// if value is -1, historical cell or wifi score are to be replaced by default values
	private WfQuality mHistoric;
	// These members contain the actual values from the last scanset.
	private WfQuality mRealTime;
	// This member is where the two types of scores are combined. 	
	private WfQuality mTotal;
	
	// connect optimization counter
	private int mBetterThanCellCounter;
}
