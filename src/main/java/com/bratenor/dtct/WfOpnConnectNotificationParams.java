package com.bratenor.dtct;

/**
 * Snapshot of how a tester reached its result. Without a state environment only the result is
 * known.
 */
public class WfOpnConnectNotificationParams implements WfOpnConnectNotificationParamsItf
{
	private final TInternalServiceDetectorResult mResult;
	private final String mLoginUrl;
	private final int mRedirectCount;
	private final int mFormsSubmitted;

	public static WfOpnConnectNotificationParams Create(TInternalServiceDetectorResult result, WfStateEnv env)
	{
		if (env == null)
			return new WfOpnConnectNotificationParams(result, null, 0, 0);
		synchronized (env)
		{
			String loginUrl = env.mWisprLoginUrl != null ? env.mWisprLoginUrl : env.mLoginFormUrl;
			return new WfOpnConnectNotificationParams(result, loginUrl, env.mRedirectCount, env.mFormsSubmitted);
		}
	}

	private WfOpnConnectNotificationParams(TInternalServiceDetectorResult result, String loginUrl, int redirectCount, int formsSubmitted)
	{
		mResult = result;
		mLoginUrl = loginUrl;
		mRedirectCount = redirectCount;
		mFormsSubmitted = formsSubmitted;
	}

	@Override
	public TInternalServiceDetectorResult GetResult()
	{
		return mResult;
	}

	@Override
	public String GetLoginUrl()
	{
		return mLoginUrl;
	}

	@Override
	public int GetRedirectCount()
	{
		return mRedirectCount;
	}

	@Override
	public int GetFormsSubmitted()
	{
		return mFormsSubmitted;
	}
}
