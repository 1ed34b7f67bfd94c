package com.bratenor.behave;

/**
 * The kind of a stored behaviour record; getValue() is its stored code.
 */
public enum TStorageItemType {
	SIT_UNKNOWN(0),
	SIT_WIFI_MEASUREMENT(1),
	SIT_CELL_MEASUREMENT(2),
	SIT_WIMAX_MEASUREMENT(3),
	SIT_NO_CONN_MEASUREMENT(4),
	SIT_NO_RUNNING_MEASUREMENT(5),
	SIT_EVENT(6),
	SIT_DEVICE_TAG(7),
	SIT_INCOMPLETE_MEASUREMENTS(8);

	private final int mValue;

	TStorageItemType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}
}
