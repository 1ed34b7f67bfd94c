package com.bratenor.types.hes;

/**
 * Cellular sub-technology of a cell session; the wire value is the ordinal.
 */
public enum TCellSubTech {
	CST_UNKNOWN, CST_EDGE, CST_CDMA, CST_EVDO_A, CST_EVDO_B, CST_LTE, CST_TD_SCDMA, CST_IWLAN;

	public int FromEnumToInt() {
		return ordinal();
	}
}
