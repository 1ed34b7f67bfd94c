package com.bratenor.dtct;

import com.bratenor.conf.WfConfig;
import com.bratenor.conf.wrap.WfVerificationSiteItf;
import com.bratenor.dtct.html.WfHtmlForm;
import com.bratenor.net.WfHttpClientItf;
import com.bratenor.net.util.WfCookieStorage;
import com.bratenor.net.util.WfCookieStorageItf;
import com.bratenor.time.WfTimerItf;
import com.bratenor.types.TConnMode;
import com.bratenor.util.lang.lang.WfUnknownItf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * State and parameters of one internet tester, shared by WfInternetTester, WfStateMachine and the
 * HTTP transitions. Fields are read and written under this object's lock where several threads
 * meet (the timer thread and the HTTP threads).
 */
public class WfStateEnv implements WfUnknownItf
{
	// --- set by WfInternetTester
	public boolean mActive;
	public InternetTesterStatus mStatus = InternetTesterStatus.IT_STATUS_OK;
	public boolean mIsCaptive;
	public int mTimeoutMilli;
	public int mWisprTimeoutMilli;
	public WfVerificationSiteItf mSite;
	public WfInternetTesterObserverItf mInternetTesterObserver;
	public WfLoginData mLoginData;
	public String mSsidString;
	public WfSpecialLogItf mSpecialLog;

	// --- state machine
	public WfStateTransitionObserverItf mfWisprStateTransitionObserver;
	public long mTotalStartTime;
	public long mCycleStartTime;
	public int mCycleCounter;
	public WfTimerItf mDetectionTimer; // guards the HTTP request in progress
	public TServiceDetectorState mDelayedState = TServiceDetectorState.SDS_WSP_NONE;
	public boolean mWisprTimeout;
	public boolean mResultReported;

	// --- HTTP exchange of the current cycle
	public WfHttpClientItf mHttpClient;
	public final WfCookieStorageItf mCookieStorage = WfCookieStorage.Create();
	public boolean mNoResponse;
	public boolean mHttpTimeout;
	public String mUrl;
	public String mRedirectUrl;
	public int mRedirectCount;

	// --- WISPr
	public boolean mIsWispr;
	public int mMessageType;
	public int mResponseCode;
	public String mWisprLoginUrl;
	public String mWisprLoginResultsUrl;
	public int mNextStateDelaySec; // consumed by NextStateDelay
	public boolean mCredentialsRejected; // the next login moves to the next credentials

	// --- HTML login and accept-terms pages
	public String mLoginFormUrl; // the portal page last analysed
	public WfHtmlForm mLoginForm;
	public boolean mLoginFormDecoded;
	public boolean mLoginFormSubmitted;
	public boolean mImmediateSubmit;
	public boolean mAnotherHttpRequestRequiredAfterLogin;
	public boolean mAcceptTermsEitherDoneOrNotAvailable;
	public int mFormsSubmitted; // over all cycles of this tester
	public final ArrayList<String[]> mAjaxRequests = new ArrayList<String[]>(); // {method, url}
	public boolean mHtmlExternalSource; // the next discovery only loads mHtmlExternalSourceUrl
	public String mHtmlExternalSourceUrl;
	public WfHtmlExternalSourceLoadMgrItf mHtmlExternalSourceLoadMgr;

	// --- tester-wide
	private final int mTesterId;
	private final boolean mCaptiveSecondInetTest;
	private final int mTestFlags;
	private boolean mAutoLoginAllowed = true;
	private boolean mExtraLogging;
	private int mCredentialsIndex = -1;
	private boolean mCaptiveNotified;
	private boolean mOpnBypassNotified;
	private boolean mSpecialLogStarted;

	public static WfStateEnv Create(int testerId, boolean captiveSecondInetTest)
	{
		return new WfStateEnv(testerId, captiveSecondInetTest);
	}

	private WfStateEnv(int testerId, boolean captiveSecondInetTest)
	{
		mTesterId = testerId;
		mCaptiveSecondInetTest = captiveSecondInetTest;
		mTestFlags = WfConfig.GetInstance().GetInt32("/wefi/runtime/policy/srvDtct", "test_flags", 0);
	}

	public static long GmtTime()
	{
		return System.currentTimeMillis();
	}

	public int GetTesterId()
	{
		return mTesterId;
	}

	/**
	 * In monitor mode, and in a second internet test after a bypass, the tester only looks: it
	 * submits no form and sends no WISPr login.
	 */
	public synchronized void SetConnModeFlags(TConnMode connMode)
	{
		mAutoLoginAllowed = connMode != TConnMode.WCM_MONITOR_MODE && !mCaptiveSecondInetTest;
	}

	public synchronized boolean IsAutoLoginAllowed()
	{
		return mAutoLoginAllowed;
	}

	/**
	 * With extra logging the special log also keeps every response, not just the state lines.
	 */
	public synchronized void SetExtraLogging(boolean extraLogging)
	{
		mExtraLogging = extraLogging;
	}

	public boolean IsTestFlagSet(TTestFlags flag)
	{
		return (mTestFlags & flag.Bit()) != 0;
	}

	/**
	 * Starts a cycle at the verification site and forgets what the previous cycle learnt about
	 * the portal's pages.
	 */
	public synchronized void SetInitialUrl()
	{
		mUrl = mSite.GetUrl();
		mRedirectUrl = null;
		mHttpTimeout = false;
		mIsWispr = false;
		mMessageType = 0;
		mResponseCode = 0;
		mNextStateDelaySec = 0;
		mLoginForm = null;
		mImmediateSubmit = false;
		mAnotherHttpRequestRequiredAfterLogin = false;
		mAcceptTermsEitherDoneOrNotAvailable = false;
		mAjaxRequests.clear();
		mHtmlExternalSource = false;
		mHtmlExternalSourceUrl = null;
		mHtmlExternalSourceLoadMgr = WfHtmlExternalSourceLoadMgr.Create(null);
	}

	// --- credentials

	public synchronized void MoveToNextCredentials()
	{
		if (mCredentialsIndex < NumberOfCredentials())
			mCredentialsIndex++;
	}

	public synchronized boolean HasCredentialsNotTriedYet()
	{
		return mCredentialsIndex + 1 < NumberOfCredentials();
	}

	public int NumberOfCredentials()
	{
		return mLoginData == null ? 0 : mLoginData.Size();
	}

	/**
	 * {user name, password} of the credentials in use, or null when there are none left.
	 */
	public synchronized String[] CurrentCredentials()
	{
		if (mCredentialsIndex < 0 || mCredentialsIndex >= NumberOfCredentials())
			return null;
		return new String[] { mLoginData.GetUserName(mCredentialsIndex), mLoginData.GetPassword(mCredentialsIndex) };
	}

	public synchronized boolean HasAjaxRequests()
	{
		return !mAjaxRequests.isEmpty();
	}

	/**
	 * Seconds to wait before the next state, as asked by the gateway's last reply; reading it
	 * clears it.
	 */
	public synchronized int NextStateDelay()
	{
		int delay = mNextStateDelaySec;
		mNextStateDelaySec = 0;
		return delay;
	}

	// --- durations

	public long TotalDurationMillis()
	{
		return GmtTime() - mTotalStartTime;
	}

	public String TotalDuration()
	{
		return TotalDurationMillis() + " ms";
	}

	public String CycleDurationLog()
	{
		return "cycle " + mCycleCounter + " duration " + (GmtTime() - mCycleStartTime) + " ms";
	}

	public void CancelDetectionTimer()
	{
		WfTimerItf timer;
		synchronized (this)
		{
			timer = mDetectionTimer;
			mDetectionTimer = null;
		}
		if (timer != null)
			timer.Cancel();
	}

	// --- reports to the tester's observer, made outside this object's lock

	/**
	 * Reports the tester's result once; later calls do nothing.
	 */
	public void ReportResult(TInternalServiceDetectorResult result)
	{
		boolean isCaptive;
		synchronized (this)
		{
			if (mResultReported)
				return;
			mResultReported = true;
			isCaptive = mIsCaptive;
		}
		KeepInSpecialLogWithTimestamp("Result " + result + ", captive=" + isCaptive);
		WfOpnConnectNotificationParamsItf params = WfOpnConnectNotificationParams.Create(result, this);
		mInternetTesterObserver.InternetTester_OnResults(result, mTesterId, params, isCaptive, TotalDurationMillis());
	}

	/**
	 * Marks the network captive and tells the observer the first time.
	 */
	public void SetCaptive()
	{
		boolean notify;
		synchronized (this)
		{
			mIsCaptive = true;
			notify = !mCaptiveNotified;
			mCaptiveNotified = true;
		}
		if (notify)
			mInternetTesterObserver.InternetTester_OnCaptiveDetected();
	}

	/**
	 * Tells the observer, the first time, that the tester started logging in by itself.
	 */
	public void NotifyOpnBypassStarted()
	{
		boolean notify;
		synchronized (this)
		{
			notify = !mOpnBypassNotified;
			mOpnBypassNotified = true;
		}
		if (notify)
			mInternetTesterObserver.InternetTester_OnStartOpnBypass();
	}

	// --- special log

	public void KeepInSpecialLogWithTimestamp(String line)
	{
		KeepInSpecialLog(("[" + GmtTime() + "] " + line + "\n").getBytes(StandardCharsets.UTF_8), false);
	}

	/**
	 * Raw response data is kept only with extra logging.
	 */
	public void KeepInSpecialLog(byte[] data, boolean raw)
	{
		WfSpecialLogItf log = mSpecialLog;
		if (log == null || data == null)
			return;
		synchronized (this)
		{
			if (raw && !mExtraLogging)
				return;
			if (!mSpecialLogStarted)
			{
				mSpecialLogStarted = true;
				log.InitNewLog(mTesterId, mSsidString, 0, 0, 0);
			}
		}
		log.KeepInLog(mTesterId, data, 0, data.length);
	}
}
