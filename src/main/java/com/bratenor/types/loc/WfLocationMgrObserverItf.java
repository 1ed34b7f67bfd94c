package com.bratenor.types.loc;

/**
 * Hears of location reports.
 */
public interface WfLocationMgrObserverItf
{
	void LocationMgr_OnLocationReportReceived(long reportTime, double latitudeDegrees, double longitudeDegrees,
			int accuracyMeters, TLocationSource source, boolean hasBearing, float bearing, boolean hasSpeed,
			float speed, boolean hasAltitude, double altitude);
}
