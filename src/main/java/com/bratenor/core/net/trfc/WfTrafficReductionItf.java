package com.bratenor.core.net.trfc;

/**
 * The engine's traffic reduction, told how server conversations go.
 */
public interface WfTrafficReductionItf
{
	void ServerTalkerConversationCompleted(TServerTalkerCompletion completion, boolean byCell);

	/**
	 * Whether the current conversation was started to send behaviour.
	 */
	void SetIsForBehavior(boolean forBehavior);

	void SetForceTalk(boolean force);
}
