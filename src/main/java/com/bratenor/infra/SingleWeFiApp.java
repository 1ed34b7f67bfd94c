/*
 * Abstract per-process singleton for an Android app. The static init(Context, SingleWeFiApp) runs
 * the instance's init, which sets up logging, permissions, prefs defaults, error reports and
 * analytics, and keeps the ConnectivityManager; it then registers two non-exported receivers, one
 * for client-mode changes and one for a cross-process setting. Activity lifecycle callbacks track
 * the current activity class and foreground package, which captive-browser launching reads. EULA
 * and privacy-policy consent live in the "wefi" SharedPreferences, and older marker files in the
 * home dir are migrated into them on read. Static helpers start and stop the engine service
 * through a remembered intent and enqueue periodic beacon work. Other helpers cover Wi-Fi and
 * captive networks, file listings and scan file names.
 */
package com.bratenor.infra;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.cdma.CdmaCellLocation;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bratenor.base.BaseLogger;
import com.bratenor.datapolling.permissions.PermissionType;
import com.bratenor.engine.util.jobs.WeFiPeriodicWatcher;
import com.bratenor.engine.workers.BeaconWorker;
import com.bratenor.base.BaseUtil;
import com.bratenor.ext.util.infra.GlobalExt;
import com.bratenor.ext.util.infra.WeFiUtilExt;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.ers.IErrorReportsConfig;
import com.bratenor.infra.http.HttpDelegate;
import com.bratenor.infra.log.ZippedFileLogger;
import com.bratenor.infra.os.factories.WiFiCommands;
import com.bratenor.infra.permissions.WeFiPermissionMgr;
import com.bratenor.infra.prefs.WeFiPrefsDefaults;
import com.bratenor.sdk.common.CurrentClientMode;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.ProvisionClientMode;
import com.bratenor.sdk.common.WeFiEngineAppInfo;
import com.bratenor.sdk.common.WeFiLocation;
import com.bratenor.sdk.common.WeFiPackageInfoUtil;
import com.bratenor.sdk.common.WeFiToastLevel;
import com.bratenor.base.WeFiTimeType;
import com.bratenor.util.infra.WeFiUtil;
import com.bratenor.infra.log.FlowLogger;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.Logger;
import com.bratenor.infra.log.LoggerWrapper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import welbefen.database.entity.behavior.BehaviorSavingSettingsEntity;
import welbefen.database.enums.BehaviourSavingMode;
import welbefen.repository.behavior.BehaviorSavingSettingsRepositoryImpl;

/**
 * Subclasses supply the app tag, error-report and analytics configs, and the behaviour of token
 * and reset calls. getInstance, App() and any method using LOG need the static init to have run
 * first.
 */
public abstract class SingleWeFiApp implements Application.ActivityLifecycleCallbacks
{
	/**
	 * Lets a caller decide from a throwable's string form whether it should be ignored; returning
	 * true means ignore it.
	 */
	public interface WiFiCatchInterceptor
	{
		boolean shouldIgnore(String throwableStr);
	}

	/**
	 * Action broadcast by startActivity(intent, true) just before the new activity is started.
	 */
	public static final String FINISH_STOPPED_ACTIVITIES_ACTION_NAME = "finishStoppedActivities";
	/**
	 * Lock handed out by syncObj(); this class never locks it itself, so it only serialises
	 * callers that agree to use it.
	 */
	private final Object m_syncObj = new Object();
	protected Context m_context;
	/**
	 * Static logger, assigned in init or lazily by staticLog(); instance methods that use LOG
	 * directly throw if neither has run.
	 */
	protected static LoggerWrapper LOG;
	protected boolean mWithProfileLogger = true;
	protected WiFiCommands m_wifiCmds;
	protected WeFiCmds m_cmds;
	/**
	 * Installed into GlobalExt during init so that global setting calls made there go through this
	 * setter.
	 */
	private WeFiGlobalSetter m_globalSetter;

	/**
	 * Created on the first getSidSetBy call, with the app_sids folder under the home dir.
	 */
	private SidManager m_sidMngr;

	/**
	 * Assigned as the last step of init, so it stays null if an earlier step threw; the network
	 * lookups below all read it.
	 */
	private ConnectivityManager m_CM;
	/**
	 * Set as the first step of the instance init, before anything can throw, so a failed init
	 * still counts as initialised and the static init never runs again.
	 */
	private static SingleWeFiApp s_unique;

	private static final String TAG = "SingleWeFiApp";

	/**
	 * SharedPreferences file that holds both consent statuses, read and written with MODE_PRIVATE.
	 */
	private static final String PREF_NAME = "wefi";
	public static final String EXTRA_ACCEPT_EULA_KEY = "eulaAccepted";
	private static final String EULA_STATUS_PREFERENCE = "eula_status";
	/**
	 * Marker file names created in the home dir. Older installs recorded consent only through
	 * these files, so the status checks still look at them.
	 */
	private static final String EULA_FILE_NAME = "E1";
	private static final String EULA_REJECTED_FILE_NAME = "EClose";
	/**
	 * Stored status values. NOT_SET is what the getters return when the key is missing or reading
	 * fails.
	 */
	private static final int REJECTED = -1;
	private static final int NOT_SET = 0;
	private static final int APPROVED = 1;

	private static final String PRIVACY_POLICY_STATUS_PREFERENCE = "privacy_policy_status";
	private static final String PRIVACY_POLICY_FILE_NAME = "P1";
	private static final String PRIVACY_POLICY_REJECTED_FILE_NAME = "PClose";

	/**
	 * Filled by checkDeletedCacheFiles and null until it runs; each holds the search names that no
	 * listed data-dir file contained.
	 */
	private ArrayList<String> m_deletedMustAlwaysExistsFiles;
	private ArrayList<String> m_deletedExistsAfterInstallFiles;

	/**
	 * Extras of the CROSS_PROCESS_SETTINGS broadcast. SettingSetBroadCastReceiver reads only
	 * SETTINGS_SETTING_ID and SETTINGS_PARAM_1.
	 */
	public static final String SETTINGS_PARAM_1 = "settings_param_1";
	public static final String SETTINGS_PARAM_2 = "settings_param_2";
	public static final String SETTINGS_PARAM_3 = "settings_param_3";
	public static final String SETTINGS_SETTING_ID = "settings_setting_id";
	public static final String SETTINGS_SETTING_BEHAVIORDATASAVEMODE = "settings_setting_behaviordatasavemode";

	/**
	 * Values of the CLIENT_MODE_ACTION_TYPE extra. The receiver treats anything other than 1,
	 * including a missing extra read as 0, as a development-mode change.
	 */
	private static final int ACTION_TYPE_CLIENT_MODE = 1;
	private static final int ACTION_TYPE_DEVELOPMENT_CLIENT_MODE = 2;

	public static final String SET_CLIENT_MODE_ACTION = "set_client_mode_action";
	public static final String CROSS_PROCESS_SETTINGS = "cross_process_settings";
	public static final String CLIENT_MODE_ACTION_TYPE = "set_client_mode_action_type";

	public static final String NEW_CLIENT_MODE_EXTRA = "client_mode_extra";

	/**
	 * Read through settingChanger(), which hides it until it reports ready.
	 */
	protected static IWefiSettingChanger m_settingChanger;

	//sdk search files
	private static final String[] searchMustAlwaysExistsFiles = {
	};
	private static final String[] searchExistsAfterInstallFiles = {
							"general.ini"
	};

	/**
	 * Class name of the activity from the latest created/started/resumed callback, or "" when none
	 * is current. It starts as "" so the equals checks below never see null.
	 */
	private String currentActivity = "";

	/**
	 * Package of the activity from the latest callback of any kind except pause. It is null until
	 * the first callback and is never cleared.
	 */
	private String foregroundApplication;

	public String getForegroundApplication() {
		return foregroundApplication;
	}

	/**
	 * Created, started and resumed all record the activity, so whichever of them arrives last
	 * wins.
	 */
	@Override
	public void onActivityResumed(Activity activity) {
		currentActivity =  activity.getComponentName().getClassName();
		foregroundApplication = activity.getPackageName();

	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		currentActivity =  activity.getComponentName().getClassName();
		foregroundApplication = activity.getPackageName();
	}

	@Override
	public void onActivityStarted(Activity activity) {
		currentActivity =  activity.getComponentName().getClassName();
		foregroundApplication = activity.getPackageName();
	}

	/**
	 * Pausing clears the current activity, and the created, started and resumed callbacks set it again.
	 */
	@Override
	public void onActivityPaused(Activity activity) {
		currentActivity =  "";
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Clears only when the stopping activity is the recorded one. For example, when A opens B,
		// the callbacks run as A paused, B created/started/resumed, then A stopped; the name check
		// keeps B recorded.
		if (currentActivity.equals(activity.getComponentName().getClassName()))
			currentActivity =  "";
		foregroundApplication = activity.getPackageName();
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (currentActivity.equals(activity.getComponentName().getClassName()))
			currentActivity =  "";
		foregroundApplication = activity.getPackageName();
	}

	/**
	 * The activity last seen by the lifecycle callbacks, or null when none is current.
	 */
	public android.content.ComponentName getTopActivity() {
		// Also returns null before any lifecycle callback, when foregroundApplication is still
		// null.
		if (currentActivity == null || currentActivity.isEmpty() || foregroundApplication == null)
			return null;
		return new android.content.ComponentName(foregroundApplication, currentActivity);
	}

	public String getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * The pre/post and save-state callbacks are empty; the tracking uses only the six main
	 * callbacks above.
	 */
	@Override
	public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityPreStarted(Activity activity) {

	}

	@Override
	public void onActivityPostStarted(Activity activity) {

	}

	@Override
	public void onActivityPreResumed(Activity activity) {

	}

	@Override
	public void onActivityPostResumed(Activity activity) {

	}

	@Override
	public void onActivityPrePaused(Activity activity) {

	}

	@Override
	public void onActivityPostPaused(Activity activity) {

	}

	@Override
	public void onActivityPreStopped(Activity activity) {

	}

	@Override
	public void onActivityPostStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityPreDestroyed(Activity activity) {

	}

	@Override
	public void onActivityPostDestroyed(Activity activity) {

	}

	/**
	 * Callback for an HTTPS call that got a good response, given the method and the open
	 * connection.
	 */
	public interface GoodResponseObserver {
		void onGoodResponse(String method, HttpsURLConnection con);
	}

	/**
	 * Reads the shared CurrentClientMode; the setters below change it only through a broadcast.
	 */
	public ProvisionClientMode clientMode() {
		return CurrentClientMode.INSTANCE.clientMode();
	}

	public ProvisionClientMode getDevelopmentClientMode() {
		return CurrentClientMode.INSTANCE.getDevelopmentClientMode();
	}

	/**
	 * Does not change the mode directly. It broadcasts SET_CLIENT_MODE_ACTION with type 1, and
	 * ChangeClientModeBroadCastReceiver applies it later on the main thread, so clientMode()
	 * called right after may still return the old mode.
	 */
	public void setClientMode(ProvisionClientMode mode) {
		Log.d(TAG, "Switch mode from " + CurrentClientMode.INSTANCE.clientMode().toString() + " to " + mode.toString() + "  " +  WeFiUtil.getStackTraceStr(0));
		LOG.ds(TAG, "setClientMode - change mode to " + mode + " from " + CurrentClientMode.INSTANCE.clientMode());
		Intent iii = new Intent();
		iii.setAction(SET_CLIENT_MODE_ACTION);
		iii.putExtra(CLIENT_MODE_ACTION_TYPE, ACTION_TYPE_CLIENT_MODE);
		iii.putExtra(NEW_CLIENT_MODE_EXTRA, mode.value());
		SingleWeFiApp.getInstance().App().getApplicationContext().sendBroadcast(iii);
	}



	/**
	 * Read-modify-write of the first behaviour-settings row: only the saving mode is replaced, and
	 * the whole entity is upserted back.
	 */
	public void setBehaviorDataSaveMode(BehaviourSavingMode mode) {
		BehaviorSavingSettingsEntity newBehaviorSettings;
		newBehaviorSettings = BehaviorSavingSettingsRepositoryImpl.Companion.getInstance().readFirst();
		newBehaviorSettings.setBehaviourSavingMode(mode);
		BehaviorSavingSettingsRepositoryImpl.Companion.getInstance().upsert(newBehaviorSettings);
	}

	public BehaviourSavingMode getBehaviorDataSaveMode() {
		return BehaviorSavingSettingsRepositoryImpl.Companion.getInstance().readFirst().getBehaviourSavingMode();
	}

	/**
	 * Same broadcast path as setClientMode but with type 2, so the receiver sets the development
	 * client mode instead.
	 */
	public void setDevelopmentClientMode(ProvisionClientMode mode) {
		Log.d(TAG, "setDevelopmentClientMode = " + CurrentClientMode.INSTANCE.clientMode() + " developmentClientMode = " + CurrentClientMode.INSTANCE.getDevelopmentClientMode());
		Intent iii = new Intent();
		iii.setAction(SET_CLIENT_MODE_ACTION);
		iii.putExtra(CLIENT_MODE_ACTION_TYPE, ACTION_TYPE_DEVELOPMENT_CLIENT_MODE);
		iii.putExtra(NEW_CLIENT_MODE_EXTRA, mode.value());
		SingleWeFiApp.getInstance().App().getApplicationContext().sendBroadcast(iii);
	}

	/**
	 * Registered once by the static init. It applies a mode sent by setClientMode or
	 * setDevelopmentClientMode to CurrentClientMode.
	 */
	private static class ChangeClientModeBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int actionType = intent.getIntExtra(CLIENT_MODE_ACTION_TYPE, 0);
			// A missing mode extra defaults to value 1 before it is mapped through
			// ProvisionClientMode.fromInt.
			final ProvisionClientMode mode =ProvisionClientMode.fromInt(intent.getIntExtra(NEW_CLIENT_MODE_EXTRA, 1));
			SingleWeFiApp.LOG.d("SingleWeFiApp onReceive - change mode to " + mode + " from " + CurrentClientMode.INSTANCE.clientMode());
			if (actionType == ACTION_TYPE_CLIENT_MODE)
				CurrentClientMode.INSTANCE.setClientMode(mode );
			else
				CurrentClientMode.INSTANCE.setDevelopmentClientMode(mode);
		}

	}

	/**
	 * Handles only SETTINGS_SETTING_BEHAVIORDATASAVEMODE, passing the SETTINGS_PARAM_1 boolean
	 * (false if missing) to the setting changer. Other ids, or no ready changer, drop the request.
	 */
	private static class SettingSetBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String settingId = intent.getStringExtra(SETTINGS_SETTING_ID);
			final boolean newSettingGroup_1 = intent.getBooleanExtra(SETTINGS_PARAM_1,false);
			Log.d("SettingSetBroadCastReceiver", "Setings change request for " + settingId + " newValue = " + newSettingGroup_1);
			IWefiSettingChanger changer = settingChanger();
			if (settingId.equals(SETTINGS_SETTING_BEHAVIORDATASAVEMODE) && changer != null)
				changer.setBehaviorDataSaveMode(newSettingGroup_1);
		}
	}

	/**
	 * External storage is used only when a ready changer asks for it and WRITE_EXTERNAL_STORAGE is
	 * enabled. A missing external dir is created; if that fails, the path is still returned and
	 * only an error is logged.
	 */
	public String getCurrentCrossPlatformStorageLocation() {
		IWefiSettingChanger changer = settingChanger();
		boolean useExternalIfAvailable = changer != null && changer.getCpUseExternalStorage();
		if (useExternalIfAvailable && PermissionType.WRITE_EXTERNAL_STORAGE.enabled()) {
			String newLoc = WeFiUtilExt.getExternalCrossPlatformStorageLocation();
			File file = new File(newLoc);
			if (!file.exists()) {
				if (!file.mkdirs()) {
					LOG.e("Directory " + newLoc + " couldn't be created");
				}
			}
			return newLoc;
		} else {
			return WeFiUtilExt.getInternalCrossPlatformStorageLocation(App());
		}
	}

	/**
	 * Created on the first getHttpDelegate call and reused after that.
	 */
	private static HttpDelegate httpDelegate;

	public static HttpDelegate getHttpDelegate() {
		if (null == httpDelegate)
			httpDelegate = new HttpDelegate();
		return httpDelegate;
	}

	/**
	 * This class never assigns m_cmds, so unless a subclass sets it, every call throws
	 * UnsupportedOperationException.
	 */
	public WeFiCmds cmds()
	{
		if (null == m_cmds)
			throw new UnsupportedOperationException("WeFiCmds is null");
		return m_cmds;
	}

	/**
	 * True only on Android R or later when WifiManager reports 5 GHz band support; earlier
	 * versions always give false.
	 */
	public boolean isDeviceSupports5G() {
		boolean deviceSupports5g = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R && ((WifiManager) SingleWeFiApp.getInstance().App().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).is5GHzBandSupported();
		Log.d(TAG, "isDeviceSupports5G = " + deviceSupports5g);
		return deviceSupports5g;
	}


	/**
	 * Throws instead of returning null, so callers never see an uninitialised instance.
	 */
	public static SingleWeFiApp getInstance()
	{
		if (s_unique == null)
			throw new UnsupportedOperationException("SingleWeFiApp is not initialized");
		return s_unique;
	}

	/**
	 * Only the first call does anything; later calls, even with a different singleApp, are
	 * ignored. The instance init sets s_unique, so s_unique.App() is usable right after it.
	 * RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching both receivers.
	 */
	public static void init( Context context, SingleWeFiApp singleApp)
	{
		if (s_unique == null)
		{
			//init singleton
			singleApp.init(context);
			IntentFilter filter = new IntentFilter();
			filter.addAction(SET_CLIENT_MODE_ACTION);
			ContextCompat.registerReceiver(s_unique.App().getApplicationContext(), new SingleWeFiApp.ChangeClientModeBroadCastReceiver(), filter, ContextCompat.RECEIVER_NOT_EXPORTED);
			IntentFilter settingFilter = new IntentFilter();
			settingFilter.addAction(CROSS_PROCESS_SETTINGS);
			ContextCompat.registerReceiver(s_unique.App().getApplicationContext(), new SingleWeFiApp.SettingSetBroadCastReceiver(), settingFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		}
	}

	/**
	 * The order of steps matters. s_unique and m_context come first so App() works later in this
	 * method, the package name and permission manager are set before any logger is created, and
	 * LOG is taken only after LoggerWrapper gets the app tag. Any throwable is logged and
	 * swallowed, leaving the later fields null.
	 */
	protected void init(Context context)
	{
		try
		{
			s_unique = this;
			m_context = context;

			Logger.setPackageName(context.getPackageName());
			WeFiPermissionMgr.init(context);
			WeFiPrefsDefaults.setContext(context);
			WeFiVersionManager.setVersion(m_context);

			// Stays null unless a subclass turns on useZippedFileLogger; null is passed to
			// setAppTag as it is.
			Logger logger = null;
			if (useZippedFileLogger())
			{
				logger = new Logger(new ZippedFileLogger(getAppTag(), 400, 3000000L, context.getCacheDir()));
			}
			LoggerWrapper.setAppTag(getAppTag(), logger);
			FlowLogger.i("############################ ", getClass().getName(), " instance created ############################");

			// Let Permissions logger be available from now on:
			WeFiPermissionMgr.setLogger();

			BaseLogger.setLogger(LoggerWrapper.getLogger(LogSection.SDK)); // for Base Logger
			LOG = LoggerWrapper.getLogger(LogSection.WeFiApplication);    // WeFi App general log

			// Create Global Setter that captures global setting methods calls
			m_globalSetter = new WeFiGlobalSetter();
			// Install Global Setter at GlobalExt components
			GlobalExt.setGlobalSetter(m_globalSetter);
			FlowLogger.i("WeFiApplication: WeFi version=", WeFiVersionManager.weFiVer());

			ErrorReportsMngr.setErrorsConfig(getErrorReportsConfig());

			AnalyticsManager.setParams(getAnalyticsPrefs(),context, WeFiVersionManager.weFiVer());

			// Uses App(), which relies on s_unique being set at the top of this method.
			m_CM = (ConnectivityManager) App().getSystemService(Context.CONNECTIVITY_SERVICE);

		}
		catch (Throwable exc)
		{
			FlowLogger.e("WeFi init failed. ", Log.getStackTraceString(exc));
		}
	}

	/**
	 * Always returns the singleton's context, whatever instance it is called on.
	 */
	public Context App()
	{
		return s_unique.m_context;
	}

	protected abstract String getAppTag();

	/**
	 * Subclasses override this to return true and get the zipped file logger built in init.
	 */
	protected boolean useZippedFileLogger()
	{
		return false;
	}

	public ConnectivityManager ConnMgr()
	{
		return m_CM;
	}

	public WiFiCommands WiFiCmds() { return m_wifiCmds; }

	public Object syncObj()
	{
		return m_syncObj;
	}

	public ArrayList<String> getDeletedMustAlwaysExistsFiles() {
		return m_deletedMustAlwaysExistsFiles;
	}

	public ArrayList<String> getDeletedExistsAfterInstallFiles() {
		return m_deletedExistsAfterInstallFiles;
	}

	// returns the setting changer only when it is set and ready
	public static  IWefiSettingChanger settingChanger() {
		if (m_settingChanger == null)
			return null;
		else if (!m_settingChanger.isReady()) {
			return null;
		}
		return m_settingChanger;
	}

	/**
	 * Lets static methods log even when init did not reach the LOG assignment.
	 */
	private static LoggerWrapper staticLog() {
		if (null ==  LOG) {
			LOG = LoggerWrapper.getLogger(LogSection.WeFiApplication);
		}
		return LOG;
	}

	/**
	 * Intent of the last startEngineService call in this process, or null if none. Stop and
	 * restart act only when it is set, and stopEngineService does not clear it.
	 */
	static Intent s_startEngineIntent = null;
	static String s_pkgName;

	//will restart engine if engine is running
	public static void restartEngineService(Context ctx) {
		if (null != s_startEngineIntent) {
			SingleWeFiApp.stopEngineService(ctx);
			SingleWeFiApp.startEngineService(false, ctx, s_pkgName);
		}
	}

	//will stop engine if it is running
	public static void stopEngineService(Context ctx) {
		if (null != s_startEngineIntent) {
			ctx.stopService(s_startEngineIntent);
		}
	}

	/**
	 * Starts this app's own engine service.
	 */
	public static void startEngineService(boolean eulaAccepted, Context ctx)
	{
		startEngineService(eulaAccepted, ctx, null);
	}

	/**
	 * Records pkgName for restarts and enqueues the periodic watcher. It then picks the service
	 * action: prefs name with non-word characters removed plus "_EngineService", unless an
	 * installed master app gives a non-empty action. The service is started in pkgName, or in this
	 * app when pkgName is null. The 15-minute beacon work is scheduled last. Any failure is logged
	 * rather than thrown.
	 */
	public static void startEngineService(boolean eulaAccepted, Context ctx,String pkgName)
	{
		s_pkgName = pkgName;
		try
		{
			Log.d(TAG,"startEngineService called " + WeFiUtil.getStackTraceStr());
			WeFiPeriodicWatcher.enqueuePeriodicWork(ctx);
			//decide if to start service as the main service or with multiple service helper
			String serviceActionName = WeFiPrefsDefaults.getInstance().engine_getMultipleServiceActionName().replaceAll("\\W","") + "_EngineService";
			WeFiEngineAppInfo masterInfo = MultipleServicesHelper.getInstance().getMasterEngineAppInfo(ctx);
			boolean isMasterPackageExists = false;
			if(null != masterInfo) {
				final String masterServiceName = masterInfo.getServiceActionName(); //can be null if not initialized
				isMasterPackageExists = WeFiPackageInfoUtil.isPackageInstalled(ctx, masterInfo.getPackageName());
				// The master's action wins only if its package is installed and its action name is
				// non-empty; otherwise this app's own name is kept.
				if(isMasterPackageExists && null != masterServiceName && masterServiceName.length() > 0) {
					serviceActionName = masterServiceName;
				}
			}
			boolean isEulaRequired = WeFiPrefsDefaults.getInstance().ui_getIsEulaRequired();
			staticLog().i( "startEngineService-forceEulaAccept=" + eulaAccepted + ",isEulaRequired=" + isEulaRequired +
					",serviceActionName=" + serviceActionName +  ",isMasterPackageExists=" + isMasterPackageExists
								+ ",masterInfo=" + masterInfo);
			String action = new String(Base64.decode(Base64.encodeToString(serviceActionName.getBytes(), Base64.DEFAULT),Base64.DEFAULT));
			String servicePackage = pkgName == null?ctx.getApplicationContext().getPackageName():pkgName;
			s_startEngineIntent = new Intent(action).setPackage(servicePackage);
			// The service is told the EULA is accepted when the caller says so or when the prefs
			// say no EULA is required.
			s_startEngineIntent.putExtra(EXTRA_ACCEPT_EULA_KEY, (eulaAccepted || !isEulaRequired));
			ctx.startService(s_startEngineIntent);
			WorkManager workManager;
			// WorkManager.initialize throws if WorkManager is already initialised, for example by
			// an earlier call; the catch lets a repeated start go on to getInstance.
			try {
				Configuration workConfiguration = new Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build();
				WorkManager.initialize(ctx, workConfiguration);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}

			// Runs BeaconWorker every 15 minutes, the smallest periodic interval WorkManager
			// allows, and only when a metered network is available. REPLACE drops any existing
			// "beacon" work each time the engine is started.
			final PeriodicWorkRequest beaconWork = new PeriodicWorkRequest.Builder(BeaconWorker.class, 15, TimeUnit.MINUTES).
					setConstraints(new Constraints.Builder().setRequiredNetworkType( NetworkType.METERED )
							.build()).build();
			workManager = WorkManager.getInstance(ctx);
			workManager.enqueueUniquePeriodicWork("beacon",
					ExistingPeriodicWorkPolicy.REPLACE, beaconWork);

		}  catch (Throwable e)
		{
			staticLog().e("not running startEngineService since there is exception:",e);
		}
	}

	/**
	 * Consent marker files live directly in the home dir given by WeFiUtilExt.
	 */
	private static File getFile(Context context, String filename) {
		String homeDir = WeFiUtilExt.getHomeDir(context);
		return new File(homeDir, filename);
	}

	/**
	 * Writes APPROVED to prefs before creating the marker file, so a failed file write still
	 * leaves prefs approved. A rejection file that cannot be deleted now is scheduled for deletion
	 * at VM exit.
	 */
	public static void createEulaFile(Context context, boolean deleteDenialFile)
	{
		try
		{
			FlowLogger.i("createEulaFile");
			setEulaStatusInPreferences(context,APPROVED);
			getFile(context, EULA_FILE_NAME).createNewFile();
			if (deleteDenialFile) {
				File deniedEulaFile = getFile(context, EULA_REJECTED_FILE_NAME);
				if(!deniedEulaFile.delete()) {
					deniedEulaFile.deleteOnExit();
				}
			}
		}
		catch (Throwable ignored)
		{
			Log.e("WeFiInit","error create Eula File",ignored);
		}
	}

	/**
	 * Same steps as createEulaFile, for the privacy-policy status and its P1/PClose files.
	 */
	public static void createPrivacyPolicyFile(Context context, boolean deleteDenialFile)
	{
		try
		{
			FlowLogger.i("createPPFile");
			setPrivacyPolicyInPreferences(context,APPROVED);
			getFile(context, PRIVACY_POLICY_FILE_NAME).createNewFile();
			if (deleteDenialFile) {
				File deniedPrivacyPolicyFile = getFile(context, PRIVACY_POLICY_REJECTED_FILE_NAME);
				if(!deniedPrivacyPolicyFile.delete()) {
					deniedPrivacyPolicyFile.deleteOnExit();
				}
			}
		}
		catch (Throwable ignored)
		{
			Log.e("WeFiInit","error create PP File",ignored);
		}
	}

	/**
	 * Mirror of createEulaFile for rejection; failures here are swallowed without any log.
	 */
	public static void createEulaRejectedFile(Context context, boolean deleteApprovalFile)
	{
		try
		{
			setEulaStatusInPreferences(context,REJECTED);
			getFile(context, EULA_REJECTED_FILE_NAME).createNewFile();
			if (deleteApprovalFile) {
				File approvedEulaFile = getFile(context, EULA_FILE_NAME);
				if (!approvedEulaFile.delete()) {
					approvedEulaFile.deleteOnExit();
				}
			}
		}
		catch (Throwable ignored)
		{
		}
	}

	/**
	 * Mirror of createPrivacyPolicyFile for rejection, also silent on failure.
	 */
	public static void createPrivacyPolicyRejectedFile(Context context, boolean deleteApprovalFile)
	{
		try
		{
			setPrivacyPolicyInPreferences(context,REJECTED);
			getFile(context, PRIVACY_POLICY_REJECTED_FILE_NAME).createNewFile();
			if (deleteApprovalFile) {
				File approvedEulaFile = getFile(context, PRIVACY_POLICY_FILE_NAME);
				if (!approvedEulaFile.delete()) {
					approvedEulaFile.deleteOnExit();
				}
			}
		}
		catch (Throwable ignored)
		{
		}
	}

	/**
	 * A REJECTED preference answers at once. Otherwise a rejection marker file makes the result
	 * true and rewrites the preference to REJECTED, even if it was APPROVED.
	 */
	public static boolean isEulaRejected(Context context)
	{
		boolean isEulaRejected = false;
		int eulaStatus = getEulaStatusFromPreferences(context);
		if(eulaStatus == REJECTED) {
			return true;
		}
		try
		{
			File deniedEulaFile = getFile(context, EULA_REJECTED_FILE_NAME);
			if(deniedEulaFile.exists()) {
				isEulaRejected = true;
				// migrate old users
				setEulaStatusInPreferences(context, REJECTED);
			}
		}
		catch (Throwable ignored) {}
		return isEulaRejected;
	}

	/**
	 * Same rule as isEulaRejected, applied to the privacy-policy preference and PClose file.
	 */
	public static boolean isPrivacyPolicyRejected(Context context)
	{
		boolean isPPRejected = false;
		int privacyPolicyStatus = getPrivacyPolicyStatusFromPreferences(context);
		if(privacyPolicyStatus == REJECTED) {
			return true;
		}
		try
		{
			File deniedPrivacyPolicyFile = getFile(context, PRIVACY_POLICY_REJECTED_FILE_NAME);
			if(deniedPrivacyPolicyFile.exists()) {
				isPPRejected = true;
				// migrate old users
				setPrivacyPolicyInPreferences(context,REJECTED);
			}
		}
		catch (Throwable ignored) {}
		return isPPRejected;
	}

	/**
	 * An APPROVED preference answers at once. Otherwise the E1 file decides, and when it exists
	 * the preference is rewritten to APPROVED, even over a stored REJECTED. A failure while
	 * writing that preference is reported but does not change the true result.
	 */
	public static boolean isEulaAlreadyApproved(Context context) {
		try {
			int eulaStatus = getEulaStatusFromPreferences(context);
			if( eulaStatus == APPROVED ) {
				return true;
			}
			File eulaExistFile = getFile(context, EULA_FILE_NAME);
			boolean eulaExist = eulaExistFile.exists();
			FlowLogger.i("isEulaAlreadyApproved: eulaExist=", eulaExist);
			if(!eulaExist) {
				return false;
			}
			// migrate old user (that approved eula with file instead of preferences)
			try {
				setEulaStatusInPreferences(context,APPROVED);
			}
			catch (Throwable t)
			{
				ErrorReportsMngr.errorReport(t);
			}
			return true;
		}
		catch (Throwable t)
		{
			ErrorReportsMngr.errorReport(t);
			return false;
		}
	}

	/**
	 * Same rule as isEulaAlreadyApproved, applied to the privacy-policy preference and P1 file.
	 */
	public static boolean isPrivacyPolicyAlreadyApproved(Context context) {
		try {
			int privacyPolicyStatus = getPrivacyPolicyStatusFromPreferences(context);
			if( privacyPolicyStatus == APPROVED ) {
				return true;
			}
			File ppFile = getFile(context, PRIVACY_POLICY_FILE_NAME);
			boolean ppFileExist = ppFile.exists();
			FlowLogger.i("isPrivacyPolicyAlreadyApproved: ppFileExist=", ppFileExist);
			if(!ppFileExist) {
				return false;
			}
			// migrate old user (that approved privacy policy with file instead of preferences)
			try {
				setPrivacyPolicyInPreferences(context,APPROVED);
			}
			catch (Throwable t)
			{
				ErrorReportsMngr.errorReport(t);
			}
			return true;
		}
		catch (Throwable t)
		{
			ErrorReportsMngr.errorReport(t);
			return false;
		}
	}

	/**
	 * Customer-info and debug toasts differ only in the level that displayToast checks.
	 */
	public static void customerInfoToast(boolean longMsg, Object... objects)
	{
		displayToast(WeFiToastLevel.CUSTOMER_INFO, longMsg, objects);
	}

	public static void debugToast(boolean longMsg, Object... objects)
	{
		displayToast(WeFiToastLevel.DEBUG, longMsg, objects);
	}

	/**
	 * Shows nothing unless the setting changer is ready and its toast level value is at least the
	 * requested level's value, so a changer set to a level below DEBUG drops debug toasts. All
	 * errors are caught and logged.
	 */
	private static void displayToast(WeFiToastLevel wifiToastLevel, boolean longMsg, Object... objects) {
		try {
			if( getInstance() == null ) {
				return;
			}
				
			if(settingChanger() == null){
				return;
			}
			
			String msg = BaseUtil.buildStr(objects);
				
			if( LOG != null && settingChanger().getToastsLevel().getValue() < wifiToastLevel.getValue() )
				return;
				
			if( getInstance() != null && LOG != null) {
				if(wifiToastLevel.equals(WeFiToastLevel.DEBUG))
					LOG.i("Debug Toast: ", msg);
				if(wifiToastLevel.equals(WeFiToastLevel.CUSTOMER_INFO))
					LOG.i("Customer Info Toast: ", msg);
			}
			toast(msg, longMsg);

		}catch (Throwable t) {
			staticLog().e("not running startEngineService since there is exception", Log.getStackTraceString(t));
		}
	}

	/**
	 * Toast must be created on a looper thread, so it is posted to the main looper; it uses
	 * s_unique, so the singleton must be initialised.
	 */
	public static void toast(final String msg, final boolean longMsg)
	{
		(new Handler(Looper.getMainLooper())).post(new WeFiRunnable(null, "WeFiToast")
		{
			@Override
			public void onRun()
			{
				Toast.makeText(s_unique.App(), msg, longMsg ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Reads the global airplane-mode flag, with a missing value treated as 0 (off).
	 */
	public boolean isInAirplaneMode()
	{
		return Settings.Global.getInt(
				m_context.getContentResolver(),
				Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	public abstract void setFcnToken(String fcnToken);

	public String getHomeDir()
	{
		return WeFiUtilExt.getHomeDir(App());
	}

	public String getDataDir()
	{
		return WeFiUtilExt.getDataDir(App());
	}

	/**
	 * Any failure while listing gives an empty list, so callers never get null.
	 */
	public List<String> getInnerFilesDescAsArr() {
		List<String> filesList;
		try {
			File dataDir = new File(getDataDir());
			filesList = exploreDirArr(dataDir);
		}
		catch( Exception err) {
			FlowLogger.e("ERROR in getInnerFilesDescAsArr: ", err);
			filesList = new LinkedList<>();
		}
		return filesList;
	}

	// lists the files under dir recursively with their size and last modification time
	protected List<String> exploreDirArr(File dir) {
		List<String> filesArr = new LinkedList<>();
		try {
			File[] list = dir.listFiles();
			FlowLogger.i("exploreDir: exploring ", dir.getPath(), ", objects=", (list == null ? "null" : String.valueOf(list.length)));
			if (list == null)
				return filesArr;
			WeFiTimeType timeTypeForLocal = WeFiTimeType.DAY_MONTH_Y_TIME_MS;
			for (File entry : list) {
				try {
					if (entry.isFile()) {
						long fSize = entry.length();
						String sizeUnits = "Bytes";
						// Files over 10000 bytes are shown in whole KB by integer division: 15000
						// bytes gives "14 KB", while 9000 bytes stays "9000 Bytes".
						if (entry.length() > 10000) {
							fSize = entry.length() / 1024;
							sizeUnits = "KB";
						}
						String fName = entry.getPath().replace(getDataDir(), "");
						String lastModif = timeTypeForLocal.localTimeFromUtcMillis(entry.lastModified());
						filesArr.add(String.format("%s\n %s %s, (%s)\n", fName, fSize, sizeUnits, lastModif));
					}
					else if(entry.isDirectory())
						filesArr.addAll(exploreDirArr(entry));  // recursive
				}
				catch( Exception err) {
					FlowLogger.e("ERROR in exploreDir: ", err.toString());
				}
			}
		}
		catch( Exception err) {
			FlowLogger.e("ERROR in exploreDir: ", err.toString());
		}
		return filesArr;
	}

	/**
	 * Rebuilds both lists from a fresh listing of the data dir. A name counts as present if any
	 * description contains it, so "general.ini" is also matched by a path like "old_general.ini".
	 */
	protected void checkDeletedCacheFiles() {
		m_deletedMustAlwaysExistsFiles = new ArrayList<>();
		m_deletedExistsAfterInstallFiles = new ArrayList<>();
		List<String> filesList = getInnerFilesDescAsArr();

		FlowLogger.i("getDeletedCacheFiles: InnerFiles=", filesListAsStr(filesList));

		m_deletedMustAlwaysExistsFiles = getDeletedFiles(searchMustAlwaysExistsFiles, filesList);
		m_deletedExistsAfterInstallFiles = getDeletedFiles(searchExistsAfterInstallFiles, filesList);
		FlowLogger.i("getDeletedCacheFiles: deletedMustAlwaysExistsFiles:", BaseUtil.buildStr(m_deletedMustAlwaysExistsFiles));
		FlowLogger.i("getDeletedCacheFiles: deletedExistsAfterInstallFiles:", BaseUtil.buildStr(m_deletedExistsAfterInstallFiles));
	}

	/**
	 * Returns the search names not found as a substring of any description; the inner loop stops
	 * at the first match.
	 */
	private ArrayList<String> getDeletedFiles(String[] searchList, List<String> InnerFiles){
		ArrayList<String> deletedFiles = new ArrayList<>();
		for(String file : searchList){
			FlowLogger.i("getDeletedCacheFiles: search for file:", file);
			boolean exist = false;
			for(String fileDescription : InnerFiles){
				if(fileDescription.contains(file)){
					exist = true;
					break;
				}
			}
			if(!exist){
				FlowLogger.i("getDeletedCacheFiles:", file, " file not found");
				deletedFiles.add(file);
			}
		}
		return deletedFiles;
	}

	/**
	 * Flattens the descriptions for a one-line log entry: newlines become spaces and each entry
	 * ends with a comma, so a non-empty result has a trailing comma.
	 */
	private String filesListAsStr(List<String> InnerFiles) {
		StringBuilder filesStr = new StringBuilder();
		if (InnerFiles != null && InnerFiles.size() > 0) {
			for (String entry : InnerFiles) {
				filesStr.append(entry.replaceAll("\n", " ")).append(",");
			}
		}

		return filesStr.toString();
	}

	/**
	 * Copies the first file in the prefs dir whose name contains "_preferences", in whatever order
	 * listFiles returns, to newFileName. It does this only when that target does not exist yet, so
	 * an existing new file is never overwritten.
	 */
	public void copyOldPreferenceToNewFile(String newFileName) {
		try {
			String prefsDirStr = WeFiUtilExt.getPrefsDir(App());

			File prefDir = new File(prefsDirStr);
			File[] arr = prefDir.listFiles();
			File oldPrefFile = null;
			File newPrefFile = new File(prefDir,newFileName);

			LOG.d("copyOldPreferenceToNewFile: exploring ", prefDir.getPath(), ", objects=", (arr == null ? "null" : String.valueOf(arr.length)));
			if (arr != null) {
				for (File entry : arr){
					if (entry.getName().contains("_preferences")) {
						oldPrefFile = entry;
						break;
					}
				}
			}
			boolean isNewFileExists =  newPrefFile.exists();
			LOG.i("copyOldPreferenceToNewFile: oldPrefFile=", oldPrefFile, ", newPrefFile=", newPrefFile, ",isNewFileExists=", isNewFileExists);
			if(null != oldPrefFile && !isNewFileExists)
			{
				String fromPath = oldPrefFile.getAbsolutePath();
				String toPath = newPrefFile.getAbsolutePath();
				FlowLogger.i("copyOldPreferenceToNewFile - oldFilePath=", fromPath, ", newFilePath= ", toPath);
				copyFile(fromPath,toPath);
			}
		} catch (Throwable t) {
			LOG.e("failed to copy old preferences file due to exception", Log.getStackTraceString(t));
		}
	}

	/**
	 * Errors from BaseUtil.copyFile are only logged, not thrown, and LOG must already be set.
	 */
	public void copyFile(String from, String to) {
		if( !BaseUtil.copyFile(from, to) )
			LOG.e("SingleWeFiApp.copyFile failed");
	}

	/**
	 * Builds only the path and does not create the file. Coordinates are formatted to 5 decimals
	 * with the point replaced by a dash; with a '.' separator, latitude 32.123456 becomes
	 * "32-12346". A null location gives "NON" for both.
	 */
	public File getScanFile(WeFiLocation lctn)
	{
		File scansDir = WeFiUtilExt.getScansDir(App());
		String model = android.os.Build.MODEL;
		String date = WeFiTimeType.DATE_CONNECTED.localTimeStr();
		String time = WeFiTimeType.TIME_CONNECTED.localTimeStr();
		String lat = "NON", lon = "NON";
		if (lctn != null)
		{
			DecimalFormat df = new DecimalFormat("0.00000");
			lat = df.format(lctn.getLatitude()).replace(".", "-");
			lon = df.format(lctn.getLongitude()).replace(".", "-");
		}

		String fName = BaseUtil.buildStr(lat, "_", lon, "_", model, "_", date, "_", time, ".txt");
		return new File(scansDir, fName);
	}

	/**
	 * The SidManager is created on the first call and reused; its folder is made by sidsFolder.
	 */
	public HashSet<Integer> getSidSetBy(String simOperatorName, CdmaCellLocation cdmaCellLoc, String defaultHomeCarrierName)
	{
		if( m_sidMngr == null )
			m_sidMngr = new SidManager(sidsFolder());

		return m_sidMngr.getSidSetBy(simOperatorName, cdmaCellLoc, defaultHomeCarrierName);
	}

	/**
	 * Creates app_sids under the home dir if missing; the mkdirs result is not checked.
	 */
	private File sidsFolder()
	{
		String sidsPath = getHomeDir() + "/app_sids";
		File sidsFold = new File(sidsPath);
		sidsFold.mkdirs();

		return sidsFold;
	}

	public void startActivity(Intent intent) {
		startActivity(intent, false);
	}

	/**
	 * Starting from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, which callers
	 * must set on the intent, as sendOpenWeFiCaptiveIntent does.
	 */
	public void startActivity(Intent intent, boolean finishStoppedActivitiesBefore) {
		if(finishStoppedActivitiesBefore) {
			Intent iii = new Intent(FINISH_STOPPED_ACTIVITIES_ACTION_NAME);
			SingleWeFiApp.getInstance().App().getApplicationContext().sendBroadcast(iii);
		}

		App().startActivity(intent);
	}

	public enum EResetMode
	{
		NONE,
		CROSS_PLATFORM,
		ALL
	}

	public abstract void resetAppSettings(boolean withLogs,EResetMode uiMode);

	/**
	 * Binding is tried only on Android M or later and only when a Wi-Fi network is found. Every
	 * other path, including exceptions, ends by logging the failure message.
	 */
	public void bindCurrProcessToWiFiNet()
	{
		try {
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
			{
				Network wfNet = getWiFiNetwork();
				if ( wfNet != null)
				{
					ConnMgr().bindProcessToNetwork(wfNet);
					LOG.i("bindCurrProcessToWiFiNet: Binded to WiFi Network");
					return;
				}
			}
		}
		catch (Throwable exc)
		{
			LOG.ex(exc);
		}
		LOG.i("bindCurrProcessToWiFiNet: Binding to WiFi Network failed");
	}

	/**
	 * Does nothing when the recorded activity name contains "WeFiCaptiveBrowser", so it does not
	 * open a second browser. The current Wi-Fi network, possibly null, goes under the platform's
	 * network extra key.
	 */
	public void sendOpenWeFiCaptiveIntent() {
		try {
			if (currentActivity.contains("WeFiCaptiveBrowser")) {
				LOG.d(" sendOpenWeFiCaptiveIntent - activity already open");
				return;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				LOG.d(" sendOpenWeFiCaptiveIntent started");
				Intent intent = new Intent("com.bratenor.ui.base.cptv.WeFiCaptiveBrowserActivity");
				intent.putExtra("android.net.extra.NETWORK", getWiFiNetwork());
				int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;
				intent.setFlags(flags);
				startActivity(intent);
			}
			else
				LOG.d("sendOpenWeFiCaptiveIntent not supported");
		}
		catch (Throwable exc)
		{
			LOG.ex(exc);
		}
	}

	/**
	 * False when no Wi-Fi network is found, since isNetCaptive returns false for null.
	 */
	public boolean isWiFiNetCaptive() {
		Network wfNet = getWiFiNetwork();
		return isNetCaptive(wfNet);
	}

	/**
	 * Returns the first network whose type name, lower-cased, contains "wifi" or "wlan" but not
	 * "p2p". It returns null before Android M, when none matches, or when any exception, such as a
	 * null NetworkInfo, ends the search.
	 */
	public Network getWiFiNetwork() {
		Network retNet=null;
		try {
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				Network[] networks = m_CM.getAllNetworks();
				for (Network network : networks) {
					NetworkInfo netinfo = m_CM.getNetworkInfo(network);
					if ((netinfo.getTypeName().toLowerCase().contains("wifi") | netinfo.getTypeName().toLowerCase().contains("wlan"))) {
						if ( !(netinfo.getTypeName().toLowerCase().contains("p2p")) )
							return network;
					}
				}
			}
		}
		catch (Throwable exc)
		{
			exc.printStackTrace();
		}
		return retNet;
	}

	/**
	 * True only for a non-null network on Android M or later that reports the captive-portal
	 * capability.
	 */
	private boolean isNetCaptive(Network wfNet)
	{
		boolean retval = false;
		if (wfNet != null && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			NetworkCapabilities nc = m_CM.getNetworkCapabilities(wfNet);
			retval = nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
		}
		LOG.d("isNetCaptive retrurning ", retval, " for ", wfNet);
		return retval;
	}

	/**
	 * Returns the first network of any type that has the captive-portal capability, or null when
	 * there is none or an error occurs.
	 */
	public Network getCaptiveNetwork(){
		try
		{
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				try {
					Network[] networks = m_CM.getAllNetworks();
					for(Network network: networks){
						if (isNetCaptive(network)){
							LOG.i("getCaptiveNetwork: networks: ", networks.length, ", network with captive portal capability=", m_CM.getNetworkInfo(network));
							return network;
						}
					}

				}
				catch (Exception err)
				{
					LOG.e("getCaptiveNetwork: error: ", err);
				}
			}
		}catch (Exception err) {
			LOG.e("getCaptiveNetwork: 2, error: ", err);
		}

		LOG.i("getCaptiveNetwork: did not find captive network, returning null ");
		return null;
	}

	/**
	 * Shortens for logs: null gives "<null string>", and a text longer than 15 characters keeps
	 * its first 15 plus "...". A 20-character text gives 15 characters and "...", while a
	 * 15-character one is returned unchanged.
	 */
	private String BeginningOfString(final String fullString) {
		if(null == fullString)
			return "<null string>";
		int length = fullString.length();
		if(length == 0)
			return "";
		int maxLength = 15;
		String threeDots = "";
		if(length > maxLength) {
			length = maxLength;

			threeDots = "...";
		}
		return fullString.substring(0, length) + threeDots;
	}

	/**
	 * Gives NOT_SET when the key is absent or reading throws, so callers cannot tell a read error
	 * from "never decided".
	 */
	public static int getEulaStatusFromPreferences(Context context) {
		int approvalStatus = NOT_SET;
		try {
			SharedPreferences appPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			approvalStatus = appPreference.getInt(EULA_STATUS_PREFERENCE, NOT_SET);
		}
		catch (Exception ignored) {}
		return approvalStatus;
	}
	public static int getPrivacyPolicyStatusFromPreferences(Context context) {
		int approvalStatus = NOT_SET;
		try {
			SharedPreferences appPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			approvalStatus = appPreference.getInt(PRIVACY_POLICY_STATUS_PREFERENCE, NOT_SET);
		}
		catch (Exception ignored) {}
		return approvalStatus;
	}

	/**
	 * apply() writes to disk in the background, but the new value is visible to the getters in
	 * this process at once. Exceptions are swallowed.
	 */
	public static void setEulaStatusInPreferences(Context context, int eulaStatus) {
		try {
			SharedPreferences appPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor appPreferenceEditor = appPreference.edit();
			appPreferenceEditor.putInt(EULA_STATUS_PREFERENCE, eulaStatus);
			appPreferenceEditor.apply();
		}
		catch (Exception ignored) {}
	}
	public static void setPrivacyPolicyInPreferences(Context context, int privacyPolicyStatus) {
		try {
			SharedPreferences appPreference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor appPreferenceEditor = appPreference.edit();
			appPreferenceEditor.putInt(PRIVACY_POLICY_STATUS_PREFERENCE, privacyPolicyStatus);
			appPreferenceEditor.apply();
		}
		catch (Exception ignored) {}
	}


	/**
	 * Both hooks are called during init, so implementations must work before init has finished.
	 */
	protected abstract IErrorReportsConfig getErrorReportsConfig();
	protected abstract IAnalyticsPrefs getAnalyticsPrefs();

}
