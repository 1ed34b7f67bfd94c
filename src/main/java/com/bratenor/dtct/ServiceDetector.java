/*
 * Decides whether the current Wi-Fi link reaches the internet, sits behind a captive portal, or
 * needs a WISPR or web login, and reports one result per detection to an observer. Connection,
 * credential, mode, screen, timer and external-request events go through StartDetectionIfNeeded,
 * which may defer for a dual Wi-Fi and cell connection before RestartDetection and StartDetection
 * start the first WfInternetTester. A single timer, whose meaning is kept in mTimerContext, starts
 * further testers one second apart, then arms a response timeout, and later drives repeat and
 * captive follow-up detections. Every tester callback and pseudo result meets in
 * InternetTester_OnResults, which works under synchronized(this) on the shared flags and tester
 * list. Instances must come from Create, because the constructor alone sets up no timer factory,
 * tester list or configuration.
 */
package com.bratenor.dtct;

import com.bratenor.conf.WfConfDefaultsItf;
import com.bratenor.conf.WfConfigItf;
import com.bratenor.conf.WfConfigObserverItf;
import com.bratenor.conf.WfConfigValueItf;
import com.bratenor.conf.wrap.WfVerificationSite;
import com.bratenor.conf.wrap.WfVerificationSiteItf;
import com.bratenor.core.WfConnectionChangeNotifierItf;
import com.bratenor.core.impl.WfDebugInfoConfParams;
import com.bratenor.core.impl.WfTypeStr;
import com.bratenor.dtct.wispr.TWisprProxyValues;
import com.bratenor.util.lang.lang.WfByteArray;
import com.bratenor.lang.lang.WfStringUtils;
import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.logger.TCrashReportType;
import com.bratenor.logger.WfLog;
import com.bratenor.net.util.WfCurrentConnectionsStatusItf;
import com.bratenor.time.TimeFactoryItf;
import com.bratenor.time.TimeGlobals;
import com.bratenor.time.WfTimerItf;
import com.bratenor.time.WfTimerObserverItf;
import com.bratenor.types.dtct.TAutoModeCaptiveStatus;
import com.bratenor.types.dtct.TServiceDetectorResult;
import com.bratenor.types.hes.TBatteryChargingState;
import com.bratenor.types.hes.TCaptiveLoginType;
import com.bratenor.types.sys.TCellCardState;
import com.bratenor.types.sys.TDeviceOperationMode;
import com.bratenor.types.sys.TMobileHotspotState;
import com.bratenor.types.sys.TPowerSupply;
import com.bratenor.types.sys.TScreenLock;
import com.bratenor.types.sys.TScreenState;
import com.bratenor.types.sys.TWiFiCardState;
import com.bratenor.types.sys.WfSystemStateMgrObserverItf;
import com.bratenor.util.lang.xcpt.WfException;

import java.util.ArrayList;

 /**
  * This one object observes its own testers, connection changes, timers, system state and
  * configuration, so all callbacks reach the same fields; synchronized(this) blocks, which are
  * reentrant, guard the tester list, the activity flags and the timer reference.
  */
 public class ServiceDetector implements ServiceDetectorItf,
 WfInternetTesterObserverItf,WfConnectionChangeNotifierItf, WfTimerObserverItf,WfSystemStateMgrObserverItf,WfConfigObserverItf {
	    private static final String module="SvcDtct";	    
	    /**
	     * IsTesterIdRelevant accepts this id without a lookup, and real tester ids start at 1 from
	     * mTesterId, so a pseudo result from Cancel is never dropped as stale even after the
	     * tester list was emptied.
	     */
	    private static final int PSEUDO_TESTER_ID=0;  // used for results reported by the detector itself rather than by a tester
	    private static final int INTERNET_TIMEOUT_MILLI=20000; // timeout for getting response from the site
	    private static final int WISPR_TIMEOUT_MILLI=40000; // timeout for successful WISPR process 
	    /**
	     * Example with three tests: testers start at 0, 1 and 2 s. The timer firing at 3 s finds
	     * none left to start and arms the 20 s response timeout, so total silence ends the
	     * detection about 23 s after it started.
	     */
	    private static final int INTERVAL_BETWEEN_TESTERS_MILLI=1000; // schedule interval between testers if prev tester had not returned result E.g. 1 sec   	    
	    /**
	     * Re-check delay used while both Wi-Fi IP and cellular are up; DualConnectionDelay can
	     * apply it twice in a row before it lets a detection start.
	     */
	    private static final long DUAL_CONNECTION_TEST_DELAY_MILLI=5000; 
	    /**
	     * Used for the repeat detection after any non-internet result, for screen-on re-checks,
	     * and for delaying the second captive follow-up detection.
	     */
	    private static final long REPEATING_TEST_DELAY_MILLI=30000;
	    
	    // context for timer events 
	    private enum TTimerContext {
	    	TC_NONE, // no timer
	    	TC_ENTIRE_TEST, // entire detection
	    	TC_SINGLE_TESTER, // single tester 
	    	/**
	    	 * Armed once every tester of a detection has started; when it fires, the detection
	    	 * ends as no-response unless some tester has already answered.
	    	 */
	    	TC_RESPONSE_TIMEOUT,	    	
	    	/**
	    	 * Delayed start of the second captive follow-up detection.
	    	 */
	    	TC_CAPTIVE_SECOND
	    }
	    
	    /**
	     * Tells DualConnectionDelay whether it was re-entered from its own 5 s timer, which is the
	     * only way a repeated deferral can end while the dual connection lasts.
	     */
	    private enum TInvokeReason {
	    	TIR_NORMAL,
	    	TIR_BY_TIMER
	    }
	    
	    /* for auto-mode, applicable only for relevant connections manager (e.g. for sprint):
	     * CDS_WAIT_SCREEN_OFF - is set when a captive result is received while in CDS_NONE
	     * CDS_CONFIRM_CAPTIVE_IN_SCREEN_OFF - is set when screen turns off while waiting for it, a detection is started to confirm
	     * CDS_CONFIRMED_CAPTIVE - is set when a captive result is received during the confirmation
	     * CDS_NONE - all other situations
	     */
	    private enum TAutoModeCaptiveDisconnectState {
	    	CDS_NONE,
	    	CDS_WAIT_SCREEN_OFF,
	    	CDS_CONFIRM_CAPTIVE_IN_SCREEN_OFF,
	    	CDS_CONFIRMED_CAPTIVE	    	
	    }	    
	    	    
	    /**
	     * Static, so ids keep growing across detections and across instances; results and
	     * callbacks are matched to live testers by this id.
	     */
	    private static int mTesterId=1; // internet-tester ID generator
	    /**
	     * Set when a detection reports internet and cleared by any other result or by Wi-Fi loss.
	     * While it is true, an external internet notice is ignored and a screen-on re-check in
	     * manual mode is skipped.
	     */
	    private boolean mWifiInternetConnection;
	    /**
	     * Set only by OnInternetExternallyDetected when Wi-Fi internet was not yet known; the next
	     * InternetTester_OnResults clears it and forces an internet result.
	     */
	    private boolean mInterneExternallyDetected;
	    private ArrayList<WfVerificationSiteItf>	mGeneralSiteList; // configurable list from WfConfig
	    private ArrayList<WfVerificationSiteItf>	mAttwifiSiteList;  // list for attwifi
	    /**
	     * Chosen per detection by ChooseSiteList; StartDetection refuses to start when it is null
	     * or empty, which keeps the modulo in StartSingleTesterWithResponseTimeoutIfNoResponseYet
	     * away from zero.
	     */
	    private ArrayList<WfVerificationSiteItf> mSiteList; // actual list of sites to be used
	    /**
	     * Testers started in the current detection and still awaiting a result. A tester's id must
	     * be in here for its results, captive details or WISPR details to be used.
	     */
	    private ArrayList<WfInternetTester> mInternetTesters;
	    private ServiceDetectorObserverItf mObserver;
	    private ServiceDetectorObserverItf mDebugObserver; // intended for service detector debugging during the process
	    private WfApRealTimeInfoItf mApRealTimeInfo;
	    private WfServiceDetectionNotifierItf mNotifier;
	    private WfCurrentConnectionsStatusItf mCurrentConnectionsStatus;
	    private WfCaptiveConnectDataSupplierItf mCaptiveConnectDataSupplier;
	    private TimeFactoryItf mTimeFactory;
	    private boolean mAutomaticMode;
	    private boolean mActive; // true since start and until result arrives
	    /**
	     * Counts testers started in this detection and, taken modulo the site count, gives the
	     * next site to test.
	     */
	    private int mTesterIndex; // index of currently tested web site
	    private int mNumInetTests; // number of internet testers to start per detection
        private boolean mTestStillInProgress; // set to true when test is started and set to false when first need-to-report result arrives, used to distinguish which result is the first received
	    private boolean	mRespnseReceived; // set to true after first response arrives, used to recognize only the first response. Later double and unrelated responses should be ignored
	    /**
	     * Rebuilt from the captive-connect data supplier before each tester start and handed to
	     * that tester.
	     */
	    private WfLoginData mLoginData; // data to be used for login by sites that supply it accordingly 
	    /**
	     * Only when true does SetAutoModeCaptiveDisconnectState run the auto-mode captive state
	     * machine; otherwise that state changes only through connection changes and screen-off
	     * events.
	     */
	    private boolean mSprintCmInstalled;
 
	    // timer for either timeout or delay:
	    private WfTimerItf mTimer; 
	    /**
	     * Describes the single pending timer. It is not reset when the timer fires, so
	     * Timer_OnTime reads it after CancelTimer has dropped the reference.
	     */
	    private TTimerContext mTimerContext = TTimerContext.TC_NONE;
	    private TAutoModeCaptiveDisconnectState  mAutoModeCaptiveDisconnectState = TAutoModeCaptiveDisconnectState.CDS_NONE;

	    // more configurable properties
	    private WfSpecialLog mSpecialLogHolder;
	    /**
	     * Points at mSpecialLogHolder while debug info is enabled and is null otherwise; each
	     * accepted result either saves this log or discards it.
	     */
	    private WfSpecialLog mSpecialLog; // set only while debug info is enabled
	    private boolean mDebugInfoEnabled = false; // enabled if configuration values for collect-device-info are to enable it as well
	    /**
	     * Set when a tester reports the start of an OPN bypass and reset by RestartDetection; a
	     * captive follow-up detection is run only while it is set.
	     */
	    private boolean mOpnBypassStarted = false;
	    private String mSsidString;
	    
	    /* last captive login type passed to the observer, used to filter duplicate values,
	     * reset when a detection starts
	     */
	    private TCaptiveLoginType mLastLoginType = TCaptiveLoginType.CLT_UNKNOWN;
	    
	    /* number of detections completed since the last change in connected AP 
	     * or credentials, reset when internet is found
	     */
	    private int mTestCounterForSameApAndCredentials;
        
	    /**
	     * 0 before any follow-up, 1 during the first and 2 during the second captive follow-up
	     * detection; RestartDetection resets it, which allows follow-ups again.
	     */
	    private int mCaptiveSecondInetTestCount;
	    
	    // for captive second inet test when OPN is started
	    private TServiceDetectorResult mPrevResult = TServiceDetectorResult.WF_SERVICE_NO_INTERNET;
	    private boolean mPrevIsCaptive;
	    private int mPrevTestCounter;	  	    	
	    private long mPrevDurationInMillis;
	    private WfOpnConnectNotificationParamsItf mPrevOpnConnectNotifParams;
	    private TAutoModeCaptiveDisconnectState mPrevAutoModeCaptiveDisconnectState = TAutoModeCaptiveDisconnectState.CDS_NONE;
	    
        // dual conn delay
        private boolean mInDualConnectionDelay;
        /**
         * Counts consecutive 5 s deferrals while mInDualConnectionDelay holds; the count reaching
         * 2 is what lets a timer-driven call end the delay.
         */
        private int mDualConnectionDelayCounter;
        
	    
	    public WfServiceDetectionNotifierItf GetNotifier(){return mNotifier; }
	    
	    /**
	     * Creation has two phases: the constructor only stores collaborators, and Construct then
	     * subscribes to configuration, reads settings, fetches the time factory and builds the
	     * special log. A thrown WfException leaves no usable instance.
	     */
	    public static ServiceDetector Create(ServiceDetectorObserverItf observer, WfServiceDetectionNotifierItf notifier, 
	    		WfCurrentConnectionsStatusItf currentConnectionsStatus, WfCaptiveConnectDataSupplierItf captiveConnectDataSupplier,	    		
	    		String wefiRootDir, String serviceDetectionLogsDir, WfConfigItf conf,boolean sprintCmInstalled, 
	    		ServiceDetectorObserverItf debugObserverItf,WfApRealTimeInfoItf apRealTimeInfo) throws WfException {
	    	ServiceDetector self = new ServiceDetector(observer, notifier, currentConnectionsStatus, captiveConnectDataSupplier, sprintCmInstalled,debugObserverItf,apRealTimeInfo);
	    	self.Construct(wefiRootDir, serviceDetectionLogsDir, conf);
	    	return self;	    	
	    }
	    	    	    
	    private ServiceDetector(ServiceDetectorObserverItf observer, WfServiceDetectionNotifierItf notifier, WfCurrentConnectionsStatusItf currentConnectionsStatus, 
	    		WfCaptiveConnectDataSupplierItf captiveConnectDataSupplier, boolean sprintCmInstalled, ServiceDetectorObserverItf debugObserverItf, WfApRealTimeInfoItf apRealTimeInfo ) {
	        mObserver = observer;
	        mNotifier = notifier; 
	        mCurrentConnectionsStatus = currentConnectionsStatus;
	        mCaptiveConnectDataSupplier = captiveConnectDataSupplier;
	        // Stays null until Construct runs, so no timer can be armed before then.
	        mTimeFactory = null;
  	        mSprintCmInstalled=sprintCmInstalled;
  	        mDebugObserver=debugObserverItf;
  	        mApRealTimeInfo = apRealTimeInfo;
  	        
	    }
	    
	    /**
	     * Order matters: LoadWfConfigObserver sets mDebugInfoEnabled, which
	     * CreateOrDeleteSpecialLog reads at the end.
	     */
	    private void Construct(String wefiRootDir, String serviceDetectionLogsDir, WfConfigItf conf) throws WfException {
	        // configuration values:
	        LoadWfConfigObserver(conf);
	        
	        mInternetTesters = new ArrayList<WfInternetTester>();
            mTimeFactory = TimeGlobals.GetFactory();
            
            InitAttwifiTestSites();
	       
	        // A failed log creation is only logged: mSpecialLogHolder stays null, so enabling
	        // debug info later still gives no special log.
	        try
	        {
	        	mSpecialLogHolder = WfSpecialLog.Create(wefiRootDir, serviceDetectionLogsDir, module);
	        }
	        catch (Throwable t)
	        {
	        	if (WfLog.mLevel >= 1) 
	        	{
	        		WfLog.Err(module, "Service detector special log - Failed to create: " + t.toString());
                }
	        }
	        
	        CreateOrDeleteSpecialLog();
	    }
	    
	    /**
	     * Runs at construction and whenever the debug-info switch changes. The holder is created
	     * only once, so a toggle just attaches or detaches the same log.
	     */
	    private void CreateOrDeleteSpecialLog()
	    {
	    	if (mDebugInfoEnabled)
    		{
	    		mSpecialLog = mSpecialLogHolder;
    		}
	    	else
    		{
	    		mSpecialLog = null;
    		}
	    	
	    	if (WfLog.mLevel >= 4) 
            {
            	WfLog.Debug(module, "Service detector special log - Enabled: mDebugInfoEnabled=" + mDebugInfoEnabled);
            }
	    }
	    
	    /**
	     * Builds the two fixed sites used for one SSID; both use the same URL and share the same
	     * 15-byte expected-content marker.
	     */
	    private void InitAttwifiTestSites()
	    {
	    	mAttwifiSiteList = new ArrayList<WfVerificationSiteItf>();
	    	
		    // Attwifi specifics:
		    {
		        // The 15 bytes written below fill the whole array and are handed to each site with
		        // an explicit length of 15.
		        final WfByteArray makatShemesh4 = WfByteArray.Create(15);
		        final byte[] arr = makatShemesh4.GetArray();
		        int i=0;
		        arr[i++]='m';arr[i++]='a';arr[i++]='k';arr[i++]='a';arr[i++]='t';arr[i++]=' ';arr[i++]='s';arr[i++]='h';
		        arr[i++]='e';arr[i++]='m';arr[i++]='e';arr[i++]='s';arr[i++]='h';arr[i++]=' ';arr[i]='4';
		        
			        WfVerificationSiteItf site1=WfVerificationSite.CreateHome("Vendor Download 1", "http://download.example/test.html", makatShemesh4.GetArray(), 15);
			        WfVerificationSiteItf site2=WfVerificationSite.CreateHome("Vendor Download 2", "http://download.example/test.html", makatShemesh4.GetArray(), 15);
			        mAttwifiSiteList.add(site1);
			        mAttwifiSiteList.add(site2);
		        
		    }
	    }
	    
	    /**
	     * Without an explicit reason, an active detection is reported as canceled.
	     */
	    private void Cancel()
	    {
	       Cancel(TInternalServiceDetectorResult.ISDR_CANCELED);
	    }
	       	
	    /**
	     * Testers are canceled first and outside the lock. mActive is sampled together with the
	     * timer cancel, so a detection that was running still gets exactly one final result
	     * through InternetTester_OnResults, which resets counters and notifies the observers as it
	     * does for a real tester result.
	     */
	    private void Cancel(TInternalServiceDetectorResult internalServiceDetectorResult)
	    {
	       CancelAllInternetTesters();
	       
	       boolean activeBeforeCancelling=false;
	       synchronized(this)
	       {
		       activeBeforeCancelling=mActive;
		       CancelTimer();
	       }
	       if( activeBeforeCancelling )
	       {
	          WfOpnConnectNotificationParamsItf opnConnFailNotifParams=OpnConnectNotificationParamsNullEnv(TInternalServiceDetectorResult.ISDR_UNDETERMINED);
	          // Pseudo-tester id 0 passes IsTesterIdRelevant even though CancelAllInternetTesters
	          // has just emptied the tester list.
	          InternetTester_OnResults(internalServiceDetectorResult, 0/*pseudo-tester-id*/, opnConnFailNotifParams,false,-1);
	       }
	    }

		/**
		 * Notification params with a null state environment, used for results that no tester
		 * produced.
		 */
		private WfOpnConnectNotificationParamsItf OpnConnectNotificationParamsNullEnv(TInternalServiceDetectorResult internalServiceDetectorResult) 
		{
			WfStateEnv nullStateEnv=null;		
	        WfOpnConnectNotificationParamsItf opnConnFailNotifParams = WfOpnConnectNotificationParams.Create(internalServiceDetectorResult, nullStateEnv);
			return opnConnFailNotifParams;
		}
	    
	    /**
	     * Takes every tester off the list under the lock and cancels them after releasing it, so a
	     * callback that arrives while a tester is being canceled finds the list already empty.
	     */
	    private void CancelAllInternetTesters()
	    {
	    	if (WfLog.mLevel >= 4) 
	        {
	    		StringBuilder sb = new StringBuilder("Enter CancelAllInternetTesters: ");
	    		WfLog.Debug(module, sb.append(LogITsts()).toString());
	        }	    	
	    	
	    	WfInternetTester testerToRemainActive=null;
	    	ArrayList<WfInternetTester> testersToCancel = ClearInternetTesters(testerToRemainActive);
	    	CancelInternetTesters(testersToCancel);
	    	
	    	if (WfLog.mLevel >= 4) 
            {
            	StringBuilder sb = new StringBuilder("Leave CancelAllInternetTesters: ");
            	WfLog.Debug(module, sb.append(LogITsts()).toString());
            }	 	    	
	    }	    

	    // starts the first tester of a new detection; further testers are started by timer
	    private void StartDetection() throws WfException
	    {	        
	        // Read before the lock is taken; it is stored in mSsidString only when a new detection
	        // actually starts.
	        String ssidString=GetSsidString();
	    	if (WfLog.mLevel >= 4) 
	        {
	    		StringBuilder sb = new StringBuilder("Start service detection, ssid is ");
	    		sb.append(ssidString == null ? "not available" : ssidString);
	    		WfLog.Debug(module, sb.toString());
	        }	    	
	    	
	        synchronized(this)
	        {
	        	// A running detection makes this call throw, unless an externally detected
	        	// internet result is pending, in which case that pending report stands for this
	        	// request.
	        	if(mActive)
	        	{
	        		if(InternetExternallyDetectedPending())
	        		{
	        			//OK, the pending external detection will be reported, nothing for us to do
	        		}
	        		else
	        		{
	        			throw (WfException) WfLog.LogThrowable(ServiceDetector.class.getSimpleName(), new WfException("Service Detector is busy"));
	        		}
	        	}
	        	else
	        	{
	        		mSsidString=ssidString;
	                // The site list is chosen anew for each detection, so an SSID change takes
	                // effect at the next start.
	                ChooseSiteList();
	                if( mSiteList == null || mSiteList.isEmpty())
	                {
	            		throw (WfException) WfLog.LogThrowable(ServiceDetector.class.getSimpleName(), new WfException("Site list is empty"));
	                }
	                
	                // Empties the tester list, cancels any pending timer (including a repeat test
	                // armed by the previous result), and resets the tester index and the response
	                // flag.
	                ClearInternetTestersManagementData();
	                
	                mTestStillInProgress=true;
	                
	                // reset captive login type for the new detection
	                mLastLoginType=TCaptiveLoginType.CLT_UNKNOWN;
	                
	                // mActive is set only when the first tester really started. A failed first
	                // start has already reported no-internet through
	                // InternetTester_OnStartException. With mNumInetTests at 0 no tester starts at
	                // all: only the response timeout is armed and mActive stays false.
	                boolean ok=StartSingleTesterWithResponseTimeoutIfNoResponseYet();
	                if(ok)
	                {
     	                mActive = true;
	                }
	                
	        	}	                     
	        }
	    }
	    
	    /**
	     * A case-insensitive match on one SSID picks the fixed site pair; any other SSID, or a
	     * null one, uses the configured list, which stays null until OnConfigurationChange
	     * supplies one.
	     */
	    private void ChooseSiteList() 
	    {
			// for attwifi, use specific sites
	    	if(mSsidString != null && mSsidString.equalsIgnoreCase("attwifi"))
	    	{
	    		mSiteList = mAttwifiSiteList;
	    	}
	    	else
	    	{
				mSiteList = mGeneralSiteList;
	    	}		
		}

		/**
		 * With mNumInetTests set to 3, this is true while mTesterIndex is 0, 1 or 2, and false
		 * once the third tester has been started.
		 */
		private boolean MoreTestersToBeScheduled() 
	    {
	    	return	mTesterIndex < mNumInetTests;
	    }
	    
	    // returns true if started, false if not
	    private boolean StartSingleTesterWithResponseTimeoutIfNoResponseYet() throws WfException 
	    {
	    	boolean ok=false;
	    	
	    	final int sites=mSiteList.size();
	    	
	    	if (WfLog.mLevel >= 4) 
	        {
	    	   StringBuilder sb = new StringBuilder("Starting internet tester. index=");
	    	   sb.append(mTesterIndex).append(",sites=").append(sites).append(", testStillInProgress=");
	    	   sb.append(mTestStillInProgress);
	    	   WfLog.Debug(module, sb.toString());
	        }	    	
	    	
	    	//we need not start another tester if the prev returned result already or if will not be able to start any
	    	if(mRespnseReceived && mTestStillInProgress==false)
	    	{
	    		if (WfLog.mLevel >= 4) 
	    		{
	    			StringBuilder sb = new StringBuilder("Test not started: response already received during running test.");
	    			WfLog.Debug(module, sb.toString());
	    		}	    		
	    	}
	    	else if(MoreTestersToBeScheduled() == false)
            {
	    		// nothing to do, we should wait for all of them to return
	    		// but we need to start timer to avoid timeout for no responses
	    		if (WfLog.mLevel >= 4) 
	    		{
		    		StringBuilder sb = new StringBuilder("All testers already started but no response yet. Checking for response timeout");
		    		WfLog.Debug(module, sb.toString());
	    		}
	    		
	    		// This replaces the 1 s tester timer with the 20 s response timer.
	    		ScheduleResponseTimeoutCheck();
            			
            }
	    	else
	    	{
	    		// Example: with two sites and three tests, testers use sites 0, 1 and then 0
	    		// again.
	    		int ie = mTesterIndex%sites; // if number of sites is smaller than number of testers we run similar site lists several times 
		    	mTesterIndex++;
		    	WfVerificationSiteItf site=mSiteList.get(ie);

		    	mLoginData = WfLoginData.Create(mCaptiveConnectDataSupplier);

		    	WfSpecialLogItf specialLogItf=null;
		    	if(mSpecialLog != null)
	    		{
		    		specialLogItf=mSpecialLog;
	    		}
		    	
		    	WfInternetTester tester=WfInternetTester.Create(this, mTesterId++, mLoginData, mSsidString, specialLogItf,mCurrentConnectionsStatus, mApRealTimeInfo);
		        if (WfLog.mLevel >= 4) 
		        {
		    		StringBuilder sb = new StringBuilder("Try testing on site:");
		    		sb.append(site.GetName()).append(",url=").append(site.GetUrl());
		    		sb.append(",tester=").append(tester.GetId());
		    		sb.append(", use mSpecialLog = ").append(mSpecialLog != null);
		    		WfLog.Debug(module, sb.toString());
		        }

				try
				{

					// The tester gets both timeouts, the current connection mode, the debug flag,
					// and whether this detection is a captive follow-up.
					tester.Start(site, INTERNET_TIMEOUT_MILLI, WISPR_TIMEOUT_MILLI, mCurrentConnectionsStatus.GetConnMode(), mDebugInfoEnabled, GetInCaptiveSecondInetTest());
					ok=true;
					mInternetTesters.add(tester); // register before scheduling the next tester
					ScheduleNextSingleTesterAferResponseTimeout();
				}
				catch(Exception e)
				{
					WfInternetTesterItf testerItf=tester;
					// The tester was never added to the list. If this was the first start of a
					// detection, no-internet is reported there.
					InternetTester_OnStartException(e, site, testerItf);
					// On the first start of a detection mActive is still false, so no timer is
					// armed and the chain stops here.
					if(mActive)
					{
						ScheduleNextSingleTesterAferResponseTimeout(); // timer-driven start: go on with the next tester or the response timeout
					}
				}				
	    	}
	        
			return ok;
		}

	    /**
	     * Logs the failure with its stack trace and cancels the tester, which was never registered
	     * and so cannot produce a counted result.
	     */
	    @Override
	    public void InternetTester_OnStartException(Exception e, WfVerificationSiteItf site, WfInternetTesterItf internetTester)
		{
			StringBuilder sb = new StringBuilder();
    		sb.append("Failed to start service detector on site ");
    		sb.append(site.GetUrl()).append(": ").append(e.toString()).append("\nStack:\n").append(WfLog.GetStackTraceString(e));
    		String str = sb.toString();
    		if (WfLog.mLevel >= 2) 
    		{
    			WfLog.Warn(module, str);
    		}
			internetTester.Cancel();
			
			// Testers are registered only after Start succeeds. No-internet is reported directly
			// only when the failed start was the first of a detection, so mActive is still false.
			// During a running detection the caller schedules the next tester or the response
			// timeout instead. This path skips the debug observer.
			if (mInternetTesters.size() == 0 && mActive == false)
			{
				ReportNoInternet();
			}
		}

		///////////////////////////////////////////////////
	    // ServiceDetectorItf
	    ///////////////////////////////////////////////////
	    
	    //{ this is public method
	    public boolean IsActive(){return mActive;}
	    //} end of public method of ServiceDetectorItf
	    
	    
	    //{ external connection detection - reaction 
		@Override
		public void OnInternetExternallyDetected() 
		{
			// This only matters when the detector has not itself found Wi-Fi internet. In that
			// case it marks itself active with an external result pending, and Cancel then sends a
			// canceled pseudo result through InternetTester_OnResults, which rewrites it to
			// internet. If Wi-Fi internet is already known, nothing happens.
			if (WfLog.mLevel >= 4) 
	        {
				WfLog.Debug(module, "Got InternetExternallyDetected notification");
	        }
			
			synchronized(this)
			{
				if(mWifiInternetConnection==false)
				{
					mActive=true;
					mInterneExternallyDetected=true; 
					if (WfLog.mLevel >= 4) 
			        {
						WfLog.Debug(module, "Set InternetExternallyDetectedPending()=true");
			        }
				}
			}
			
			if(InternetExternallyDetectedPending())
			{
				Cancel();
			}
		}

		private boolean InternetExternallyDetectedPending() {
			return (mWifiInternetConnection == false) && mInterneExternallyDetected;
		}
	    //} end of external connection detection - reaction 
		

	    @Override
	    public void OnConfigurationChange(ArrayList<WfVerificationSiteItf> lst) {
	    	// The general list is replaced by reference; a running detection keeps the list
	    	// reference it chose at start.
	    	mGeneralSiteList=lst;	    	
	    }
	    /////////////////////////////////////////////////////
	    // WfConnectionChangeNotifierItf
	    /////////////////////////////////////////////////////
	    
	    //{ connection management
	    private boolean DualConnectionDelay(TInvokeReason invokeReason) throws WfException
	    {
	    	// Returns true while detection should wait because Wi-Fi IP and cell are both
	    	// connected. Trace with a lasting dual connection: the first call arms 5 s and sets
	    	// the counter to 1; the timer call with counter 1 arms another 5 s, counter 2; the
	    	// timer call with counter 2 clears the delay and returns false, so detection starts
	    	// about 10 s after the request. If the cell link drops, the next timer call resets
	    	// everything and returns false.
	    	boolean inDelay=false;
	    	
	    	synchronized(this)
	    	{
	    		final boolean dualConnection = mCurrentConnectionsStatus.GetHasWiFiIpConnection() && mCurrentConnectionsStatus.GetIsCellConnected();
	    		
	    		if (WfLog.mLevel >= 4) 
	            {
	            	StringBuilder sb = new StringBuilder("dual-conn delay: dual=");
	            	sb.append(dualConnection).append(",reason=").append(invokeReason).
	            	   append(",in-delay=").append(mInDualConnectionDelay).append(",delay-counter=").append(mDualConnectionDelayCounter
	            	   		);
	            	WfLog.Debug(module, sb.toString());		            	
	            }
	    		
	    		// After two deferrals, a call that does not come from the timer either ends the
	    		// delay (dual connection gone, timer canceled) or starts the count again at 1 with
	    		// a fresh 5 s timer.
	    		if (mInDualConnectionDelay &&  mDualConnectionDelayCounter > 1)
	    		{
		    		mDualConnectionDelayCounter = 0;		    		
		    		if (invokeReason == TInvokeReason.TIR_BY_TIMER) 
		    		{
	    				// reset state
		    			mInDualConnectionDelay = false;
		    		}
		    		else 
		    		{
		    			//not by timer invocation (e.g. by connection change) 
		    			if(dualConnection == false)
		    			{
		    				CancelTimer();
		    				mInDualConnectionDelay = false;
		    				
		    				if (WfLog.mLevel >= 4) 
		    		        {
		    					WfLog.Debug(module, "dual-conn delay: stop dual-conn delay");
		    		        }
		    			}
		    			else
		    			{
		    				// postpone the test few moments further
			    			ScheduleDualConnectionTest();
			    			mInDualConnectionDelay = true;
			    			++mDualConnectionDelayCounter;
		    			}
		    		}
	    		}
	            else if (dualConnection)
	            {	
	            	ScheduleDualConnectionTest();
	            	// set state
	            	mInDualConnectionDelay = true;
	            	++mDualConnectionDelayCounter;
	            }
	            else
	            {
	            	// reset state
	            	mInDualConnectionDelay = false;
	            	mDualConnectionDelayCounter = 0;
	            }
	            
	    		inDelay = mInDualConnectionDelay;
	    	}
	    	    		
    		if (WfLog.mLevel >= 4) 
            {
            	StringBuilder sb = new StringBuilder("dual-conn delay: ");
            	sb.append(inDelay).append(",delay-counter=").append(mDualConnectionDelayCounter);

            	WfLog.Debug(module, sb.toString());		            	
            }
        
	    	return inDelay;
	    }

		/**
		 * Ignored while a detection runs. Otherwise a dual-connection deferral takes precedence;
		 * if there is none, any pending timer is dropped and a detection starts when Wi-Fi has an
		 * IP connection.
		 */
		private void StartDetectionIfNeeded(TInvokeReason invokedBy)
		{		
			if(mActive)
			{
				if (WfLog.mLevel >= 4) 
		        {
					WfLog.Debug(module, "StartDetectionIfNeeded: Test already running. Request ignored.");
		        }
			}
			else
			{
				boolean needingRetry = DualConnectionRisk(invokedBy);
				 if ( ! needingRetry ) 
				 {
						final boolean wifi = mCurrentConnectionsStatus.GetHasWiFiIpConnection();
						if (WfLog.mLevel >= 4) 
						{
							StringBuilder sb = new StringBuilder("Check if detection needed: wifi=");
							sb.append(wifi).append(",active=").append(mActive);
							WfLog.Debug(module, sb.toString());
						}

						
						// Runs even without a Wi-Fi IP connection, so a pending repeat or
						// follow-up timer is dropped in that case too and no detection starts.
						CancelTimer();
						if(wifi)
						{
							RestartDetection();
						}
				 }
			}
		}

		/**
		 * Wraps DualConnectionDelay. If it throws, the observer sees a detection start immediately
		 * followed by no-internet, and true is returned so that no real detection starts.
		 */
		private boolean DualConnectionRisk(TInvokeReason invokedBy) 
		{
			boolean needingRetry=false;
			 try {
			    if ( DualConnectionDelay(invokedBy) ) {
				    needingRetry = true;
				    }
			 	} 
			 catch (Throwable t) 
			 {
				 if (WfLog.mLevel >= 1) 
				 {
					 StringBuilder sb = new StringBuilder("Failed dual-conn-dly: ").append(t.toString()
					     ).append("\nStack:\n").append(WfLog.GetStackTraceString(t));
					 WfLog.Err(module, sb.toString());
				 }
				 
				 if (mObserver != null) 
				 {
					 mObserver.ServiceDetector_OnDetectionStarted();
					 {
						 final WfOpnConnectNotificationParamsItf nil = null;
						 final TServiceDetectorResult result = TServiceDetectorResult.WF_SERVICE_NO_INTERNET;
						 final long durationInMillis = -1;
						 mObserver.ServiceDetector_OnResult(result, false/*is-captive*/, 0/*test-counter*/, nil, durationInMillis, TAutoModeCaptiveStatus.ACS_NORMAL);
					 }
				 }
				 
				 needingRetry = true;
			 }
			return needingRetry;
		}
	    
		
		/**
		 * Losing Wi-Fi clears the internet flag and cancels any running detection, which reports
		 * canceled if one was active; with Wi-Fi present, a detection starts unless one is already
		 * running.
		 */
		@Override
		public void ConnectionChange_OnConnectionChange() 
		{
			if (WfLog.mLevel >= 4) 
            {
            	WfLog.Debug(module, "Got connection changed notification");		            	
            }
			
			// On connection change we must reset the test counter, as the new connection
			// may lead to test results different from previous test results
			mTestCounterForSameApAndCredentials = 0;
			
			if (WfLog.mLevel >= 4) 
            {
            	WfLog.Debug(module, "new connection, reset auto-mode captive state");		            	
            }
			// A new connection starts the captive state machine over, so stay-connected or
			// disconnect advice for the previous AP does not carry over.
			mAutoModeCaptiveDisconnectState = TAutoModeCaptiveDisconnectState.CDS_NONE;
			
			if (mCurrentConnectionsStatus.GetHasWiFiIpConnection()==false)
			{
				mWifiInternetConnection=false; // so next test will be performed
				Cancel();
			}
			else
			{
				StartDetectionIfNeeded(TInvokeReason.TIR_NORMAL);
			}
		}

		/**
		 * Unlike a connection change, a credentials change keeps the auto-mode captive state and
		 * never cancels a running detection.
		 */
		@Override
		public void ConnectionChange_OnCredentialsChanged() {

			if (WfLog.mLevel >= 4) 
            {
            	WfLog.Debug(module, "Got credentials changed notification");		            	
            }	

			// On credentials change we must reset the test counter, as the new credentials
			// may lead to test results different from previous test results
			mTestCounterForSameApAndCredentials = 0;

			StartDetectionIfNeeded(TInvokeReason.TIR_NORMAL);
		}
		//} connection management
		  
	    
	    //{ detection
	    private void ReportNoInternet() 
	    {
            // Reports no-internet with counter 0, duration -1 and null params. It changes no
            // detector state, so mActive, counters and timers stay as they are.
            if(mObserver != null)
            {
                final WfOpnConnectNotificationParamsItf nil = null;
                final TServiceDetectorResult result = TServiceDetectorResult.WF_SERVICE_NO_INTERNET;
                final long durationInMillis = -1;
                mObserver.ServiceDetector_OnResult(result, false/*is-captive*/, 0/*test-counter*/, nil, durationInMillis, TAutoModeCaptiveStatus.ACS_NORMAL);
            }
            else
            {
                if (WfLog.mLevel >= 1) 
                {
                    WfLog.Err(module, "ReportNoInternet: observer list is null");                   
                }               
            }
	    }
	    
		/**
		 * Cancel runs first, so an old detection's testers and timer are gone, and a canceled
		 * result for a detection that was running reaches the observer before the new start
		 * notice. The OPN bypass flag and follow-up count are reset here and nowhere else, which
		 * limits each restart to two captive follow-ups.
		 */
		private void RestartDetection() 
		{
            Cancel();
            try 
            {
                if(mObserver != null)
                {
                    mObserver.ServiceDetector_OnDetectionStarted();
                }
                mOpnBypassStarted = false;
                mCaptiveSecondInetTestCount = 0;
                StartDetection();
            }           
            catch(Exception e)
            {
                if (WfLog.mLevel >= 1) 
                {
                    WfLog.Err(module, "Failed to start detection: "+ e.toString()+"\nStack:\n"+WfLog.GetStackTraceString(e));
                }               
                // A start failure, such as an empty or missing site list, is reported as
                // no-internet.
                ReportNoInternet();
            }
        }
		//} detection
		
		//{ tester 
		private TServiceDetectorResult ServiceDetectorResultFromInternal(TInternalServiceDetectorResult internalResult) 
		{
			// Both login-failure kinds map to auto-login-failed, undetermined maps to no-internet,
			// and any unlisted value also falls back to no-internet.
			TServiceDetectorResult result = TServiceDetectorResult.WF_SERVICE_NOT_TESTED;
			switch(internalResult)
			{
				case ISDR_INTERNET:
					result = TServiceDetectorResult.WF_SERVICE_INTERNET;
					break;
				case ISDR_CAPTIVE:
					result = TServiceDetectorResult.WF_SERVICE_CAPTIVE;
					break;
				case ISDR_ACCEPT_TERMS_FAILED:
				case ISDR_HTML_LOGIN_FAILED:
					result = TServiceDetectorResult.WF_SERVICE_CAPTIVE_AUTO_LOGIN_FAILED;
					break;
				case ISDR_WISPR_SERVER_ERROR:
					result = TServiceDetectorResult.WF_SERVICE_WISPR_SERVER_ERROR;
					break;
				case ISDR_WISPR_NEED_CREDENTIALS:
					result = TServiceDetectorResult.WF_SERVICE_WISPR_NEED_CREDENTIALS;
					break;
				case ISDR_WISPR_NEEDS_USER_APPORVAL_FOR_LOGIN:
					result = TServiceDetectorResult.WF_SERVICE_WISPR_NEEDS_USER_APPORVAL_FOR_LOGIN;
					break;
				case ISDR_WISPR_LOGIN_REJECTED:
					result = TServiceDetectorResult.WF_SERVICE_WISPR_LOGIN_REJECTED;
					break;
				case ISDR_CANCELED:
                    result = TServiceDetectorResult.WF_SERVICE_CANCELED;
                    break;
				case ISDR_NO_INTERNET:
				case ISDR_UNDETERMINED:
					result = TServiceDetectorResult.WF_SERVICE_NO_INTERNET;
					break;
				default:
					if (WfLog.mLevel >= 4) 
		        	{
		        		StringBuilder sb = new StringBuilder();
		        		sb.append("Unrecognized internal result: ").append(WfTypeStr.TInternalServiceDetectorResult_(internalResult));
		        		WfLog.Debug(module, sb.toString());
		        	}
					result = TServiceDetectorResult.WF_SERVICE_NO_INTERNET;
					break;
			}			
			return result;
		}
		
		/**
		 * This is where tester results, pseudo results from Cancel and timeouts all end up. Under
		 * the lock it drops results when nothing is pending or the tester is stale, normalizes the
		 * result, saves or drops the special log, applies a pending external-internet override,
		 * holds back early no-internet answers, resets tester data, counts the detection, arms a
		 * repeat for non-internet, updates the captive state and clears mActive. Outside the lock
		 * it merges follow-up results and either starts a follow-up or reports to both observers.
		 */
		@Override
		public void InternetTester_OnResults(TInternalServiceDetectorResult internalServiceDetectorResult, int testerId, 
				WfOpnConnectNotificationParamsItf opnConnectNotifParams, boolean isCaptive, long durationInMillis) 
		{
			TServiceDetectorResult result=TServiceDetectorResult.WF_SERVICE_NOT_TESTED; // cannot skip assignment on init
			int testCounter;
			
	    	synchronized(this)
		    {
	    	  // A pending external internet result keeps this path open even when mActive has been
	    	  // cleared.
	    	  if (mActive == false && InternetExternallyDetectedPending()==false)
	    	  {
	    		  return; // already reported 
	    	  }
	    			
	    	  //{ ignore double or nonrelevant testerId result
	    	  {
	    		  if(IsTesterIdRelevant(testerId)==false)
	    		  {
	    			  // already removed , probably result received after a timeout
	    			  return;
	    		  }
	    	  }
	    	  //} ignore double or nonrelevant testerId result
	    	  
	          if (WfLog.mLevel >= 4) 
	              {
	              	StringBuilder sb = new StringBuilder();
	              	sb.append("Result: tstr=").append(testerId).append(",rslt=").append(WfTypeStr.TInternalServiceDetectorResult_(internalServiceDetectorResult));
	              	WfLog.Debug(module, sb.toString());
	              }

	          switch(internalServiceDetectorResult)
	          {
	          	case ISDR_INTERNET:
	          	case ISDR_CAPTIVE:
	            case ISDR_ACCEPT_TERMS_FAILED:
	            case ISDR_HTML_LOGIN_FAILED:
	            case ISDR_WISPR_SERVER_ERROR:
	            case ISDR_WISPR_NEED_CREDENTIALS:
	            case ISDR_WISPR_NEEDS_USER_APPORVAL_FOR_LOGIN:
	            case ISDR_WISPR_LOGIN_REJECTED:
	            case ISDR_CANCELED:                
	                break; 	          	
	          	case ISDR_NO_INTERNET:
	          	case ISDR_UNDETERMINED:
	          	case ISDR_NO_RESPONSE_FROM_ANY_TESTER:
	          		// All no-answer outcomes become no-internet before logging, so the special log
	          		// and the holdback rule below see a single value.
	          		internalServiceDetectorResult=TInternalServiceDetectorResult.ISDR_NO_INTERNET;	          		
	          		break;
	          	default:
	          		internalServiceDetectorResult=TInternalServiceDetectorResult.ISDR_NO_INTERNET;	          		
	          		if (WfLog.mLevel >= 4) 
	              {
	            		WfLog.Debug(module, "result not handled explicitly - no-internet by default");
              	}
	          		break;
	          }
	          
	          // save or discard the special log
	          if( mSpecialLog!=null )
	          {
	        	  // The log is judged on the raw result before the external override below, so a
	        	  // detection ended by an external internet notice discards its log.
	        	  if(internalServiceDetectorResult == TInternalServiceDetectorResult.ISDR_CANCELED)
	        		  mSpecialLog.DiscardLog();
	        	  else
	        		  mSpecialLog.SaveLog(internalServiceDetectorResult,isCaptive);
	          }
	          
	          if( mInterneExternallyDetected)
	          {
	        	 mInterneExternallyDetected=false;
            	  if(internalServiceDetectorResult != TInternalServiceDetectorResult.ISDR_INTERNET)
            	  {
            		  // internet was detected externally - report internet 
            		  internalServiceDetectorResult=TInternalServiceDetectorResult.ISDR_INTERNET;	          		  
            		  opnConnectNotifParams=OpnConnectNotificationParamsNullEnv(internalServiceDetectorResult);
            	  } 
            	  // otherwise, keep passing the env
	          }
	          
	          
	          // convert between internal result to external result
	          result = ServiceDetectorResultFromInternal(internalServiceDetectorResult);
	          
	          // ensure that if more testers exist, then we will return only in case of a result other than no-internet, or if it's the last tester 
	          if(mTestStillInProgress)
	          {
	        	  if(result==TServiceDetectorResult.WF_SERVICE_NO_INTERNET)
	        	  {
	        		  RemoveTimedOutTesterByIdId(testerId);
	        		  // True when RemoveTimedOutTesterByIdId has just removed the tester, which it
	        		  // does only while others are running or are still to be started; the pseudo
	        		  // id stays relevant, so a Cancel result gives false here.
	        		  boolean moreTestersRunning= IsTesterIdRelevant(testerId)==false;
	        		  if(  moreTestersRunning ||  MoreTestersToBeScheduled())
	        		  {
	        			  
	        			  // no-internet from a tester, more remain, so should skip this response 
	        			  if (WfLog.mLevel >= 4) 
	        	          {
	        				  StringBuilder sb = new StringBuilder();
	        				  sb.append("No-Internet result ignored because more testers remain. tester=").append(testerId);
	        				  sb.append(LogITsts());
	        				  WfLog.Debug(module, sb.toString());
	        	          }
	        			  return;	        			  
	        		  }
	        		  else
	        		  {
	        			  if (WfLog.mLevel >= 4) 
	        	          {
	        				  StringBuilder sb = new StringBuilder();
	        				  sb.append("No-Internet result by last remaining tester - to be reported. tester=").append(testerId);
	        				  sb.append(LogITsts());
	        				  WfLog.Debug(module, sb.toString());
	        	          }
	        		  }
	        	  }
	        	  else
	        	  {
	        		  // clear rest testers
	        		  CancelAllInternetTesters();
	        		  
	        		  if (WfLog.mLevel >= 4) 
        	          {
        				  StringBuilder sb = new StringBuilder();
      				      sb.append("Received result other than no-internet - to be reported. tester=").append(testerId);
      				      sb.append(LogITsts());
        				  WfLog.Debug(module, sb.toString());
        	          }
	        	  }
	        	  
	        	  mTestStillInProgress=false;
	          }
	          
	          // This also cancels the tester or response timer, which leaves the single timer free
	          // for the repeat test armed below.
	          ClearInternetTestersManagementData();
	          
	          	// Counts detections since the last AP or credential change; the counter reported
	          	// is this value after the internet reset below.
	          	++mTestCounterForSameApAndCredentials;
	            
	            // schedule new test if result is non-internet
	          	// if it is internet, reset mTestCounterForSameApAndCredentials
	            if(result != TServiceDetectorResult.WF_SERVICE_INTERNET)
	            {
	            	mWifiInternetConnection=false;
	            	try
	            	{
	            		// Arms a 30 s TC_ENTIRE_TEST. A captive follow-up started further down
	            		// replaces it, since StartDetection and SchedNextTest both cancel the
	            		// pending timer.
	            		ScheduleRepeatingTest();
	            	}
	                catch (WfException e)
	                {
	                   	if (WfLog.mLevel >= 1) 
	                     {
	                        WfLog.Err(module, "Failed sched repeat test: "+e.toString()+"\nStack:\n"+WfLog.GetStackTraceString(e));
	                     }
	                }
	            }
	            else
	            {
	            	mWifiInternetConnection=true; // wifi is now connected to internet 
	            	
	            	// On connection with internet, reset the test counter
	            	mTestCounterForSameApAndCredentials = 0;
	            }
	            
	            //{ auto mode captive 
	            SetAutoModeCaptiveDisconnectState(result);
	            //} end of auto mode captive 
	            testCounter = mTestCounterForSameApAndCredentials;
	            mActive = false;
		    }// sync
	    	    	
	    	boolean sendResult = false;
	    	// Read after the lock while the count still describes the detection that has just
	    	// ended.
	    	final boolean inCaptiveSecondInetTest = GetInCaptiveSecondInetTest();
	    	// Second inet tests run at most twice per RestartDetection, and only after an OPN
	    	// bypass has started. They run only for a result that is not internet, not no-internet,
	    	// not WISPR-needs-credentials and not canceled. Any other result qualifies.
	    	final boolean doCaptiveSecondInetTest = GetDoCaptiveSecondInetTest() && mOpnBypassStarted &&
	    			result != TServiceDetectorResult.WF_SERVICE_INTERNET &&
	    			result != TServiceDetectorResult.WF_SERVICE_CANCELED &&
	    			result != TServiceDetectorResult.WF_SERVICE_WISPR_NEED_CREDENTIALS && //shouldn't keep trying in the case of wisper credentials
	    			result != TServiceDetectorResult.WF_SERVICE_NO_INTERNET;
	    	
	    	if (WfLog.mLevel >= 4) 
	    	{
	    		StringBuilder sb = new StringBuilder("InternetTester_OnResults, doCaptiveSecondInetTest=");
	    		sb.append(doCaptiveSecondInetTest).append(", result=").append(result).
	    		   append(", isCaptive=").append(isCaptive).
	    		   append(", mOpnBypassStarted=").append(mOpnBypassStarted).
	    		   append(", mCaptiveSecondInetTestCount=").append(mCaptiveSecondInetTestCount);
	    		WfLog.Debug(module, sb.toString());
	    	}
	    	 
	    	// Example: the first detection is captive with counter 1 and 4000 ms; the follow-up is
	    	// captive with counter 2 and 3000 ms. The stored captive result stands, the counter
	    	// becomes 3 and the duration 7000, and the first detection's params and captive state
	    	// come back. An internet or no-internet follow-up result replaces the stored result
	    	// instead.
	    	if(inCaptiveSecondInetTest)
	    	{
		        // keep internet/no-internet of the second test, otherwise report the first result
		        if(result != TServiceDetectorResult.WF_SERVICE_INTERNET &&
		           result != TServiceDetectorResult.WF_SERVICE_NO_INTERNET)
		        {
		        	result = mPrevResult;
		        }
		        isCaptive = mPrevIsCaptive;
		        testCounter += mPrevTestCounter;  
		        opnConnectNotifParams=mPrevOpnConnectNotifParams;
		        durationInMillis+=mPrevDurationInMillis;
		        mAutoModeCaptiveDisconnectState = mPrevAutoModeCaptiveDisconnectState;
				
				if (WfLog.mLevel >= 4) 
		    	{
					StringBuilder sb = new StringBuilder("InternetTester_OnResults, after CaptiveSecondInetTest, result=");
					sb.append(result).append(", isCaptive=").append(isCaptive);
					WfLog.Debug(module, sb.toString());
		    	}
	    	}

	    	// The first follow-up starts at once and the second 30 s later through
	    	// TC_CAPTIVE_SECOND. The result is held back until the chain ends, so the observer
	    	// hears one merged result. A start failure reports no-internet with counter and
	    	// duration 0.
	    	if ( doCaptiveSecondInetTest ) 
	    	{
	    		//Store results into local data memebers:
	    		mPrevResult = result;
	    		mPrevIsCaptive = isCaptive;
		        mPrevTestCounter = testCounter;
		        mPrevOpnConnectNotifParams = opnConnectNotifParams; 
		        mPrevDurationInMillis = durationInMillis;
		        mPrevAutoModeCaptiveDisconnectState = mAutoModeCaptiveDisconnectState;
		        
	    		++mCaptiveSecondInetTestCount;
				try 
				{
					if (mCaptiveSecondInetTestCount == 1)
				    {
						// StartDetection also cancels the repeat test armed a moment ago inside
						// the lock.
						StartDetection();
				    }
			    	else
			    	{
			    		SchedNextTest(REPEATING_TEST_DELAY_MILLI,TTimerContext.TC_CAPTIVE_SECOND);
			    	}	    			
			    }
				catch(WfException e)
				{
           	       	if (WfLog.mLevel >= 1) 
                    {
           	       		 WfLog.Err(module, "Failed to start detection: "+e.toString()+"\nStack:\n"+WfLog.GetStackTraceString(e));
                    }
           	       	
           	       result = TServiceDetectorResult.WF_SERVICE_NO_INTERNET;
           	       testCounter = 0;
           	       durationInMillis = 0;
           	       sendResult = true;
				}
	    	}
	    	else
	    	{
	    		sendResult = true;
	    	}
	    	
	    	if( sendResult )
	    	{
	    		if (WfLog.mLevel >= 4) 
	            {
	            	 StringBuilder sb = new StringBuilder("Reporting result: ").append(WfTypeStr.TServiceDetectorResult_(result));
	            	 sb.append(", cptv=").append(isCaptive).append(", counter=").append(testCounter).
	            	    append(", InetTestDuration=").append(durationInMillis);
	            	 WfLog.Debug(module, sb.toString());		            	
	            }	    				

	    		// The auto-mode status comes from the state at report time, which the merge above
	    		// may have restored from the first detection.
	    		mObserver.ServiceDetector_OnResult(result, isCaptive,testCounter, opnConnectNotifParams,durationInMillis,AutoModeCaptiveStatus(mAutoModeCaptiveDisconnectState)); 

	    		if (mDebugObserver != null)
	    		{
	    			mDebugObserver.ServiceDetector_OnResult(result, isCaptive,testCounter, opnConnectNotifParams,durationInMillis,AutoModeCaptiveStatus(mAutoModeCaptiveDisconnectState)); 
	    		}
	    	}
		}
		
		/**
		 * True during the first and second follow-up detections (count 1 or 2); the same value
		 * tells each new tester that it is running a follow-up.
		 */
		private boolean GetInCaptiveSecondInetTest() 
		{
			return mCaptiveSecondInetTestCount >= 1 && mCaptiveSecondInetTestCount <= 2;
		}
		
		// at most two captive second inet tests
		private boolean GetDoCaptiveSecondInetTest() 
		{
			return mCaptiveSecondInetTestCount < 2;
		}
				
	    /**
	     * Waiting for screen-off means stay connected, and a captive result confirmed while the
	     * screen was off means disconnect. Every other state, including a confirmation still
	     * running, is normal.
	     */
	    private TAutoModeCaptiveStatus AutoModeCaptiveStatus(TAutoModeCaptiveDisconnectState state) 
	    {
	    	TAutoModeCaptiveStatus status = TAutoModeCaptiveStatus.ACS_NORMAL;
	    	
	    	switch(state)
	    	{
	    		case CDS_WAIT_SCREEN_OFF:	    			
	    			status = TAutoModeCaptiveStatus.ACS_STAY_CONNECTED;
	    			break;
	    		case CDS_CONFIRMED_CAPTIVE:
	    			status = TAutoModeCaptiveStatus.ACS_DISCONNECT;
	    			break;
	    		case CDS_CONFIRM_CAPTIVE_IN_SCREEN_OFF:
	    		case CDS_NONE:
	    		default:
	    			status = TAutoModeCaptiveStatus.ACS_NORMAL;
	    			break;
	    	}
	    	    	
	    	return status;	    		
	    }

		private boolean AutoModeCaptiveShouldStayConnected() 
    	{
    		if (WfLog.mLevel >= 4) 
            {
    			StringBuilder sb = new StringBuilder("AutoModeCaptiveShouldStayConnected: ");
    			sb.append("sprintCmInstalled=");sb.append(mSprintCmInstalled);
            	WfLog.Debug(module, sb.toString());		            	
            }	
    		
			return mSprintCmInstalled;
		}

		/**
		 * Does nothing unless mSprintCmInstalled is set, leaving the state untouched. In automatic
		 * mode, a captive or auto-login-failed result moves NONE to WAIT_SCREEN_OFF and CONFIRM to
		 * CONFIRMED_CAPTIVE, while WAIT and CONFIRMED stay as they are. Any other result, or
		 * manual mode, goes back to NONE. Example: captive, then screen off, then captive again
		 * reports STAY_CONNECTED and then DISCONNECT.
		 */
		private void SetAutoModeCaptiveDisconnectState(TServiceDetectorResult rslt) 
		{
			if(AutoModeCaptiveShouldStayConnected())
			{
				if((rslt == TServiceDetectorResult.WF_SERVICE_CAPTIVE || rslt == TServiceDetectorResult.WF_SERVICE_CAPTIVE_AUTO_LOGIN_FAILED) && mAutomaticMode)
		    	{
					StringBuilder sb = new StringBuilder("auto-mode-captive state: current=");
					sb.append(mAutoModeCaptiveDisconnectState);
		        	switch(mAutoModeCaptiveDisconnectState)
		        	{
		        		case CDS_NONE:
			        		mAutoModeCaptiveDisconnectState = TAutoModeCaptiveDisconnectState.CDS_WAIT_SCREEN_OFF;
		        			break;
		        		case CDS_CONFIRM_CAPTIVE_IN_SCREEN_OFF:
		        			mAutoModeCaptiveDisconnectState = TAutoModeCaptiveDisconnectState.CDS_CONFIRMED_CAPTIVE;
		        			break;
		        		default:
		        			// nothing to do
		        			break;
		        	}
		        	
		        	sb.append(", new=");sb.append(mAutoModeCaptiveDisconnectState);
					if (WfLog.mLevel >= 4) 
			        {
			        	WfLog.Debug(module, sb.toString());
			        }
		    	}
				else 
				{
					if (WfLog.mLevel >= 4) 
			        {
						StringBuilder sb = new StringBuilder("No auto mode captive, result=");
						sb.append(WfTypeStr.TServiceDetectorResult_(rslt));
						sb.append(", auto-mode=");sb.append(mAutomaticMode);
			        	WfLog.Debug(module, sb.toString());
			        }				
					
					mAutoModeCaptiveDisconnectState = TAutoModeCaptiveDisconnectState.CDS_NONE;
				}
			}
		}

		/**
		 * Called under the lock at detection start and after each accepted result; resetting
		 * mRespnseReceived allows the next detection's first answer to count.
		 */
		private void ClearInternetTestersManagementData() 
		{
			if (WfLog.mLevel >= 4) 
	        {
	    		StringBuilder sb = new StringBuilder("Enter ClearInternetTestersManagementData(): ");
	    		WfLog.Debug(module, sb.append(LogITsts()).toString());
	        }	    	

			mInternetTesters.clear();
			CancelTimer();
			mTesterIndex = 0;
			mRespnseReceived = false;
			
			if (WfLog.mLevel >= 4) 
	        {
	    		StringBuilder sb = new StringBuilder("Enter ClearInternetTestersManagementData(): ");
	    		WfLog.Debug(module, sb.append(LogITsts()).toString());
	        }

		}

		/**
		 * The pseudo id always counts; any other id counts only while its tester is in
		 * mInternetTesters, so callbacks from canceled, removed or earlier-detection testers are
		 * dropped.
		 */
		private boolean IsTesterIdRelevant(int testerId) {
			WfInternetTester tester=null;
			boolean ret=false;
			
			if(testerId ==PSEUDO_TESTER_ID)
			{
				ret=true;
			}
			else
			{
				synchronized(this)
				{
					tester=GetTesterById(testerId);
					ret=tester != null;
				}
			}			
			return ret;
		}	

		/**
		 * Linear search over the few current testers; the first matching id wins, and null means
		 * the tester is no longer tracked.
		 */
		private WfInternetTester GetTesterById(int testerId) {
			WfInternetTester ret=null;
			
			synchronized(this) 
			{
				final int testersSize = mInternetTesters.size();
				for(int i=0;i < testersSize;i++)
				{
					WfInternetTester tester=mInternetTesters.get(i);
					if(tester.GetId() == testerId)
					{
						ret=tester;
						break;
					}
				}
				
				StringBuilder sbId=new StringBuilder("");
				if(ret == null)
				{
					sbId.append("null");
				}
				else
				{
					sbId.append(ret.GetId());
				}
				
				if (WfLog.mLevel >= 4) 
				{
					StringBuilder sb = new StringBuilder("GetTesterById(");
					sb.append(testerId);sb.append(") returns ").append(sbId.toString());
					sb.append(LogITsts());
		    		WfLog.Debug(module, sb.toString());
		        }	    	
			}
			
			
			return ret;
		}

		
		/**
		 * Drops a tester that gave up, unless it is the only one left and no more will start. In
		 * that case it stays listed so its later result is still accepted, and the pending timer
		 * is canceled, leaving the final result to that tester.
		 */
		private void RemoveTimedOutTesterByIdId(int timedOutTesterId) {
			synchronized(this) 
			{
				final int testersSize = mInternetTesters.size();
				for(int i=0;i < testersSize;i++)
				{
					WfInternetTester tester=mInternetTesters.get(i);
					if(tester.GetId() == timedOutTesterId)
					{
						// Example with every tester started: the list [6, 7] loses 6, while the
						// list [7] keeps 7.
						boolean moreTestersRunning= testersSize > 1; 				
						if(moreTestersRunning || MoreTestersToBeScheduled())
		        		{
							mInternetTesters.remove(i);
							if (WfLog.mLevel >= 4) 
					        {
						        StringBuilder sb = new StringBuilder("Timed out tester "); 
						        sb.append(timedOutTesterId).append(" removed").append(LogITsts());
						        WfLog.Debug(module, sb.toString());
					        }						
		        		}
				        else
				        {
				        	CancelTimer(); // give a last chance to the last tester if its an only one  
				        	if (WfLog.mLevel >= 4) 
					        {
						        StringBuilder sb = new StringBuilder("Timed out tester ");        
						        sb.append(timedOutTesterId);
						        sb.append(" is the last one so it will remain to report the result");
						        sb.append(LogITsts());
						        WfLog.Debug(module, sb.toString());
					        }
				        }
						break;
					}
				}
			}
		}

		/**
		 * Formats the current tester ids for logs; the list 5, 6 gives " (,5,6)".
		 */
		private String LogITsts() {
			StringBuilder sb;
					
			synchronized(this)
			{
				final int testersSize = mInternetTesters.size();
				sb = new StringBuilder(" (");
				for(int i=0 /*we use tiny Arrays*/;i < testersSize;i++)
				{
					WfInternetTester tester=mInternetTesters.get(i);
					sb.append(",").append(tester.GetId());
				}
				sb.append(")");
			}
			
			return sb.toString();
		}

		@Override
		public void InternetTester_MeasuredCaptiveDetails(
				TCaptiveLoginType loginType, String redirectLinkDomain,
				String redirectLinkParam,int testerId) {
			boolean relevant=IsTesterIdRelevant(testerId);
			
			if (WfLog.mLevel >= 4) 
			{
				StringBuilder sb = new StringBuilder("MeasuredCaptiveDetails: testerId ");
				sb.append(testerId);sb.append(",relevant=").append(relevant);
				sb.append(",loginType=").append(loginType);
				sb.append(",mLastLoginType=").append(mLastLoginType);
				WfLog.Debug(module, sb.toString());
	        }
			
			//pass to observer only if last indication was of other type than current
			if(relevant && loginType != TCaptiveLoginType.CLT_UNKNOWN && mLastLoginType != loginType  && mLastLoginType != TCaptiveLoginType.CLT_ACCEPT_TERMS)
			{
				mObserver.ServiceDetector_MeasuredCaptiveDetails(loginType, redirectLinkDomain, redirectLinkParam);
				mLastLoginType = loginType;
			}
		}
	    //} end of tester 
		
		
		//{ wispr handling
		
	    @Override
	    public void InternetTester_MeasuredWisprDetails(String wisprNetworkId
	    		,String wisprLocationID,String wisprLoginUrl,String abortLoginUrl, TWisprProxyValues wisprProxyValues,
	    			String logOffUrl,int testerId)
	    {
	    	// WISPR details go to the observer with no de-duplication, as long as the tester is
	    	// still current.
	    	boolean relevant=IsTesterIdRelevant(testerId);
			if (WfLog.mLevel >= 4) 
	        {
				StringBuilder sb = new StringBuilder("MeasuredWisprDetails: testerId=");
				sb.append(testerId); sb.append(",relevant=").append(relevant);
				WfLog.Debug(module, sb.toString());
	        }
			
			if(relevant)
			{
				mObserver.ServiceDetector_MeasuredWisprDetails(wisprNetworkId,wisprLocationID,wisprLoginUrl,abortLoginUrl, wisprProxyValues,logOffUrl);
			}
	    }	//} end of wispr handling

	   /**
	    * Keeps only the given tester (null keeps none) and returns the others, so the caller can
	    * cancel them after leaving the lock.
	    */
	   private ArrayList<WfInternetTester> ClearInternetTesters(WfInternetTester testerToRemainActive) 
	   {
		 ArrayList<WfInternetTester> clonedTestersArray=new ArrayList<WfInternetTester>(); 
		   
		 synchronized(this) 
		 {
			 if (WfLog.mLevel >= 4) 
		     {
		    	 StringBuilder sb = new StringBuilder("Enter ClearInternetTesters(tstr): ");
			     WfLog.Debug(module, sb.append(LogITsts()).toString());
		     }	    	
		   		 
			final int testersSize = mInternetTesters.size();
			for(int i=0 /*we use tiny Arrays*/;i < testersSize;i++)
			{
				WfInternetTester tester=mInternetTesters.get(i);
				
				if(tester != testerToRemainActive)
				{
				   clonedTestersArray.add(tester); // then we will notify the canceled to cancel
				}
			}
			
			mInternetTesters.clear();
			
			if(testerToRemainActive != null)
			{
				mInternetTesters.add(testerToRemainActive);
			}
			
		    if (WfLog.mLevel >= 4) 
		    {
		    	StringBuilder sb = new StringBuilder("Leave ClearInternetTesters(tstr): ");
			    WfLog.Debug(module, sb.append(LogITsts()).toString());
		    }	   
		 }
		 
	     return clonedTestersArray;
	}

	/**
	 * A null list is accepted. Both callers run this outside the lock, after the testers are
	 * already off mInternetTesters.
	 */
	private void CancelInternetTesters(ArrayList<WfInternetTester> testersToCancel) 
	{
		if(testersToCancel != null)
		{
			final int testersSize = testersToCancel.size();
			for(int i=0 /*we use tiny Arrays*/;i < testersSize;i++)
			{
				WfInternetTester tester=testersToCancel.get(i);
				if (WfLog.mLevel >= 4) 
				{
			    	 StringBuilder sb = new StringBuilder("Canceling, tester=");
			    	 sb.append(tester.GetId());
				     WfLog.Debug(module, sb.toString());
				}
				
				tester.Cancel();
			}
		}	
    	
		if (WfLog.mLevel >= 4) 
		{
			StringBuilder sb = new StringBuilder("Exit CancelInternetTesters(lst): ");
			WfLog.Debug(module, sb.append(LogITsts()).toString());
		}
	}

	
	    @Override
		public boolean InternetTester_OnConnectionOkCheckIfShouldRemainActive(
				int testerId) 
		{
			WfInternetTester tester=null;
			boolean ret=false;
			ArrayList<WfInternetTester> testersToCancel=null;
			
			synchronized(this)
			{
				tester=GetTesterById(testerId);
				if(tester != null)
				{
					mRespnseReceived=true; // take care of double or unrelated responses
					ret=true;
					// Once the first result has been accepted, a tester that reports a working
					// connection becomes the only one kept; while the test is still in progress,
					// the others keep running. Unknown testers get false.
					if(mTestStillInProgress == false )
					{
						// then clear data for all other testers
						testersToCancel = ClearInternetTesters(tester);
					}
				}
			}
			
			if(tester != null && mTestStillInProgress==false)
			{
				CancelInternetTesters(testersToCancel);
			}
		
			return ret;
		}

		/**
		 * A timed-out tester is dropped unless it is the last one that could still answer.
		 */
		@Override
		public void InternetTester_OnConnectionTimeout(int testerId) {
			RemoveTimedOutTesterByIdId(testerId);			
		}

	    @Override
	    public void InternetTester_OnCaptiveDetected()
	    {
	        mObserver.ServiceDetector_OnCaptiveDetected();
	    }
		
	    @Override
	    public void InternetTester_OnStartOpnBypass()
	    {
	    	// Recorded before the observer is told; a captive follow-up detection runs only while
	    	// this is set.
	    	mOpnBypassStarted = true;
	        mObserver.ServiceDetector_OnStartOpnBypass();
	    }

	    @Override
	    public void OnConnectionMode(boolean automaticMode, boolean internetAlreadyDetected)
	    {
	        if (WfLog.mLevel >= 4) 
	        {
	        	StringBuilder sb = new StringBuilder("Got conn mode notif: ");
	        	sb.append("auto="); sb.append(automaticMode);
	        	sb.append(", inet dtct="); sb.append(internetAlreadyDetected);
	        	WfLog.Debug(module, sb.toString());
	        }
	        
	        // The mode is always recorded. Detection starts only on automatic mode with no
	        // internet yet known, and switching to manual leaves a running detection alone.
	        mAutomaticMode = automaticMode;
	        
	        // mode change to auto, but internet is not already detected, then let's start detection.
	        if ( automaticMode && ! internetAlreadyDetected ) 
	        {
	            if (WfLog.mLevel >= 4) 
		        {
	            	 WfLog.Debug(module, "auto conn mode: start dtct");
		        }
	            StartDetectionIfNeeded(TInvokeReason.TIR_NORMAL);
	        }
	    }
	    
	    @Override
	    public void OnExternalDetectionRequest()
	    {
	    	 if (WfLog.mLevel >= 4) 
		     {
		        	WfLog.Debug(module, "Got external service detection request");		            	
		     }
	    	 // External requests without a Wi-Fi IP connection are only logged.
	    	 if (mCurrentConnectionsStatus.GetHasWiFiIpConnection() == false)
	    	 {
	    		 if (WfLog.mLevel >= 2) 
			     {
			        	WfLog.Warn(module, "OnExternalDetectionRequest when Wi-Fi not connected. Ignoring.");		            	
			     }
	    	 }
	    	 else
	    	 {
	    		 StartDetectionIfNeeded(TInvokeReason.TIR_NORMAL);
	    	 }
	    		
	    }
	    
	    @Override
	    public void OnForceLogin()
	    {
	    	 if (WfLog.mLevel >= 4) 
		     {
		        	WfLog.Debug(module, "Got force login notification");		            	
		     }
		        	
		     boolean isActive;
			 // mActive is read under the lock here; StartDetectionIfNeeded checks it again without
			 // the lock.
			 synchronized(this)
			 {
				 isActive = mActive;
			 }
	        
	    	 if( isActive == false)
	    	 {
	    		StartDetectionIfNeeded(TInvokeReason.TIR_NORMAL);
	    	 }
	     
	    }
	    
		private void ScheduleServiceDetection(long timeoutMilli) throws WfException {
			SchedNextTest(timeoutMilli, TTimerContext.TC_ENTIRE_TEST);			
		}
		
	    private void ScheduleDualConnectionTest() throws WfException 
	    {
	    	ScheduleServiceDetection(DUAL_CONNECTION_TEST_DELAY_MILLI);
	    }
	    
		private void ScheduleRepeatingTest() throws WfException 
		{
			ScheduleServiceDetection(REPEATING_TEST_DELAY_MILLI);
		}
		
		private void ScheduleNextSingleTesterAferResponseTimeout() throws WfException 			
		{
			SchedNextTest(INTERVAL_BETWEEN_TESTERS_MILLI,TTimerContext.TC_SINGLE_TESTER);			
		}    

		/**
		 * Only one timer exists at a time. Scheduling any context cancels the pending one, so a
		 * repeat test is scheduled only when no detection is running or once it has ended, never
		 * over a running detection's tester or response-timeout timer.
		 */
		private void SchedNextTest(long timeoutMilli,TTimerContext timerContext) throws WfException 
		{
		    CancelTimer();
		
		    mTimer = mTimeFactory.CreateTimer();
		    
		    mTimerContext = timerContext;
		    
		    WfUnknownItf context = null;
		    // The null context is why Timer_OnTime relies on mTimerContext. The int cast is exact
		    // for every delay used here, at most 30000 ms.
		    mTimer.Start((int) timeoutMilli, this, context);
		}	    
	    
		private void ScheduleResponseTimeoutCheck() throws WfException 
		{
			SchedNextTest(INTERNET_TIMEOUT_MILLI,TTimerContext.TC_RESPONSE_TIMEOUT);
		}


		/**
		 * The reference is swapped out under the lock and the timer canceled outside it; a second
		 * call finds null and does nothing.
		 */
		private void CancelTimer() 
		{
			WfTimerItf timer=null;
			synchronized(this) {
		    	timer=mTimer;
		        mTimer = null;
			}
		    
			if(timer != null) {
		    	timer.Cancel();
			}
		}	    
	    
		/**
		 * Reached only through TC_RESPONSE_TIMEOUT. The no-response pseudo result passes the
		 * holdback rule because every tester has already started, so no-internet is reported.
		 */
		private void HandleResponseTimeout() 
		{
			if( mRespnseReceived ) // avoid double response handling. Suppose that a response came near to timeout, and then both timeout and response come in the same time
			{
				if (WfLog.mLevel >= 4) 
		        {
		        	WfLog.Debug(module, "ignoring: response timeout fired after response received");		            	
		        }
			}
			else
			{
				if (WfLog.mLevel >= 4) 
		        {
					WfLog.Debug(module, "Response timeout. Reporting no-internet");		            	
		        }
				Cancel(TInternalServiceDetectorResult.ISDR_NO_RESPONSE_FROM_ANY_TESTER); // no-internet
			}
		
		}			
		
	    private String GetSsidString()
	    {
	        String ssidString;
	        if( mCaptiveConnectDataSupplier == null )
	        {
                if (WfLog.mLevel >= 1) 
                {
                    WfLog.Err(module, "Captive connect data supplier is Null. Cannot determine SSID");                    
                }
                // With no supplier there is no SSID to read, so the default site list will be
                // chosen.
                ssidString = WfStringUtils.NullString();
	        }
	        else
	        {
	            ssidString = mCaptiveConnectDataSupplier.GetSsidString();
	        }
	        return ssidString;
	    }
		
		//{ timer 
	    @Override
	    public void Timer_OnTime(WfUnknownItf context)
	    {
	    	// mTimer is cleared first so the handlers below can arm a new timer. TC_SINGLE_TESTER
	    	// runs under the lock, as StartDetection does, and any throwable ends a running
	    	// detection through Cancel with no-internet.
	    	try
	    	{
		        if (WfLog.mLevel >= 4) 
		        {
		        	WfLog.Debug(module, "dtct timer fired");		            	
		        }
	    		CancelTimer();
		        switch(mTimerContext)
		        {
		        	case TC_NONE:
				        if (WfLog.mLevel >= 2) 
				        {
				        	WfLog.Warn(module, "Timer context: none");		            	
				        }
		        		break;
		        	case TC_ENTIRE_TEST:
		    	        if (WfLog.mLevel >= 4) 
		    	        {
		    	        	WfLog.Debug(module, "Timer context: entire test");		            	
		    	        }
		        		StartDetectionIfNeeded(TInvokeReason.TIR_BY_TIMER);
		        		break;
		        	case TC_SINGLE_TESTER:
		    	        if (WfLog.mLevel >= 4) 
		    	        {
		    	        	WfLog.Debug(module, "Timer context: single tester");		            	
		    	        }
		    	        try {
			        		synchronized(this) {
			        			StartSingleTesterWithResponseTimeoutIfNoResponseYet();
				        	}
		        		}catch(WfException e) {
		    		        if (WfLog.mLevel >= 2) 
		    		        {
		    		        	StringBuilder sb = new StringBuilder("Failed to start internet tester after timeout: ");
		    		        	sb.append(e.getMessage());
		    		        	WfLog.Warn(module, sb.toString());                
		    		        }		    		        	
		    	        }
		        		break;
		        	case TC_RESPONSE_TIMEOUT:
		        		HandleResponseTimeout();
		        		break;
		        	case TC_CAPTIVE_SECOND:
		        		if (WfLog.mLevel >= 4) 
		    	        {
		    	        	WfLog.Debug(module, "Timer context: doCaptiveSecondInetTest");		            	
		    	        }
		        		// StartDetection throws when a detection is already running or the site
		        		// list is empty; the catch below then cancels with no-internet.
		        		StartDetection();
		        		break;
		        	default:
		        	{
		                  if (WfLog.mLevel >= 1) 
		                  {
		                  	WfLog.Err(module, "Timer context: unspported value");		            	
		                  }		        			
		        	}
		        		break;
		        }
	    	}
	    	catch(Throwable t)
	    	{
	    		Cancel(TInternalServiceDetectorResult.ISDR_NO_INTERNET);
	    	}
	    }
		//} end of timer 

	    //{ system-state-progressions 

	    // WfSystemStateMgrObserverItf 
	    @Override
	    public void SystemStateMgr_OnNewDeviceOperatorMode(TDeviceOperationMode value) 
	    {
	    }

	    /**
	     * Power supply, screen lock, card, battery and hotspot changes do not affect detection;
	     * only screen state is handled.
	     */
	    @Override
	    public void SystemStateMgr_OnNewPowerSupply(TPowerSupply value) 
	    {
	    }

	    @Override
	    public void SystemStateMgr_OnNewScreenState(TScreenState value) 
	    {
	    	switch(value)
	    	{
	    	case SST_SCREEN_OFF:
	    		boolean mayStartLogin = false;
	    		synchronized (this) {	    			
					// Screen-off while waiting starts the confirming detection; its captive result
					// then moves the state to CONFIRMED_CAPTIVE through
					// SetAutoModeCaptiveDisconnectState.
					if( mAutoModeCaptiveDisconnectState == TAutoModeCaptiveDisconnectState.CDS_WAIT_SCREEN_OFF ) {
						mAutoModeCaptiveDisconnectState = TAutoModeCaptiveDisconnectState.CDS_CONFIRM_CAPTIVE_IN_SCREEN_OFF;
						if( mActive == false ) {
							mayStartLogin = true;
						}
					}
				}

	    		if( mayStartLogin ) {
					 StartDetectionIfNeeded(TInvokeReason.TIR_NORMAL);
				}
	    		break;
	    		
	    	case SST_SCREEN_ON:
	    	    // && binds tighter than ||. Unless a detection is running, a test is scheduled in manual
	    	    // mode without Wi-Fi internet, or in any auto-mode captive state other than CDS_NONE.
	    	    if( mActive == false && ( mWifiInternetConnection == false && mAutomaticMode == false || mAutoModeCaptiveDisconnectState != TAutoModeCaptiveDisconnectState.CDS_NONE ) )
	    	    {
                    if (WfLog.mLevel >= 4) 
                    {
                        WfLog.Debug(module, "on scrn-on manual (or auto-mode captive): schedule dtct");		            	
                    }
                    try {
                		// Replaces any pending timer, including an earlier repeat test, with a
                		// fresh 30 s detection.
                		ScheduleRepeatingTest();
                	}
                    catch (WfException e)
                    {
                       	if (WfLog.mLevel >= 1) 
                         {
                            WfLog.Err(module, "Failed sched scrn-on test: "+e.toString() +"\nStack:\n"+WfLog.GetStackTraceString(e));
                         }
                    }
	    	    }
	    		break;
	    	default:
	            if (WfLog.mLevel >= 2) 
	            {
	                WfLog.Warn(module, "bad scrn state");                   
	            }               
	    		break;
	    	}
	    }

	    @Override
	    public void SystemStateMgr_OnNewScreenLock(TScreenLock value) 
	    {
	    }

	    @Override
	    public void SystemStateMgr_OnNewWiFiCardState(TWiFiCardState state, long rx, long tx, int usedApi) 
	    {
	    }

	    @Override
	    public void SystemStateMgr_OnNewCellCardState(TCellCardState state, long rx, long tx, int usedApi) 
	    {
	    }

	    @Override
	    public void SystemStateMgr_OnBatteryChargeRate(int percent) 
	    {
	    }

	    @Override
	    public void SystemStateMgr_OnBatteryChargeState(TBatteryChargingState value) 
	    {
	    }   
	    
	    @Override
	    public void SystemStateMgr_OnMobileHotspotState(TMobileHotspotState value)
	    {
	    }
	    //} end of system-state-progressions 
        
        //{ configuration handling 
        
        private void LoadWfConfigObserver( WfConfigItf conf )
        {
            // Subscribes to changes of the test count and the debug-info switch, then reads the
            // current test count with the configuration defaults as fallback. A subscription
            // failure is logged, and the initial reads still happen.
            String key = SrvDtctFullPath("num_inet_tests");
            String key2=DebugInfoEnabledConfigPath();
            try {
                
                conf.AddObserver(key, this);
                conf.AddObserver(key2, this);
            }
            catch(Exception e) {
                if (WfLog.mLevel >= 1) 
                {
                    WfLog.Err(module, "Adding observer to WfConfig failed");                    
                }               
            }
            // read the number of the tests
            key = SrvDtctKeyPath();
            
            WfConfDefaultsItf defaults = conf.GetDefaults();
            int numInetTestsDefaultValue = defaults.GetNumInetTests();
            
            mNumInetTests = conf.GetInt32(key, "num_inet_tests", numInetTestsDefaultValue);
            
            mDebugInfoEnabled = WfDebugInfoConfParams.IsSendingToHttpEnabled();
        }

        /**
         * Appends the enabled leaf to DebugInfoConfigPath; HandleConfigValue rebuilds this key on
         * every call to compare full paths.
         */
        private String DebugInfoEnabledConfigPath()
        {
            final String tree=DebugInfoConfigPath();
            final StringBuilder sb=new StringBuilder(tree);
            sb.append('/').append("enabled");

            return sb.toString();
        }
        
        private String DebugInfoConfigPath()
        {
            final StringBuilder sb=new StringBuilder("/wefi/runtime"); 
            sb.append('/').append("debug_info_params");
            return sb.toString();
        }
        
        /**
         * Appends one value key to SrvDtctKeyPath, giving the full path used both for subscription
         * and for matching changes.
         */
        private String SrvDtctFullPath(String valKey)
        {
            final String tree=SrvDtctKeyPath();
            final StringBuilder sb=new StringBuilder(tree);
            
            sb.append('/').append(valKey); 
            
            return sb.toString();
        }

        private String SrvDtctKeyPath()
        {
            final StringBuilder sb=new StringBuilder("/wefi/runtime"); 
            sb.append('/').append("policy"); 
            sb.append('/').append("srvDtct");
            return sb.toString();
        }
        
        /**
         * Creation and change are handled alike; removal is ignored, so the last value read stays
         * in effect.
         */
        @Override
        public void WfConfig_OnValueCreated(String fullPath, WfConfigValueItf value) 
        {
            HandleConfigValue(fullPath, value);
        }

        @Override
        public void WfConfig_OnValueChanged(String fullPath,    WfConfigValueItf oldValue, WfConfigValueItf newValue) 
        {
            HandleConfigValue(fullPath, newValue);            
        }

        @Override
        public void WfConfig_OnValueRemoved(String fullPath,    WfConfigValueItf oldValue) 
        {               
        }
        
        /**
         * Unknown paths are ignored. A new test count takes effect at the next
         * MoreTestersToBeScheduled check, even in the middle of a detection. Any failure becomes a
         * crash report instead of propagating to the configuration notifier.
         */
        private void HandleConfigValue( String fullPath, WfConfigValueItf value )
        {
            try
            {
                int val;
                final String key = SrvDtctFullPath("num_inet_tests");
                final String key2=DebugInfoEnabledConfigPath();
                if( fullPath.equals(key) )
                {
                    val = value.GetInt32Prmtv();
                    mNumInetTests = val;            
                }
                else if ( fullPath.equals(key2))
                {
                	mDebugInfoEnabled = WfDebugInfoConfParams.IsSendingToHttpEnabled();
                	
                	CreateOrDeleteSpecialLog();
                }
            }
            catch (Throwable t) 
            {
                final StringBuilder sb = new StringBuilder();
                sb.append("fullPath = ").append(fullPath);
                WfLog.CreateCrashReport( TCrashReportType.CRT_EXCEPTION, "Failed to handle configuration value", t, sb.toString() );
            }               
        }
        //} end of configuration 
}
