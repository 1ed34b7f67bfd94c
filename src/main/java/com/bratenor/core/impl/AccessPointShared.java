/*
 * Holds the data shared by access points of one network: beacon type, SSID, encryption mode,
 * flags, captive data, server location, public and address data, user preference, affinity, OPN
 * data and service test results. Create allocates the SSID, public data and behavior data.
 * Duplicate copies nested objects through their own Duplicate or Clone helpers. Captive data
 * exists only after SetIsCaptive(true), and the captive and WISPr methods do nothing or return
 * null until then. equals and hashCode use only encryption mode, beacon type and SSID.
 */
package com.bratenor.core.impl;

import android.util.Log;

import com.bratenor.core.loc.WfLocation;
import com.bratenor.core.type.WfCoreType;
import com.bratenor.logger.WfLog;
import com.bratenor.types.TAffinity;
import com.bratenor.types.core.TUserPreference;
import com.bratenor.types.dtct.TServiceDetectorResult;
import com.bratenor.types.hes.TBeaconType;
import com.bratenor.types.hes.TEncMode;
import com.bratenor.types.opn.WfOpnWifiItf;
import com.bratenor.util.infra.WeFiUtil;
import com.bratenor.util.lang.lang.WfStringUtils;
import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.types.Ssid;

import dtct.wispr.TWisprProxyValues;

import wefi.cl.WispInfoReq;

public class AccessPointShared
{
	private static final String mModule = "AccessPoint";

	public WfApBehaviorMgrData mBehaviorMgrData;
	public TBeaconType      mType;
	public Ssid             mSsid;
	
	private TEncMode mEncMode ;
	public int           	    mFlags;
	public byte					  mNumSpocClicksEver;
	private AccessPointCaptive  mCaptive;
	private WfLocation          mLocationFromServer;
	private WfPublicData        mPublicData;
	private WfAddress           mAddressData;
	public TUserPreference          mUserPref;
	public WfUnknownItf             mPlatformSpecificOpaque;
	public TAffinity                mAffinity;
	public WfOpnWifiItf 			mOpn;
	public TServiceDetectorResult   mLastServiceDetectorResult; // Last result of service detector scan, if exists
	public long                     mLastInetTestTimestamp;
	public int  			    	mLocalCacheUpdateFlags;
	public int 					    mYoungestMemberAge;
	

	
	/**
	 * The private constructor only sets defaults; Construct must follow it to allocate the SSID,
	 * public data and behavior data, which is why outside code goes through Create.
	 */
	public static AccessPointShared  Create() {  AccessPointShared ret = new AccessPointShared();ret.Construct();return ret;  }

	public AccessPointShared Duplicate() {
		AccessPointShared ret = new AccessPointShared();
		ret.mType = mType;
		ret.mEncMode = mEncMode;
		ret.mFlags = mFlags;
		ret.mNumSpocClicksEver = this.mNumSpocClicksEver;
		ret.mUserPref = mUserPref;
		ret.mAffinity = mAffinity;
		ret.mLastServiceDetectorResult = mLastServiceDetectorResult;
		ret.mLastInetTestTimestamp = mLastInetTestTimestamp;
		ret.mLocalCacheUpdateFlags = mLocalCacheUpdateFlags;
		ret.mYoungestMemberAge = mYoungestMemberAge;
	
		// Duplicate builds ret with the bare constructor, so these helpers must fill every nested
		// object. A null SSID, captive or OPN in the source stays null in the copy.
		this.DuplicateBehaviorMgrData(ret);
		this.DuplicateSsid(ret);
		this.DuplicateCaptiveData(ret);
		this.DuplicateLocationFromServer(ret);
		this.DuplicatePublicData(ret);
		this.DuplicateAddressData(ret);
		this.DuplicateOpenData(ret);

		// The opaque platform object is shared by reference, not copied.
		ret.mPlatformSpecificOpaque = mPlatformSpecificOpaque;

		return ret;
	}

	private AccessPointShared() {
		 mType =  TBeaconType.WF_BEACON_INFRASTRUCTRE;
		 mSsid = null;
		 mEncMode = TEncMode.ENC_UNKNOWN;
		 mFlags = 0;
		 mNumSpocClicksEver = 0;
		 mCaptive = null;
		 mLocationFromServer = null;
		 mPublicData = null;
		 mAddressData = null;
		 mUserPref = TUserPreference.UPRF_NONE;
		 mPlatformSpecificOpaque = null;
		 mAffinity = TAffinity.APA_NONE;
		 mOpn = null;
		 mLastServiceDetectorResult = TServiceDetectorResult.WF_SERVICE_NOT_TESTED;
		 mLastInetTestTimestamp = 0;
		 mLocalCacheUpdateFlags = 0;
		 mYoungestMemberAge = 0;
	}
	
	private void Construct() {
		mSsid = new Ssid();
		mPublicData = WfPublicData.Create();
		mBehaviorMgrData = WfApBehaviorMgrData.Create();
	}
	
	private void DuplicateBehaviorMgrData(AccessPointShared shared) {
		shared.mBehaviorMgrData= WfApBehaviorMgrData.Clone(mBehaviorMgrData);
	}
	
	private void DuplicateSsid(AccessPointShared shared) {
		if(mSsid == null) {
			shared.mSsid = null;
			return;
		}
		// Builds a separate Ssid from the original, so later changes to one SSID do not show in
		// the other.
		Ssid dup = new Ssid(mSsid);
		shared.mSsid = dup;
	}
	
	private void DuplicateCaptiveData(AccessPointShared shared) {
		if(mCaptive == null) {
			shared.mCaptive = null;
			return;
		}
		AccessPointCaptive cop = mCaptive.Duplicate();
		shared.mCaptive = cop;
	}
	/**
	 * Maps the exact encryption mode to its group number through WfCoreType.EncModeGroup.
	 */
	public int GetEncModeGroup() {
		return WfCoreType.EncModeGroup(mEncMode);
	}

	 /**
	  * Captive state is just mCaptive being non-null. Calling this with true on a network that is
	  * already captive keeps the existing captive data instead of replacing it.
	  */
	 public void  SetIsCaptive(boolean captive) {
		if(captive==IsCaptive()) {
			return; // no change
		}
		if(!captive) {
			return; // can't change from true to false
		}

		// change from false to true - create the captive data..

		if(captive) {
			this.mCaptive = AccessPointCaptive.Create();
		}
		else {
			this.mCaptive = null;
		}		
	}

	public boolean IsCaptive() {
		return (this.mCaptive != null);
	}


	public AccessPointCaptive GetCaptiveData() {
		return this.mCaptive;
	}

	public void  NullifyCaptiveReport() {
		if(mCaptive != null) {
			mCaptive.NullifyCaptiveReportToServer();
		}
	}
	
	/**
	 * Returns null for a non-captive network; otherwise it returns whatever report the captive
	 * data currently holds.
	 */
	public final WispInfoReq GetWisprInfoRequest() {
		if(this.mCaptive == null) {
			return null;
		}
		WispInfoReq wisprReport = this.mCaptive.GetWisprReportToServer();
		return wisprReport;
	}
	
	/**
	 * Locally measured WISPr details are stored only on captive networks; otherwise a warning
	 * tagged with the SSID is logged.
	 */
	public void  SetWisprLocalResults(final String networkId, final String locName, final String loginUrl, final String abortLoginUrl,  TWisprProxyValues proxy, final String logOffUrl)  {
		if(mCaptive==null) {
			WfLog.Warn(mModule, SsidLog("Ignoring WISPr data because access point is not set as captive"));
			return; // not captive - do nothing
		}
		mCaptive.SetLocallyMeasuredWisprDetails(networkId,locName,loginUrl,abortLoginUrl,proxy,logOffUrl);
	}

	public void NullifyWisprReportToServer() {
		if(mCaptive!=null) {
			mCaptive.NullifyWisprReportToServer();
		}
	}
	
	private void DuplicateLocationFromServer(AccessPointShared shared) {
		shared.mLocationFromServer = WfLocation.Duplicate(this.mLocationFromServer);
	}
	
	private void DuplicatePublicData(AccessPointShared shared) {
		shared.mPublicData = WfPublicData.Duplicate(this.mPublicData);
	}
	
	private void DuplicateAddressData(AccessPointShared shared) {
		shared.mAddressData = WfAddress.Duplicate(this.mAddressData);
	}

	private void DuplicateOpenData(AccessPointShared shared) {
		if (mOpn == null) {
			shared.mOpn = null;
		}
		else {
			shared.mOpn = mOpn.Clone();
		}
	}


	public final WfLocation GetLocationFromServer() {
		return this.mLocationFromServer;
	}
	
	public void SetLocationFromServer(WfLocation loc) {
		this.mLocationFromServer = loc;
	}

	public final WfPublicData GetPublicData() {
		return this.mPublicData;
	}
	public void SetPublicData(WfPublicData pd) {
		this.mPublicData = pd;
	}

	public final WfAddress GetAddressData() {
		return this.mAddressData;
	}
	public void SetAddressData(WfAddress addr) {
		this.mAddressData = addr;
	}

	
	/**
	 * Appends the SSID to the message, for example "msg: <null>" when there is no SSID.
	 */
	private String SsidLog(final String str) {
		StringBuilder sb = new StringBuilder(str);
		sb.append(": ");
		if (mSsid == null) {
			sb.append("<null>");
		}
		else {
			sb.append(mSsid.toString());
		}
		return sb.toString();
	}
	
	 
    /**
     * Uses the same three fields as equals, so equal objects hash alike. Enum ordinals feed the
     * hash: result = 31*(31*(31+encOrdinal)+ssidHash)+typeOrdinal.
     */
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + mEncMode.ordinal();
		result = prime * result + ((mSsid == null) ? 0 : mSsid.hashCode());
		result = prime * result + mType.ordinal();
		return result;
	}
	/**
	 * Two objects are equal when mode and type match and the SSIDs are both null or equal by
	 * Ssid.equals. Flags, captive data and the other fields are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		AccessPointShared other = (AccessPointShared)obj;
		if (mEncMode != other.mEncMode)
			return false;
		if (mType != other.mType)
			return false;
		if (mSsid == null) {
			if (other.mSsid != null)
				return false;
		} else if (!mSsid.equals(other.mSsid))
			return false;
		return true;
	}

	/**
	 * Logs at error level the text of this object after '@', the SSID padded to 20 characters, the
	 * new mode padded to 11 characters and five stack frames, then assigns the mode.
	 */
	public void setEncMode(TEncMode encMode) {
		Log.e("AccessPointShared", "setEncType() " + WfStringUtils.pad(toString().substring(toString().indexOf("@")),9) + " encType for ssid " + WfStringUtils.pad((mSsid != null ? mSsid.toString() : "Unknown"),20) + "  set to: " + WfStringUtils.pad(encMode.toString(),11)  + "   " + WeFiUtil.getStackTraceStr(5, 0));
		mEncMode = encMode;
	}

	public TEncMode getEncMode() {
		return mEncMode;
	}
}
