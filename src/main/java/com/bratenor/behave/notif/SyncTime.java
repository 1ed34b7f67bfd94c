package com.bratenor.behave.notif;

/**
 * The local and UTC time of the client at the moment the server's time was received.
 */
public class SyncTime extends BaseNotif {
	private final long mGmtTime;
	private final long mServerTime;

	public SyncTime(long localTimeMsSince1970, long gmtTime, long serverTime) {
		super(TCode.ESyncTime);
		DoSet(localTimeMsSince1970);
		mGmtTime = gmtTime;
		mServerTime = serverTime;
	}

	public long GmtTime() {
		return mGmtTime;
	}

	public long ServerTime() {
		return mServerTime;
	}
}
