package com.bratenor.conf;

import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * The engine's configuration: values addressed by an absolute key path ("/wefi/runtime/...") and a
 * value name.
 */
public interface WfConfigItf extends WfUnknownItf
{
	/**
	 * Observes the value at fullPath (key path, '/', value name), also before it exists.
	 */
	void AddObserver(String fullPath, WfConfigObserverItf observer) throws WfException;

	WfConfDefaultsItf GetDefaults();

	/**
	 * The value, or def when it is missing or not an integer.
	 */
	int GetInt32(String keyPath, String name, int def);
}
