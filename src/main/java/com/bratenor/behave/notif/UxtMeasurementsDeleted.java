package com.bratenor.behave.notif;

/**
 * Tells the behaviour manager that count UXT measurement files were deleted, for one reason, at a
 * local time.
 */
public class UxtMeasurementsDeleted extends BaseNotif
{
	private final TUxtDeleteReason mReason;
	private final int mCount;

	public UxtMeasurementsDeleted(long localTimeMsSince1970, TUxtDeleteReason reason, int count)
	{
		super(TCode.EUxtMeasurementsDeleted);
		DoSet(localTimeMsSince1970);
		mReason = reason;
		mCount = count;
	}

}
