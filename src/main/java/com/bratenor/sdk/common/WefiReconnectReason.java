package com.bratenor.sdk.common;

/**
 * Why a new connection was selected.
 */
public enum WefiReconnectReason
{
	UNKNOWN,
	USER,
	BETTER_NETWORK,
	CONNECTION_LOST
}
