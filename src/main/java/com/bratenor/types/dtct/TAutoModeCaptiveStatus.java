package com.bratenor.types.dtct;

/**
 * What automatic mode should do with a captive connection: nothing special, stay connected while
 * the captive result is confirmed, or disconnect.
 */
public enum TAutoModeCaptiveStatus
{
	ACS_NORMAL,
	ACS_STAY_CONNECTED,
	ACS_DISCONNECT
}
