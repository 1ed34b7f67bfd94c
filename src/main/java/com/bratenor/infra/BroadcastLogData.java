package com.bratenor.infra;

/**
 * A broadcast that only leaves a log line: the receiver neither changes the state nor passes it on.
 */
public class BroadcastLogData extends BroadcastExtraData
{
	public BroadcastLogData(String logInfo, boolean ignoreThisEvent)
	{
		super(logInfo, ignoreThisEvent);
	}
}
