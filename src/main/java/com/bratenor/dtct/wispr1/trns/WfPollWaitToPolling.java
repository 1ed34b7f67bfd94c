package com.bratenor.dtct.wispr1.trns;

import com.bratenor.dtct.TServiceDetectorState;
import com.bratenor.dtct.WfStateEnv;
import com.bratenor.dtct.WfStateTransitionViaHttp;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * Asks the gateway's LoginResultsURL how a pending login ended (WISPr message type 140). A poll
 * that times out is not an error: the state machine starts a new cycle.
 */
public class WfPollWaitToPolling extends WfWisprReplyTransition
{
	public static WfStateTransitionViaHttp Create()
	{
		return new WfPollWaitToPolling();
	}

	private WfPollWaitToPolling()
	{
	}

	@Override
	public void ChangeState(WfStateEnv env) throws WfException
	{
		String url;
		synchronized (env)
		{
			url = env.mWisprLoginResultsUrl;
		}
		IssueGet(env, url);
	}

	@Override
	protected TServiceDetectorState OnResponse(WfStateEnv env)
	{
		if (!Responded() && TimedOut())
		{
			synchronized (env)
			{
				env.mHttpTimeout = true;
			}
			return TServiceDetectorState.SDS_WSP1_POLLING;
		}
		ReadReply(env, 140);
		return TServiceDetectorState.SDS_WSP1_POLLING;
	}

	@Override
	public String DebugName()
	{
		return "PollWaitToPolling";
	}
}
