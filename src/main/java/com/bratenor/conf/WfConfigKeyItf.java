package com.bratenor.conf;

import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * One key (node) of the configuration: named values and sub keys. Open before use, Close after.
 */
public interface WfConfigKeyItf extends WfUnknownItf
{
	void Open() throws WfException;

	void Close();

	/**
	 * The value, or null when it is missing or not an integer.
	 */
	Integer GetInt32(String name) throws WfException;

	void SetInt32(String name, int value) throws WfException;

	void SetInt64(String name, long value) throws WfException;

	void SetString(String name, String value) throws WfException;

	/**
	 * The sub key, created when it does not exist.
	 */
	WfConfigKeyItf CreateSub(String name) throws WfException;
}
