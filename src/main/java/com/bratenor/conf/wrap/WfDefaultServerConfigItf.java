package com.bratenor.conf.wrap;

import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * The server the client first talks to: host (optionally host:port, or a URL with its scheme) and
 * path.
 */
public interface WfDefaultServerConfigItf extends WfUnknownItf
{
	void Open() throws WfException;

	void Close();

	String GetHost();

	String GetPath();
}
