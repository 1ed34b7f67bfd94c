package com.bratenor.dtct.wispr1.trns;

import com.bratenor.dtct.TInternalServiceDetectorResult;
import com.bratenor.dtct.TServiceDetectorState;
import com.bratenor.dtct.WfStateEnv;
import com.bratenor.dtct.WfStateTransitionViaHttp;
import com.bratenor.util.lang.xcpt.WfException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends the WISPr 1.0 login (a POST of UserName and Password to the gateway's LoginURL) with the
 * current credentials. Without credentials, or when the tester may not log in by itself, the test
 * ends with the matching result.
 */
public class WfLoginAvailableToLogin extends WfWisprReplyTransition
{
	public static WfStateTransitionViaHttp Create()
	{
		return new WfLoginAvailableToLogin();
	}

	private WfLoginAvailableToLogin()
	{
	}

	@Override
	public void ChangeState(WfStateEnv env) throws WfException
	{
		if (!env.IsAutoLoginAllowed())
		{
			env.ReportResult(TInternalServiceDetectorResult.ISDR_WISPR_NEEDS_USER_APPORVAL_FOR_LOGIN);
			CompleteWithoutRequest(env, TServiceDetectorState.SDS_WSP1_LOGIN);
			return;
		}
		String loginUrl;
		synchronized (env)
		{
			if (env.mCredentialsRejected)
			{
				env.mCredentialsRejected = false;
				env.MoveToNextCredentials();
			}
			loginUrl = env.mWisprLoginUrl;
		}
		String[] credentials = env.CurrentCredentials();
		if (credentials == null)
		{
			env.ReportResult(TInternalServiceDetectorResult.ISDR_WISPR_NEED_CREDENTIALS);
			CompleteWithoutRequest(env, TServiceDetectorState.SDS_WSP1_LOGIN);
			return;
		}
		String body = "UserName=" + Encode(credentials[0]) + "&Password=" + Encode(credentials[1])
				+ "&button=Login&FNAME=0&OriginatingServer=" + Encode(env.mSite.GetUrl());
		IssuePostForm(env, loginUrl, body);
	}

	@Override
	protected TServiceDetectorState OnResponse(WfStateEnv env)
	{
		ReadReply(env, 120);
		return TServiceDetectorState.SDS_WSP1_LOGIN;
	}

	@Override
	public String DebugName()
	{
		return "LoginAvailableToLogin";
	}

	private static String Encode(String s)
	{
		try
		{
			return URLEncoder.encode(s, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return s;
		}
	}
}
