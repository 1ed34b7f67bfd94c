package com.bratenor.types.hes;

/**
 * Wi-Fi encryption mode; the wire value is the ordinal.
 */
public enum TEncMode {
	ENC_NONE,
	ENC_WEP,
	ENC_WPA,
	ENC_WPA2,
	ENC_WPA2_ENTERPRISE,
	ENC_UNKNOWN;

	public int fromEnumToInt() {
		return ordinal();
	}
}
