package com.bratenor.dtct.generic.trns;

import com.bratenor.dtct.WfStateEnv;
import com.bratenor.dtct.WfStateTransitionViaHttp;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * Starts a cycle: fetches the verification site.
 */
public class WfDisconnectedToDiscovery extends WfToDiscovery
{
	public static WfStateTransitionViaHttp Create()
	{
		return new WfDisconnectedToDiscovery();
	}

	private WfDisconnectedToDiscovery()
	{
	}

	@Override
	public void ChangeState(WfStateEnv env) throws WfException
	{
		String url;
		synchronized (env)
		{
			url = env.mUrl;
		}
		IssueGet(env, url);
	}

	@Override
	public String DebugName()
	{
		return "DisconnectedToDiscovery";
	}
}
