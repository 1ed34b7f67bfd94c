package com.bratenor.types.sys;

import com.bratenor.types.hes.TBatteryChargingState;

/**
 * The device's system state (battery, hotspot, screen) and its observers, as the behaviour code
 * reads them (through WfBehaveMeta).
 */
public interface WfSystemStateMgrItf
{
	int GetBatteryChargePercent();

	TBatteryChargingState GetBatteryCharge();

	TMobileHotspotState GetMobileHotspotState();

	TScreenLock GetScreenLock();

	TScreenState GetScreenState();

	void AddObserver(WfSystemStateMgrObserverItf observer);

	void RemoveObserver(WfSystemStateMgrObserverItf observer);
}
