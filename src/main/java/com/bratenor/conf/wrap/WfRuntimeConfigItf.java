package com.bratenor.conf.wrap;

import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * The runtime branch of the configuration: server-talk interval, bandwidth test URLs, latency host
 * and verification sites.
 */
public interface WfRuntimeConfigItf extends WfUnknownItf
{
	void Open() throws WfException;

	void Close();

	boolean GetServerTalkAlways();

	long GetServerTalkIntervalMilli();

	void SetServerTalkIntervalMilli(long interval) throws WfException;

	/**
	 * Whether the server may change the server-talk interval.
	 */
	boolean GetServerTalkerIntervalAutoUpdate();

	WfVerificationSiteArrayItf GetOrCreateVerificationSites() throws WfException;

	String GetCellBandwidthTestUrl();

	String GetWifiBandwidthTestUrl();

	void SetBandwidthTestUrls(String cellUrl, String wifiUrl) throws WfException;

	String GetLatencyHost();

	void SetLatencyHost(String host) throws WfException;
}
