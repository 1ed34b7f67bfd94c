package com.bratenor.dtct;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * A public API this class (WfInternetTester) exposes. Implemented by WfInternetTester.
 * 
 */
public interface WfInternetTesterItf extends WfUnknownItf 
{
	/**
	 * Used to cancel internet test process
	 */
	void Cancel();
}
