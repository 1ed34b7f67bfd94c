package com.bratenor.engine;

import com.bratenor.infra.WeFiCmds;

/**
 * The engine-process commands.
 */
public interface ServiceCmds extends WeFiCmds
{
	/**
	 * Reports the current connection mode to the listeners.
	 */
	void notifyConnectionModeStatus();

	long getLastCacheUpdateTime();
}
