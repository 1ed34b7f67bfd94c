package com.bratenor.ui.findwifi;

import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiLocation;

import java.util.List;

/**
 * A find-Wi-Fi part of the home screen: told about search results, scans and the location.
 */
public interface WeFiFindWiFiBaseFragment
{
	void updateWifiMap(List<WeANDSFSearchResponse> networks);

	void updateWifiMapByScan(WeFiExtendedState state);

	void onLocationDetected(WeFiLocation location);
}
