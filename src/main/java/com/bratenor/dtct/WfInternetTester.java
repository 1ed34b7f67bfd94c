package com.bratenor.dtct;

import com.bratenor.conf.wrap.WfVerificationSiteItf;
import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.logger.WfLog;
import com.bratenor.net.util.WfCurrentConnectionsStatusItf;
import com.bratenor.time.TimeFactoryItf;
import com.bratenor.time.TimeGlobals;
import com.bratenor.time.WfTimerItf;
import com.bratenor.time.WfTimerObserverItf;
import com.bratenor.types.TConnMode;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * This class performs an internet test for a specified WfVerificationSiteItf, driven by a state machine, and reports to the registered observer. 
 * 
 */

public class WfInternetTester implements WfInternetTesterItf, WfTimerObserverItf
{
	/**
	 * In milliseconds: how long Timer_OnTime keeps postponing the test while the gateway or DNS is
	 * still missing.
	 */
	private static final long MAX_TIME_FOR_PING_TEST = 5 * 1000;

	// The state machine
	private WfStateMachine mWisprStateMachine;

	// Environment object holding the test state and parameters, passed to the state machine
	private WfStateEnv mEnv;

	// Observer of the test
	private WfInternetTesterObserverItf mInternetTesterObserver;

	/**
	 * Set by Start and cleared by Cancel, always under this object's lock; a Start while it is
	 * true throws.
	 */
	private boolean mActive;

	private int mId;

    // Login Data
    private WfLoginData mLoginData;

    // SSID string of the tested connection
    private String mSsidString;

	private WfSpecialLogItf mSpecialLog;

	private WfCurrentConnectionsStatusItf mCurrentConnectionsStatus;

	private WfApRealTimeInfoItf mApRealTimeInfo;

	private WfTimerItf mTimer;

	private long mInternetTestStartTime;

	// Factory

	public static WfInternetTester Create(WfInternetTesterObserverItf siteVerificationObserver, int id, WfLoginData loginData, String ssidString, WfSpecialLogItf specialLog, WfCurrentConnectionsStatusItf currentConnectionsStatus, WfApRealTimeInfoItf apRealTimeInfo) throws WfException
	{
		WfInternetTester self = new WfInternetTester(siteVerificationObserver, id, loginData, ssidString, specialLog, currentConnectionsStatus, apRealTimeInfo);
		return self;
	}
	
	private WfInternetTester(WfInternetTesterObserverItf siteVerificationObserver, int id, WfLoginData loginData, String ssidString, WfSpecialLogItf specialLog, WfCurrentConnectionsStatusItf currentConnectionsStatus, WfApRealTimeInfoItf apRealTimeInfo)
	{
		mInternetTesterObserver = siteVerificationObserver;
		mId = id;
		mLoginData = loginData;
		mSsidString = ssidString;
        mSpecialLog = specialLog;
		mCurrentConnectionsStatus = currentConnectionsStatus;
		mApRealTimeInfo = apRealTimeInfo;
	}

	public int GetId()
	{
		return mId;
	}

	/**
	 * Log tag used in Debug, Warn and Err calls.
	 */
	private static String module = "InetTest";

	/**
	 * This function verifies one of the Home sites.
	 * 
	 * @param site
	 *            - must be inner/home site.
	 * @throws WfException
	 *            if a verification is already active or the site is external
	 */
	public void Start(WfVerificationSiteItf site, int timeoutMilli, int wisprTimeoutMilli, TConnMode connMode, boolean extraLogging, boolean captiveSecondInetTest) throws WfException
	{
		// Only home sites are tested; an external site is logged and rejected with an exception.
		if (site.IsHomeSite())
		{
			synchronized (this)
			{
				if (mActive)
					throw (WfException)WfLog.LogThrowable("WfInternetTester", new WfException("Site Verification is active"));

				String verSiteName = site.GetName();
				if (WfLog.mLevel >= 4)
					WfLog.Debug(module, "Start verification site - " + verSiteName);

				/* Initialize environment object for WiFi connectivity check */
				mEnv = WfStateEnv.Create(mId, captiveSecondInetTest);
				mEnv.mStatus = InternetTesterStatus.IT_STATUS_OK;
				mEnv.mIsCaptive = false;
				mEnv.mTimeoutMilli = timeoutMilli;
				mEnv.mWisprTimeoutMilli = wisprTimeoutMilli;
				mEnv.mSite = site;
				mEnv.mInternetTesterObserver = mInternetTesterObserver;
                mEnv.mLoginData = mLoginData;
                mEnv.mSsidString = mSsidString;
                mEnv.mSpecialLog = mSpecialLog;
				mEnv.SetConnModeFlags(connMode);
				mEnv.SetExtraLogging(extraLogging);

				/* Create the wispr state machine */
				mWisprStateMachine = WfStateMachine.Create();
				// Marked active before the state machine starts, so a concurrent Start already
				// sees the test as running.
				mActive = true;
				/*
				 * Start the state machine with the environment object.
				 */
				mWisprStateMachine.Start(mEnv);
				// The start time anchors the MAX_TIME_FOR_PING_TEST limit. Transitions run from
				// Timer_OnTime, and this zero-delay timer triggers the first one.
				mInternetTestStartTime = Now();
				StartTimer(0);
			} // synchronized
		} // is.Home
		else
		{
			if (WfLog.mLevel >= 2)
				WfLog.Warn(module, "WfInternetTester.Start: external site " + site.GetName() + " ignored.");
			throw (WfException)WfLog.LogThrowable("WfInternetTester", new WfException("External sites can't be used for service detection."));
		}
	}



	@Override
	/**
	 * This callback moves the state machine to next state, unless the Wi-Fi connection
	 * still lacks a gateway or DNS, in which case the timer is restarted to wait for them.
	 * 
	 * We don't wait for DNS/GW for more than 'MAX_TIME_FOR_PING_TEST' though.
	 * 
	 * 'mWisprStateMachine.DoStateTransitions()' is what actually kicks-up the state machine.
	 */
	public void Timer_OnTime(WfUnknownItf context)
	{
		// Drops the fired timer so that the wait or the state machine can arm a new one.
		CancelTimer();
		synchronized (this)
		{
			try
			{
				boolean startedWaitForGatewayAndDns = StartedWaitForGatewayAndDns();
				if (!startedWaitForGatewayAndDns)
					mWisprStateMachine.DoStateTransitions();
			}
			catch (Exception e)
			{
				mInternetTesterObserver.InternetTester_OnStartException(e, mEnv.mSite, this);
			}
		} // synchronized
	}

	private boolean StartedWaitForGatewayAndDns()
	{
		boolean waitingForGateway = false;
		// Without AP information there is no wait, and transitions run at once.
		if (mApRealTimeInfo != null)
		{
			boolean hasWiFiIpConn = mCurrentConnectionsStatus.GetHasWiFiIpConnection();
			if (hasWiFiIpConn)
			{
				long nowMs = Now();
				// Example: test started at 10000. Waiting is possible until 14999; from 15000 on,
				// transitions proceed even without a gateway or DNS.
				if (nowMs - mInternetTestStartTime < MAX_TIME_FOR_PING_TEST)
				{
					int gateway = mApRealTimeInfo.GetGateway();
					int dns1 = mApRealTimeInfo.GetDns1();
					int dns2 = mApRealTimeInfo.GetDns2();
					if (WfLog.mLevel >= 4)
						WfLog.Debug(module, "StartedWaitForGatewayAndDns: " + "gateway=" + gateway + ", dns1=" + dns1 + ", dns2=" + dns2);
					// A gateway and at least one DNS server are required; either DNS server is
					// enough.
					if (gateway == 0 || (dns1 == 0 && dns2 == 0)) 
					{
						if (WfLog.mLevel >= 4)
							WfLog.Debug(module, "StartedWaitForGatewayAndDns: Waiting for default gateway or Dns");
						waitingForGateway = true;
					}
				}
			}
			if (waitingForGateway)
			{
				try
				{
					// Polls again in 650 ms. If the timer can't start, this still returns true, so
					// no transition runs on this tick.
					StartTimer(650);
				}
				catch (WfException e)
				{
					if (WfLog.mLevel >= 1)
						WfLog.Err(module, "Failed start waitingForGateway timer: " + e.toString() + "\nStack:\n" +  WfLog.GetStackTraceString(e));
				}
			}
		}
		return waitingForGateway;
	}
	
	private static long Now()
	{
    	TimeFactoryItf timeFactory = TimeGlobals.GetFactory();
		return timeFactory.LocalTime();
	}

	/**
	 * Replaces any pending timer; the delay is cast to int.
	 */
	private void StartTimer(long timeoutMilli) throws WfException
	{
		CancelTimer();
		TimeFactoryItf timeFactory = TimeGlobals.GetFactory();
		mTimer = timeFactory.CreateTimer();
		WfUnknownItf context = null;
		mTimer.Start((int)timeoutMilli, this, context);
	}
	private void CancelTimer()
	{
		if (mTimer != null)
		{
			mTimer.Cancel();
			mTimer = null;
		}
	}

	@Override
	public void Cancel()
	{
		synchronized (this)
		{
			// The state machine is cancelled only while active, so repeated Cancel calls are
			// harmless.
			if (mActive)
				mWisprStateMachine.Cancel();
			mActive = false;
		}
	}

}
