package com.bratenor.types.hes;

/**
 * A feature of a package, sent to the server as its code.
 */
public enum TFeature {
	FTR_CONNECTION_MANAGER,
	FTR_MEASURER;

	public int FromEnumToInt() {
		return ordinal();
	}
}
