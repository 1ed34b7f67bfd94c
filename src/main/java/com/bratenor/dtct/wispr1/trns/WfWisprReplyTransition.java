package com.bratenor.dtct.wispr1.trns;

import com.bratenor.dtct.InternetTesterStatus;
import com.bratenor.dtct.TInternalServiceDetectorResult;
import com.bratenor.dtct.WfStateEnv;
import com.bratenor.dtct.WfStateTransitionViaHttp;
import com.bratenor.dtct.wispr.WfWisprMessage;
import com.bratenor.logger.WfLog;

/**
 * Reads a WISPr 1.0 gateway's reply to a login (message type 120) or a poll (140) into the
 * environment, and reports the outcomes that end the test: rejected credentials when none are
 * left to try, and gateway errors. A successful login is not reported: the state machine starts
 * a new cycle, which checks the verification site.
 */
abstract class WfWisprReplyTransition extends WfStateTransitionViaHttp
{
	static final int RC_LOGIN_SUCCEEDED = 50;
	static final int RC_LOGIN_FAILED = 100;
	static final int RC_RADIUS_ERROR = 102;
	static final int RC_ACCESS_GATEWAY_ERROR = 255;
	static final int RC_AUTHENTICATION_PENDING = 201;

	/**
	 * expectedType is 120 for a login reply, 140 for a poll reply.
	 */
	protected void ReadReply(WfStateEnv env, int expectedType)
	{
		WfWisprMessage msg = Responded() ? WfWisprMessage.Parse(BodyText()) : null;
		if (msg == null || msg.GetMessageType() != expectedType)
		{
			synchronized (env)
			{
				env.mStatus = InternetTesterStatus.IT_STATUS_HTTP_ERROR;
				env.mHttpTimeout = TimedOut();
				env.mIsWispr = msg != null;
			}
			if (WfLog.mLevel >= 2)
				WfLog.Warn(module, DebugName() + ": no WISPr " + expectedType + " reply from " + RequestUrl() + ", HTTP " + ReturnCode());
			env.ReportResult(TInternalServiceDetectorResult.ISDR_WISPR_SERVER_ERROR);
			return;
		}
		int code = msg.GetResponseCode();
		boolean moreCredentials = env.HasCredentialsNotTriedYet();
		synchronized (env)
		{
			env.mStatus = InternetTesterStatus.IT_STATUS_OK;
			env.mHttpTimeout = false;
			env.mIsWispr = true;
			env.mMessageType = expectedType;
			env.mResponseCode = code;
			String results = msg.Get("LoginResultsURL");
			if (results != null)
				env.mWisprLoginResultsUrl = results;
			if (code == RC_AUTHENTICATION_PENDING)
				env.mNextStateDelaySec = Math.max(0, msg.GetDelay());
			if (code == RC_LOGIN_FAILED && moreCredentials)
				env.mCredentialsRejected = true;
		}
		if (WfLog.mLevel >= 4)
			WfLog.Debug(module, DebugName() + ": WISPr " + expectedType + " response code " + code + ", tester=" + env.GetTesterId());
		switch (code)
		{
		case RC_LOGIN_SUCCEEDED:
			break;
		case RC_LOGIN_FAILED:
			if (!moreCredentials)
				env.ReportResult(TInternalServiceDetectorResult.ISDR_WISPR_LOGIN_REJECTED);
			break;
		case RC_AUTHENTICATION_PENDING:
			if (env.mWisprLoginResultsUrl == null)
				env.ReportResult(TInternalServiceDetectorResult.ISDR_WISPR_SERVER_ERROR);
			break;
		case RC_RADIUS_ERROR:
		case RC_ACCESS_GATEWAY_ERROR:
		default: // and codes WISPr 1.0 does not define
			env.ReportResult(TInternalServiceDetectorResult.ISDR_WISPR_SERVER_ERROR);
			break;
		}
	}
}
