/*
 * Declares callbacks through which service detection reports progress: start of detection and of
 * Opn bypass, captive detection, measured WISPr or captive login details, and a final result with
 * status code, detection time and auto-mode captive status.
 */
package com.bratenor.dtct;

import com.bratenor.dtct.wispr.TWisprProxyValues;
import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.types.dtct.TAutoModeCaptiveStatus;
import com.bratenor.types.dtct.TServiceDetectorResult;
import com.bratenor.types.hes.TCaptiveLoginType;

/**
 * Service Detection state machine observer functionality.
 * 
 */
public interface ServiceDetectorObserverItf extends WfUnknownItf
{
    void ServiceDetector_OnStartOpnBypass();
    void ServiceDetector_OnDetectionStarted();

	/**
	 * Carries the final outcome with the measured detection time and the extra-logging flag used
	 * for it.
	 */
	void ServiceDetector_OnResult(TServiceDetectorResult result, boolean extraLogging, int nStatusCode, WfOpnConnectNotificationParamsItf opnConnectNotificationParams, long timeForServiceDetection, TAutoModeCaptiveStatus autoModeCaptiveStatus);

	void ServiceDetector_MeasuredWisprDetails(String randAsciiSsid, String ssidMD5Hash, String challengeUrl, String loginUrl, TWisprProxyValues wpProxyValues, String proxyInfo);
	void ServiceDetector_MeasuredCaptiveDetails(TCaptiveLoginType loginType, String challengeUrl, String loginUrl);

	void ServiceDetector_OnCaptiveDetected();
}
