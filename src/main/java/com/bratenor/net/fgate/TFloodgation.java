package com.bratenor.net.fgate;

/**
 * How a request is treated against the traffic limits.
 */
public enum TFloodgation
{
	FGN_NONE,
	FGN_REPORT_AND_STOP_ON_LIMIT
}
