package com.bratenor.conf.wrap;

import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * The confidential branch of the configuration: the client's id.
 */
public interface WfConfidentialConfigItf extends WfUnknownItf
{
	void Open() throws WfException;

	void Close();

	void SetCnc(long cnc) throws WfException;
}
