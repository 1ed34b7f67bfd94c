/*
 * Notification for a connection failure, carrying a CNR value, BSSID and SSID. The constructor
 * tags it with ECnrEvent and delegates to Set, which passes the local time to the base class's
 * DoSet and maps the event type to a record type. Calling Set again refills the same object.
 */
package com.bratenor.behave.notif;

import com.bratenor.behave.TRecType;
import com.bratenor.types.Bssid;
import com.bratenor.util.types.Ssid;

public class CnrEvent extends BaseNotif{

	private TRecType	mRecType = TRecType.EAssociationFailure;
	private long		mCnr;
	private Bssid		mBssid;
	private Ssid		mSsid;

	public CnrEvent(long aLocalTimeMsSince1970, TCnrEventType aCnrEventType, long aCnr, Bssid aBssid, Ssid aSsid) {
		super(TCode.ECnrEvent);
		Set(aLocalTimeMsSince1970,aCnrEventType,aCnr,aBssid,aSsid);
	}

	public void Set(long aLocalTimeMsSince1970, TCnrEventType aCnrEventType, long aCnr, Bssid aBssid, Ssid aSsid) {
		super.DoSet(aLocalTimeMsSince1970);
		mRecType = TCnrEventType2TRecType(aCnrEventType);
		mCnr = aCnr;
		mBssid = aBssid;
		mSsid = aSsid;
	}

	public TRecType RecType() {
		return mRecType;
	}

	public long GetCnr() {
		return mCnr;
	}

	public final Bssid GetBssid() { return mBssid; }

	public final Ssid GetSsid() { return mSsid; }

	/**
	 * Only three event types map; any other value throws IllegalArgumentException, and a null
	 * argument fails the switch.
	 */
	private static TRecType TCnrEventType2TRecType(TCnrEventType aCnrEventType) {
		switch(aCnrEventType) {
			case CET_ASSOCIATION_FAILURE:
				return TRecType.EAssociationFailure;
			case CET_OBTAINING_IP_FAILURE:
				return TRecType.EObtainingIpFailure;
			case CET_INTERNET_VERIFICATION_FAILURE:
				return TRecType.EInternetVerificationFailure;
		}
		throw new IllegalArgumentException("Unsupported TCnrEventType: " + aCnrEventType);
	}
}
