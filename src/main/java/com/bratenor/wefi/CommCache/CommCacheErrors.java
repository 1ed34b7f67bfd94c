package com.bratenor.wefi.CommCache;

/**
 * Last error seen by CommCacheFile. Any value set there also marks the header as not updated.
 */
public enum CommCacheErrors {
	NONE,
	HeaderErr,
	MacHashErr,
	MacIndexErr
}
