package com.bratenor.types.hes;

/**
 * Internet state of a connection as reported to the server; the wire value is the ordinal.
 */
public enum TInetState {
	INS_UNKNOWN,
	INS_INET_AVAILABLE,
	INS_INET_AVAILABLE_CAPTIVE_BY_USER,
	INS_INET_AVAILABLE_CAPTIVE_BY_WEFI,
	INS_INET_UNAVAILABLE_CAPTIVE_BY_WEFI,
	INS_INET_UNAVAILABLE_NO_CAPTIVE;

	/** A state is valid once it is known. */
	public boolean isValid() {
		return this != INS_UNKNOWN;
	}

	/** Whether the connection reaches the internet (through a captive portal or not). */
	public boolean hasInternet() {
		return this == INS_INET_AVAILABLE || this == INS_INET_AVAILABLE_CAPTIVE_BY_USER
				|| this == INS_INET_AVAILABLE_CAPTIVE_BY_WEFI;
	}

	public byte FromEnumToByte() {
		return (byte) ordinal();
	}

	public int FromEnumToInt() {
		return ordinal();
	}

	/** Out-of-range values map to INS_UNKNOWN. */
	public static TInetState FromIntToEnum(int value) {
		TInetState[] all = values();
		return (value >= 0 && value < all.length) ? all[value] : INS_UNKNOWN;
	}

	public static TInetState FromByteToEnum(byte value) {
		return FromIntToEnum(value);
	}
}
