package com.bratenor.conf;

import com.bratenor.conf.wrap.WfConfigWrapper;
import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * The engine's configuration: values addressed by an absolute key path ("/wefi/runtime/...") and a
 * value name.
 */
public interface WfConfigItf extends WfUnknownItf
{
	/**
	 * Observes the value at fullPath (key path, '/', value name), also before it exists. Observing
	 * a key path observes every value under it.
	 */
	void AddObserver(String fullPath, WfConfigObserverItf observer) throws WfException;

	WfConfDefaultsItf GetDefaults();

	/**
	 * The value, or def when it is missing or not an integer.
	 */
	int GetInt32(String keyPath, String name, int def);

	/**
	 * The value, or def when it is missing or not a number.
	 */
	long GetInt64(String keyPath, String name, long def);

	/**
	 * The value, or def when it is missing.
	 */
	String GetString(String keyPath, String name, String def);

	/**
	 * An integer value read as a boolean (non-zero is true), or def when it is missing.
	 */
	boolean GetBoolean(String keyPath, String name, boolean def);

	void SetInt32(String keyPath, String name, int value) throws WfException;

	void SetInt64(String keyPath, String name, long value) throws WfException;

	void SetString(String keyPath, String name, String value) throws WfException;

	/**
	 * The key at the absolute path, created (with its parents) when it does not exist.
	 */
	WfConfigKeyItf CreateByAbsolutePath(String keyPath) throws WfException;

	/**
	 * The key at the absolute path, or null when it does not exist.
	 */
	WfConfigKeyItf GetItemByAbsolutePath(String keyPath);

	/**
	 * Typed access to the known branches of this configuration.
	 */
	WfConfigWrapper GetWrapper();
}
