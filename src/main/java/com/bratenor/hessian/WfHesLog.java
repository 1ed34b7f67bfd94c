package com.bratenor.hessian;

import com.bratenor.logger.WfLog;

/**
 * Logs Hessian requests and responses at noise level.
 */
public class WfHesLog
{
	private static final String module = "HesLog";

	public static void DoLog(Object packet)
	{
		if (WfLog.mLevel >= WfLog.LEVEL_NOISE)
		{
			WfLog.Noise(module, packet == null ? "null" : packet.getClass().getSimpleName() + ": " + packet);
		}
	}
}
