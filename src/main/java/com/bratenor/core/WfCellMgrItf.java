package com.bratenor.core;

import com.bratenor.types.WfCellItf;

/**
 * The cellular connection as the engine knows it.
 */
public interface WfCellMgrItf
{
	/**
	 * The cell the device is connected to, or null.
	 */
	WfCellItf GetConnectedCell();

	boolean IsCellConnected();
}
