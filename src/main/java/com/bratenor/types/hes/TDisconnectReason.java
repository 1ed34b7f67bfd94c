package com.bratenor.types.hes;

/**
 * Why a connection session ended; the wire value is the ordinal.
 */
public enum TDisconnectReason {
	DSR_UNKNOWN;

	public int FromEnumToInt() {
		return ordinal();
	}
}
