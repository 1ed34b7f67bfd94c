/*
 * Keeps the engine's process-wide service state on top of SingleWeFiApp. init() moves old data
 * into the WeANDSF home folder and wipes cross-platform data when the environment setting must
 * change. It then builds the foreground-app detectors, the events handler and the command object
 * and, outside watchdog mode, loads the reported SDK packages and checks for other connection
 * managers. Two package registries are mirrored to Gson files in the home folder: the reported SDK
 * package set and the engine app-info map, which getAppInfLst() loads lazily.
 * checkWeFiRunAllowed() decides whether the service may run and keeps the reason, and
 * setNextClientModeInCM() picks the client mode from server, other-manager, API and build settings
 * in that order.
 */
package com.bratenor.engine.logic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.bratenor.base.BaseUtil;
import com.bratenor.base.WeFiTimeType;
import com.bratenor.engine.BasicCmdsImpl;
import com.bratenor.engine.EngineEventsLstnr;
import com.bratenor.engine.ServiceCmds;
import com.bratenor.engine.events.EventsHandler;
import com.bratenor.engine.factory.GlobalFactoriesPool;
import com.bratenor.engine.monitor.WeFiSpecificMonitorInfo;
import com.bratenor.engine.util.CrossConversion;
import com.bratenor.engine.util.WeFiWatcherReceiver;
import com.bratenor.infra.AnalyticsManager;
import com.bratenor.infra.ForegroundAppDetectorFactory;
import com.bratenor.infra.ForegroundAppDetectorFactoryItf;
import com.bratenor.infra.ForegroundAppDetectorItf;
import com.bratenor.infra.Global;
import com.bratenor.infra.IAnalyticsPrefs;
import com.bratenor.infra.MultipleServicesHelper;
import com.bratenor.infra.SidManager;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.WeFiUtil;
import com.bratenor.infra.WeFiVersionManager;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.ers.IErrorReportsConfig;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.log.FlowLogger;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.infra.os.factories.OsObjects;
import com.bratenor.infra.permissions.WeFiPermissionMgr;
import com.bratenor.infra.prefs.WeFiPrefsDefaults;
import com.bratenor.sdk.common.GsonConvert;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.ProvisionClientMode;
import com.bratenor.sdk.common.WeANDSFCallingAppInfo;
import com.bratenor.sdk.common.WeFiEngineAppInfo;
import com.bratenor.sdk.common.WeFiPackageInfoUtil;
import com.bratenor.types.pkg.WfPackageItf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * getInstance() casts the SingleWeFiApp singleton, so the app must have installed an instance of
 * this class before anyone calls it.
 */
public class SingleServiceContext extends SingleWeFiApp
{
	/**
	 * Detector picked by the factory's own choice; it is set only in init(), so
	 * getForegroundApplication() needs init() to have run.
	 */
	private ForegroundAppDetectorItf m_foregroundAppDetector;
	private ForegroundAppDetectorFactoryItf m_foregroundAppDetectorFactory;
	/**
	 * Detector built for the USAGE_STATS algorithm; getForegroundApplicationUsageStats() returns
	 * null while this is null.
	 */
	private ForegroundAppDetectorItf m_ForegroundAppDetectorUsageStats;

	private static LoggerWrapper MIL = LoggerWrapper.getLogger(LogSection.MULTIPLE_INSTANCES); 
	private static final String APP_INFO_HASHSET_FILE = "AppInfo.txt";

	/**
	 * Package name to engine app info; it stays null until the first getAppInfLst(), which reads
	 * AppInfo.txt or seeds the map with the current engine.
	 */
	private Map<String , WeFiEngineAppInfo> m_appInfLst;

	/**
	 * Names under the parent of the home folder that migrateDataToWeANDSFFolder() moves into
	 * WeANDSF; an entry may be a file or a folder.
	 */
	private final static String[] m_dataFiles =
		 {
		  "ReportedSdkPackages.txt", "AppInfo.txt", "MultipleServices.txt", "profilesCache.txt", "profilesSnapshot.txt",
		  "cache", "app_CrossPlatform", "app_crashes", "app_WiFiData", "app_MonitorLogs", "app_sids", "app_GuiData"
		 };

	private WeANDSFCallingAppInfo m_activeApp;
	/**
	 * Packages of other apps reported through addPackage(); the active app is kept out of this set
	 * and is prepended by getReportedSdkPackages().
	 */
	private HashSet<WeANDSFCallingAppInfo> m_reportedSdkPackages = new HashSet<WeANDSFCallingAppInfo>();
	private File m_sdkPkgsHashSetFile;
	
	private static final String REPORTED_SDK_PACKAGES_FILE_NAME = "ReportedSdkPackages.txt";
	private static final String[] SPRINT_CM = {"com.birdstep.android.cm","com.smithmicro.mnd"};

	/**
	 * The anonymous TypeToken subclass captures the full generic type, which Gson needs to rebuild
	 * the elements; a plain class literal would lose the element type.
	 */
	private static final Type SDK_PKGS_HASHSET_TYPE = new TypeToken<HashSet<WeANDSFCallingAppInfo>>() {
	  }.getType();
	private static final Type APPINFO_HASHSET_TYPE = new TypeToken<HashMap<String,WeFiEngineAppInfo>>() {
	  }.getType();

	private boolean m_enableServiceTimer = false;
	/**
	 * Pending erase mode: resetAppSettings() sets it, and eraseCache() consumes it and puts it
	 * back to NONE.
	 */
	private EResetMode m_shouldEraseCache = EResetMode.NONE;
	private static IServiceInitListener s_serviceInitListener;
	/**
	 * In watchdog mode init() skips the init listener, the SDK package list, the installed-package
	 * check, the external manager check and the watcher alarm.
	 */
	private boolean m_isWatchDog = false; 
	
	private String[] m_externalCmList;
	private WeFiSpecificMonitorInfo m_specificMonitorInfo;
	private File m_appInfhashSetFile; 
	private boolean m_otherManagerInstalled;

	private EngineEventsLstnr m_engnEvntsLstnr; 
	private String m_otherWefiPackageName;
	/**
	 * Reason from the last checkWeFiRunAllowed(); it is null until that method first runs.
	 */
	private WeFiEventsInitFailedReason  m_initFailReason; 

	/**
	 * validateInstalledPackages() clears this when packages have vanished; every
	 * setInfoAvailable(false) also stamps m_lastStopServerTalkTime.
	 */
	private boolean m_isInfoAvailable = true;
	private long m_lastStopServerTalkTime = 0;
	/**
	 * Set when an installed external manager matches SPRINT_CM; checkExternalCmInstalled() only
	 * ever sets it to true and never clears it.
	 */
	private boolean m_sprintCmInstaled = false;

	public SingleServiceContext()
	{
		m_isWatchDog = false;
	}

	public SingleServiceContext(boolean isWatchDog)
	{
		m_isWatchDog = isWatchDog;
	}

	public static SingleServiceContext getInstance()
	{
		return (SingleServiceContext) SingleWeFiApp.getInstance();
	}

	protected String getAppTag()
	{
		return "WeFiSrv";
	}

	/**
	 * Migration and the environment wipe run right after super.init(), before the detectors and
	 * commands are built. The events handler must exist before the error-reports listener is added
	 * and before s_serviceInitListener receives it.
	 */
	protected void init(Context applicationContext)
	{
		// Waits ten seconds before starting, but only when m_enableServiceTimer is true; an
		// interrupt just ends the wait early.
		if (m_enableServiceTimer){
		try
		{

			  Thread.sleep(10000);
		}
		catch (InterruptedException e)
		{
		}
		}
		
		super.init(applicationContext);
		
		migrateDataToWeANDSFFolder();

		checkDeletedCacheFiles();

		changeEnvironmentIfRequired(applicationContext);
		
		m_foregroundAppDetectorFactory = new ForegroundAppDetectorFactory();
        m_foregroundAppDetector = m_foregroundAppDetectorFactory.getForegroundAppDetector();
        m_ForegroundAppDetectorUsageStats = m_foregroundAppDetectorFactory.create(ForegroundAppDetectorFactoryItf.Algorithm.USAGE_STATS);

		// Restores the last keep-alive send time from prefs into the analytics manager.
		AnalyticsManager.setLastKeepAliveEventTime(EnginePrefs.getInstance().getKeepAliveEventSentMs());

		OsObjects.init(new OsServiceFactory(applicationContext));

		m_engnEvntsLstnr = new EventsHandler();

		GlobalFactoriesPool.setSettingChangerFactory(m_settingChanger);

		m_cmds = new BasicCmdsImpl();
		m_engnEvntsLstnr.add(ErrorReportsMngr.eventsLstnr());

		// A saved campaign that still equals the build's no-campaign value is replaced by the
		// build's fixed campaign ID; any other saved value is kept.
		int buildCampaign = WeFiPrefsDefaults.getInstance().engine_getNoCampaign();
		if (EnginePrefs.getInstance().getCampaignID() == buildCampaign)
		{
			int constantCampaign = WeFiPrefsDefaults.getInstance().engine_getCampaignID();
			LOG.d("Setting campaign to " + constantCampaign); 
			EnginePrefs.getInstance().setCampaginID(constantCampaign);
		}

		m_specificMonitorInfo = new WeFiSpecificMonitorInfo();
		
		// Flags 0 asks only for basic package info. On NameNotFoundException m_activeApp stays
		// null, and getReportedSdkPackages() then returns an empty list.
		PackageManager pm = applicationContext.getPackageManager();
		String packageName = applicationContext.getPackageName();
		int flags = 0;
		PackageInfo packageInfo;
		try
		{
			packageInfo = pm.getPackageInfo(packageName, flags);
			m_activeApp =  new WeANDSFCallingAppInfo(packageInfo.versionName, packageInfo.versionCode, packageName);
			m_activeApp.setWefiEngineVersion(WeFiVersionManager.weFiVer());
			LOG.d("activeApp=",m_activeApp);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			FlowLogger.e("failed to get active package info!!!");
		}

		if (!m_isWatchDog){
			if (s_serviceInitListener!=null)
				s_serviceInitListener.onInitFinished(applicationContext, m_engnEvntsLstnr);
		}

		if (! m_isWatchDog)
		{			
			initReportedSdkPackages();
			validateInstalledPackages();
			
			// A null saved list becomes an empty array, so checkExternalCmInstalled() can loop
			// over it without a null check; for example "a;b" splits into two package names.
			if(EnginePrefs.getInstance().getExternalCmList() == null){
				m_externalCmList = new String[0];
			}
			else{
				m_externalCmList = EnginePrefs.getInstance().getExternalCmList().split(";");
			}
			FlowLogger.i("ECM - SingleServiceContext.init - m_externalCmList=",m_externalCmList);
			checkExternalCmInstalled(applicationContext);			
			
			WeFiWatcherReceiver.SetAlarm(applicationContext);
		}
		FlowLogger.i("App: ",((EnginePrefs)EnginePrefs.getInstance()).getConnectivityServerUrl(),",Web: ",((EnginePrefs)EnginePrefs.getInstance()).getSocialServerUrl(), " ,FindWiFi: ",((EnginePrefs)EnginePrefs.getInstance()).getFindWifiServerUrl());
	}

	/**
	 * When the version manager says the environment setting must change for the saved version,
	 * this wipes the internal cross-platform folder, the engine prefs file and general.ini, and
	 * also the external cross-platform folder if it exists. A marker file in the home folder,
	 * named by WeFiUtil, limits the wipe to one run per marker name. Any failure goes to the error
	 * reports and init carries on.
	 */
	private void changeEnvironmentIfRequired(
		 Context applicationContext)
	{
		try
		{
			if (WeFiVersionManager.shouldUpdateEnvironmentSetting(EnginePrefs.getInstance().savedWeFiVer()))	
			{
				String homeFolder = WeFiUtil.getHomeDir(applicationContext);
				LOG.d("changeEnvironmentIfRequired: true");
				{

					String cpFolder = WeFiUtil.getInternalCrossPlatformStorageLocation(applicationContext);
					final String  currentEnvChangedFileName = WeFiUtil.getCurrentEnvChangedFileName();
					File currentEnvChanedFile = new File(homeFolder, currentEnvChangedFileName);
					if(!currentEnvChanedFile.exists())
					{
						LOG.d("changeEnvironmentIfRequired: ", currentEnvChangedFileName, " not exist - erase cross folder + engine prefs");
						// The marker is created before the wipe, so a failure part way through is
						// not repeated on the next start.
						currentEnvChanedFile.createNewFile();
						File cpDir = new File(cpFolder);
						// clean the relevant folder
						WeFiUtil.eraseAllFiles(cpDir);
						// delete the engine prefs
						deleteEnginePrefsFile();
						// erase general.ini file if exists
						new File(cpDir, "general.ini").delete();
						LOG.i("changeEnvironmentIfRequired: Erase Done!");

						// clean files from external folder if exists.
						File cpExternalDir = new File(WeFiUtil.getExternalCrossPlatformStorageLocation());
						if (cpExternalDir.exists())
						{
							LOG.d("changeEnvironmentIfRequired: cpExternalDir exists");
							WeFiUtil.eraseAllFiles(cpExternalDir);
							new File(cpExternalDir, "general.ini").delete();
						}
					}
				}
			}
		}
		catch (Throwable t)
		{
			ErrorReportsMngr.errorReport(t, "Couldn't change environments!!!");
		}
	}

	/**
	 * Deletes the engine prefs XML straight from the prefs folder; the delete result is only
	 * logged.
	 */
	private void deleteEnginePrefsFile()
	{
		File enginePrefsFile = new File(WeFiUtil.getPrefsDir(SingleWeFiApp.getInstance().App()), "engine_prefs_file.xml");
		boolean result = enginePrefsFile.delete();
		FlowLogger.i("deleteEnginePrefsFile return: ", result,",file:",enginePrefsFile.getAbsolutePath()); 
	}

	/**
	 * Runs only while the WeANDSF home folder does not exist yet. It creates that folder, then
	 * moves each m_dataFiles entry from the parent folder into it. Any error ends the migration
	 * quietly, and once the folder exists the migration is not tried again.
	 */
	private void migrateDataToWeANDSFFolder()
	{
		try
		 {
			  String weandsfDir = getHomeDir();
			  File weandsfDirObj = new File(weandsfDir);
			  if (weandsfDirObj.exists())
			  {
				   return;
			  }

			  weandsfDirObj.mkdirs();
			  // Removes "/WeANDSF" from the home path to get the old root; for example
			  // /x/files/WeANDSF gives /x/files.
			  String filesDir = weandsfDir.replace("/WeANDSF", "");
			  for (String dataFileName: m_dataFiles)
			  {
				   File oldItem = new File(filesDir, dataFileName);
				   migrateDataItem(filesDir, oldItem);
			  }
		 }
		 catch (Throwable t)
		 {
		 }

	}

	/**
	 * Moves one item into the matching path under WeANDSF. A null listFiles() means the item is
	 * treated as a file: it is copied, and deleted only when the copy succeeds (copyDataItem throws
	 * on failure, so the original stays). A folder is recreated, its children are moved
	 * recursively, and then it is deleted, which succeeds only once it is empty.
	 */
	private void migrateDataItem(
		 String filesRootDir,
		 File oldItem)
	{
		// An error on one item is swallowed here, so the caller's loop goes on to that item's
		// siblings.
		try {
		if (oldItem.exists())
		{
			File[] list = oldItem.listFiles();
			if (list == null)
			{
				copyDataItem(oldItem, generateDataItemFile(filesRootDir, oldItem));
				oldItem.delete();
				return;
			}

			File subDir = generateDataItemFile(filesRootDir, oldItem);
			subDir.mkdirs();
			for (File oneFile: list)
			{
				migrateDataItem(filesRootDir, oneFile);
			}

			oldItem.delete();
		}
		}
		catch (Throwable t)
		{
		}
	}

	/**
	 * Maps a path under the root to the same relative path under WeANDSF by text replacement; for
	 * example root/cache/a becomes root/WeANDSF/cache/a.
	 */
	private File generateDataItemFile(
		 String filesRootDir,
		 File oldItem)
	{
		String newPathString = oldItem.getAbsolutePath().replace(filesRootDir, filesRootDir + "/WeANDSF");
		File newItem = new File(newPathString);
		return newItem;
	}

	/**
	 * Copies in 1 KB chunks until read returns no bytes. Any failure is rethrown as a
	 * RuntimeException, so migrateDataItem does not delete the source. FileOutputStream creates
	 * the target or truncates it.
	 */
	private void copyDataItem(
		 File oldItem,
		 File newItem)
	{
		InputStream is = null;
		OutputStream os = null;
		try
		{
			is = new FileInputStream(oldItem);
			os = new FileOutputStream(newItem);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = is.read(buffer))>0)
			{
				os.write(buffer, 0, length);
			}
		}
		catch (Throwable t)
		{
			throw new RuntimeException(t);
		}
		finally
		{
			try
			{
				is.close();
				os.close();
			}
			catch (Throwable ignore)
			{
			}

		}
	}

	/**
	 * Static so it can be set before the instance exists; init() calls the listener once, outside
	 * watchdog mode, passing the events handler.
	 */
	public static void  setServiceInitListener(IServiceInitListener serviceInitListener)
	{
		s_serviceInitListener = serviceInitListener;
	}

	public WeFiSpecificMonitorInfo getSpecificMonitorInfo()
	{
		return m_specificMonitorInfo;
	}

	/**
	 * 
	 *  Getting an interface to change engine settings
	 */
	static public IWefiSettingChanger settingChanger()
	{
		if (m_settingChanger == null)
		  m_settingChanger = new SettingChanger();
	
		return m_settingChanger;
	}

	/**
	 * Keeps the push-messaging token in the engine prefs.
	 */
	@Override
	public void setFcnToken(String fcnToken)
	{
		EnginePrefs.getInstance().setString(EnginePrefs.KEY_FCN_TOKEN, fcnToken);
	}

	@Override
	public IAnalyticsPrefs getAnalyticsPrefs() {
		return EnginePrefs.getInstance();
	}

	/**
	 * Checks run in order and the last one to fail sets the reason. An installed master app blocks
	 * the run. With no master app, a carrier mismatch blocks it; otherwise an engine that is
	 * already installed, or else an unapproved EULA, blocks it. Stay-in-dormant overrides any
	 * earlier reason. On failure the events listener, if it exists, gets onWeFiInitFailed with the
	 * final reason.
	 */
	public boolean checkWeFiRunAllowed()
	{
		boolean ret = true;
		m_initFailReason = WeFiEventsInitFailedReason.NO_FAIL_REASON;
		
		WeFiEngineAppInfo masterApp = MultipleServicesHelper.getInstance().getMasterEngineAppInfo(App());
		// A master app that is registered but no longer installed blocks nothing and also skips
		// the carrier, install and EULA checks.
		if (masterApp != null)
		{
			boolean masterPackageExists = WeFiPackageInfoUtil.isPackageInstalled(App(), masterApp.getPackageName());
			FlowLogger.i("checkWeFiRunAllowed - master app: ",masterApp,",isMasterPackageExists=",masterPackageExists); 
			if (masterPackageExists)
			{
				ret = false; // there's a master app installed , no need to run this service 
				m_initFailReason = WeFiEventsInitFailedReason.NOT_MASTER_WEFI_APP;
			}
		}
		else {
		
			if (!isRunningAllowedByCarrier()){
				ret = false;
				m_initFailReason = WeFiEventsInitFailedReason.NOT_ALLOWED_BY_CARRIER;
			}
			else{
				if (isWeFiAlreadyInstalled()){
					ret = false;
					m_initFailReason = WeFiEventsInitFailedReason.WEFI_ALREADY_INSTALLED;
				}
				else if(!isEulaAlreadyApproved(App())){
					ret = false;
					m_initFailReason = WeFiEventsInitFailedReason.NOT_ACCEPTED_EULA;
				}
			}
		}
		
		if (EnginePrefs.getInstance().isStayInDormant())
		{
			ret = false;
			m_initFailReason = WeFiEventsInitFailedReason.STAY_IN_DORMANT_MODE;
		}
		
		if (!WeFiEventsInitFailedReason.NO_FAIL_REASON.equals(m_initFailReason)){
			FlowLogger.i("WeFi init failed - reason: ",m_initFailReason); 
			if (m_engnEvntsLstnr != null){
				m_engnEvntsLstnr.onWeFiInitFailed(m_initFailReason);
			}
		}
		
		return ret;
	}

	/**
	 * Also keeps the other engine's package name for getInitFailDescription().
	 */
	private boolean isWeFiAlreadyInstalled(){
		
		m_otherWefiPackageName = WeFiPackageInfoUtil.getWeFiAlreadyInstalledPackageName(App());
		return ((m_otherWefiPackageName == null)?false:true); 
	}
	
	public WeFiEventsInitFailedReason getInitFailReason(){
		return m_initFailReason;
	}
	
	/**
	 * Returns the other engine's package for WEFI_ALREADY_INSTALLED, the market reference URL for
	 * NOT_ALLOWED_BY_CARRIER, and an empty string for any other reason.
	 */
	public String getInitFailDescription(WeFiEventsInitFailedReason reason){
		
		String out = ""; 
		switch(reason){
		case WEFI_ALREADY_INSTALLED: 
			out = m_otherWefiPackageName; 
			break; 
		case NOT_ALLOWED_BY_CARRIER:
			out = EnginePrefs.getInstance().getMarketReferenceUrl(); 
			break; 
		}
		return out; 
	}
	
	/**
	 * An empty alias list allows any carrier. Otherwise the installation carrier, reduced by
	 * getOperatorNameEssence, is matched against the aliases; if it is empty or does not match,
	 * the SIM operator name is tried the same way. For example, aliases "a,b" and an installation
	 * carrier whose essence equals that of "b" give true without reading the SIM. An exception is
	 * reported and leaves the result as it stood when the exception was thrown.
	 */
	public boolean isRunningAllowedByCarrier()
	{
		boolean ret = true;
		try
		{
			// string that contains the comma separated list of allowed carriers:
			String buildCarrier = EnginePrefs.getInstance().getTargetCarrierAliases();

			LOG.d("WeFi.isRunningAllowedByCarrier: buildCarrier is ", buildCarrier);

			if (TextUtils.isEmpty(buildCarrier))
			{
				return true;
			}

			ret = false;
			// split the carrier list:
			String[] acceptableCarrierAliases = buildCarrier.split(",", -1);

			if( (acceptableCarrierAliases==null) || 
				(acceptableCarrierAliases[0]=="") )
			{
				return ret;
			}

			// get the string that represents the current carrier for the server
			String currentCarrier = EnginePrefs.getInstance().getInstallationCarrier();
			currentCarrier = SidManager.getOperatorNameEssence(currentCarrier);
			LOG.d("WeFi.isRunningAllowedByCarrier: installation carrier is ", currentCarrier);
			
			if(!TextUtils.isEmpty(currentCarrier))
				ret = CarrierExistInList(currentCarrier, acceptableCarrierAliases);
			
			if(!ret)
			{
				String homeCarrier = SidManager.getOperatorNameEssence(OsObjects.factory().cellCmds().getSimOperatorName());
				if (homeCarrier == null)
				{
					homeCarrier = "";
				}
				currentCarrier = homeCarrier;
				LOG.d("WeFi.isRunningAllowedByCarrier: homeOperator is ", currentCarrier);

				ret = CarrierExistInList(currentCarrier, acceptableCarrierAliases);
			}
		}
		catch (Exception e)
		{
			ErrorReportsMngr.errorReport(e);
		}
		return ret;
	}

	/**
	 * Each alias is reduced to its essence before the equality check, so the caller must pass a
	 * carrier reduced the same way; the first match ends the search.
	 */
	private boolean CarrierExistInList(String carrier, String[] acceptableCarrierAliases)
	{
		boolean ret = false;

		if(acceptableCarrierAliases==null)
		{
			return ret;
		}

		for (String carrierOnList: acceptableCarrierAliases)
		{

			String currentCarrier = SidManager.getOperatorNameEssence(carrierOnList);
			 
			if (currentCarrier.equals(carrier))
			{
				ret = true;
				break;
			}
		}
		return ret;
	}

	public EngineEventsLstnr engineEvntsLstnr()
	{
		return m_engnEvntsLstnr;
	} 

	
	/**
	 * The erase mode is stored first so that eraseCache() can read it. With destroySelf and
	 * initialised commands, no erase happens here and m_shouldEraseCache stays set for a later
	 * eraseCache(). Otherwise a toast is shown and the cache is erased at once.
	 */
	@Override
	public void  resetAppSettings(boolean destroySelf, EResetMode eraseCache)
	{
		m_shouldEraseCache = eraseCache;
		if (destroySelf)
		{
			LOG.i("Killing self in order to apply setting changes: ");
			if (cmds().isInitialized())
				cmds().quitWeFi();
			else
			{
				String msg = "Can't close WeFi";
				Toast.makeText(App(), msg, Toast.LENGTH_LONG).show();
				LOG.w("WeFi.resetAppSettings(): WeFi.cmds() is null"); 

				eraseCache();
			}
		}
		else
		{
			eraseCache();
		}
		
	}
	
	/**
	 * ALL erases the whole home folder; any other mode except NONE erases only the current
	 * cross-platform folder. The social server URL, the crash server URL and the external-storage
	 * flag are read before the prefs reset and written back after it, so they survive the reset.
	 * The mode then returns to NONE, so a second call does nothing until the mode is set again.
	 */
	protected void  eraseCache(){
		
		if( !EResetMode.NONE.equals(m_shouldEraseCache)){
			LOG.i("erasing cache files, except for server environment");
			FlowLogger.i("erasing cache mode ",m_shouldEraseCache);
			String serverName = settingChanger().getSocialServerUrl();
			String crashServerName = settingChanger().getCrashServerUrl();
			boolean useExternalStorage = settingChanger().getCpUseExternalStorage();
			
			String homeDirName = EResetMode.ALL.equals(m_shouldEraseCache)?getHomeDir():getCurrentCrossPlatformStorageLocation();
			
			File homeDir = new File(homeDirName);
			if (homeDir.exists())
			{
				WeFiUtil.eraseAllFiles(homeDir);
			}
			EnginePrefs.getInstance().resetApplicationSettings();
			((EnginePrefs)EnginePrefs.getInstance()).setSocialServerUrl(serverName); 
			((EnginePrefs)EnginePrefs.getInstance()).setCrashServerUrl(crashServerName); 
			((EnginePrefs)EnginePrefs.getInstance()).setCpUseExternalStorage(useExternalStorage);
		}
		m_shouldEraseCache = EResetMode.NONE;
	}

	/**
	 * Describes the home folder tree through Global.exploreDir; on error it logs and returns an
	 * empty string.
	 */
	public String getInnerFilesDesc()
	{
		String ret = "";
		try
		{
			ret += Global.exploreDir(new File(getHomeDir()), getHomeDir());
		}
		catch (Exception e)
		{
			LOG.e(new Object[] { "ERROR in getInnerFilesDesc: ", e.toString()});
		}
		return ret;
	}

	/**
	 * On any error it returns an empty list instead of null.
	 */
	public List<String> getExternalCrossPlatformFilesDescAsArr()
	{
		List<String> ret;
		try
		{
			File root = new File(WeFiUtil.getExternalCrossPlatformStorageLocation());
			ret = exploreDirArr(root);
		}
		catch (Exception e)
		{
			LOG.e(new Object[] { "ERROR in getExternalCrossPlatformFilesDescAsArr: ", e.toString()});
			  ret = new LinkedList<String>();
		}
		return ret;
	}

	/**
	 * External storage is used only when the setting asks for it and write permission is granted.
	 * In that case the external folder is created if missing; a failed mkdirs is only logged and
	 * the path is still returned. Otherwise the internal location is returned.
	 */
	public String getCurrentCrossPlatformStorageLocation()
	{
		boolean externalWritable;
		String ret;
		boolean useExternal = settingChanger().getCpUseExternalStorage();
		if (useExternal)		
			externalWritable = WeFiPermissionMgr.isWriteToSdCardPremited();
		else
			externalWritable = useExternal; // if 'false' this won't change 

		if (externalWritable)
		{
			ret = WeFiUtil.getExternalCrossPlatformStorageLocation();
			  File destDir = new File(ret);
			  if (!destDir.exists())
			  {
				   if (destDir.mkdirs() == false)
				   {
						LOG.e(new Object[] { "Directory " + ret + " couldn't be created" });
				   }
			  }
		}
		else
		{
			ret = WeFiUtil.getInternalCrossPlatformStorageLocation(App());
		}

		return ret;
	}

	/**
	 * Below API level 19 the value is the secure setting with this key; from 19 on,
	 * Global.getLocationProviders supplies it.
	 */
	public String locationProviders()
	{
		String ret;
		if (android.os.Build.VERSION.SDK_INT<19){
			ret = Global.getSecureSetting(App(),"location_providers_allowed");
		}
		else{
			ret = Global.getLocationProviders(App(), "location_providers_allowed");
		}
		return ret;
	}

	/**
	 * Builds a new config object on every call.
	 */
	public IErrorReportsConfig getErrorReportsConfig()
	{
		return new EngineErrorReportsConfig();
	}

	public void setServiceCmds(ServiceCmds cmds)
	{
		m_cmds = cmds;
	}

	/**
	 * The active app comes first, then each stored package that is still installed. Each package
	 * found uninstalled is removed from the set and the file is rewritten once per removal. With
	 * no active app the list is empty and the set is left untouched.
	 */
	public ArrayList<WeANDSFCallingAppInfo> getReportedSdkPackages()
	{
		ArrayList<WeANDSFCallingAppInfo> out = new ArrayList<WeANDSFCallingAppInfo>(); 
		if (m_activeApp!=null){
			out.add(m_activeApp);
			// iterate over a copy, since uninstalled packages are removed from the set
			for (WeANDSFCallingAppInfo appInfo:new ArrayList<WeANDSFCallingAppInfo>(m_reportedSdkPackages)){
				if (WeFiPackageInfoUtil.isPackageInstalled(App(), appInfo.packageName())){
					out.add(appInfo);
				}
				else{
					LOG.d("getReportedSdkPackages - remove uninstall package:",appInfo.packageName()); 
					m_reportedSdkPackages.remove(appInfo); 
					UpdateReportedSdkFile();
				}
			}
		}
		else{
			LOG.e(new Object[] { "getReportedSdkPackages - activeApp is null" });
		}
		return out;
		
	}

	/**
	 * Skips this app's own package and packages the set already holds; the file is rewritten only
	 * when the set actually grows.
	 */
	public void addPackage(WeANDSFCallingAppInfo pkg){
		
		if (pkg.packageName().equals(App().getPackageName())==false){
			if (m_reportedSdkPackages.add(pkg)){
				UpdateReportedSdkFile();
			}
		}
	}
	
	/**
	 * The path is built once from the home folder and reused after that.
	 */
	private File getSdkPkgsHashSetFile(){ 
		if (m_sdkPkgsHashSetFile==null){
			m_sdkPkgsHashSetFile = new File(SingleWeFiApp.getInstance().getHomeDir()+ "/"+REPORTED_SDK_PACKAGES_FILE_NAME); 
		}
		return m_sdkPkgsHashSetFile; 
	}
	
	/**
	 * An empty set deletes the file instead of saving an empty collection, so
	 * initReportedSdkPackages() later keeps its fresh empty set.
	 */
	private void UpdateReportedSdkFile(){
		final File engineInfoFile = getSdkPkgsHashSetFile();
		if (!m_reportedSdkPackages.isEmpty())
			GsonConvert.saveObjectToFile(getSdkPkgsHashSetFile(),m_reportedSdkPackages);
		else{
			if (engineInfoFile.exists()){
				LOG.d("m_reportedSdkPackages is empty and file exists - delete file");
				engineInfoFile.delete();
			}
		}
	}
	
	/**
	 * When the file exists, its contents replace the set; when it is missing, the set stays as it
	 * was built.
	 */
	private void initReportedSdkPackages(){
		
		final File engineInfoFile = getSdkPkgsHashSetFile();
		if (!engineInfoFile.exists()){
			LOG.d("initReportedSdkPackages - ReportedSdkPackages file does not exist");
			return;
		}
		m_reportedSdkPackages = (HashSet<WeANDSFCallingAppInfo>) GsonConvert.readObjectFromFile(engineInfoFile, SDK_PKGS_HASHSET_TYPE);
	}
	
	/**
	 * Converts each app-info entry with CrossConversion, loading the map on demand.
	 */
	public ArrayList<WfPackageItf> getPkgLst()
	{
		ArrayList<WfPackageItf> out = new ArrayList<WfPackageItf>(); 
		if (getAppInfLst()!= null){
			for (WeFiEngineAppInfo appInf:getAppInfLst().values()){
				out.add(CrossConversion.fromWeFiEngineAppInfo(appInf));
			}
		}
		return out;
	}

	private File getAppInfHashSetFile()
	{
		if (m_appInfhashSetFile==null){
			m_appInfhashSetFile = new File(SingleWeFiApp.getInstance().getHomeDir()+ "/"+APP_INFO_HASHSET_FILE); 
		}
		return m_appInfhashSetFile; 
	}
	
	/**
	 * A new package, or the same package with a different server ID, triggers re-registration on
	 * the next server talk. The entry is then replaced, and other entries lose the roles this app
	 * claims.
	 */
	public void addAppInfo(WeFiEngineAppInfo app){
		final String key = app.getPackageName();
		final WeFiEngineAppInfo existingApp = getAppInfLst().get(key);
		if (needToRegisterAgain(existingApp, app)){
			forceRegisterOnNextServerTalk();
		}

		// this will help to upadte measurer
		getAppInfLst().remove(key);
		getAppInfLst().put(key, app);
		
		//check uniqueness of ConnectionManager (uxt enable or measurer to serverID)
		// in case we have duplicate uxt / measurer entry
		validateAppInfListIntegrity(app);
	}
	
	/**
	 * Example: no existing entry gives true; an entry with server ID x replaced by one with ID y
	 * gives true; the same ID gives false.
	 */
	private boolean needToRegisterAgain(WeFiEngineAppInfo existingApp, WeFiEngineAppInfo app)
	{
		if (existingApp == null && app != null)
		{
			return true;
		}

		return (app != null && existingApp.getPackageName().equals(app.getPackageName())) &&
		  !existingApp.getServerId().equals(app.getServerId());

	}

	/**
	 * The connection manager and uxt flags are cleared on every other entry. The measurer flag is
	 * cleared only on entries whose server ID this app matches through compServerID, so measurers
	 * for other servers keep it.
	 */
	private void validateAppInfListIntegrity(WeFiEngineAppInfo app){
		if (app.isConnectionManager() || app.isMeasurer() || app.isUxtEnable()){
			for (WeFiEngineAppInfo appInfoInList:getAppInfLst().values()){
				// The entry just stored for this package is equal to app, so it is skipped and
				// keeps its flags.
				if (appInfoInList!=null && appInfoInList.equals(app)==false){
					if (app.isConnectionManager()){ 
						appInfoInList.setConnectionManager(false);
					}
					if (app.isMeasurer() && app.compServerID(appInfoInList.getServerId())){ 
						appInfoInList.setMeasurer(false);
					}
					if (app.isUxtEnable()){
						appInfoInList.setUxtEnable(false);
					}
				}
			}
		}
	}
	
	/**
	 * Loads the map on first use; readAppInfLst() falls back to a map that holds only the current
	 * engine.
	 */
	public Map<String , WeFiEngineAppInfo> getAppInfLst()
	{
		if (m_appInfLst == null)
		{
			readAppInfLst();
		}
		return m_appInfLst;
	}

	/**
	 * Reads the field directly, so it returns an empty string until the map has been loaded.
	 */
	public String getAppListAsString(){
		String out = ""; 
		if (m_appInfLst!=null)
			out+= BaseUtil.buildStrColl(m_appInfLst.values(), "\n" ); 
		 return out;
		
	}
	/**
	 * A missing file or a read error leaves the map null, and the finally block then seeds a new
	 * map with the current engine's info under its package name.
	 */
	private void readAppInfLst()
	{
		try
		{
			File file = getAppInfHashSetFile();
			if (file.exists())
			{
				m_appInfLst = (HashMap<String, WeFiEngineAppInfo>) GsonConvert.readObjectFromFile(file, APPINFO_HASHSET_TYPE);
			}

			MIL.d("readAppInfLst:list=", BaseUtil.buildStr(m_appInfLst)); 
		}
		catch (Throwable t)
		{
			ErrorReportsMngr.errorReport(t);
		}
		finally
		{
			if (m_appInfLst == null)
			{
				m_appInfLst = BaseUtil.createMap();
				WeFiEngineAppInfo app = MultipleInstancesHelper.getCurrentEngineAppInfo(SingleWeFiApp.getInstance().App());
				m_appInfLst.put(app.getPackageName(), app);
			}
		}

	}

	/**
	 * Re-adds the current engine's own info first, which can force re-registration and clears
	 * conflicting roles, then writes the whole map to AppInfo.txt; failures go to the error
	 * reports.
	 */
	public void saveAppInfLst()
	{
		try
		{
			addAppInfo(MultipleInstancesHelper.getCurrentEngineAppInfo(App()));
			MIL.d("saveAppInfLst:list=", BaseUtil.buildStr(m_appInfLst)); 
			GsonConvert.saveObjectToFile(getAppInfHashSetFile(), m_appInfLst);
		}
		catch (Throwable t)
		{
			ErrorReportsMngr.errorReport(t);
		}
	}

	private void removeFromAppInfLst(ArrayList<String> pkgList)
	{
		for (String pkgName: pkgList)
		{
			getAppInfLst().remove(pkgName);
		}
	}

	/**
	 * If any listed package is no longer installed, server talk is marked unavailable and the
	 * missing entries are dropped. resetAppInfoAndSend() then restores this engine's roles, forces
	 * registration and saves the list.
	 */
	public void validateInstalledPackages()
	{
		try 
		{
			ArrayList<String> pkgList = new ArrayList<String>();
			for (WeFiEngineAppInfo appInfo : getAppInfLst().values())
			{
				pkgList.add(appInfo.getPackageName());
			}
			ArrayList<String> missingPkgs = WeFiPackageInfoUtil.getMissingPackages(App(), pkgList);
			if (!missingPkgs.isEmpty())
			{
				MIL.d("Identified removed packages: ", missingPkgs);
				setInfoAvailable(false);
				removeFromAppInfLst(missingPkgs);
				resetAppInfoAndSend("uninstall package", true);
			}
		}
		catch (Throwable t)
		{
			ErrorReportsMngr.errorReport(t);
		}
	}

	/**
	 * Zeroes the confidential counter in the engine prefs; addAppInfo() and resetAppInfoAndSend()
	 * call this when registration must happen again.
	 */
	public void forceRegisterOnNextServerTalk()
	{
		MIL.d("forceRegisterOnNextServerTalk"); 
		((EnginePrefs) EnginePrefs.getInstance()).setWfConfidentialCnc(0);
	}

	/**
	 * Restores this engine's roles in prefs. Local uxt is turned on only when the server enabled
	 * uxt, connection manager is taken from the build default (and re-picks the client mode when
	 * true), and measurer is always on. It then optionally zeroes the counter, saves the app-info
	 * map and sends the init-service intent tagged with sender.
	 */
	public void resetAppInfoAndSend(String sender, boolean wfConfidentialCnc)
	{
		if (EnginePrefs.getInstance().getServerUxtEnabled())
		{
			((EnginePrefs) EnginePrefs.getInstance()).setWfUxtEnabledLocally(true);
		}
		boolean isConnectionManager = WeFiPrefsDefaults.getInstance().engine_getConnectionManager();
		((EnginePrefs) EnginePrefs.getInstance()).setConnectionManager(isConnectionManager);
		if(isConnectionManager){
				setNextClientModeInCM();
		}
		((EnginePrefs) EnginePrefs.getInstance()).setMeasurer(true);
		if (wfConfidentialCnc)
		{
			forceRegisterOnNextServerTalk();
		}
		saveAppInfLst();
		MultipleInstancesHelper.sendInitServiceIntent(App(), sender);
	}
	
	/**
	 * Priority order: a server mode other than DONT_CARE; else monitor when another manager is
	 * installed and no SPRINT_CM package is; else a mode requested through the API; else monitor
	 * if the build default says so; else active. For example, a server DONT_CARE with another
	 * manager installed gives MONITOR_MODE even if an app asked for active. A changed mode goes to
	 * the setting changer; an unchanged one only sends notifyConnectionModeStatus().
	 */
	public ProvisionClientMode setNextClientModeInCM(){
		ProvisionClientMode serverMode = EnginePrefs.getInstance().getServerProvisionClientMode(); 
		ProvisionClientMode userRequestedMode = EnginePrefs.getInstance().getLastClientModeRequestedByApi(); 
		ProvisionClientMode nextMode = ProvisionClientMode.ACTIVE_MODE;
		boolean defaultBuildModeIsMonitor =  WeFiPrefsDefaults.getInstance().engine_getMonitorMode(); 
		if (!serverMode.equals(ProvisionClientMode.DONT_CARE)){
			// first priority is the server, if server didn't set any mode , go next priorities
			nextMode = serverMode;
		}
		else if (m_otherManagerInstalled && !m_sprintCmInstaled ){ //if other manager installed and non Sprint mode set to monitor mode
			nextMode = ProvisionClientMode.MONITOR_MODE;
		}
		else if (!userRequestedMode.equals(ProvisionClientMode.DONT_CARE)){
			//if user tried to configure engine settings from an app ( provision a setting)
			nextMode = userRequestedMode;
		}
		else if (defaultBuildModeIsMonitor){
			// if build was done to set default mode monitor
			nextMode = ProvisionClientMode.MONITOR_MODE;
		}
		LOG.d("ECM - getNextClientModeInCM returns ",nextMode,",serverMode=",serverMode,",userRequestedMode=",userRequestedMode,",defaultBuildModeIsMonitor=",defaultBuildModeIsMonitor,
				",isOtherCm=",m_otherManagerInstalled);
		if (nextMode!= EnginePrefs.getInstance().monitorMode()){
			LOG.ds("ECM - change client mode to ",nextMode);
			settingChanger().setMonitorMode(nextMode);
		}
		else{
			((ServiceCmds) cmds()).notifyConnectionModeStatus();
		}
		return nextMode;
	}
	
	/**
	 * True as soon as any entry has uxt enabled.
	 */
	public boolean checkAppInfoListForUxt()
	{
		for (WeFiEngineAppInfo app: getAppInfLst().values())
		{
			if (app.isUxtEnable())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The server match is left to each entry's compServerID.
	 */
	public boolean checkAppInfoListForMeasurer(String serverId)
	{
		for (WeFiEngineAppInfo app: getAppInfLst().values())
		{
			if (app.isMeasurer() && app.compServerID(serverId))
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean isInfoAvailable(){
		return m_isInfoAvailable;
	}
	
	/**
	 * Every call with false restamps the stop time, even when the flag was already false.
	 */
	public void setInfoAvailable(boolean val){
		if (m_isInfoAvailable!=val) 
			LOG.ds("setInfoAvailable to ",val);
		m_isInfoAvailable = val;
		if (val==false){
			m_lastStopServerTalkTime = WeFiTimeType.currentTimeMillis();
		}
	}
	
	public long getLastStopServerTalkTime()
	{
		return m_lastStopServerTalkTime;
	}

	public String[] getExternalCmList(){
		return m_externalCmList;
	}
	
	public boolean getOtherManagerInstalled(){
		return m_otherManagerInstalled;
	}

	public boolean getSprintCmInstalled(){
		return m_sprintCmInstaled;
	}

	
	/**
	 * Only a real change is applied, and the client mode is picked again only while this engine is
	 * a connection manager.
	 */
	public void setOtherManagerInstalled(boolean newVal){
		
		LOG.d("ECM - setOtherManagerInstalled - newVal=",newVal,", sprintCm=",m_sprintCmInstaled);
		if (newVal != m_otherManagerInstalled){
			m_otherManagerInstalled = newVal;
			if (EnginePrefs.getInstance().getConnectionManager()){
				setNextClientModeInCM();
			}
		}
	}
	
	/**
	 * Skipped unless this engine is a connection manager. Installed SPRINT_CM packages set
	 * m_sprintCmInstaled and other listed packages count as another manager; for example, one of
	 * each installed sets both.
	 */
	void checkExternalCmInstalled(Context applicationContext){
		
		if (EnginePrefs.getInstance().getConnectionManager() == false) // if we're not CM then do not care about other CMs
		{
			LOG.d("CM=false - no need to check other CMs"); 
			return; 
		}
		
		boolean cmInstalled = false;			
		PackageManager pkgManager = applicationContext.getPackageManager();
		 
		for (String cmPackage:m_externalCmList){ // loop on CM package names
			if (isInstalled(cmPackage, pkgManager)){
				if (matchSprintCmPackage(cmPackage))
					m_sprintCmInstaled = true; 
				else
					cmInstalled = true;
			}
		}
		setOtherManagerInstalled(cmInstalled);
		LOG.d("ECM - SingleServiceContext.checkExternalCmInstalled, m_otherManagerInstalled=",m_otherManagerInstalled,", sprintCminstalled=",m_sprintCmInstaled);
	}
	
	/**
	 * Case-insensitive match against the SPRINT_CM names.
	 */
	private boolean matchSprintCmPackage(String packageName)
	{
		for (String sprintPck:SPRINT_CM)
		{
			if (packageName.equalsIgnoreCase(sprintPck) )
				return true;
		}
		return false;
	}
	
	/**
	 * A package counts as installed when getPackageInfo succeeds; NameNotFoundException means it
	 * is not installed.
	 */
	private boolean isInstalled(String packageName, PackageManager pkgManager)
	{
		boolean ret = true;
		
		try {
			pkgManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			ret = false;
		}
	
		return ret;
		
	}

    /**
     * Needs init() to have built the detector first.
     */
    public String getForegroundApplication()
    {
        String pkgName = m_foregroundAppDetector.getForegroundApplication();
        LOG.d("Current foreground application :: " + pkgName);
        return pkgName;
    }

    public int getForegroundAlgorithm()
    {
        return (m_foregroundAppDetectorFactory.getAlgorithm());
    }

    public String getForegroundApplicationUsageStats()
    {
        return m_ForegroundAppDetectorUsageStats != null ?
                m_ForegroundAppDetectorUsageStats.getForegroundApplication() : null;
    }

	/**
	 * Asks about this app's own package through m_context; below API 26, or when no PowerManager
	 * service is returned, it gives -1.
	 */
	public int isIgnoringBatteryOptimizations() {
		// -1 - not supported
		// 1 - no
		// 2 - yes
		if (android.os.Build.VERSION.SDK_INT >= 26) {
			String packageName = m_context.getPackageName();
			PowerManager pm = (PowerManager) m_context.getSystemService(Context.POWER_SERVICE);
			if (pm != null)
				return ( pm.isIgnoringBatteryOptimizations(packageName) ? 2 : 1 );
		}
		return -1;
	}

}
