package com.bratenor.dtct;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Captures one tester's HTTP exchange for debugging.
 */
public interface WfSpecialLogItf extends WfUnknownItf
{
	void InitNewLog(int testerId, String ssid, long cnc, double latitude, double longitude);

	void KeepInLog(int testerId, byte[] buf, int offset, int numBytes);

	void SaveLog(TInternalServiceDetectorResult res, boolean gotProxy);

	void DiscardLog();
}
