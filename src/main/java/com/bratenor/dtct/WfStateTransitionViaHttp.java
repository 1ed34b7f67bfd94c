package com.bratenor.dtct;

import com.bratenor.cross.factories.urlc.WfHttpCallback;
import com.bratenor.logger.WfLog;
import com.bratenor.net.THttpProgressDecision;
import com.bratenor.net.TWfHttpResult;
import com.bratenor.net.WfHttpClientItf;
import com.bratenor.net.WfHttpDataReceiverItf;
import com.bratenor.net.WfHttpDataSupplierItf;
import com.bratenor.net.WfNetGlobals;
import com.bratenor.net.fgate.TFloodgation;
import com.bratenor.time.TimeGlobals;
import com.bratenor.time.WfTimerItf;
import com.bratenor.time.WfTimerObserverItf;
import com.bratenor.types.hes.TConnType;
import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

/**
 * A state change made by one HTTP request over the Wi-Fi network. ChangeState issues the request;
 * when the response is in (or the request failed or timed out), OnResponse works out the state
 * reached and the state machine is told through the environment's transition observer.
 */
public abstract class WfStateTransitionViaHttp implements WfHttpDataReceiverItf, WfTimerObserverItf
{
	protected static final String module = "SvcDtct";
	private static final int MAX_BODY = 256 * 1024;
	private static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";

	private WfStateEnv mEnv;
	private WfHttpClientItf mClient;
	private boolean mDone;
	private TWfHttpResult mResult = TWfHttpResult.WF_HTTP_UNSET;
	private int mReturnCode = -1;
	private String mRequestUrl;
	private final HashMap<String, String> mHeaders = new HashMap<String, String>();
	private final ByteArrayOutputStream mBody = new ByteArrayOutputStream();

	public abstract void ChangeState(WfStateEnv env) throws WfException;

	public abstract String DebugName();

	/**
	 * Called once per request with the response (or the failure) in; returns the state reached.
	 */
	protected abstract TServiceDetectorState OnResponse(WfStateEnv env) throws WfException;

	// --- issuing

	protected void IssueGet(WfStateEnv env, String url) throws WfException
	{
		Issue(env, url, null);
	}

	protected void IssuePostForm(WfStateEnv env, String url, String formBody) throws WfException
	{
		Issue(env, url, formBody.getBytes(StandardCharsets.UTF_8));
	}

	private void Issue(WfStateEnv env, String url, byte[] postBody) throws WfException
	{
		mEnv = env;
		mRequestUrl = url;
		WfHttpClientItf client = WfNetGlobals.AllocateHttpClient(TConnType.CNT_WIFI, TFloodgation.FGN_NONE, false);
		client.followRedirection(false);
		String cookies = env.mCookieStorage.GetCookieHeader(url);
		if (cookies != null)
			client.setRequestProperty("Cookie", cookies);
		WfTimerItf guard = TimeGlobals.GetFactory().CreateTimer();
		synchronized (env)
		{
			mClient = client;
			env.mHttpClient = client;
			env.mDetectionTimer = guard;
		}
		env.KeepInSpecialLogWithTimestamp((postBody == null ? "GET " : "POST ") + url);
		if (WfLog.mLevel >= 4)
			WfLog.Debug(module, DebugName() + ": " + (postBody == null ? "GET " : "POST ") + url + ", tester=" + env.GetTesterId());
		// The guard ends the transition when the request takes longer than the tester's timeout;
		// the client's own timeouts apply to each connect and read only.
		guard.Start(env.mTimeoutMilli, this, null);
		WfHttpCallback callback = new WfHttpCallback()
		{
		};
		if (postBody == null)
			client.issueHttpGet(url, this, env.mTimeoutMilli, null, null, callback, "");
		else
			client.issueHttpPost(url, FORM_CONTENT_TYPE, new Supplier(postBody), this, env.mTimeoutMilli, null, null, callback, "");
	}

	/**
	 * Ends the transition without a request, as if one had reached state.
	 */
	protected void CompleteWithoutRequest(WfStateEnv env, TServiceDetectorState state)
	{
		mEnv = env;
		synchronized (this)
		{
			mDone = true;
		}
		env.mfWisprStateTransitionObserver.WisprStateTransition_OnComplete(state);
	}

	// --- the response, for OnResponse

	/**
	 * True when a status line came back, whatever the outcome of reading the body.
	 */
	protected boolean Responded()
	{
		return mReturnCode >= 0;
	}

	protected boolean TimedOut()
	{
		return mResult == TWfHttpResult.WF_HTTP_TIMEOUT;
	}

	protected int ReturnCode()
	{
		return mReturnCode;
	}

	protected String RequestUrl()
	{
		return mRequestUrl;
	}

	/**
	 * A response header by name, case-insensitively; null when absent.
	 */
	protected String Header(String name)
	{
		return mHeaders.get(name.toLowerCase(Locale.ROOT));
	}

	protected byte[] Body()
	{
		return mBody.toByteArray();
	}

	/**
	 * The body as text, in the charset the Content-Type names (UTF-8 when none or unknown).
	 */
	protected String BodyText()
	{
		Charset cs = StandardCharsets.UTF_8;
		String ct = Header("Content-Type");
		if (ct != null)
		{
			int ix = ct.toLowerCase(Locale.ROOT).indexOf("charset=");
			if (ix >= 0)
			{
				String name = ct.substring(ix + 8).split("[;,\\s]")[0].replace("\"", "");
				try
				{
					cs = Charset.forName(name);
				}
				catch (Exception e)
				{
					cs = StandardCharsets.UTF_8;
				}
			}
		}
		return new String(mBody.toByteArray(), cs);
	}

	// --- WfHttpDataReceiverItf

	private THttpProgressDecision Decision()
	{
		synchronized (this)
		{
			return mDone ? THttpProgressDecision.HPD_ABORT : THttpProgressDecision.HPD_CONTINUE;
		}
	}

	@Override
	public THttpProgressDecision HttpDataReceiver_OnReturnCode(int returnCode, String url, WfUnknownItf context)
	{
		mReturnCode = returnCode;
		mEnv.KeepInSpecialLogWithTimestamp("HTTP " + returnCode + " " + url);
		return Decision();
	}

	@Override
	public THttpProgressDecision HttpDataReceiver_OnHeader(String name, String value, WfUnknownItf context)
	{
		mHeaders.put(name.toLowerCase(Locale.ROOT), value);
		if (name.equalsIgnoreCase("Set-Cookie"))
			mEnv.mCookieStorage.AddSetCookieHeader(mRequestUrl, value);
		mEnv.KeepInSpecialLog((name + ": " + value + "\n").getBytes(StandardCharsets.UTF_8), true);
		return Decision();
	}

	@Override
	public THttpProgressDecision HttpDataReceiver_OnBodyPart(byte[] buf, int len, boolean last, WfUnknownItf context)
	{
		if (buf != null && len > 0)
		{
			int room = MAX_BODY - mBody.size();
			if (room > 0)
				mBody.write(buf, 0, Math.min(room, len));
			mEnv.KeepInSpecialLog(java.util.Arrays.copyOf(buf, len), true);
		}
		return Decision();
	}

	@Override
	public void HttpDataReceiver_OnComplete(TWfHttpResult result, WfUnknownItf context)
	{
		Finish(result);
	}

	@Override
	public void Timer_OnTime(WfUnknownItf context)
	{
		WfHttpClientItf client;
		synchronized (this)
		{
			client = mClient;
		}
		if (WfLog.mLevel >= 4)
			WfLog.Debug(module, DebugName() + ": no complete response within " + mEnv.mTimeoutMilli + " ms, tester=" + mEnv.GetTesterId());
		Finish(TWfHttpResult.WF_HTTP_TIMEOUT);
		if (client != null && client.isActive())
			client.Cancel();
	}

	private void Finish(TWfHttpResult result)
	{
		WfStateEnv env = mEnv;
		synchronized (this)
		{
			if (mDone)
				return;
			mDone = true;
			mResult = result;
		}
		env.CancelDetectionTimer();
		synchronized (env)
		{
			if (!env.mActive)
				return; // the tester was cancelled meanwhile
		}
		TServiceDetectorState state;
		try
		{
			state = OnResponse(env);
		}
		catch (Throwable t)
		{
			WfLog.CreateCrashReport(com.bratenor.logger.TCrashReportType.CRT_EXCEPTION, DebugName() + ": failed to handle response", t, mRequestUrl);
			env.ReportResult(TInternalServiceDetectorResult.ISDR_UNDETERMINED);
			state = TServiceDetectorState.SDS_WSP_ERROR_TERMINATION;
		}
		env.mfWisprStateTransitionObserver.WisprStateTransition_OnComplete(state);
	}

	private static class Supplier implements WfHttpDataSupplierItf
	{
		private final byte[] mData;
		private int mPos;

		Supplier(byte[] data)
		{
			mData = data;
		}

		@Override
		public int HttpDataSupplier_GetTotalDataLength()
		{
			return mData.length;
		}

		@Override
		public int HttpDataSupplier_GetNextDataPart(byte[] buf, int maxLen)
		{
			int n = Math.min(maxLen, mData.length - mPos);
			System.arraycopy(mData, mPos, buf, 0, n);
			mPos += n;
			return n;
		}
	}
}
