package com.bratenor.types.hes;

/**
 * Battery charging state during a session; the wire value is the ordinal.
 */
public enum TBatteryChargingState {
	BCS_UNKNOWN, BCS_CHARGING, BCS_NOT_CHARGING;

	public int FromEnumToInt() {
		return ordinal();
	}
}
