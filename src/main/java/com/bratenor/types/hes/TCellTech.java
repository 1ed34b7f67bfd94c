package com.bratenor.types.hes;

/**
 * Cellular technology family of a cell session; the wire value is the ordinal.
 */
public enum TCellTech {
	CTC_UNKNOWN, CTC_GSM, CTC_CDMA;

	public int FromEnumToInt() {
		return ordinal();
	}
}
