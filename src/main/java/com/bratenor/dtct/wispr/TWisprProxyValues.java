package com.bratenor.dtct.wispr;

/**
 * What a WISPr gateway said about proxies: nothing (no proxy message seen), or a proxy
 * notification (message type 110).
 */
public enum TWisprProxyValues
{
	WPV_NO_PROXY,
	WPV_PROXY_NOTIFICATION
}
