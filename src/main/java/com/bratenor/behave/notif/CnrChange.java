package com.bratenor.behave.notif;

import com.bratenor.types.Bssid;

/**
 * The server gave the connected access point a network rank (CNR).
 */
public class CnrChange extends BaseNotif {
	private final Bssid mBssid;
	private final long mCnr;

	public CnrChange(long localTimeMsSince1970, Bssid bssid, long cnr) {
		super(TCode.ECnrChange);
		DoSet(localTimeMsSince1970);
		mBssid = bssid;
		mCnr = cnr;
	}

	public Bssid GetBssid() {
		return mBssid;
	}

	public long GetCnr() {
		return mCnr;
	}
}
