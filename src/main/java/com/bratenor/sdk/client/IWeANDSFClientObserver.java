package com.bratenor.sdk.client;

import com.bratenor.sdk.common.WeANDSFCacheDownloadResult;
import com.bratenor.sdk.common.WeANDSFInternetStatus;
import com.bratenor.sdk.common.WeANDSFNetworkInfo;
import com.bratenor.sdk.common.WeANDSFOperationModeResponse;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiBasicState;
import com.bratenor.sdk.common.WeFiOpnRealmInfo;
import com.bratenor.sdk.common.WeFiRequests;

import java.util.List;

/**
 * What an app using the SDK hears from the engine, through WeANDSFClient. Calls arrive on the
 * app's main thread.
 */
public interface IWeANDSFClientObserver
{
	void onServiceDisconnected();

	void OnRequestError(WeFiRequests errorRequest, WeANDSFResults result);

	void onInitReply(WeANDSFResults result, WeFiBasicState currState, String cpData);

	void onCacheUpdateComplete(WeANDSFCacheDownloadResult result);

	void onUnregister();

	void OnRealmListUpdate(List<WeFiOpnRealmInfo> realmsInfo);

	void onWeANDSFSearchResponse(List<WeANDSFSearchResponse> searchResponse, boolean majorSearch);

	void onAutomaticWiFiOnOffChanged(boolean isON);

	void onWeANDSFCountResponse(int countOfNetworks, boolean searchType);

	void onApproveAnyOpenNetworkChanged(boolean isON);

	void onAutomaticWiFiOnSuspendMinutesChanged(int automaticWiFiOnSuspendMinutes);

	void onInternetTestResults(WeANDSFInternetStatus iInternetStatus);

	void onGetOperationModeResponse(WeANDSFOperationModeResponse response);

	void onPrioritizeNetworksResponse(List<WeANDSFNetworkInfo> networks);
}
