package com.bratenor.types.hes;

/**
 * Where a location came from, as sent to the server; the wire value is the ordinal.
 */
public enum TMapType {
	MPT_NOT_MAPPED,
	MPT_NETWORK_LOCATION,
	MPT_GPS_LOCATION;

	public int FromEnumToInt() {
		return ordinal();
	}
}
