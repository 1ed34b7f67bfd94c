package com.bratenor.conf.wrap;

import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * The configured Internet verification sites, in order.
 */
public interface WfVerificationSiteArrayItf extends WfUnknownItf
{
	void Open() throws WfException;

	void Close();

	int Size() throws WfException;

	WfVerificationSiteItf GetSite(int index) throws WfException;

	void RemoveAll() throws WfException;

	/**
	 * A site whose answer must be the first len bytes of body.
	 */
	void AddHomeSite(int index, String name, String url, byte[] body, int len) throws WfException;

	/**
	 * A site whose answer must carry the header hdrName with the value hdrValue.
	 */
	void AddForeignSite(int index, String name, String url, String hdrName, String hdrValue) throws WfException;
}
