package com.bratenor.conf;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Hears of changes to an observed configuration value, named by its full path (key path, '/',
 * value name).
 */
public interface WfConfigObserverItf extends WfUnknownItf
{
	void WfConfig_OnValueCreated(String fullPath, WfConfigValueItf value);

	void WfConfig_OnValueChanged(String fullPath, WfConfigValueItf oldValue, WfConfigValueItf newValue);

	void WfConfig_OnValueRemoved(String fullPath, WfConfigValueItf oldValue);
}
