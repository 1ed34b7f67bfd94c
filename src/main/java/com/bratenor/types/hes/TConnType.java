package com.bratenor.types.hes;

/**
 * Kind of network a session ran on; the wire value is the ordinal.
 */
public enum TConnType {
	CNT_NONE,
	CNT_WIFI,
	CNT_CELL,
	CNT_WIMAX;

	public int FromEnumToInt() {
		return ordinal();
	}
}
