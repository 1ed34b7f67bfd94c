package com.bratenor.dtct.generic.trns;

import com.bratenor.dtct.WfStateEnv;
import com.bratenor.dtct.WfStateTransitionViaHttp;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * Follows a redirect (the state machine has put its target in mUrl), or loads the external
 * source of a portal page that is due.
 */
public class WfDiscoveryToDiscovery extends WfToDiscovery
{
	public static WfStateTransitionViaHttp Create()
	{
		return new WfDiscoveryToDiscovery();
	}

	private WfDiscoveryToDiscovery()
	{
	}

	@Override
	public void ChangeState(WfStateEnv env) throws WfException
	{
		String url;
		synchronized (env)
		{
			if (env.mHtmlExternalSource)
			{
				SetLoadOnly();
				url = env.mHtmlExternalSourceUrl;
			}
			else
				url = env.mUrl;
		}
		IssueGet(env, url);
	}

	@Override
	public String DebugName()
	{
		return "DiscoveryToDiscovery";
	}
}
