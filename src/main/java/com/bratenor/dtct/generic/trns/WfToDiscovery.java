package com.bratenor.dtct.generic.trns;

import com.bratenor.dtct.InternetTesterStatus;
import com.bratenor.dtct.TInternalServiceDetectorResult;
import com.bratenor.dtct.TServiceDetectorState;
import com.bratenor.dtct.TTestFlags;
import com.bratenor.dtct.WfHtmlExternalSourceLoadMgr;
import com.bratenor.dtct.WfStateEnv;
import com.bratenor.dtct.WfStateTransitionViaHttp;
import com.bratenor.dtct.html.WfHtmlForm;
import com.bratenor.dtct.wispr.TWisprProxyValues;
import com.bratenor.dtct.wispr.WfWisprMessage;
import com.bratenor.logger.WfLog;
import com.bratenor.types.hes.TCaptiveLoginType;

import java.net.URI;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the transitions that end in Discovery: it reads the page a request brought back and
 * records what the state machine decides on (WISPr message, redirect, login form, internet). When
 * the page settles the test, the result is reported here, since the state machine reports
 * nothing for terminal states.
 */
public abstract class WfToDiscovery extends WfStateTransitionViaHttp
{
	/**
	 * Redirects followed within one cycle before the portal is taken as one that never lets go.
	 */
	public static final int MAX_REDIRECTS = 10;
	/**
	 * Forms submitted by one tester before its auto-login counts as failed.
	 */
	public static final int MAX_FORM_SUBMITS = 3;

	private static final Pattern META_REFRESH = Pattern.compile("<meta\\b[^>]*http-equiv\\s*=\\s*[\"']?refresh[\"']?[^>]*content\\s*=\\s*[\"'][^\"']*?url\\s*=\\s*'?([^\"'>]+)", Pattern.CASE_INSENSITIVE);
	private static final Pattern XHR_OPEN = Pattern.compile("\\.open\\(\\s*[\"'](GET|POST)[\"']\\s*,\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
	private static final Pattern SELF_SUBMIT = Pattern.compile("\\.submit\\(\\s*\\)");

	private boolean mLoadOnly;

	/**
	 * The response is loaded for the portal's sake and not analysed.
	 */
	protected void SetLoadOnly()
	{
		mLoadOnly = true;
	}

	public static String AddRelativeUrlToAbsoluteFolderUrl(String absoluteUrl, String relativeUrl)
	{
		return ResolveUrl(absoluteUrl, relativeUrl);
	}

	/**
	 * Resolves a link found in the page at baseUrl; an absolute link is returned as is.
	 */
	public static String ResolveUrl(String baseUrl, String link)
	{
		try
		{
			if (baseUrl == null)
				return link;
			return new URI(baseUrl).resolve(link.trim().replace(" ", "%20")).toString();
		}
		catch (Exception e)
		{
			return link;
		}
	}

	public static boolean RedirectionRequired(WfStateEnv env)
	{
		synchronized (env)
		{
			return env.mRedirectUrl != null && env.mRedirectCount < MAX_REDIRECTS;
		}
	}

	@Override
	protected TServiceDetectorState OnResponse(WfStateEnv env)
	{
		if (mLoadOnly)
		{
			synchronized (env)
			{
				env.mHtmlExternalSource = false;
			}
			return TServiceDetectorState.SDS_WSP_DISCOVERY;
		}
		if (!Responded())
		{
			synchronized (env)
			{
				env.mStatus = InternetTesterStatus.IT_STATUS_HTTP_ERROR;
				env.mHttpTimeout = TimedOut();
			}
			if (TimedOut())
				env.mInternetTesterObserver.InternetTester_OnConnectionTimeout(env.GetTesterId());
			env.ReportResult(env.mIsCaptive ? TInternalServiceDetectorResult.ISDR_CAPTIVE : TInternalServiceDetectorResult.ISDR_NO_INTERNET);
			return TServiceDetectorState.SDS_WSP_DISCOVERY;
		}
		boolean firstResponse;
		synchronized (env)
		{
			firstResponse = env.mNoResponse;
			env.mNoResponse = false;
		}
		if (firstResponse && !env.mInternetTesterObserver.InternetTester_OnConnectionOkCheckIfShouldRemainActive(env.GetTesterId()))
		{
			// The detector no longer waits for this tester.
			synchronized (env)
			{
				env.mActive = false;
			}
			return TServiceDetectorState.SDS_WSP_DISCOVERY;
		}
		Analyse(env);
		return TServiceDetectorState.SDS_WSP_DISCOVERY;
	}

	private void Analyse(WfStateEnv env)
	{
		final String url = RequestUrl();
		final int code = ReturnCode();
		final String text = BodyText();
		boolean submittedBefore;
		synchronized (env)
		{
			env.mStatus = InternetTesterStatus.IT_STATUS_OK;
			env.mRedirectUrl = null;
			env.mIsWispr = false;
			submittedBefore = env.mLoginFormDecoded && env.mLoginFormSubmitted;
			env.mLoginFormDecoded = false;
		}

		// 1. A WISPr gateway announces itself in the page or in the redirect's body.
		WfWisprMessage wispr = WfWisprMessage.Parse(text);
		if (wispr != null)
		{
			HandleWispr(env, wispr);
			return;
		}

		// 2. The verification site's own answer.
		byte[] expected = env.mSite.GetBody();
		if (code == 200 && expected != null && Contains(Body(), expected))
		{
			env.ReportResult(TInternalServiceDetectorResult.ISDR_INTERNET);
			return;
		}

		// 3. A redirect, by status or by a meta refresh.
		String location = null;
		if (code >= 300 && code < 400)
			location = Header("Location");
		if (location == null && code == 200)
		{
			Matcher m = META_REFRESH.matcher(text);
			if (m.find())
				location = WfHtmlForm.Unescape(m.group(1));
		}
		if (location != null)
		{
			String target = ResolveUrl(url, location);
			if (!SameHost(target, env.mSite.GetUrl()))
				env.SetCaptive();
			boolean tooMany;
			synchronized (env)
			{
				env.mRedirectUrl = target;
				tooMany = env.mRedirectCount >= MAX_REDIRECTS;
			}
			if (tooMany)
				env.ReportResult(env.mIsCaptive ? TInternalServiceDetectorResult.ISDR_CAPTIVE : TInternalServiceDetectorResult.ISDR_NO_INTERNET);
			return;
		}

		if (code >= 400 || (code >= 300 && code < 400))
		{
			// An error page, or a redirect with nowhere to go.
			env.ReportResult(env.mIsCaptive ? TInternalServiceDetectorResult.ISDR_CAPTIVE : TInternalServiceDetectorResult.ISDR_NO_INTERNET);
			return;
		}

		// 4. Some other page stands where the site's answer should be: a portal page.
		env.SetCaptive();
		WfHtmlForm form = WfHtmlForm.Decode(text, url);
		if (form != null)
		{
			HandleForm(env, form, text, url, submittedBefore);
			return;
		}
		boolean loginDone;
		synchronized (env)
		{
			env.mLoginFormUrl = url;
			loginDone = env.mLoginFormSubmitted || env.mAcceptTermsEitherDoneOrNotAvailable;
			Matcher xhr = XHR_OPEN.matcher(text);
			while (xhr.find() && env.IsAutoLoginAllowed() && env.mFormsSubmitted < MAX_FORM_SUBMITS)
				env.mAjaxRequests.add(new String[] { xhr.group(1).toUpperCase(Locale.ROOT), ResolveUrl(url, WfHtmlForm.Unescape(xhr.group(2))) });
		}
		// After a login this cycle, the machine starts a new cycle to check the site again.
		if (!loginDone && !env.HasAjaxRequests())
			env.ReportResult(TInternalServiceDetectorResult.ISDR_CAPTIVE);
	}

	private void HandleForm(WfStateEnv env, WfHtmlForm form, String text, String url, boolean submittedBefore)
	{
		TCaptiveLoginType loginType = form.IsLoginForm() ? TCaptiveLoginType.CLT_USER_PASSWORD : TCaptiveLoginType.CLT_ACCEPT_TERMS;
		env.mInternetTesterObserver.InternetTester_MeasuredCaptiveDetails(loginType, Host(url), form.GetAction(), env.GetTesterId());
		boolean canSubmit = env.IsAutoLoginAllowed() && (!form.IsLoginForm() || env.CurrentCredentials() != null);
		int submitted;
		synchronized (env)
		{
			String previousAction = env.mLoginForm == null ? null : env.mLoginForm.GetAction();
			env.mLoginFormUrl = url;
			env.mLoginForm = form;
			env.mLoginFormDecoded = true;
			env.mImmediateSubmit = SELF_SUBMIT.matcher(text).find();
			// A further form after a submitted one, posting elsewhere: a multi-step login.
			env.mAnotherHttpRequestRequiredAfterLogin = submittedBefore && previousAction != null && !previousAction.equals(form.GetAction());
			if (env.IsTestFlagSet(TTestFlags.TF_SVC_DTCT_LOAD_HTML_EXTERNAL_SOURCES))
				env.mHtmlExternalSourceLoadMgr = WfHtmlExternalSourceLoadMgr.Create(text);
			submitted = env.mFormsSubmitted;
		}
		if (!canSubmit)
			env.ReportResult(TInternalServiceDetectorResult.ISDR_CAPTIVE);
		else if (submitted >= MAX_FORM_SUBMITS)
			env.ReportResult(form.IsLoginForm() ? TInternalServiceDetectorResult.ISDR_HTML_LOGIN_FAILED : TInternalServiceDetectorResult.ISDR_ACCEPT_TERMS_FAILED);
	}

	private void HandleWispr(WfStateEnv env, WfWisprMessage wispr)
	{
		env.SetCaptive();
		int type = wispr.GetMessageType();
		int code = wispr.GetResponseCode();
		if (WfLog.mLevel >= 4)
			WfLog.Debug(module, "WISPr message type " + type + ", response code " + code + ", tester=" + env.GetTesterId());
		String loginUrl = wispr.Get("LoginURL");
		synchronized (env)
		{
			env.mIsWispr = true;
			env.mMessageType = type;
			env.mResponseCode = code;
			env.mWisprLoginUrl = loginUrl;
		}
		TWisprProxyValues proxy = type == 110 ? TWisprProxyValues.WPV_PROXY_NOTIFICATION : TWisprProxyValues.WPV_NO_PROXY;
		env.mInternetTesterObserver.InternetTester_MeasuredWisprDetails(wispr.Get("LocationName"), wispr.Get("AccessLocation"),
				loginUrl, wispr.Get("AbortLoginURL"), proxy, wispr.Get("LogoffURL"), env.GetTesterId());
		if (type == 110)
		{
			// Proxy detection is not supported: the gateway is reported as a captive portal.
			env.ReportResult(TInternalServiceDetectorResult.ISDR_CAPTIVE);
		}
		else if (type != 100 || code != 0 || loginUrl == null)
		{
			env.ReportResult(TInternalServiceDetectorResult.ISDR_WISPR_SERVER_ERROR);
		}
	}

	private static boolean Contains(byte[] body, byte[] expected)
	{
		if (expected.length == 0)
			return true;
		outer:
		for (int i = 0; i + expected.length <= body.length; i++)
		{
			for (int j = 0; j < expected.length; j++)
			{
				if (body[i + j] != expected[j])
					continue outer;
			}
			return true;
		}
		return false;
	}

	private static String Host(String url)
	{
		try
		{
			return new URI(url).getHost();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static boolean SameHost(String a, String b)
	{
		String ha = Host(a);
		String hb = Host(b);
		return ha != null && ha.equalsIgnoreCase(hb);
	}
}
