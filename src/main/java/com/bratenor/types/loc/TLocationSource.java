package com.bratenor.types.loc;

/**
 * What a location report was computed from.
 */
public enum TLocationSource {
	LSC_CELLULAR,
	LSC_WIFI,
	LSC_SOME_NETWORK,
	LSC_GPS
}
