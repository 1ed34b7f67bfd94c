package com.bratenor.sdk.common;

/**
 * Settings whose change is reported by onSettingsChange.
 */
public enum SettingsProperties
{
	LOG_LEVEL,
	CROSS_WfApproveOpenNetworksEnabled,
	SHOW_OPEN_NETWORK_NOTIF,
	SHOW_CAPTIVE_NETWORK_NOTIF,
	SHOW_OPN_NETWORK_NOTIF,
	CROSS_WfSPOCSettingEnabled,
	SHOW_CONNECTED_WIFI_NOTIF,
	LAST_CLIENT_MODE_REQUESTED_BY_API,
	LAST_OPTIMIZE_BATTERY_REQUESTED_BY_API,
	CROSS_WfAutomaticWiFiOnEnabled,
	CROSS_WfSwitchWiFiSuspendMinutes,
	DIAGNOSTIC_MODE_ENABLE,
	DIAGNOSTIC_DURATION_IN_MINUTES
}
