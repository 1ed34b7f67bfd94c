package com.bratenor.core;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Told when the device's connection or the connected network's credentials change.
 */
public interface WfConnectionChangeNotifierItf extends WfUnknownItf
{
	void ConnectionChange_OnConnectionChange();

	void ConnectionChange_OnCredentialsChanged();
}
