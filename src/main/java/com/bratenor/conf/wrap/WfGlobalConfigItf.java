package com.bratenor.conf.wrap;

import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * The general branch of the configuration.
 */
public interface WfGlobalConfigItf extends WfUnknownItf
{
	void Open() throws WfException;

	void Close();

	WfDefaultServerConfigItf GetDefaultServer();
}
