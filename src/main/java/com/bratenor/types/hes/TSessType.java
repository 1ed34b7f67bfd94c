package com.bratenor.types.hes;

/**
 * Whether the engine was running during a session; the wire value is the ordinal.
 */
public enum TSessType {
	TST_RUNNING, TST_NOT_RUNNING;

	public int FromEnumToInt() {
		return ordinal();
	}
}
