package com.bratenor.gui.infra;

import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.sdk.common.SettingsProperties;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiDetailedWiFiConf;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiOpnRealmInfo;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.sdk.common.WeFiSettingsData;
import com.bratenor.sdk.common.WeFiSpotPreference;

import java.util.List;

/**
 * A GUI screen that receives the engine's events through the GUI events handler.
 */
public interface GuiListener
{
	void init(WeFiExtendedState wefiState);
	void initFailed(WeFiEventsInitFailedReason failedReason, String failedDescription);
	void connectionModeChanged(WeFiExtendedState wefiState);
	void wifiStateChanged(WeFiExtendedState wefiState);
	void serverStateChanged(WeFiExtendedState wefiState);
	void scanUpdated(WeFiExtendedState wefiState);
	void quit();
	void onRequestError(WeFiRequests reqType, WeANDSFResults error);
	void onSettingsChange(WeFiExtendedState wefiState, SettingsProperties property, WeFiSettingsData data);
	void onUGMUpdateFinished(WeFiExtendedState wefiState);
	void onRealmListUpdate(List<WeFiOpnRealmInfo> wefiOpnRealmList);
	void onPreferncesListUpdate(List<WeFiSpotPreference> wefiPrefList);
	void onSearchResponse(List<WeANDSFSearchResponse> networks);
	void onGetWeFiTechState(String weFiState);
	void onGetSessionsList(String sessions);
	void onGetFileList(List<String> fileList);
	void onGetProfilesList(List<WeFiDetailedWiFiConf> profiles);
}
