package com.bratenor.core.impl;

import com.bratenor.conf.WfConfig;

/**
 * Debug-info collection settings, read from "/wefi/runtime/debug_info_params".
 */
public class WfDebugInfoConfParams
{
	private static final String PATH = "/wefi/runtime/debug_info_params";

	/**
	 * True when the "enabled" value is non-zero; off when it is missing.
	 */
	public static boolean IsSendingToHttpEnabled()
	{
		return WfConfig.GetInstance().GetInt32(PATH, "enabled", 0) != 0;
	}
}
