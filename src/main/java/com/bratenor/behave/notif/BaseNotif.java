package com.bratenor.behave.notif;

/**
 * A notification to the behaviour manager: what kind it is and when (local time, ms since 1970)
 * it happened.
 */
public abstract class BaseNotif {
	public enum TCode {
		ECnrEvent,
		EServerTalkStatus,
		ECnrChange,
		ESyncTime,
		EUxtMeasurementsDeleted
	}

	private final TCode mCode;
	private long mLocalTime;

	protected BaseNotif(TCode code) {
		mCode = code;
	}

	protected void DoSet(long localTimeMsSince1970) {
		mLocalTime = localTimeMsSince1970;
	}

	public TCode Code() {
		return mCode;
	}

	public long LocalTime() {
		return mLocalTime;
	}
}
