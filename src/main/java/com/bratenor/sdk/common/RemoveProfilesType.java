package com.bratenor.sdk.common;

/**
 * Which configured Wi-Fi networks a "delete profiles" request removes.
 */
public enum RemoveProfilesType
{
	/** every configured network */
	REMOVE_ALL,
	/** only the open ones (key management NONE) */
	REMOVE_OPEN
}
