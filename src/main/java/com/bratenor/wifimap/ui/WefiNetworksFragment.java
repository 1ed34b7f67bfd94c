/*
 * Callbacks that deliver new locations and search results to a networks view; the map fragment
 * redraws its markers on both.
 */
package com.bratenor.wifimap.ui;

import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiLocation;

import java.util.List;

public interface WefiNetworksFragment
{
    void addFragment(WefiNetworksFragment networksFrag);

    void onLocationDetected(WeFiLocation loc);

    /**
     * The map fragment ignores this list and rereads the networks from its activity.
     */
    void updateWifiMap(List<WeANDSFSearchResponse> networks);
}
