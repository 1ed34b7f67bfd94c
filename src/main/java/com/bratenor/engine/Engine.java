package com.bratenor.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.bratenor.Util;
import com.bratenor.conf.WfConfigItf;
import com.bratenor.core.CoreFactory;
import com.bratenor.core.impl.WfCellMgr;
import com.bratenor.types.WfCellItf;
import com.bratenor.ftp.FtpMan;
import com.bratenor.behave.meta.WfBehaveMeta;
import com.bratenor.core.net.WfFileUpload;
import com.bratenor.core.net.WfHttpUtils;
import com.bratenor.engine.profiles.RequestBaseNewBe;
import com.bratenor.lang.thrd.ThreadsGlobals;
import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.engine.util.General;
import com.bratenor.find.WfWifiFinder;
import com.bratenor.file.WeFiFileUtils;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.types.hes.TOsCode;
import com.bratenor.behave.BehaviorMgr;
import com.bratenor.core.impl.CoreFactoryImpl;
import com.bratenor.engine.incomingEvents.IncomingEventsAnalyser;
import com.bratenor.engine.logic.OsServiceFactory;
import com.bratenor.engine.os.events.OsContext;
import com.bratenor.engine.profiles.ProfileFetchJob;
import com.bratenor.engine.profiles.SimCommandFetchJob;
import com.bratenor.engine.recovery.RecoveryForegroundService;
import com.bratenor.infra.os.factories.OsObjects;
import com.bratenor.infra.wifi.WiFiState;

import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.event.WeFiEventsLstnr;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.sdk.common.WeANDSFNetworkInfo;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.SettingsProperties;
import com.bratenor.sdk.common.WeANDSFSearchFilter;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiSettingsData;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiWiFiState;

import cache.findwifi.TFindWifiExceptionReason;
import cache.findwifi.WfFindWifiResultReceiverItf;
import find.TFindWifiResultType;
import find.WfWifiPlaceItf;
import srvr.ServerTalker;
import srvr.ServerTalkerItf;
import uxt.WfUxtCollector;
import uxt.WfUxtFileUploader;
import uxt.WfUxtUploadParams;
import uxt.WfUxtDeviceInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running engine: keeps the engine state (Wi-Fi on/off, connected network, last scan, device
 * id) from Android's WifiManager and ConnectivityManager and reports every change to the
 * registered WeFiEventsLstnr listeners. Created and started by the engine service.
 */
public class Engine
{
	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Engine);
	private static final String ENGINE_PREFS = "engine_prefs_file";
	private static final String DEVICE_ID_KEY = "wefi_device_id";

	private static final List<WeFiEventsLstnr> s_lstnrs = new CopyOnWriteArrayList<>();
	private static volatile Engine s_engine;

	private final Context m_ctx;
	private final WifiManager m_wifiManager;
	private final ConnectivityManager m_connMgr;
	private volatile WeFiExtendedState m_state = new WeFiExtendedState();
	private BroadcastReceiver m_receiver;
	private OsContext m_osCtx;
	private IncomingEventsAnalyser m_incomingEvents;
	private BehaviorMgr m_behaviorMgr;
	private EngineDetection m_detection;
	private final Handler m_mainHandler = new Handler(Looper.getMainLooper());
	private volatile ServerTalkerItf m_serverTalker;
	private EngineServer m_server;
	private ServerTalker m_talker;
	private FtpMan m_ftpMan;
	private volatile WfUxtFileUploader m_uxtUploader;
	// the last service detection on the connected Wi-Fi found internet
	private volatile boolean m_wifiInternet;
	private volatile WfUxtCollector m_uxtCollector;
	private volatile long m_lastSuspendTime;

	public Engine(Context ctx)
	{
		m_ctx = ctx.getApplicationContext();
		m_wifiManager = (WifiManager) m_ctx.getSystemService(Context.WIFI_SERVICE);
		m_connMgr = (ConnectivityManager) m_ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * The running engine, or null when the engine service is not running.
	 */
	public static Engine getInstance()
	{
		return s_engine;
	}

	public static void addEventsLstnr(WeFiEventsLstnr lstnr)
	{
		if (!s_lstnrs.contains(lstnr))
			s_lstnrs.add(lstnr);
	}

	public static void removeEventsLstnr(WeFiEventsLstnr lstnr)
	{
		s_lstnrs.remove(lstnr);
	}

	public WeFiExtendedState getState()
	{
		return m_state;
	}

	/**
	 * The engine's context as the tech application sees it (sent with SDK init replies): whether
	 * the engine runs, and its state.
	 */
	public static class EngineContext
	{
		private final boolean m_running;
		private final WeFiExtendedState m_state;

		private EngineContext(Engine engine)
		{
			m_running = engine != null;
			m_state = engine == null ? null : engine.getState();
		}

		public static EngineContext getEngineContext()
		{
			return new EngineContext(s_engine);
		}

		@Override
		public String toString()
		{
			return "EngineContext{running=" + m_running + ", state=" + m_state + "}";
		}
	}

	/**
	 * Reads the state, listens to Wi-Fi broadcasts and reports init to the listeners.
	 */
	public void start()
	{
		s_engine = this;
		reportUncaughtExceptions();
		m_state = readState();
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		m_receiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				onOsEvent(intent.getAction());
			}
		};
		ContextCompat.registerReceiver(m_ctx, m_receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
		startBackgroundWork();
		if (m_wifiManager != null && m_wifiManager.isWifiEnabled())
			m_wifiManager.startScan();
		LOG.i("Engine started: ", m_state);
		for (WeFiEventsLstnr l : s_lstnrs)
			l.init(m_state);
	}

	/**
	 * An exception no thread of the engine's process catches is saved as a crash report (sent on a
	 * later start), then handed to the handler that was there before.
	 */
	private static synchronized void reportUncaughtExceptions()
	{
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		if (previous instanceof CrashReporter)
			return;
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(previous));
	}

	private static final class CrashReporter implements Thread.UncaughtExceptionHandler
	{
		private final Thread.UncaughtExceptionHandler m_previous;

		CrashReporter(Thread.UncaughtExceptionHandler previous)
		{
			m_previous = previous;
		}

		@Override
		public void uncaughtException(Thread t, Throwable e)
		{
			try
			{
				ErrorReportsMngr.fatalCrashReport(false, e);
			}
			catch (Throwable ignored)
			{
			}
			if (m_previous != null)
				m_previous.uncaughtException(t, e);
		}
	}

	/**
	 * The engine's OS layer (Wi-Fi receivers and phone-state listener), the behaviour manager, the
	 * network-callback analyser, the recovery service, and the boot, profile and SIM-command jobs.
	 */
	private void startBackgroundWork()
	{
		if (OsObjects.factory() == null)
			OsObjects.init(new OsServiceFactory(m_ctx));
		m_behaviorMgr = BehaviorMgr.Create(m_ctx);
		CoreFactoryImpl.SetApMgr(m_behaviorMgr);
		m_osCtx = new OsContext(m_ctx, new OsContext.Observer()
		{
			@Override
			public void onWiFiData(BroadcastWiFiData data)
			{
				onResolvedWiFiData(data);
			}

			@Override
			public void onCellDataState(boolean connected, int networkType)
			{
				onCellData(connected);
			}
		});
		m_detection = EngineDetection.Create(m_ctx, (ssid, result) -> onDetectionResult(ssid, result));
		WfBehaveMeta.SetCurrentConnectionStatus(m_detection);
		WfBehaveMeta.SetFileUploadProvider(WfFileUpload.Create());
		m_osCtx.start();
		m_incomingEvents = new IncomingEventsAnalyser(m_ctx);
		m_server = EngineServer.Create(m_ctx, m_behaviorMgr, m_detection == null ? null : m_detection.getDetector(), m_wifiManager);
		m_talker = m_server == null ? null : m_server.talker();
		setServerTalker(m_talker);
		startUxtCollector();
		addEventsLstnr(m_ftpMan = new FtpMan());
		RecoveryForegroundService.Companion.startService(m_ctx, "engine started");
		Util.scheduleJob(m_ctx);
		ProfileFetchJob.Companion.scheduleJob(m_ctx);
		SimCommandFetchJob.Companion.scheduleJob(m_ctx);
	}

	public OsContext getOsContext()
	{
		return m_osCtx;
	}

	public BehaviorMgr getBehaviorMgr()
	{
		return m_behaviorMgr;
	}

	/**
	 * The OS layer resolved a new Wi-Fi state: a connection starts a Wi-Fi session, leaving it ends
	 * the session; the engine state is read again (connecting while the OS associates or obtains an
	 * address) and reported to the listeners on the main thread.
	 */
	void onResolvedWiFiData(BroadcastWiFiData data)
	{
		if (s_engine != this)
			return; // stopped: a late event of its OS layer
		long now = System.currentTimeMillis();
		WiFiState wifiState = data.wifiState();
		boolean stored = false;
		if (wifiState == WiFiState.CONNECTED)
			m_behaviorMgr.OnWiFiConnected(data.bssid(), OsObjects.factory().wifiCmds().getConnectedSSID(), now);
		else if (wifiState == WiFiState.DISCONNECTED || wifiState == WiFiState.DISABLED || wifiState == WiFiState.DISABLING)
		{
			m_wifiInternet = false;
			stored = m_behaviorMgr.OnWiFiDisconnected(now);
		}
		if (m_detection != null)
			m_detection.onConnectionChange(m_osCtx.isCellDataConnected());
		onTalkerConnectionChange(stored);
		final WfUxtFileUploader uploader = m_uxtUploader;
		if (uploader != null && (wifiState == WiFiState.CONNECTED || wifiState == WiFiState.DISCONNECTED
				|| wifiState == WiFiState.DISABLED || wifiState == WiFiState.DISABLING))
		{
			// off the caller's thread: the uploader scans its folder and writes the UXT rows
			final boolean wifiUp = wifiState == WiFiState.CONNECTED;
			ThreadsGlobals.GetFactory().LaunchAsyncOperation(() -> { uploader.SetWifiConnected(wifiUp); return 0; });
		}
		WeFiExtendedState state = readState();
		if ((wifiState == WiFiState.ASSOCIATING || wifiState == WiFiState.OBTAINING_IPADDR) && !state.isWiFiConnected())
			state.setWiFiState(WeFiWiFiState.CONNECTING);
		m_state = state;
		notifyWiFiState(state);
	}

	/**
	 * The mobile data connection went up or down: a cellular session starts or ends.
	 */
	void onCellData(boolean connected)
	{
		if (s_engine != this)
			return;
		long now = System.currentTimeMillis();
		boolean stored = false;
		if (connected)
			m_behaviorMgr.OnCellConnected(now);
		else
			stored = m_behaviorMgr.OnCellDisconnected(now);
		if (m_detection != null)
			m_detection.onConnectionChange(connected);
		if (m_uxtUploader != null)
			m_uxtUploader.SetCellConnected(connected);
		// the server conversation's cell manager: a (featureless) connected cell, or none
		WfCellMgr.UpCast(CoreFactory.GetCellMgr()).SetConnectedCell(connected ? new WfCellItf() { } : null);
		onTalkerConnectionChange(stored);
		WeFiExtendedState state = readState();
		state.setCellConnected(connected);
		m_state = state;
		notifyWiFiState(state);
	}

	/**
	 * Service detection ended on the connected network: the state is read again and reported as
	 * the internet result, and as the new Wi-Fi state when internet was found (INTERNET).
	 */
	void onDetectionResult(String ssid, com.bratenor.types.dtct.TServiceDetectorResult result)
	{
		if (s_engine != this)
			return;
		LOG.i("internet result on ", ssid, ": ", result);
		m_wifiInternet = result == com.bratenor.types.dtct.TServiceDetectorResult.WF_SERVICE_INTERNET
				|| result == com.bratenor.types.dtct.TServiceDetectorResult.WF_SERVICE_INTERNET_CAPTIVE_BYPASSED_BY_WEFI;
		if (m_talker != null)
			m_talker.OnInternetTestResult(m_wifiInternet);
		final WeFiExtendedState state = readState();
		m_state = state;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (s_engine != this)
				return;
			for (WeFiEventsLstnr l : s_lstnrs)
				l.onInternetResult(state);
		});
		if (state.getWiFiState() == WeFiWiFiState.INTERNET)
			notifyWiFiState(state);
	}

	/**
	 * The server conversation hears of each connection change and of each stored measurement.
	 */
	private void onTalkerConnectionChange(boolean measurementStored)
	{
		if (m_talker == null)
			return;
		m_talker.ConnectionChange_OnConnectionChange();
		if (measurementStored)
			m_talker.BehaviorMgr_OnItemAdded(false);
	}

	/**
	 * The UXT collector writes a file into the storage location's uxt/upload folder every creation
	 * interval (the setting, seconds); precise locations as the server's uxt configuration says.
	 */
	private void startUxtCollector()
	{
		SingleWeFiApp app = SingleWeFiApp.getInstance();
		TelephonyManager tm = (TelephonyManager) m_ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String uuid = EnginePrefs.getInstance(m_ctx).getUuid();
		WfUxtDeviceInfo device = new WfUxtDeviceInfo(uuid != null ? uuid : String.valueOf(deviceId()), () -> (int) CoreFactory.GetCnc(),
				orEmpty(Build.MANUFACTURER), orEmpty(Build.MODEL), orEmpty(Build.VERSION.RELEASE),
				tm == null ? "" : orEmpty(tm.getSimOperatorName()), tm == null ? "" : orEmpty(tm.getSimOperator()),
				(byte) TOsCode.OSC_ANDROID.ordinal(), 0L, false);
		String dir = WeFiFileUtils.NormalizeDir(WeFiFileUtils.NormalizeDir(app.getCurrentCrossPlatformStorageLocation()) + "uxt") + "upload";
		WfConfigItf config = CoreFactory.GetConfig();
		WfUxtCollector collector = WfUxtCollector.Create(dir, device,
				config.GetInt32("/wefi/runtime/uxt", "precise_locations_list", 0) != 0,
				config.GetInt32("/wefi/runtime/uxt", "precise_location_min_accuracy", 0));
		// the uploader posts the files to the backend's UXT endpoint
		WfUxtUploadParams uxtParams = new WfUxtUploadParams(true, 60, false, -1, 48, null, false);
		String backend = new RequestBaseNewBe(m_ctx).getBase();
		uxtParams.SetServer(backend.isEmpty() ? null : backend, "/uxt/upload", 0);
		m_uxtUploader = WfUxtFileUploader.Companion.Create(dir + "/", WfUxtCollector.FILE_NAME_PREFIX, WfUxtCollector.FILE_NAME_SUFFIX,
				uxtParams, m_behaviorMgr, WfUxtCollector.FILE_NAME_SUFFIX,
				name -> LOG.i("UXT file uploaded: ", name),
				(host, path, port) -> WfHttpUtils.BuildUrlBySecurity(port > 0 ? host + ":" + port : host, path));
		collector.SetUploader(m_uxtUploader);
		collector.Start(SingleWeFiApp.settingChanger().getWfUxtCreationInterval() * 1000);
		setUxtCollector(collector);
	}

	private void notifyWiFiState(final WeFiExtendedState state)
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			if (s_engine != this)
				return;
			for (WeFiEventsLstnr l : s_lstnrs)
				l.onWiFiStateChanged(state);
		});
	}

	/**
	 * Reports a refused run to the listeners; the engine does not start.
	 */
	public static void reportInitFailed(WeFiEventsInitFailedReason reason, String description)
	{
		LOG.i("Engine init failed: ", reason, " ", description);
		for (WeFiEventsLstnr l : s_lstnrs)
			l.initFailed(reason, description);
	}

	/**
	 * A Wi-Fi broadcast arrived: the state is read again and the matching event reported.
	 */
	void onOsEvent(String action)
	{
		m_state = readState();
		if (m_talker != null && WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action))
			m_talker.OnScanReceived();
		for (WeFiEventsLstnr l : s_lstnrs)
		{
			if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action))
				l.onScanReceived(m_state);
			else
				l.onWiFiStateChanged(m_state);
		}
	}

	/**
	 * Scan results are reported as they are now (the last scan the OS holds).
	 */
	public void refreshScan()
	{
		onOsEvent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
	}

	/**
	 * Reports the connection mode (a setting change) to the listeners.
	 */
	public void notifyConnectionMode()
	{
		for (WeFiEventsLstnr l : s_lstnrs)
			l.onConnectionModeChanged(m_state);
	}

	/**
	 * The server conversation and the UXT collector the engine runs, once they are set up; the
	 * forced-send commands below use them.
	 */
	public void setServerTalker(ServerTalkerItf serverTalker)
	{
		m_serverTalker = serverTalker;
	}

	public void setUxtCollector(WfUxtCollector uxtCollector)
	{
		m_uxtCollector = uxtCollector;
	}

	/**
	 * Starts a server conversation now; nothing happens while no server conversation is set up.
	 */
	public void forceServerTalk()
	{
		ServerTalkerItf talker = m_serverTalker;
		if (talker == null)
		{
			LOG.i("forceServerTalk: no server conversation set up");
			return;
		}
		LOG.i("forceServerTalk: ", talker.ForceTalking(null));
	}

	/**
	 * Closes the collected UXT data into a file now.
	 *
	 * @return the file's path, or null when no collector runs or the file was not written
	 */
	public String launchUxtFileCreation()
	{
		WfUxtCollector collector = m_uxtCollector;
		if (collector == null)
		{
			LOG.i("launchUxtFileCreation: no UXT collector set up");
			return null;
		}
		return collector.CreateFile();
	}

	/**
	 * Uploads the UXT files waiting on disk, off the caller's thread.
	 */
	public void uploadAllUxtFiles()
	{
		WfUxtFileUploader uploader = m_uxtUploader;
		if (uploader == null)
		{
			LOG.i("uploadAllUxtFiles: no UXT uploader set up");
			return;
		}
		ThreadsGlobals.GetFactory().LaunchAsyncOperation(uploader);
	}

	/**
	 * Battery optimization (automatic Wi-Fi) was suspended now (local time, ms); the state
	 * carries it, so the settings show when it resumes.
	 */
	public void setLastSuspendTime(long localTimeMillis)
	{
		m_lastSuspendTime = localTimeMillis;
		m_state.setLastSuspendTime(localTimeMillis);
	}

	/**
	 * Reports a changed user setting, with its new value, to the listeners. The report is posted
	 * to the main thread, so a screen that changed the setting finishes its click (and shows its
	 * waiting dialog) before the report arrives, as it would from the engine's own process.
	 */
	public void notifySettingsChange(SettingsProperties property, Object value)
	{
		WeFiSettingsData data = new WeFiSettingsData(value);
		m_mainHandler.post(() ->
		{
			for (WeFiEventsLstnr l : s_lstnrs)
				l.onSettingsChange(m_state, property, data);
		});
	}

	/**
	 * Starts a service detection on the connected Wi-Fi (its result comes as onInternetResult
	 * again), and reports the state read now as the internet result.
	 */
	public void doInternetTest()
	{
		if (m_detection != null)
			m_detection.getDetector().OnExternalDetectionRequest();
		m_state = readState();
		for (WeFiEventsLstnr l : s_lstnrs)
			l.onInternetResult(m_state);
	}

	/**
	 * Searches the find-Wi-Fi server for hotspots around the filter's point, off the caller's
	 * thread; the listeners hear the hotspots found (onSearchResponse), or a failed search as
	 * onRequestError(SEARCH_NETWORKS_IN_VICINITY, ...).
	 */
	public void searchNetworksInVicinity(final WeANDSFSearchFilter filter)
	{
		final WfFindWifiResultReceiverItf receiver = new WfFindWifiResultReceiverItf()
		{
			@Override
			public void FindWifi_OnResults(ArrayList<WfWifiPlaceItf> places, TFindWifiResultType resType)
			{
				List<WeANDSFSearchResponse> found = new ArrayList<>();
				for (WfWifiPlaceItf place : places)
					found.add(General.cloneWfWifiPlaceItf(place));
				for (WeFiEventsLstnr l : s_lstnrs)
					l.onSearchResponse(found, resType == TFindWifiResultType.WRT_GLOBAL_FRESH);
			}

			@Override
			public void FindWifi_OnError(TFindWifiExceptionReason error, String desc)
			{
				LOG.i("searchNetworksInVicinity failed: ", error, " ", desc);
				for (WeFiEventsLstnr l : s_lstnrs)
					l.onRequestError(WeFiRequests.SEARCH_NETWORKS_IN_VICINITY,
							error == TFindWifiExceptionReason.FWR_NETWORK_ERROR ? WeANDSFResults.NETWORK_ERROR : WeANDSFResults.SERVER_ERROR);
			}

			@Override
			public void FindWifi_OnCountResults(int count, TFindWifiResultType resType)
			{
			}
		};
		ThreadsGlobals.GetFactory().LaunchAsyncOperation(() -> { WfWifiFinder.Search(filter, receiver); return 0; });
	}

	public void setWiFi(boolean on)
	{
		LOG.i("setWiFi ", on);
		if (m_wifiManager != null)
			m_wifiManager.setWifiEnabled(on);
		onOsEvent(WifiManager.WIFI_STATE_CHANGED_ACTION);
	}

	/**
	 * Stops listening and reports quit; the engine is gone afterwards.
	 */
	public void stop()
	{
		if (m_receiver != null)
		{
			try
			{
				m_ctx.unregisterReceiver(m_receiver);
			}
			catch (IllegalArgumentException ignored)
			{
			}
			m_receiver = null;
		}
		stopBackgroundWork();
		if (s_engine == this)
			s_engine = null;
		for (WeFiEventsLstnr l : s_lstnrs)
			l.onQuit(m_state);
		LOG.i("Engine stopped");
	}

	/**
	 * Undoes startBackgroundWork; running sessions end and are stored.
	 */
	private void stopBackgroundWork()
	{
		if (m_osCtx != null)
		{
			m_osCtx.stop();
			m_osCtx = null;
		}
		m_detection = null;
		removeEventsLstnr(m_ftpMan);
		m_ftpMan = null;
		if (m_server != null)
		{
			m_server.stop();
			m_server = null;
			m_talker = null;
			m_serverTalker = null;
		}
		if (m_uxtCollector != null)
		{
			m_uxtCollector.SetUploader(null);
			m_uxtCollector.Stop();
			m_uxtCollector = null;
		}
		m_uxtUploader = null;
		WfBehaveMeta.SetFileUploadProvider(null);
		WfBehaveMeta.SetCurrentConnectionStatus(null);
		if (m_incomingEvents != null)
		{
			m_incomingEvents.stop();
			m_incomingEvents = null;
		}
		if (m_behaviorMgr != null)
		{
			long now = System.currentTimeMillis();
			m_behaviorMgr.OnWiFiDisconnected(now);
			m_behaviorMgr.OnCellDisconnected(now);
		}
		RecoveryForegroundService.Companion.stopService(m_ctx);
	}

	@SuppressWarnings("deprecation")
	private WeFiExtendedState readState()
	{
		WeFiExtendedState state = new WeFiExtendedState();
		state.setWeFiDeviceId(deviceId());
		state.setLastSuspendTime(m_lastSuspendTime);
		if (m_wifiManager == null)
			return state;
		switch (m_wifiManager.getWifiState())
		{
			case WifiManager.WIFI_STATE_DISABLED: state.setWiFiState(WeFiWiFiState.DISABLED); break;
			case WifiManager.WIFI_STATE_DISABLING: state.setWiFiState(WeFiWiFiState.DISABLING); break;
			case WifiManager.WIFI_STATE_ENABLING: state.setWiFiState(WeFiWiFiState.ENABLING); break;
			case WifiManager.WIFI_STATE_ENABLED: state.setWiFiState(WeFiWiFiState.DISCONNECTED); break;
			default: state.setWiFiState(WeFiWiFiState.UNKNOWN);
		}
		if (m_connMgr != null)
		{
			NetworkInfo wifi = m_connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo cell = m_connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			state.setCellConnected(cell != null && cell.isConnected());
			WifiInfo info = m_wifiManager.getConnectionInfo();
			if (wifi != null && wifi.isConnected() && info != null)
			{
				state.setWiFiState(m_wifiInternet ? WeFiWiFiState.INTERNET : WeFiWiFiState.CONNECTED);
				state.setActiveAP(new WeANDSFNetworkInfo(unquote(info.getSSID()), info.getBSSID(), info.getRssi(), apId(info.getBSSID())));
			}
		}
		List<WeANDSFNetworkInfo> scan = new ArrayList<>();
		List<ScanResult> results = m_wifiManager.getScanResults();
		if (results != null)
		{
			for (ScanResult r : results)
				scan.add(new WeANDSFNetworkInfo(r.SSID, r.BSSID, r.level, apId(r.BSSID)));
		}
		scan.sort((a, b) -> Integer.compare(b.getRssi(), a.getRssi()));
		state.setScanResults(scan);
		return state;
	}

	private static String orEmpty(String s)
	{
		return s == null ? "" : s;
	}

	private static String unquote(String ssid)
	{
		if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\""))
			return ssid.substring(1, ssid.length() - 1);
		return ssid;
	}

	private static long apId(String bssid)
	{
		return bssid == null ? 0 : Math.abs((long) bssid.toLowerCase().hashCode());
	}

	/**
	 * The device id (CNC): a random positive number made on the first engine start and kept in the
	 * engine prefs.
	 */
	private long deviceId()
	{
		SharedPreferences prefs = m_ctx.getSharedPreferences(ENGINE_PREFS, Context.MODE_PRIVATE);
		long id = prefs.getLong(DEVICE_ID_KEY, 0);
		if (id == 0)
		{
			id = 1 + (new SecureRandom().nextLong() & 0x7ffffffffL);
			prefs.edit().putLong(DEVICE_ID_KEY, id).apply();
		}
		return id;
	}
}
