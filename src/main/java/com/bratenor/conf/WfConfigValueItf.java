package com.bratenor.conf;

import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * One configuration value.
 */
public interface WfConfigValueItf extends WfUnknownItf
{
	/**
	 * The value as an int; throws when it is not an integer.
	 */
	int GetInt32Prmtv() throws WfException;

	/**
	 * The value as an Integer, null when it is not an integer.
	 */
	Integer GetInt32() throws WfException;
}
