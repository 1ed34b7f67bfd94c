package com.bratenor.infra.log;

/**
 * The app-flow log: start, init and other milestones, written to the APP_FLOW section.
 */
public class FlowLogger
{
	public static void i(Object... messageParts)
	{
		LoggerWrapper.getLogger(LogSection.APP_FLOW).i(messageParts);
	}

	public static void e(Object... messageParts)
	{
		LoggerWrapper.getLogger(LogSection.APP_FLOW).e(messageParts);
	}
}
