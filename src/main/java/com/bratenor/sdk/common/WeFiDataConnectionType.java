package com.bratenor.sdk.common;

/**
 * The interface a measurement or connectivity query is about.
 */
public enum WeFiDataConnectionType
{
	WIFI,
	CELL
}
