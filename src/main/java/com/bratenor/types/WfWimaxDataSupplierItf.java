package com.bratenor.types;

/**
 * Supplies the WiMAX connection's data (WfBehaveMeta).
 */
public interface WfWimaxDataSupplierItf
{
	WfWimaxItf GetWimaxData();
}
