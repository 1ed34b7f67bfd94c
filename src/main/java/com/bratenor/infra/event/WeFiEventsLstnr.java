package com.bratenor.infra.event;

import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.SettingsProperties;
import com.bratenor.sdk.common.SpeedTestData;
import com.bratenor.sdk.common.WeANDSFCacheDownloadResult;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiApProfile;
import com.bratenor.sdk.common.WeFiAppChange;
import com.bratenor.sdk.common.WeFiDataConnectionType;
import com.bratenor.sdk.common.WeFiDetailedWiFiConf;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiOpnRealmInfo;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.sdk.common.WeFiSettingsData;
import com.bratenor.sdk.common.WeFiSpotPreference;
import com.bratenor.sdk.common.WeFiStatEventsITF;
import com.bratenor.sdk.common.WeFiUpdateImportance;
import com.bratenor.sdk.common.WeFiWiFiState;
import com.bratenor.sdk.common.WefiReconnectReason;

import java.util.List;

/**
 * Everything the engine reports to its listeners. Unless stated otherwise the argument is the
 * engine state after the event.
 */
public interface WeFiEventsLstnr
{
	void onWiFiStateChanged(WeFiExtendedState newState);
	void init(WeFiExtendedState wefiState);
	void initFailed(WeFiEventsInitFailedReason code, String description);
	void onQuit(WeFiExtendedState newState);
	void onServerStateChanged(WeFiExtendedState newState);
	void onSettingsChange(WeFiExtendedState state, SettingsProperties property, WeFiSettingsData newSettings);
	void onUGMUpdateFinished(WeFiExtendedState newState);
	void onServerConnectResult(WeFiExtendedState newState, boolean isSuccess);
	void onNewConnectionSelected(WeFiExtendedState newState,WefiReconnectReason reason);
	void onProfilesChanged(WeFiExtendedState newState, WeFiApProfile[] myProfiles);
	WeFiEventsLstnrType getType();
	void onScreenStateChanged(WeFiExtendedState newState);
	void CommCache_OnDowloadComplete(String fileName, String fileFullPath, String downlaodURL);
	void onFirstRunAfterCrash(WeFiExtendedState mState);
	void onSpeedTestFinished(SpeedTestData speedResultArray);
	void onSpeedTestPingFinished(SpeedTestData speedResultArray);
	void onSpeedTestDownloadFinished(SpeedTestData speedResultArray);
	void onSpeedTestUploadFinished(SpeedTestData speedResultArray);
	void onGetWeFiTechState(String techState);
	void onGetSessions(String sessions);
	void onGetProfilesList(List<WeFiDetailedWiFiConf> profilesList);
	void onScanReceived(WeFiExtendedState newState);
	void onMeasurement(WeFiExtendedState mState, WeFiDataConnectionType mMeasuredInterface);
	void onNewLocationFoundEvent(WeFiExtendedState state);
	void onAppTrafficMeasurement(WeFiExtendedState newState);
	void onAppChangeAction(WeFiAppChange appAction, String Action, String uid);
	void onSoftwareUpdateReady(String mApkName, WeFiUpdateImportance mImportance, long mUpdateRecordID, String mDescription, String mInfoAddress, int mSizeInKiloBytes);
	void onRequestError(WeFiRequests mRequest, WeANDSFResults error);
	void onStatisticEventSent(WeFiStatEventsITF statiticEvent, WeFiExtendedState state);
	void onSearchResponse(List<WeANDSFSearchResponse> mResponse,boolean isLocationUpdated);
	void onAirplaneModeChanged(WeFiExtendedState state);
	void onPreferncesListUpdate(List<WeFiSpotPreference> spotPreferenceList);
	void onDataAvailableChanged(WeFiExtendedState state);
	void onForeignConnectionAttemptDetected(WeFiExtendedState state, String bssid, String ssid);
	void onDegradedService(WeFiExtendedState state);
	void onUxtFileUploaded(String uxtFileName);
	void onConnectionModeChanged(WeFiExtendedState state);
	void onBehaviourRequestSent(String extraInfoCaption, boolean addBehaviourData);
	void onCellDataStateChanged(WeFiExtendedState state);
	void onCellDataActivityChanged(WeFiExtendedState state);
	void onCellIdChangedEvent(WeFiExtendedState state);
	void onCellLacChangedEvent(WeFiExtendedState state);
	void onCellSidChangedEvent(WeFiExtendedState state);
	void onCellTypeChanged(WeFiExtendedState state);
	void onCellSignalStrengthChanged(WeFiExtendedState state);
	void onCellPhoneTypeChanged(WeFiExtendedState state);
	void onWiMaxtateChanged(WeFiExtendedState state);
	void onCellServiceStateChanged(WeFiExtendedState newState);
	void onBatteryStateChanged(WeFiExtendedState state);
	void onOpaNotificationChanged(WeFiExtendedState newState);
	void onInternetResult(WeFiExtendedState newState);
	void onCommCacheDowloadStart();
	void onCommCacheAllDowloadComplete(WeANDSFCacheDownloadResult downloadStatus);
	void onGetFileList(List<String> jsonList);
	void onRealmListUpdate(List<WeFiOpnRealmInfo> realms);
}
