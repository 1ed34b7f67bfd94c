/*
 * Declares callbacks from an internet test back to its owner, some identifying the tester by id:
 * timeout, success with a reply saying whether to stay active, measured WISPr or captive details
 * with durations, Opn bypass start, captive detection, final results, and a startup exception.
 */
package com.bratenor.dtct;

import com.bratenor.conf.wrap.WfVerificationSiteItf;
import com.bratenor.dtct.wispr.TWisprProxyValues;
import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.types.hes.TCaptiveLoginType;

/**
 * Observer of the internet tests functionality. 
 * 
 */
public interface WfInternetTesterObserverItf extends WfUnknownItf
{
	public void InternetTester_OnConnectionTimeout(int id);
	public boolean InternetTester_OnConnectionOkCheckIfShouldRemainActive(int id);
	public void InternetTester_MeasuredWisprDetails(String randAsciiSsid, String ssidMD5Hash, String challengeUrl, String loginUrl, TWisprProxyValues wpProxyValues, String proxyInfo, int durationMS);
	public void InternetTester_MeasuredCaptiveDetails(TCaptiveLoginType captiveLoginType, String loginURL, String ssidHash, int durationMS);
	
	/**
	 * The detection of Opn Bypass has been initiated
	 */
	public void InternetTester_OnStartOpnBypass();
	
	public void InternetTester_OnCaptiveDetected();

	public void InternetTester_OnResults(TInternalServiceDetectorResult result, int nStatusCode, WfOpnConnectNotificationParamsItf opnConnectNotificationParams, boolean extraLogging, long timeForServiceDetection);

	/**
	 * WfInternetTester calls this when a timer-driven state transition throws, passing the tested
	 * site and itself.
	 */
	void InternetTester_OnStartException(Exception e, WfVerificationSiteItf site, WfInternetTesterItf caller);
}
