package com.bratenor.types.hes;

import com.bratenor.util.lang.xcpt.WfException;

/**
 * Status of the Wi-Fi profile a connection used; the wire value is the ordinal.
 */
public enum TProfileStatus {
	PFS_UNKNOWN,
	PFS_NO_PROFILE,
	PFS_PROFILE_EXISTS;

	public int FromEnumToInt() {
		return ordinal();
	}

	public static TProfileStatus FromIntToEnum(int value) throws WfException {
		TProfileStatus[] all = values();
		if (value < 0 || value >= all.length)
			throw new WfException("TProfileStatus: bad value " + value);
		return all[value];
	}
}
