package com.bratenor.types.loc;

/**
 * The location manager: tells its observers of location reports.
 */
public interface WfLocationMgrItf
{
	void AddObserver(WfLocationMgrObserverItf observer);

	void RemoveObserver(WfLocationMgrObserverItf observer);

	/**
	 * Whether a location reported within the last maxAgeMilli ms is known.
	 */
	boolean HasFreshLocation(long maxAgeMilli);
}
