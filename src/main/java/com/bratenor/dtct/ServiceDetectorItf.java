/*
 * Declares notifications a service detector receives: connection-mode flags, changed verification
 * sites, internet found externally, and requests for external detection or forced login.
 */
package com.bratenor.dtct;

import com.bratenor.conf.wrap.WfVerificationSiteItf;
import com.bratenor.util.lang.lang.WfUnknownItf;

import java.util.ArrayList;

public interface ServiceDetectorItf extends WfUnknownItf
{
	
	void OnConnectionMode(boolean autoWifi, boolean autoCell);

	void OnConfigurationChange(ArrayList<WfVerificationSiteItf> verificationSites);

	void OnInternetExternallyDetected();

	void OnExternalDetectionRequest();
	
	void OnForceLogin();
}
