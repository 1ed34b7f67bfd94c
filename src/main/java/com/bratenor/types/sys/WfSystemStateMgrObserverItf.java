package com.bratenor.types.sys;

import com.bratenor.types.hes.TBatteryChargingState;
import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Device-state changes reported by the system-state manager.
 */
public interface WfSystemStateMgrObserverItf extends WfUnknownItf
{
	void SystemStateMgr_OnNewDeviceOperatorMode(TDeviceOperationMode value);
	void SystemStateMgr_OnNewPowerSupply(TPowerSupply value);
	void SystemStateMgr_OnNewScreenState(TScreenState value);
	void SystemStateMgr_OnNewScreenLock(TScreenLock value);
	/**
	 * rx and tx are byte counters; usedApi names the API that measured them.
	 */
	void SystemStateMgr_OnNewWiFiCardState(TWiFiCardState state, long rx, long tx, int usedApi);
	void SystemStateMgr_OnNewCellCardState(TCellCardState state, long rx, long tx, int usedApi);
	void SystemStateMgr_OnBatteryChargeRate(int percent);
	void SystemStateMgr_OnBatteryChargeState(TBatteryChargingState value);
	void SystemStateMgr_OnMobileHotspotState(TMobileHotspotState value);
}
