package com.bratenor.core.impl;

import com.bratenor.dtct.TInternalServiceDetectorResult;
import com.bratenor.types.dtct.TServiceDetectorResult;

/**
 * Short display names of engine enums, for logs and file names.
 */
public class WfTypeStr
{
	public static String TInternalServiceDetectorResult_(TInternalServiceDetectorResult v)
	{
		return v == null ? "null" : v.name().replaceFirst("^ISDR_", "");
	}

	public static String TServiceDetectorResult_(TServiceDetectorResult v)
	{
		return v == null ? "null" : v.name().replaceFirst("^WF_SERVICE_", "");
	}

	public static String TSrvrTalkReqTrigger_(srvr.TSrvrTalkReqTrigger v)
	{
		return v == null ? "null" : v.name();
	}
}
