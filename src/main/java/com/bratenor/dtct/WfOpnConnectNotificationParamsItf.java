package com.bratenor.dtct;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Details of how a tester reached its result, passed with the result to the detector's observer.
 */
public interface WfOpnConnectNotificationParamsItf extends WfUnknownItf
{
	TInternalServiceDetectorResult GetResult();

	/**
	 * The login page URL the tester met, or null.
	 */
	String GetLoginUrl();

	/**
	 * Redirects followed in the tester's last cycle.
	 */
	int GetRedirectCount();

	/**
	 * Login forms the tester submitted.
	 */
	int GetFormsSubmitted();
}
