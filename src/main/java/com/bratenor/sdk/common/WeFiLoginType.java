package com.bratenor.sdk.common;

/**
 * How a hotspot's captive portal is passed: by accepting its terms or by signing in.
 */
public enum WeFiLoginType
{
	UNKNOWN,
	ACCEPT_TERMS,
	SIGN_IN
}
