package com.bratenor.ui.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bratenor.gui.infra.GuiListener;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.event.WeFiEventsLstnr;
import com.bratenor.infra.event.WeFiEventsLstnrType;
import com.bratenor.ui.findwifi.WeFiFindWifiMgr;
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
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The GUI's engine listener: keeps the last engine state and forwards the events the screens show
 * to the registered screens (GuiListener), on the main thread.
 */
public class GuiEventsHandler implements WeFiEventsLstnr
{
	private final List<GuiListener> m_listeners = new CopyOnWriteArrayList<>();
	private final Handler m_mainHandler = new Handler(Looper.getMainLooper());
	private volatile WeFiExtendedState m_state;

	/**
	 * The registered screen gets init at once when the engine state is already known.
	 */
	public void registerActivity(Activity activity)
	{
		if (!(activity instanceof GuiListener))
			return;
		GuiListener listener = (GuiListener) activity;
		if (!m_listeners.contains(listener))
		{
			m_listeners.add(listener);
			final WeFiExtendedState state = m_state;
			if (state != null)
				post(() -> listener.init(state));
		}
	}

	public void unregisterActivity(Activity activity)
	{
		m_listeners.remove(activity);
	}

	/**
	 * The last state the engine reported, or null before the engine started.
	 */
	public WeFiExtendedState getWefiState()
	{
		return m_state;
	}

	private void post(Runnable r)
	{
		if (Looper.myLooper() == Looper.getMainLooper())
			r.run();
		else
			m_mainHandler.post(r);
	}

	@Override
	public void onWiFiStateChanged(WeFiExtendedState newState)
	{
		m_state = newState;
		for (GuiListener l : m_listeners)
			post(() -> l.wifiStateChanged(newState));
	}

	@Override
	public void init(WeFiExtendedState wefiState)
	{
		m_state = wefiState;
		for (GuiListener l : m_listeners)
			post(() -> l.init(wefiState));
	}

	@Override
	public void initFailed(WeFiEventsInitFailedReason code, String description)
	{
		for (GuiListener l : m_listeners)
			post(() -> l.initFailed(code, description));
	}

	@Override
	public void onQuit(WeFiExtendedState newState)
	{
		m_state = newState;
		for (GuiListener l : m_listeners)
			post(l::quit);
	}

	@Override
	public void onServerStateChanged(WeFiExtendedState newState)
	{
		m_state = newState;
		for (GuiListener l : m_listeners)
			post(() -> l.serverStateChanged(newState));
	}

	@Override
	public void onSettingsChange(WeFiExtendedState state, SettingsProperties property, WeFiSettingsData newSettings)
	{
		m_state = state;
		for (GuiListener l : m_listeners)
			post(() -> l.onSettingsChange(state, property, newSettings));
	}

	@Override
	public void onUGMUpdateFinished(WeFiExtendedState newState)
	{
		m_state = newState;
		for (GuiListener l : m_listeners)
			post(() -> l.onUGMUpdateFinished(newState));
	}

	@Override
	public void onServerConnectResult(WeFiExtendedState newState, boolean isSuccess)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onNewConnectionSelected(WeFiExtendedState newState,WefiReconnectReason reason)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onProfilesChanged(WeFiExtendedState newState, WeFiApProfile[] myProfiles)
	{
		// not shown by the GUI screens
	}

	@Override
	public WeFiEventsLstnrType getType()
	{
		return WeFiEventsLstnrType.GUI;
	}

	@Override
	public void onScreenStateChanged(WeFiExtendedState newState)
	{
		// not shown by the GUI screens
	}

	@Override
	public void CommCache_OnDowloadComplete(String fileName, String fileFullPath, String downlaodURL)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onFirstRunAfterCrash(WeFiExtendedState mState)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onSpeedTestFinished(SpeedTestData speedResultArray)
	{
		for (GuiListener l : m_listeners)
			if (l instanceof WeFiActionBarActivity)
				post(() -> ((WeFiActionBarActivity) l).onSpeedTestUpdate(speedResultArray));
	}

	@Override
	public void onSpeedTestPingFinished(SpeedTestData speedResultArray)
	{
		for (GuiListener l : m_listeners)
			if (l instanceof WeFiActionBarActivity)
				post(() -> ((WeFiActionBarActivity) l).onSpeedTestPingUpdate(speedResultArray));
	}

	@Override
	public void onSpeedTestDownloadFinished(SpeedTestData speedResultArray)
	{
		for (GuiListener l : m_listeners)
			if (l instanceof WeFiActionBarActivity)
				post(() -> ((WeFiActionBarActivity) l).onSpeedTestDownloadUpdate(speedResultArray));
	}

	@Override
	public void onSpeedTestUploadFinished(SpeedTestData speedResultArray)
	{
		for (GuiListener l : m_listeners)
			if (l instanceof WeFiActionBarActivity)
				post(() -> ((WeFiActionBarActivity) l).onSpeedTestUploadUpdate(speedResultArray));
	}

	@Override
	public void onGetWeFiTechState(String techState)
	{
		for (GuiListener l : m_listeners)
			post(() -> l.onGetWeFiTechState(techState));
	}

	@Override
	public void onGetSessions(String sessions)
	{
		for (GuiListener l : m_listeners)
			post(() -> l.onGetSessionsList(sessions));
	}

	@Override
	public void onGetProfilesList(List<WeFiDetailedWiFiConf> profilesList)
	{
		for (GuiListener l : m_listeners)
			post(() -> l.onGetProfilesList(profilesList));
	}

	@Override
	public void onScanReceived(WeFiExtendedState newState)
	{
		m_state = newState;
		for (GuiListener l : m_listeners)
			post(() -> l.scanUpdated(newState));
	}

	@Override
	public void onMeasurement(WeFiExtendedState mState, WeFiDataConnectionType mMeasuredInterface)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onNewLocationFoundEvent(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onAppTrafficMeasurement(WeFiExtendedState newState)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onAppChangeAction(WeFiAppChange appAction, String Action, String uid)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onSoftwareUpdateReady(String mApkName, WeFiUpdateImportance mImportance, long mUpdateRecordID, String mDescription, String mInfoAddress, int mSizeInKiloBytes)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onRequestError(WeFiRequests mRequest, WeANDSFResults error)
	{
		for (GuiListener l : m_listeners)
			post(() -> l.onRequestError(mRequest, error));
	}

	@Override
	public void onStatisticEventSent(WeFiStatEventsITF statiticEvent, WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onSearchResponse(List<WeANDSFSearchResponse> mResponse,boolean isLocationUpdated)
	{
		WeFiFindWifiMgr.getInstance().setWifiMapNetworksList(mResponse);
		for (GuiListener l : m_listeners)
			post(() -> l.onSearchResponse(mResponse));
	}

	@Override
	public void onAirplaneModeChanged(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onPreferncesListUpdate(List<WeFiSpotPreference> spotPreferenceList)
	{
		for (GuiListener l : m_listeners)
			post(() -> l.onPreferncesListUpdate(spotPreferenceList));
	}

	@Override
	public void onDataAvailableChanged(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onForeignConnectionAttemptDetected(WeFiExtendedState state, String bssid, String ssid)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onDegradedService(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onUxtFileUploaded(String uxtFileName)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onConnectionModeChanged(WeFiExtendedState state)
	{
		m_state = state;
		for (GuiListener l : m_listeners)
			post(() -> l.connectionModeChanged(state));
	}

	@Override
	public void onBehaviourRequestSent(String extraInfoCaption, boolean addBehaviourData)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onCellDataStateChanged(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onCellDataActivityChanged(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onCellIdChangedEvent(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onCellLacChangedEvent(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onCellSidChangedEvent(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onCellTypeChanged(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onCellSignalStrengthChanged(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onCellPhoneTypeChanged(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onWiMaxtateChanged(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onCellServiceStateChanged(WeFiExtendedState newState)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onBatteryStateChanged(WeFiExtendedState state)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onOpaNotificationChanged(WeFiExtendedState newState)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onInternetResult(WeFiExtendedState newState)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onCommCacheDowloadStart()
	{
		// not shown by the GUI screens
	}

	@Override
	public void onCommCacheAllDowloadComplete(WeANDSFCacheDownloadResult downloadStatus)
	{
		// not shown by the GUI screens
	}

	@Override
	public void onGetFileList(List<String> jsonList)
	{
		for (GuiListener l : m_listeners)
			post(() -> l.onGetFileList(jsonList));
	}

	@Override
	public void onRealmListUpdate(List<WeFiOpnRealmInfo> realms)
	{
		for (GuiListener l : m_listeners)
			post(() -> l.onRealmListUpdate(realms));
	}
}
