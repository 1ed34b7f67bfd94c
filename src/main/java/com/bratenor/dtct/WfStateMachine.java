/*
 * Runs a WISPr login detection cycle as a state machine over one shared WfStateEnv. Start stores
 * the env, marks it active and registers this object as its transition observer.
 * DoStateTransitions then moves to the next credentials, resets the per-cycle HTTP data and walks
 * states from Disconnected Initial. States that need no HTTP are stepped through in place; the
 * first step that needs HTTP is handed to a transition object. The loop resumes from
 * WisprStateTransition_OnComplete, or from Timer_OnTime after a delay, until a terminal state ends
 * it or Stop reports an undetermined result and deactivates the env.
 */
package com.bratenor.dtct;

import com.bratenor.dtct.generic.trns.WfDisconnectedToDiscovery;
import com.bratenor.dtct.generic.trns.WfDiscoveryToDiscovery;
import com.bratenor.dtct.generic.trns.WfToDiscovery;
import com.bratenor.dtct.html.trns.WfHtmlFormSubmitToDiscovery;
import com.bratenor.dtct.wispr1.trns.WfLoginAvailableToLogin;
import com.bratenor.dtct.wispr1.trns.WfPollWaitToPolling;
import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.logger.TCrashReportType;
import com.bratenor.logger.WfLog;
import com.bratenor.net.WfHttpClientItf;
import com.bratenor.net.util.WfCookieStorageItf;
import com.bratenor.time.TimeFactoryItf;
import com.bratenor.time.TimeGlobals;
import com.bratenor.time.WfTimerItf;
import com.bratenor.time.WfTimerObserverItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * Receives two kinds of callbacks: HTTP transition completions and expiry of the delay timer.
 */
public class WfStateMachine implements
			WfStateTransitionObserverItf,
			WfTimerObserverItf
{
	/**
	 * Module tag passed to every log call in this class.
	 */
	private static final String	module = "SvcDtct";

	/**
	 * The pending delay timer, or null when none is pending; StartTimer cancels any earlier timer
	 * first, so at most one is held.
	 */
	private	WfTimerItf						mTimer;
	/**
	 * Set only by Start; every other method dereferences it, so Start must run before any of them.
	 */
	private WfStateEnv						mEnv;
	
	/**
	 * Builds an idle instance; Start must be called before the machine can run.
	 */
	public static WfStateMachine Create() throws WfException
	{
		WfStateMachine		self;
		
		self = new WfStateMachine();
		return self;
	}
	
	private WfStateMachine()
	{
	}
	/**
	 * The first lock is taken on the parameter because mEnv is not assigned yet; the mActive flag
	 * set here is checked on each entry to the loop.
	 */
	public void Start(WfStateEnv	stateEnv) throws WfException
	{
		synchronized(stateEnv)
		{
			mEnv = stateEnv;
			mEnv.mActive = true; // When this flag becomes false the state machine stops
		}
		synchronized(mEnv)
		{
			mEnv.mfWisprStateTransitionObserver = this;
			mEnv.mTotalStartTime = WfStateEnv.GmtTime();
		}
	}
	/**
	 * Resets the fields for one detection cycle and restarts the clock that ExecutionTooLong
	 * measures; both callers hold the mEnv lock. Clearing cookies means a restarted cycle sends
	 * none from the previous attempt.
	 */
	private void InitializeHttpConnectionData()
	{
		mEnv.mDetectionTimer = null;
		mEnv.mCycleStartTime = WfStateEnv.GmtTime();
		mEnv.mNoResponse = true;
		mEnv.mLoginFormSubmitted = false;
		mEnv.mLoginFormDecoded = false;
		mEnv.mRedirectCount = 0;
		mEnv.mStatus = InternetTesterStatus.IT_STATUS_OK;
		mEnv.SetInitialUrl();
		WfCookieStorageItf	cookieStorage = mEnv.mCookieStorage;
		cookieStorage.Clear();
	}
	/**
	 * Labels used only in log and exception text; an enum value not listed gives "Unknown".
	 */
	private static String StateName(TServiceDetectorState	s)
	{
		String name;
		switch(s)
		{
		case	SDS_HTML_FORM_SUBMIT:					name = "HTML form submit"; break;
		case	SDS_WSP_DISCONNECTED_INITIAL:			name = "Disconnected Initial"; break;
		case	SDS_WSP_DISCOVERY:						name = "Discovery"; break;
		case 	SDS_WSP_VERSION_SELECTION:				name = "Version"; break;
		case 	SDS_WSP_PROXY:							name = "Proxy"; break;
		case 	SDS_WSP1_ACTIVE:						name = "Active"; break;
		case 	SDS_WSP1_LOGIN:							name = "Login"; break;
		case 	SDS_WSP1_LOGIN_AVAILABLE:				name = "Login available"; break;
		case 	SDS_WSP1_POLLING:						name = "Polling"; break;
		case 	SDS_WSP1_POLL_WAIT:						name = "Poll Wait"; break;
		case 	SDS_WSP2_ACTIVE:						name = "Active 2"; break;
		case 	SDS_WSP2_LOGOFF:						name = "Logoff"; break;
		case 	SDS_WSP2_PAP_LOGIN:						name = "PAP login"; break;
		case 	SDS_WSP2_PAP_LOGIN_AVAILABLE:			name = "PAP login available"; break;
		case 	SDS_WSP2_PAP_POLLING:					name = "PAP Polling"; break;
		case 	SDS_WSP2_PAP_POLL_WAIT:					name = "PAP Poll Wait"; break;
		case 	SDS_WSP2_EAP_CHALLENGE:					name = "EAP Challenge"; break;
		case 	SDS_WSP2_EAP_LOGIN_AVAILABLE:			name = "EAP Login Available"; break;
		case 	SDS_WSP2_EAP_LOGIN:						name = "EAP Login"; break;
		case 	SDS_WSP2_EAP_POLLING:					name = "EAP Pilling"; break;
		case 	SDS_WSP2_EAP_POLL_WAIT:					name = "EAP Poll Wait"; break;
		case 	SDS_WSP2_STATUS_QUERY:					name = "Status Query"; break;
		case 	SDS_WSP2_ABORT_LOGIN:					name = "Abort Login"; break;
		case 	SDS_WSP_ERROR_TERMINATION:				name = "Error Termination"; break;
		case 	SDS_WSP_DISCONNECTED_TERMINAL:			name = "Disconnected Terminal"; break;
		case 	SDS_WSP_NO_WISPR_LOGGED_IN:				name = "No WISPr logged in"; break;
		case 	SDS_WSP_NONE:							name = "None"; break;
		default:										name = "Unknown"; break;
		}
		return name;
	}
	/**
	 * Only an HTTP error status overrides the state, and Error Termination is terminal, so a
	 * transition that ended with that status stops the walk at its first check.
	 */
	private TServiceDetectorState ChangeToErrorStateOnErrorStatus(TServiceDetectorState	state)
	{
		if (mEnv.mStatus == InternetTesterStatus.IT_STATUS_HTTP_ERROR)
			state = TServiceDetectorState.SDS_WSP_ERROR_TERMINATION;
		return state;
	}
	/**
	 * Public entry for a fresh cycle, as opposed to the private overload, which resumes from a
	 * given state.
	 */
	public void DoStateTransitions() throws WfException
	{
		TServiceDetectorState 		initialState; // Last disconnected state
		
		// Credentials advance here, and on the next login after a rejected login or a poll
		// timeout (mCredentialsRejected, in WfLoginAvailableToLogin). GoBackToInitialDisconnectedState
		// restarts a cycle without calling MoveToNextCredentials.
		synchronized(mEnv)
		{
			mEnv.MoveToNextCredentials();
			InitializeHttpConnectionData();
		}
		initialState = TServiceDetectorState.SDS_WSP_DISCONNECTED_INITIAL;
		DoStateTransitions(initialState);
	}
	/**
	 * Each entry walks states until it hits a terminal state, which returns, or an HTTP
	 * transition, which is started. For example, from Version Selection the next state is Login
	 * Available, for which there is no HTTP transition, so the walk goes on. Login comes next and
	 * yields WfLoginAvailableToLogin, which ends the walk. Any Throwable, including one from the
	 * transition's ChangeState, is logged with a crash report and answered with an undetermined
	 * result.
	 */
	private void DoStateTransitions(TServiceDetectorState	initialState) throws WfException
	{
		TServiceDetectorState 		state;
		WfStateTransitionViaHttp	trns = null;
		int							cnt;
		TServiceDetectorState 		exceptionState = initialState;
		
		if (WfLog.mLevel >= 4)
			WfLog.Debug(module, "DoStateTransitions: initialState=" + StateName(initialState));
		try
		{
			if (mEnv.mActive)
			{
				// do/while(false) lets the timeout and delay checks leave with break instead of
				// nested ifs.
				do
				{
					// The time budget is checked once per entry, not per synchronous step.
					if (ExecutionTooLong())
					{
						Stop();
						break;
					}
					// When delayed, the timer re-enters this method later with the same initial
					// state.
					if (NextStateDelayed(initialState))
						break;
					state = ChangeToErrorStateOnErrorStatus(initialState);
					exceptionState = state;
					cnt		= 1;
					for(;;)
					{
						// Keeps the state being left so that the log and crash report name where a
						// failure happened.
						exceptionState = state;
						if (WfLog.mLevel >= 4)
						{
							String logMsg = "DoStateTransitions: state=" + StateName(state) + ",tester=" + mEnv.GetTesterId() + ", whileCounter=" + cnt;
							if (WfLog.mLevel >= 4){WfLog.Debug(module, logMsg);}
							mEnv.KeepInSpecialLogWithTimestamp(logMsg);
						}
						// A terminal state ends the walk here without reporting a result or
						// calling Stop.
						if (IsTerminalState(state))
						{
							if (mEnv.mCycleCounter > 0 && WfLog.mLevel >= 4)
								WfLog.Debug(module, "DoStateTransitions: " + mEnv.CycleDurationLog());
							if (WfLog.mLevel >= 4)
								WfLog.Debug(module, "DoStateTransitions: Terminal state " + StateName(state) +". Total state transition time: " + mEnv.TotalDuration() + ". Leaving state transition.  tester=" + mEnv.GetTesterId());
							mEnv.KeepInSpecialLogWithTimestamp(TerminalStateSpecialLog(state));
							return;
						}
						state = CalculateNextState(state);
						// A null result means the step needs no HTTP, so the walk continues from
						// the new state.
						trns = StateTransitionViaHttp(exceptionState, state);  // returns null if the state transition is not performed by HTTP
						cnt++;
						if (trns != null)
							break;
					}
					// trns is non-null here, because the inner loop only breaks after a non-null
					// transition; every other exit returns or throws.
					DoStateTransitionViaHttp(trns);
				} while (false);
			}
		}
		catch(Throwable t)
		{
			String msg = "Service detection state machine exception in state " + StateName(exceptionState);
			if (WfLog.mLevel >= 1)
				WfLog.Err(module, msg);
			WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, msg, t, "");
			ReportResult();
		}
	}
	private String TerminalStateSpecialLog(TServiceDetectorState	state)
	{
		String terminalSpecialLog = "Terminal state " + StateName(state) + ". Total duration: " + mEnv.TotalDuration() + ". cycle=" + mEnv.mCycleCounter + "," + mEnv.CycleDurationLog();
		return terminalSpecialLog;
	}
	/**
	 * Reports undetermined with null connect parameters, unlike SendResultsOnStateMachineStopped,
	 * which builds them from the env.
	 */
	private void ReportResult()
	{
		long									totalTime;		
		WfOpnConnectNotificationParamsItf		connectParams = null;
		totalTime = mEnv.TotalDurationMillis();
		mEnv.mInternetTesterObserver.InternetTester_OnResults(TInternalServiceDetectorResult.ISDR_UNDETERMINED, mEnv.GetTesterId(), connectParams, mEnv.mIsCaptive, totalTime);
	}
	/**
	 * Exactly four states end a walk, including WISPr 1 Active; CalculateNextState refuses all
	 * four with a crash report.
	 */
	private boolean IsTerminalState(TServiceDetectorState	state)
	{
		boolean	isTerminal;
		
		switch(state)
		{
		case SDS_WSP_ERROR_TERMINATION:
		case SDS_WSP_DISCONNECTED_TERMINAL:
		case	SDS_WSP_NO_WISPR_LOGGED_IN:
		case  SDS_WSP1_ACTIVE:
			isTerminal = true;
			break;
		default:
			isTerminal = false;
		}
		return isTerminal;
	}
	/**
	 * Only three target states are reached through HTTP. For Discovery the class depends on the
	 * state being left, and any other origin gives null, as does every other target.
	 */
	private WfStateTransitionViaHttp StateTransitionViaHttp(TServiceDetectorState	oldState, TServiceDetectorState	newState) throws WfException
	{
		WfStateTransitionViaHttp		trns = null;
		
		switch(newState)
		{
		case SDS_WSP_DISCOVERY:
			switch(oldState)
			{
			case SDS_WSP_DISCONNECTED_INITIAL:
				trns = WfDisconnectedToDiscovery.Create();
				break;
			case SDS_WSP_DISCOVERY:
				trns = WfDiscoveryToDiscovery.Create();
				break;
			case SDS_HTML_FORM_SUBMIT:
				trns = WfHtmlFormSubmitToDiscovery.Create();
				break;
			}
			break;
		case SDS_WSP1_POLLING:
			trns = WfPollWaitToPolling.Create();
			break;
		case SDS_WSP1_LOGIN:
			trns = WfLoginAvailableToLogin.Create();
			break;
		}
		return trns;
	}
	/**
	 * Start registered this object as the env's transition observer, whose
	 * WisprStateTransition_OnComplete resumes the walk from the state it is given.
	 */
	private void DoStateTransitionViaHttp(WfStateTransitionViaHttp	trns) throws WfException
	{
		if (WfLog.mLevel >= 4)
			WfLog.Debug(module, "DoStateTransitionViaHttp: trns=" + TransitionDebugName(trns) + ",tester=" + mEnv.GetTesterId());
		mEnv.KeepInSpecialLogWithTimestamp("Transition=" + TransitionDebugName(trns));
		trns.ChangeState(mEnv);
	}
	private static String TransitionDebugName(WfStateTransitionViaHttp	trns)
	{
		String name;
		if (trns == null)
			name = "NULL";
		else
			name = trns.DebugName();
		return name;
	}
	/**
	 * SDS_WSP_NONE marks that no rule matched; the exception thrown here is caught by the
	 * DoStateTransitions catch, which reports an undetermined result.
	 */
	private void VerifyNextStateFound(TServiceDetectorState	stateParam, TServiceDetectorState	nextState) throws WfException
	{
		if (nextState == TServiceDetectorState.SDS_WSP_NONE)
		{
			StringBuilder	msg = new StringBuilder();
			
			msg.append("State '").append(StateName(stateParam)).append("': failed to calculate next state");
			if (WfLog.mLevel >= 2)
				WfLog.Warn(module, msg);
			throw (WfException)WfLog.LogThrowable("WfStateMachine", new WfException(msg.toString()));
		}
	}
	/**
	 * With the test flag set, each Discovery pass loads one external source resolved against the
	 * login form URL until the manager returns null. After that the checks run in priority order:
	 * AJAX requests, then a WISPr message, then a redirect, then a login form still to submit,
	 * then a cycle restart, then a non-WISPr outcome, and error termination last.
	 */
	private TServiceDetectorState DiscoveryNextState() throws WfException
	{
		TServiceDetectorState	nextState;
		

		if (mEnv.IsTestFlagSet(TTestFlags.TF_SVC_DTCT_LOAD_HTML_EXTERNAL_SOURCES))
		{
			WfHtmlExternalSourceLoadMgrItf	mgr = mEnv.mHtmlExternalSourceLoadMgr;
			String							relativeUri = mgr.NextExternalSource();
			
			if (relativeUri != null)
			{
				if (WfLog.mLevel >= 4)
					WfLog.Debug(module, "Load HTML external source: " + relativeUri);
				synchronized(mEnv)
				{
					mEnv.mHtmlExternalSourceUrl = WfToDiscovery.AddRelativeUrlToAbsoluteFolderUrl(mEnv.mLoginFormUrl, relativeUri);
					mEnv.mHtmlExternalSource = true;
					nextState = TServiceDetectorState.SDS_WSP_DISCOVERY;
					return nextState;
				}
			}
		}
		nextState =  TServiceDetectorState.SDS_WSP_NONE;
		if (WfLog.mLevel >= 4)
			WfLog.Debug(module, "DiscoveryNextState: HasAjaxRequests=" + mEnv.HasAjaxRequests() + " mEnv.mStatus=" + mEnv.mStatus + " mEnv.mIsWispr=" + mEnv.mIsWispr + " mEnv.mMessageType=" + mEnv.mMessageType);
		// WISPr message type 100 leads to Version Selection and 110 to Proxy; any other type
		// throws.
		if (mEnv.HasAjaxRequests())
			nextState = TServiceDetectorState.SDS_HTML_FORM_SUBMIT;
		else if (mEnv.mStatus == InternetTesterStatus.IT_STATUS_OK && mEnv.mIsWispr)
		{
			switch(mEnv.mMessageType)
			{
			case 100:
				nextState = TServiceDetectorState.SDS_WSP_VERSION_SELECTION;
				break;
			case 110:
				nextState = TServiceDetectorState.SDS_WSP_PROXY;
				break;
			default:
				{
					StringBuilder	msg = new StringBuilder();
					msg.append("State 'Discovery': unexpected WISPr message type: ").append(mEnv.mMessageType);
					if (WfLog.mLevel >= 2)
						WfLog.Warn(module, msg);
					throw (WfException)WfLog.LogThrowable("WfStateMachine", new WfException(msg.toString()));
				}
			}
		}
		else if (WfToDiscovery.RedirectionRequired(mEnv))
		{
			// Each redirect is followed by another Discovery, which StateTransitionViaHttp maps to
			// WfDiscoveryToDiscovery, and mRedirectCount counts them.
			mEnv.mUrl = mEnv.mRedirectUrl;
			mEnv.mRedirectCount++;
			nextState = TServiceDetectorState.SDS_WSP_DISCOVERY;
		}
		else if (mEnv.mLoginFormDecoded && 
					(
						!mEnv.mLoginFormSubmitted ||
						mEnv.mImmediateSubmit || 
						mEnv.mAnotherHttpRequestRequiredAfterLogin
					)
		)
			nextState = TServiceDetectorState.SDS_HTML_FORM_SUBMIT;
		else if (mEnv.mRedirectUrl == null && (mEnv.mAcceptTermsEitherDoneOrNotAvailable || mEnv.mLoginFormSubmitted))
			nextState = GoBackToInitialDisconnectedState();
		else if (mEnv.mStatus == InternetTesterStatus.IT_STATUS_OK && !mEnv.mIsWispr)
		{
			synchronized(mEnv)
			{
				// Captive without WISPr ends as Disconnected Terminal; otherwise the host is
				// treated as already online.
				if (mEnv.mIsCaptive)
					nextState = TServiceDetectorState.SDS_WSP_DISCONNECTED_TERMINAL;
				else
					nextState = TServiceDetectorState.SDS_WSP_NO_WISPR_LOGGED_IN;
			}
		}
		else
			nextState = TServiceDetectorState.SDS_WSP_ERROR_TERMINATION;
		VerifyNextStateFound(TServiceDetectorState.SDS_WSP_DISCOVERY, nextState);
		return nextState;
	}
	/**
	 * Only message type 120 is handled. Any other type or response code returns SDS_WSP_NONE
	 * without a check here. The walk then calls CalculateNextState(None), which hits its default
	 * branch, files a crash report and throws "unsupported state None".
	 */
	private TServiceDetectorState LoginNextState() throws WfException
	{
		TServiceDetectorState	nextState =  TServiceDetectorState.SDS_WSP_NONE;
		
		if (mEnv.mIsWispr)
		{
			switch (mEnv.mMessageType)
			{
			case 120:
				switch(mEnv.mResponseCode)
				{
				// 0x32 (50) restarts the cycle; the credentials are kept unless
				// mCredentialsRejected is set.
				case 0x32: // Login attempt succeeded.
					nextState = GoBackToInitialDisconnectedState();
					break;
				// 100 is the same value as the 0x64 used by PollingNextState.
				case 100: //	0x64:
					nextState = IfMoreCredentialsTryAnotherLoginOtherwiseEnd();
					break;
				case 102:
				case 255:
					nextState = TServiceDetectorState.SDS_WSP_DISCONNECTED_TERMINAL;
					break;
				case 201: //	0xc9:
					nextState = TServiceDetectorState.SDS_WSP1_POLL_WAIT;
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
		return nextState;
	}
	/**
	 * Restarts a cycle without advancing credentials and caps restarts at the credential count
	 * plus ten. With 3 credentials the 14th call throws, since 14 > 13.
	 */
	private TServiceDetectorState GoBackToInitialDisconnectedState() throws WfException
	{
		if (WfLog.mLevel >= 4)
			WfLog.Debug(module, "====== GoBackToInitialDisconnectedState: " + mEnv.CycleDurationLog());
		synchronized(mEnv)
		{
			mEnv.mCycleCounter++;
			if (mEnv.mCycleCounter > mEnv.NumberOfCredentials() + 10)
			{
				throw (WfException)WfLog.LogThrowable("WfStateMachine", new WfException("Too many state machine cycles"));
			}
			InitializeHttpConnectionData();
		}
		return TServiceDetectorState.SDS_WSP_DISCONNECTED_INITIAL;
	}
	/**
	 * Ends the machine only when every credential has been tried; otherwise it starts another
	 * cycle.
	 */
	private TServiceDetectorState IfMoreCredentialsTryAnotherLoginOtherwiseEnd() throws WfException
	{
		TServiceDetectorState	nextState;
		
		if (mEnv.HasCredentialsNotTriedYet())
			nextState = GoBackToInitialDisconnectedState();
		else
			nextState = TServiceDetectorState.SDS_WSP_DISCONNECTED_TERMINAL; // we end the state machine
		return nextState;
	}
	/**
	 * An HTTP timeout takes precedence over any message. Otherwise only message type 140 with
	 * codes 0x32, 0x64, 201, 0xFF or 102 yields a state; anything else returns SDS_WSP_NONE and
	 * fails on the next step, as with LoginNextState.
	 */
	private TServiceDetectorState PollingNextState() throws WfException
	{
		TServiceDetectorState	nextState =  TServiceDetectorState.SDS_WSP_NONE;
		
		if (mEnv.mIsWispr)
		{
			if (mEnv.mHttpTimeout)
			{
				if (WfLog.mLevel >= 4)
					WfLog.Debug(module, "Polling state: Due to HTTP response timeout we restart the state sequence using different credentials");
				synchronized(mEnv)
				{
					// WfLoginAvailableToLogin moves to the next credentials on the next login
					if (mEnv.HasCredentialsNotTriedYet())
						mEnv.mCredentialsRejected = true;
				}
				nextState = GoBackToInitialDisconnectedState();
			}
			else
			{
				switch (mEnv.mMessageType)
				{
				case 140:
					switch (mEnv.mResponseCode)
					{
					case 0x32:
						nextState = GoBackToInitialDisconnectedState();
						break;
					case 0x64:
						nextState = IfMoreCredentialsTryAnotherLoginOtherwiseEnd();
						break;
					case 201: //	0xc9:
						nextState = TServiceDetectorState.SDS_WSP1_POLL_WAIT;
						break;
							//Terminal State:
					case 0xFF:
					case 102:
						nextState = TServiceDetectorState.SDS_WSP_DISCONNECTED_TERMINAL;
						break;
					}
					break;
				}
			}
		}
		return nextState;
	}
	/**
	 * Once a result has been reported, any state leads to Disconnected Terminal, so the walk stops
	 * at its next terminal check. Otherwise fixed successors are used for simple states and the
	 * helpers for Discovery, Login and Polling.
	 */
	private TServiceDetectorState CalculateNextState(TServiceDetectorState	state) throws WfException
	{
		TServiceDetectorState	nextState = TServiceDetectorState.SDS_WSP_NONE;
		
		if (mEnv.mResultReported)
			nextState = TServiceDetectorState.SDS_WSP_DISCONNECTED_TERMINAL;
		else switch (state)
		{
		case SDS_HTML_FORM_SUBMIT: nextState = TServiceDetectorState.SDS_WSP_DISCOVERY; break;
		case SDS_WSP_DISCONNECTED_INITIAL: nextState = TServiceDetectorState.SDS_WSP_DISCOVERY; break;
		case SDS_WSP_DISCOVERY: nextState = DiscoveryNextState(); break;
		case SDS_WSP_VERSION_SELECTION: nextState = TServiceDetectorState.SDS_WSP1_LOGIN_AVAILABLE; break;
		case SDS_WSP1_LOGIN_AVAILABLE: nextState = TServiceDetectorState.SDS_WSP1_LOGIN; break;
		case SDS_WSP1_LOGIN: nextState = LoginNextState(); break;
		case SDS_WSP1_POLL_WAIT: nextState = TServiceDetectorState.SDS_WSP1_POLLING; break;
		case SDS_WSP1_POLLING: nextState = PollingNextState(); break;
		default:
			{
				StringBuilder	err = new StringBuilder();
				// No Throwable exists in this path, so the crash report carries only the message
				// and the description.
				Throwable		t = null;
				
				err.append("CalculateNextState: ").append(IsTerminalState(state) ? "illegal terminal state " : "unsupported state ").append(StateName(state));
				WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, err.toString(), t, "Invalid state parameter. Probably programming error.");
				throw (WfException)WfLog.LogThrowable("WfStateMachine", new WfException(err.toString()));
			}
		}
		return nextState;
	}
	/**
	 * Measured from mCycleStartTime, which each cycle restart resets, so the budget is per cycle,
	 * not total. For example, with a 30000 ms timeout and a cycle that started 31000 ms ago, it
	 * returns true and sets mWisprTimeout.
	 */
	private boolean ExecutionTooLong()
	{
		long		dur;
		boolean		b = false;
		
		synchronized(mEnv)
		{
			dur = WfStateEnv.GmtTime() - mEnv.mCycleStartTime;
			if (dur > mEnv.mWisprTimeoutMilli)
			{
				b = true;
				mEnv.mWisprTimeout = true;
				if (WfLog.mLevel >= 4)
					WfLog.Debug(module, "ExecutionTooLong: dur=" + dur + ", timeout="+mEnv.mWisprTimeoutMilli);
			}
		}
		return b;
	}
	/**
	 * The delay is in seconds, so 5 becomes a 5000 ms timer. Setting SDS_WSP_NONE when there is no
	 * delay lets Timer_OnTime tell a missing delayed state apart.
	 */
	private boolean NextStateDelayed(TServiceDetectorState	state) throws WfException
	{
		int		delay;
		boolean	delayed = false; // by default we assume no delay
		
		delay = mEnv.NextStateDelay();
		if (delay > 0)
		{
			mEnv.mDelayedState = state;
			StartTimer(delay * 1000);
			delayed = true;
			if (WfLog.mLevel >= 4)
				WfLog.Debug(module, "Delaying state " + StateName(state) + " by " + delay + " seconds.");
		}
		else
			mEnv.mDelayedState = TServiceDetectorState.SDS_WSP_NONE;
		return delayed;
	}
	public void Timer_OnTime(WfUnknownItf			context)
	{
		// Cancelling first clears mTimer, so a later StartTimer never cancels a timer that has
		// already fired.
		CancelTimer();
		if (mEnv.mDelayedState == TServiceDetectorState.SDS_WSP_NONE)
		{
			if (WfLog.mLevel >= 1)
				WfLog.Err(module, "Timer_OnTime: delayed state unknown. State machine stopped.");
			Stop();
		}
		else
			try
			{
				// Resumes from the stored state; most failures are caught inside
				// DoStateTransitions itself, so this catch only sees what escapes it.
				DoStateTransitions(mEnv.mDelayedState);
			}
			catch (Exception e)
			{
				if (WfLog.mLevel >= 2)
					WfLog.Warn(module, "Timer_OnTime: exception " + e.getMessage() + " while activating delayed state " + StateName(mEnv.mDelayedState));
				Stop();
			}
	}
	private void StartTimer(long	timeout) throws WfException
	{
		TimeFactoryItf			f;
		WfUnknownItf			context;
		
		CancelTimer();
		f = TimeGlobals.GetFactory();
		mTimer = f.CreateTimer();
		context = null;
		// The long timeout is narrowed to int milliseconds for the timer API.
		mTimer.Start((int)timeout, this, context);
	}
	private void CancelTimer()
	{
		if (mTimer != null)
		{
			mTimer.Cancel();
			mTimer = null;
		}
	}
	/**
	 * Called when an HTTP transition finishes, with the state it reached; a WfException that
	 * escapes the walk stops the machine.
	 */
	public void WisprStateTransition_OnComplete(TServiceDetectorState		state)
	{
		try
		{
			DoStateTransitions(state);
		}
		catch (WfException	e)
		{
			if (WfLog.mLevel >= 2)
				WfLog.Warn(module, "WisprStateTransition_OnComplete: exception " + e.getMessage() + " while calling DoStateTransitions(" + StateName(state) + ")");
			Stop();
		}
	}
	/**
	 * Always reports an undetermined result, with parameters built from the current env and the
	 * total elapsed time.
	 */
	private void SendResultsOnStateMachineStopped()
	{
		long				duration;
		WfInternetTesterObserverItf		observer;
		WfOpnConnectNotificationParamsItf params;
		
		observer = mEnv.mInternetTesterObserver;
		params = WfOpnConnectNotificationParams.Create(TInternalServiceDetectorResult.ISDR_UNDETERMINED, mEnv);
		duration = mEnv.TotalDurationMillis();
		observer.InternetTester_OnResults(TInternalServiceDetectorResult.ISDR_UNDETERMINED, mEnv.GetTesterId(), params, mEnv.mIsCaptive, duration);
		return;
	}
	/**
	 * The observer is notified before the HTTP client is cancelled and the env is deactivated.
	 */
	public void Stop()
	{
		SendResultsOnStateMachineStopped();
		Cancel();
	}
	/**
	 * Clearing mActive makes any later entry to DoStateTransitions do nothing, including one from
	 * a delay timer, which is not cancelled here. The client is cancelled only while active, and
	 * the reference is dropped in both cases.
	 */
	public void Cancel()
	{
		WfHttpClientItf		httpClient;

		synchronized(mEnv)
		{
			httpClient = mEnv.mHttpClient;
			if (WfLog.mLevel >= 4)
				WfLog.Debug(module, "WISPr state machine: Cancel, http client: " + (httpClient == null ? "null" : (httpClient.isActive() ? "active" : "not active")));
			if (httpClient != null)
			{
				if (httpClient.isActive())
					httpClient.Cancel();
			}
			mEnv.CancelDetectionTimer();
			mEnv.mHttpClient = null;
			mEnv.mActive = false;
		}
	}
}
