package com.bratenor.types.loc;

/**
 * The location manager: tells its observers of location reports.
 */
public interface WfLocationMgrItf
{
	void AddObserver(WfLocationMgrObserverItf observer);
}
