package com.bratenor.sdk.common;

/**
 * Requests a client can make to the engine.
 */
public enum WeFiRequests
{
	UNREGISTER,
	SEARCH_NETWORKS_IN_VICINITY,
	COUNT_NETWORKS_IN_VICINITY
}
