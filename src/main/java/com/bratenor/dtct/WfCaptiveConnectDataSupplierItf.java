package com.bratenor.dtct;

import com.bratenor.util.lang.lang.WfUnknownItf;

import java.util.List;

/**
 * What a detection needs to know about the connected network to log in to it.
 */
public interface WfCaptiveConnectDataSupplierItf extends WfUnknownItf
{
	/**
	 * The SSID of the connected Wi-Fi network, or null when unknown.
	 */
	String GetSsidString();

	/**
	 * The user credentials known for the connected network, tried in this order; empty when none.
	 * Each entry is {user name, password}.
	 */
	List<String[]> GetCredentials();
}
