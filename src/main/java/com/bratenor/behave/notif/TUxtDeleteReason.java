package com.bratenor.behave.notif;

/**
 * Why UXT measurement files were deleted without being uploaded (UxtMeasurementsDeleted).
 */
public enum TUxtDeleteReason
{
	/** The file was larger than the upload allows. */
	UDR_FILE_SIZE_EXCEEDED,
	/** The file was older than the upload allows. */
	UDR_FILE_AGED
}
