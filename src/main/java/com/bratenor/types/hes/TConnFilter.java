package com.bratenor.types.hes;

/**
 * Connection filter the engine applied to a session; the wire value is the ordinal.
 */
public enum TConnFilter {
	CFR_NONE, CFR_WESPOT;

	public int FromEnumToInt() {
		return ordinal();
	}
}
