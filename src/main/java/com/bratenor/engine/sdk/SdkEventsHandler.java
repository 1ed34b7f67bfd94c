package com.bratenor.engine.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.bratenor.engine.Engine;
import com.bratenor.find.WfWifiFinder;
import com.bratenor.engine.sdk.action.SdkDirectRunnable;
import com.bratenor.engine.sdk.action.initAction;
import com.bratenor.engine.sdk.action.unregAction;
import com.bratenor.engine.sdk.callback.AddBeaconRunnable;
import com.bratenor.engine.sdk.callback.GetOperationModeResponseAction;
import com.bratenor.engine.sdk.callback.SaveEncryptionKeyRunnable;
import com.bratenor.engine.sdk.callback.SearchNetworksResultsListener;
import com.bratenor.engine.sdk.callback.SetUserDataRunnable;
import com.bratenor.engine.sdk.callback.SubscribeToSuggestedNetworksRunnable;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.event.WeFiEventsLstnr;
import com.bratenor.infra.event.WeFiEventsLstnrType;
import com.bratenor.sdk.common.IWeANDSFCallback;
import com.bratenor.sdk.common.IWeANDSFService;
import com.bratenor.sdk.common.WeANDSFCallingAppInfo;
import com.bratenor.sdk.common.WeFiSdkClientIdentity;
import com.bratenor.sdk.common.WeFiSdkClientVersion;
import com.bratenor.sdk.common.SettingsProperties;
import com.bratenor.sdk.common.SpeedTestData;
import com.bratenor.sdk.common.WeANDSFCacheDownloadResult;
import com.bratenor.sdk.common.WeANDSFSearchFilter;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiApProfile;
import com.bratenor.sdk.common.WeFiAppChange;
import com.bratenor.sdk.common.WeFiDataConnectionType;
import com.bratenor.sdk.common.WeFiDetailedWiFiConf;
import com.bratenor.sdk.common.WeFiOpnRealmInfo;
import com.bratenor.sdk.common.WeFiSettingsData;
import com.bratenor.sdk.common.WeFiSpotPreference;
import com.bratenor.sdk.common.WeFiStatEventsITF;
import com.bratenor.sdk.common.WeFiUpdateImportance;
import com.bratenor.sdk.common.WefiReconnectReason;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiRequests;

import java.util.List;

/**
 * The engine side of the SDK: holds the registered clients, runs each client request (an
 * SdkDirectRunnable) on its own thread, one at a time in arrival order, and, as an engine events
 * listener, sends the engine's broadcasts to the clients that asked for them (the operation mode
 * when the connection mode changes).
 */
public class SdkEventsHandler implements WeFiEventsLstnr
{
	private final Context m_ctx;
	private final SdkClientsSmartCollection m_clntsColl = new SdkClientsSmartCollection();
	private final HandlerThread m_thread;
	private final Handler m_handler;
	private final IWeANDSFService.Stub m_binder = new SdkBinder();

	public SdkEventsHandler(Context ctx)
	{
		m_ctx = ctx.getApplicationContext();
		m_thread = new HandlerThread("SdkEventsHandler");
		m_thread.start();
		m_handler = new Handler(m_thread.getLooper());
	}

	/**
	 * What the SDK service hands a binding client.
	 */
	public IWeANDSFService.Stub binder()
	{
		return m_binder;
	}

	public SdkClientsSmartCollection clntsColl()
	{
		return m_clntsColl;
	}

	/**
	 * The engine state now, or null when the engine is not running.
	 */
	public WeFiExtendedState state()
	{
		Engine engine = Engine.getInstance();
		return engine == null ? null : engine.getState();
	}

	/**
	 * Queues the runnable on the handler's thread.
	 */
	public void post(Runnable r)
	{
		m_handler.post(r);
	}

	public void quit()
	{
		m_thread.quitSafely();
	}

	private void postDirect(SdkDirectRunnable r, IWeANDSFCallback caller)
	{
		r.setCaller(caller);
		post(r);
	}

	/**
	 * The client requests as they arrive from WeANDSFClient.
	 */
	private class SdkBinder extends IWeANDSFService.Stub
	{
		@Override
		public void init(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, String key, WeFiSdkClientVersion clntVer,
				WeANDSFCallingAppInfo callingAppInfo)
		{
			SdkService.LOG.i("SDK init request from ", callingAppInfo, " clntId=", clntId);
			post(new initAction(callback, clntId, SdkEventsHandler.this, key, clntVer, callingAppInfo));
		}

		@Override
		public void unregister(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId)
		{
			postDirect(new unregAction(clntId, SdkEventsHandler.this), callback);
		}

		@Override
		public void addBeacon(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, String content, String filenamePrefix)
		{
			postDirect(new AddBeaconRunnable(clntId, SdkEventsHandler.this, content, filenamePrefix), callback);
		}

		@Override
		public void setUserData(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, String userData)
		{
			postDirect(new SetUserDataRunnable(clntId, SdkEventsHandler.this, userData), callback);
		}

		@Override
		public void subscribeToSuggestedNetworks(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId)
		{
			postDirect(new SubscribeToSuggestedNetworksRunnable(clntId, SdkEventsHandler.this), callback);
		}

		@Override
		public void saveEncryptionKey(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, String secret)
		{
			postDirect(new SaveEncryptionKeyRunnable(clntId, SdkEventsHandler.this, secret), callback);
		}

		@Override
		public void getOperationMode(IWeANDSFCallback callback, final WeFiSdkClientIdentity clntId)
		{
			post(new Runnable()
			{
				@Override
				public void run()
				{
					new GetOperationModeResponseAction(m_clntsColl, state()).runFor(clntId);
				}
			});
		}

		@Override
		public void searchNetworksInVicinity(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, final WeANDSFSearchFilter filter)
		{
			postDirect(new SdkDirectRunnable(clntId, SdkEventsHandler.this)
			{
				@Override
				public void activate(SdkClient clnt, WeFiSdkClientIdentity clntId)
				{
					WfWifiFinder.Search(filter, new SearchNetworksResultsListener(clnt, false));
				}

				@Override
				public boolean nullCallbackAllowed()
				{
					return false;
				}
			}, callback);
		}
	}

	// --- engine events ---

	/**
	 * The connection mode changed: the registered clients that asked for it get the operation mode.
	 */
	@Override
	public void onConnectionModeChanged(WeFiExtendedState state)
	{
		post(new GetOperationModeResponseAction(m_clntsColl, state));
	}

	@Override
	public WeFiEventsLstnrType getType()
	{
		return WeFiEventsLstnrType.SDK;
	}

	// The other engine events carry nothing the SDK clients asked for.
	@Override
	public void onWiFiStateChanged(WeFiExtendedState newState)
	{
	}

	@Override
	public void init(WeFiExtendedState wefiState)
	{
	}

	@Override
	public void initFailed(WeFiEventsInitFailedReason code, String description)
	{
	}

	@Override
	public void onQuit(WeFiExtendedState newState)
	{
	}

	@Override
	public void onServerStateChanged(WeFiExtendedState newState)
	{
	}

	@Override
	public void onSettingsChange(WeFiExtendedState state, SettingsProperties property, WeFiSettingsData newSettings)
	{
	}

	@Override
	public void onUGMUpdateFinished(WeFiExtendedState newState)
	{
	}

	@Override
	public void onServerConnectResult(WeFiExtendedState newState, boolean isSuccess)
	{
	}

	@Override
	public void onNewConnectionSelected(WeFiExtendedState newState,WefiReconnectReason reason)
	{
	}

	@Override
	public void onProfilesChanged(WeFiExtendedState newState, WeFiApProfile[] myProfiles)
	{
	}

	@Override
	public void onScreenStateChanged(WeFiExtendedState newState)
	{
	}

	@Override
	public void CommCache_OnDowloadComplete(String fileName, String fileFullPath, String downlaodURL)
	{
	}

	@Override
	public void onFirstRunAfterCrash(WeFiExtendedState mState)
	{
	}

	@Override
	public void onSpeedTestFinished(SpeedTestData speedResultArray)
	{
	}

	@Override
	public void onSpeedTestPingFinished(SpeedTestData speedResultArray)
	{
	}

	@Override
	public void onSpeedTestDownloadFinished(SpeedTestData speedResultArray)
	{
	}

	@Override
	public void onSpeedTestUploadFinished(SpeedTestData speedResultArray)
	{
	}

	@Override
	public void onGetWeFiTechState(String techState)
	{
	}

	@Override
	public void onGetSessions(String sessions)
	{
	}

	@Override
	public void onGetProfilesList(List<WeFiDetailedWiFiConf> profilesList)
	{
	}

	@Override
	public void onScanReceived(WeFiExtendedState newState)
	{
	}

	@Override
	public void onMeasurement(WeFiExtendedState mState, WeFiDataConnectionType mMeasuredInterface)
	{
	}

	@Override
	public void onNewLocationFoundEvent(WeFiExtendedState state)
	{
	}

	@Override
	public void onAppTrafficMeasurement(WeFiExtendedState newState)
	{
	}

	@Override
	public void onAppChangeAction(WeFiAppChange appAction, String Action, String uid)
	{
	}

	@Override
	public void onSoftwareUpdateReady(String mApkName, WeFiUpdateImportance mImportance, long mUpdateRecordID, String mDescription, String mInfoAddress, int mSizeInKiloBytes)
	{
	}

	@Override
	public void onRequestError(WeFiRequests mRequest, WeANDSFResults error)
	{
	}

	@Override
	public void onStatisticEventSent(WeFiStatEventsITF statiticEvent, WeFiExtendedState state)
	{
	}

	@Override
	public void onSearchResponse(List<WeANDSFSearchResponse> mResponse,boolean isLocationUpdated)
	{
	}

	@Override
	public void onAirplaneModeChanged(WeFiExtendedState state)
	{
	}

	@Override
	public void onPreferncesListUpdate(List<WeFiSpotPreference> spotPreferenceList)
	{
	}

	@Override
	public void onDataAvailableChanged(WeFiExtendedState state)
	{
	}

	@Override
	public void onForeignConnectionAttemptDetected(WeFiExtendedState state, String bssid, String ssid)
	{
	}

	@Override
	public void onDegradedService(WeFiExtendedState state)
	{
	}

	@Override
	public void onUxtFileUploaded(String uxtFileName)
	{
	}

	@Override
	public void onBehaviourRequestSent(String extraInfoCaption, boolean addBehaviourData)
	{
	}

	@Override
	public void onCellDataStateChanged(WeFiExtendedState state)
	{
	}

	@Override
	public void onCellDataActivityChanged(WeFiExtendedState state)
	{
	}

	@Override
	public void onCellIdChangedEvent(WeFiExtendedState state)
	{
	}

	@Override
	public void onCellLacChangedEvent(WeFiExtendedState state)
	{
	}

	@Override
	public void onCellSidChangedEvent(WeFiExtendedState state)
	{
	}

	@Override
	public void onCellTypeChanged(WeFiExtendedState state)
	{
	}

	@Override
	public void onCellSignalStrengthChanged(WeFiExtendedState state)
	{
	}

	@Override
	public void onCellPhoneTypeChanged(WeFiExtendedState state)
	{
	}

	@Override
	public void onWiMaxtateChanged(WeFiExtendedState state)
	{
	}

	@Override
	public void onCellServiceStateChanged(WeFiExtendedState newState)
	{
	}

	@Override
	public void onBatteryStateChanged(WeFiExtendedState state)
	{
	}

	@Override
	public void onOpaNotificationChanged(WeFiExtendedState newState)
	{
	}

	@Override
	public void onInternetResult(WeFiExtendedState newState)
	{
	}

	@Override
	public void onCommCacheDowloadStart()
	{
	}

	@Override
	public void onCommCacheAllDowloadComplete(WeANDSFCacheDownloadResult downloadStatus)
	{
	}

	@Override
	public void onGetFileList(List<String> jsonList)
	{
	}

	@Override
	public void onRealmListUpdate(List<WeFiOpnRealmInfo> realms)
	{
	}

}
