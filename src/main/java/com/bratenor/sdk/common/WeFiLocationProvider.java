package com.bratenor.sdk.common;

/**
 * Where a location can come from.
 */
public enum WeFiLocationProvider
{
	GPS,
	NETWORK,
	GOOGLE_API
}
