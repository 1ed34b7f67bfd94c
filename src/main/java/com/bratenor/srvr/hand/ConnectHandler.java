/*
 * Builds the Connect request from connected access point, cell, OS and package data, then applies
 * the server's Connect response to local configuration and listeners. The overrides are meant to
 * run in order: AllocateSpecificRequest creates mRequest, InitSpecificRequest fills it and records
 * mBssid, and HandleResponse stores mResponse and runs a fixed chain of Handle* steps. Those steps
 * write keys mostly under "/wefi/runtime". They also notify the client, observer, behavior
 * manager, AP manager and service detector. Some steps log and swallow their own failures, while
 * others throw and stop the rest of the chain.
 */
package com.bratenor.srvr.hand;

import com.bratenor.behave.BehaviorMgrItf;
import com.bratenor.behave.notif.CnrChange;
import com.bratenor.behave.notif.SyncTime;
import com.bratenor.conf.WfConfDefaultsItf;
import com.bratenor.conf.WfConfig;
import com.bratenor.conf.WfConfigItf;
import com.bratenor.conf.WfConfigKeyItf;
import com.bratenor.conf.wrap.WfConfigWrapper;
import com.bratenor.conf.wrap.WfRuntimeConfigItf;
import com.bratenor.conf.wrap.WfVerificationSite;
import com.bratenor.conf.wrap.WfVerificationSiteArrayItf;
import com.bratenor.conf.wrap.WfVerificationSiteItf;
import com.bratenor.core.ApMgrItf;
import com.bratenor.core.CoreFactory;
import com.bratenor.core.WfCellMgrItf;
import com.bratenor.core.impl.WfCellMgr;
import com.bratenor.core.net.WfHttpUtils;
import com.bratenor.core.ver.WfVersionUpdater;
import com.bratenor.dtct.ServiceDetectorItf;
import com.bratenor.find.WfWifiFinder;
import com.bratenor.hessian.WfHesLog;
import com.bratenor.logger.TCrashReportType;
import com.bratenor.logger.WfLog;
import com.bratenor.srvr.DataSetterConnectItf;
import com.bratenor.srvr.DataSetterRegisterAndConnectItf;
import com.bratenor.srvr.ServerTalkerDataSupplierItf;
import com.bratenor.srvr.ServerTalkerObserverItf;
import com.bratenor.srvr.TServerTalkerProgress;
import com.bratenor.time.TimeFactoryItf;
import com.bratenor.time.TimeGlobals;
import com.bratenor.types.Bssid;
import com.bratenor.util.types.Ssid;
import com.bratenor.types.core.AccessPointItf;
import com.bratenor.types.hes.TConnType;
import com.bratenor.types.hes.TOsCode;
import com.bratenor.types.pkg.WfPackageItf;
import com.bratenor.types.pkg.WfPackageSupplierItf;
import com.bratenor.util.lang.xcpt.WfException;

import java.util.ArrayList;

import wefi.cl.AppInfo;
import wefi.cl.CellData;
import wefi.cl.Floodgate;
import wefi.cl.Log;
import wefi.cl.MaxTraffic;
import wefi.cl.MobileNetwork;
import wefi.cl.OffloadConf;
import wefi.cl.PublicInfoRes;
import wefi.cl.ReqConnectV10;
import wefi.cl.ResConnectV10;
import wefi.cl.Update;
import wefi.cl.Uxt;
import wefi.cl.VerSite;
import wefi.cl.WeFiHesConv;

/**
 * Handles specifically the Connect transaction with the server
 */
public class ConnectHandler extends RegisterAndConnect
{

	/**
	 * Built on the first DormantConfigKey call and then reused by every instance, since the path
	 * never changes.
	 */
	private static String DORMANT_KEY;
	private static final String mModule = "ServerTalker";
    /**
     * A CNR equal to this value makes HandleCnr skip the CnrChange notification.
     */
    private static final long SERVER_SILLY_LAN_CNR = 104453;
	private ServerTalkerDataSupplierItf mDataSupplier;
	private WfPackageSupplierItf mPackageSupplier;
	private ServerTalkerObserverItf mServerTalkerObserver;
	private ApMgrItf mApMgr;
	private ConnectHandlerClientItf mClient;
	private ServiceDetectorItf mServiceDetector;
	private WfConfigItf mConfig;
	/**
	 * Created by AllocateSpecificRequest, filled by InitSpecificRequest and handed out through
	 * GetGenericRequest.
	 */
	private ReqConnectV10 mRequest;
	/**
	 * Stays null until HandleResponse runs; every Handle* and Update* helper reads from it, so
	 * none of them may be called earlier.
	 */
	private ResConnectV10 mResponse;
	/**
	 * Captured in InitSpecificRequest and read later by HandleCnr; null when no access point was
	 * connected at request time.
	 */
	private Bssid mBssid;
	private BehaviorMgrItf mBehaviorMgr;
	private long mCnc;
	/**
	 * Fetched once in the constructor and reused for the request, the CNR check, the success
	 * callback and the version update.
	 */
	private TConnType mConnType;

	/**
	 * Only forwards its arguments to the private constructor.
	 */
	public static ConnectHandler Create(ServerTalkerDataSupplierItf dataSupplier, WfPackageSupplierItf packageSupplier,
			ServerTalkerObserverItf serverTalkerObserver, ApMgrItf apMgr, ConnectHandlerClientItf client,
			ServiceDetectorItf serviceDetector, WfConfigItf config, BehaviorMgrItf behaviorMgr, long cnc)
	{
		ConnectHandler self = new ConnectHandler(dataSupplier, packageSupplier, serverTalkerObserver, apMgr, client,
				serviceDetector, config, behaviorMgr, cnc);
		return self;
	}

	@Override
	public void AllocateSpecificRequest()
	{
		// Must run before InitSpecificRequest, which writes every field into this object and would
		// fail on a null mRequest.
		mRequest = new ReqConnectV10();
	}

	@Override
	public void InitSpecificRequest() throws WfException
	{
	    
		// The same ConnectData object is filled through DataSetterConnectItf and later read
		// through its fields, so both views see the same values.
		ConnectData data = ConnectData.Create(mDataSupplier);
		Ssid ssid = null;

		// BSSID and SSID are taken only from a connected access point
		mBssid = null;
		// Because mBssid was cleared just above, a call with no connected access point sends null
		// BSSID and SSID, and HandleCnr later skips its notification.
		AccessPointItf ap = mApMgr.GetConnectedAccessPoint();
		if (ap != null)
		{
			mBssid = ap.GetBssid();
			ssid = ap.GetSsid();
		}
		DataSetterConnectItf dataItf = data;
		mDataSupplier.GetConnectData(dataItf);
		DataSetterRegisterAndConnectItf commonItf = dataItf;
		
        // The shared register-and-connect view of the data goes to AddKnownSetupFlags before any
        // field is copied, so whatever it stores there reaches the request.
        AddKnownSetupFlags(commonItf);		

        WfCellMgrItf cellMgrItf = CoreFactory.GetCellMgr();
        // The concrete cell manager is needed because ToHessian is called on WfCellMgr, not on the
        // interface.
        WfCellMgr cellMgr = WfCellMgr.UpCast(cellMgrItf);
        CellData cellData = cellMgr.ToHessian();

		// Checked before any setter runs, so a missing OS info leaves the request fields unset and
		// the failure is logged and thrown.
		if (data.mOsInfo == null)
		{
			throw (WfException) WfLog.LogThrowable("ConnectHandler", new WfException("Connect: Os info was not set, or not supported for this platform"));
		}
        AppInfo appInfo = GetAppInfo();		

		mRequest.setCellOperator(data.mCellOperator);
		mRequest.setNetworkOperator(data.mNetworkOperator);
		mRequest.setCellData(cellData);
		mRequest.setFlags(data.mFlags);
		mRequest.setOsInfo(data.mOsInfo);
		// WeFiHesConv converts the possibly null Bssid and Ssid into their wire form.
		mRequest.setBssid(WeFiHesConv.HessianValue(mBssid));
		mRequest.setSsid(WeFiHesConv.HessianValue(ssid));
        mRequest.setCnc(mCnc);
        mRequest.setConnType(mConnType.FromEnumToInt());
        mRequest.setAppInfo(appInfo);

		mRequest.setSimOperatorId(data.mSimOperatorId);
        mRequest.setDisplayNameSim1(data.mDisplayNameSim1);
        mRequest.setCarrierNameSim1(data.mCarrierNameSim1);
        mRequest.setDisplayNameSim2(data.mDisplayNameSim2);
        mRequest.setCarrierNameSim2(data.mCarrierNameSim2);
		
		// Telephony info is sent only when the configured flag is nonzero; with the flag at 0 the
		// field is left unset.
		int collectTelephonyInfo = GetCollectTelephonyInfo();

        if(0 != collectTelephonyInfo)
        {
            mRequest.setTelephonyInfo(data.mTelephonyInfo);  
        }
        
        // Logs the complete request once every field has been set.
        WfHesLog.DoLog(mRequest);
	}

	@Override
	public void HandleResponse(Object response) throws WfException
	{
		// The cast fails if the transport hands over any other response type.
		mResponse = (ResConnectV10) response;
        
		WfHesLog.DoLog(mResponse);
		
		// Any nonzero status aborts here, before configuration or listeners are touched.
		if (mResponse.getStatus() != 0)
		{
			throw (WfException) WfLog.LogThrowable("ConnectHandler", new WfException(
					"Connect return error status."));
		}
		// Local and GMT time are sampled once, so the CNR, sync-time and first-connect steps all
		// refer to the same moment.
		TimeFactoryItf timeFactory = TimeGlobals.GetFactory();
		long localTime = timeFactory.LocalTime();
		long gmtTime = timeFactory.GmtTime();
		 // Order matters: the success callback and dormant state come first. A WfException from a
		 // step that does not catch it, such as network, log, runtime params, floodgate or traffic
		 // gap, skips every later step.
		 HandleMainFields(localTime);
		 HandleNetwork();
		 HandleLog(localTime, gmtTime);
		 HandleUpdate();
		 HandleRuntimeParams();
		 HandleUxt();
		 HandleFloodgate();
		 HandleFindWifi();
         HandleOffloadConf();
         HandleTrafficGapThreshold();
		// Level 3 gates info messages and level 2 gates the warnings in this class.
		if (WfLog.mLevel >= 3)
		{
			WfLog.Info(mModule, "Connect succeeded");
		}
	}
	

    private void HandleFindWifi()
    {
        // Stores the online-find flag as 0 or 1 and the range as text, for example 2.5 becomes
        // "2.5". A write failure is only warned about.
        boolean disableOnline = mResponse.getDisableOnlineFw();
        double fwLongRange = mResponse.getFwLongRange();
        int disableValue = disableOnline ? 1 : 0;
        
        final String fullKeyPath = WfWifiFinder.RunTimeConfigPath(); 

        try
        {
            mConfig.SetInt32(fullKeyPath, "disable_online_fw", disableValue);
            String doubleStr = Double.toString(fwLongRange);
            mConfig.SetString(fullKeyPath, "fw_long_range", doubleStr);
        }
        catch (WfException e)
        {
            if(WfLog.mLevel >= 2) 
            {
                WfLog.Warn(mModule, new StringBuilder("Failed to set findwifi to conf file: ").append(e.getMessage()));
            }
            
        }
    }

    /**
     * Only stores its arguments. Calling GetConnectionType here fixes the connection type for the
     * life of this handler.
     */
    private ConnectHandler(ServerTalkerDataSupplierItf dataSupplier,
			WfPackageSupplierItf packageSupplier,
			ServerTalkerObserverItf serverTalkerObserver, ApMgrItf apMgr,
			ConnectHandlerClientItf client, ServiceDetectorItf serviceDetector,
			WfConfigItf config, BehaviorMgrItf behaviorMgr, long cnc)
	{
		mDataSupplier = dataSupplier;
		mPackageSupplier = packageSupplier;
		mServerTalkerObserver = serverTalkerObserver;
		mApMgr = apMgr;
		mClient = client;
		mServiceDetector = serviceDetector;
		mConfig = config;
		mRequest = null;
		mResponse = null;
		mBehaviorMgr = behaviorMgr;
		this.mCnc = cnc;
		mConnType = dataSupplier.GetConnectionType();
	}

	 /**
	  * Converts the current package the same way RegisterHandler does, so Register and Connect
	  * report identical app info.
	  */
	 private AppInfo GetAppInfo()
     {
         final WfPackageItf pkg = mPackageSupplier.GetCurrentPackage();
         return RegisterHandler.Package2AppInfo(pkg);
     }
	 
	 /**
	  * The fallback comes from the defaults of the global WfConfig instance, while the value
	  * itself is read from mConfig under "/wefi/runtime".
	  */
	 private int GetCollectTelephonyInfo()
     {
         final WfConfigItf conf = WfConfig.GetInstance();
         final WfConfDefaultsItf defaults = conf.GetDefaults();
         final int collectTelephonyInfo = mConfig.GetInt32("/wefi/runtime", "collect_telephony_info", 
                 defaults.GetCollectTelephonyInfo());
         return collectTelephonyInfo;
     }
	 
	 
	/**
	 * The generic response handling runs first, then the CNR notification, then the client success
	 * callback. The dormant state is persisted after the callback.
	 */
	private void HandleMainFields(long localTime) throws WfException
	{
		final HandlerBaseClientItf baseClient = mClient;
		HandleGenericResponse(baseClient);
		long cnr = mResponse.getCnr();
	    HandleCnr(localTime,cnr);
		final PublicInfoRes publicInfo = mResponse.getPub();
		final String groups = mResponse.getGroups();
		mClient.ConnectHandler_OnSuccessfulConnect(mConnType, cnr, publicInfo, groups);
		HandleDormantValue();
	}
	
	/**
	 * A notification goes out only for Wi-Fi connections with a known BSSID, a behavior manager
	 * and a CNR other than SERVER_SILLY_LAN_CNR; a cellular connection never produces one.
	 */
	private void HandleCnr(long localTime, long connectionNetworkRank)
    {
	    if(TConnType.CNT_WIFI == mConnType && SERVER_SILLY_LAN_CNR != connectionNetworkRank  &&
	            null != mBssid && null != mBehaviorMgr)
        {
	        CnrChange cnrChangeNotif = new CnrChange(localTime, mBssid, connectionNetworkRank);
            mBehaviorMgr.Notify(cnrChangeNotif);
        }
	}
	
	/**
	 * A positive suspension sets is_dormant 1 and until to GMT now plus the suspension, for
	 * example 1000 + 500 = 1500. Zero or negative writes 0 and 0, clearing an earlier dormant
	 * state. Any Throwable becomes a crash report, and the key is always closed.
	 */
	private  void  HandleDormantValue()
	{
		long dormantSuspensionTime = mResponse.getDormantSuspensionTime();
		boolean isDormant =  dormantSuspensionTime > 0;
		long until = 0;
		if(isDormant)
		{
			TimeFactoryItf timeFactory = TimeGlobals.GetFactory();
			long gmtNow = timeFactory.GmtTime();
			until = gmtNow + dormantSuspensionTime;	
		}
		WfConfigKeyItf key = null;
		
		try
		{
			String dormantPath = DormantConfigKey();
			key = mConfig.CreateByAbsolutePath(dormantPath);
			key.Open();
			key.SetInt32("is_dormant", isDormant ? 1 : 0);
			key.SetInt64("until", until);
		}
		catch (Throwable t)
		{
			WfLog.CreateCrashReport(TCrashReportType.CRT_EXCEPTION, "Failed to set dormant params:", t, "dormantSuspensionTime: " + dormantSuspensionTime);
		}
		finally
		{
			Close(key);
		}
	}
	
	/**
	 * Yields "/wefi/runtime/dormant".
	 */
	private static String DormantConfigKey()
	{
		if (null == DORMANT_KEY)
		{
			StringBuilder sb = new StringBuilder("/wefi/runtime");
			sb.append("/");
			sb.append("dormant");
			DORMANT_KEY = sb.toString();
		}
		return DORMANT_KEY;
	}

	/**
	 * Each listed OS code is handled as mobile. Any other code throws, which ends HandleResponse
	 * before logging, update and later steps.
	 */
	private void HandleNetwork() throws WfException
	{
		TOsCode osCode = mDataSupplier.GetOsCode();
		switch (osCode)
		{
		case OSC_ANDROID:
		case OSC_IPAD:
		case OSC_IPHONE:
		case OSC_IPOD:
		case OSC_SYMBIAN:
		case OSC_UNKNOWN_APPLE:
		case OSC_WM_PPC:
		case OSC_WM_SMART_PHONE:
			HandleMobileNetwork(mResponse.getMobileNetwork());
			return;
		default:
			throw (WfException) WfLog.LogThrowable("ConnectHandler", new WfException(
					"Cannot decide if OS code " + osCode + " is PC or mobile"));
		}
	}

	/**
	 * Nothing happens when the response carries no log section. A server time of 0 skips only the
	 * SyncTime notification; the observer and the first-connect bookkeeping still receive it.
	 */
	private void HandleLog(long localTime, long gmtTime) throws WfException
	{
		final Log res = mResponse.getLog();
		if (null != res)
		{
			final long serverTime = res.getServerTime();
			
			if(0 != serverTime && null != mBehaviorMgr)
			{
			    final SyncTime syncTimeNotif = new SyncTime(localTime, gmtTime, serverTime);
                mBehaviorMgr.Notify(syncTimeNotif);
			}
			
			mServerTalkerObserver.ServerTalker_OnLogConfig(serverTime);
            final String fullKeyPath = ServerTimeConnectConfigPath();
            // -1 means no first connect is stored. Once set, first_connect is never overwritten,
            // so later connects only refresh since_first_connect, for example 4000 - 1000 = 3000.
            long firstConnectServerTimeMs = mConfig.GetInt64(fullKeyPath, "first_connect", -1L);
            if (-1 == firstConnectServerTimeMs)
            {
                mConfig.SetInt64(fullKeyPath, "first_connect", serverTime);
            }
            else
            {
                long sinceFirst = serverTime - firstConnectServerTimeMs;
                mConfig.SetInt64(fullKeyPath, "since_first_connect", sinceFirst);
            }
		}
	}
	
	/**
	 * Builds "/wefi/runtime/server_time_connect/<appVer>", for example ".../42", so each app
	 * version tracks its own first connect.
	 */
	private String ServerTimeConnectConfigPath()
    {
            WfPackageItf pkg = mPackageSupplier.GetCurrentPackage();
            AppInfo appInfo = RegisterHandler.Package2AppInfo(pkg);
            long appVer = appInfo.getAppVer();

            StringBuilder sb = new StringBuilder("/wefi/runtime");
            sb.append('/').append("server_time_connect")
                    .append('/').append(appVer);
            return sb.toString();
    }

	/**
	 * With no mobile section nothing is applied. Otherwise the client receives, in order, the
	 * Wi-Fi limit, the topology interval if positive, and the traffic-reduction parameters, and
	 * then the debug-info flag is stored.
	 */
	private void HandleMobileNetwork(MobileNetwork res)
	{
		if (null != res)
		{
			mClient.ConnectHandler_OnNetworkConfig(res.getWifiLimit());
			int topologyInterval = res.getTplgyInterval();
			if (topologyInterval > 0)
			{
				// Only a positive interval is applied
				mClient.ConnectHandler_OnTopologyInterval(topologyInterval);
			}
			mClient.ConnectHandler_OnTrafficReductionParameters(res);
			UpdateDebugInfoConfig(res.getDoBatteryCheck());
		}
	}
	
	/**
	 * A missing "enabled" value counts as 1. A negative stored value is never replaced. Otherwise
	 * the server byte is written only when it differs, for example stored 1 and server 0 writes 0,
	 * while stored -1 stays -1.
	 */
	private void UpdateDebugInfoConfig(byte debugInfo)
	{
		WfConfigKeyItf key = null;
		try
		{
			key = mConfig.CreateByAbsolutePath("/wefi/runtime"
					+ "/" + "debug_info_params");
			key.Open();
			Integer configValInt = key.GetInt32("enabled");
			int enabledValue = (null == configValInt ? 1 /*Enabled; default=1*/: configValInt);
			if(0 <= enabledValue && enabledValue != debugInfo)
			{
				key.SetInt32("enabled", debugInfo);
			}
		}
		catch (WfException e)
		{
			if (WfLog.mLevel >= 2)
			{
				WfLog.Warn(mModule, new StringBuilder("UpdateDebugInfoConfig failed: ").append(e.toString()));
			}
		}
		finally
		{
			Close(key);
		}
	}

	/**
	 * Version-update failures are logged and swallowed so the remaining response steps still run.
	 */
	private void HandleUpdate()
	{
		final Update res = mResponse.getUpdate();
		try
		{
			DoHandleUpdate(res);
		}
		catch (WfException e)
		{
			if(WfLog.mLevel >= 2)
			{
				WfLog.Warn(mModule, "Problem handling Update notification: " + e.toString());
			}			
		}
	}

	/**
	 * A null update section is ignored; otherwise the shared updater receives it with the
	 * connection type.
	 */
	private void DoHandleUpdate(final Update res) throws WfException
	{
		if (null != res)
		{
			WfVersionUpdater updater = WfVersionUpdater.GetInstance();
			updater.HandleVersionUpdate(res, mConnType);
		}
	}
	
	/**
	 * An absent stored value counts as 0. The config and the AP manager are updated only when the
	 * 0/1 value changes, and any Throwable is only warned about.
	 */
	private void UpdateCreateExtraVirtualSessions()
	{
		final boolean createExtraVirtualSessions = mResponse.getCreateExtraVirtualSessions();
		try
		{
			int oldVal = mConfig.GetInt32("/wefi/runtime",
					"createExtraVirtualSessions", 0);
			int newVal = (createExtraVirtualSessions ? 1 : 0);
			if (oldVal != newVal)
			{
				mConfig.SetInt32("/wefi/runtime",
						"createExtraVirtualSessions", newVal);
				//update Ap Mgr with new info
				mApMgr.SetCreateExtraVirtualSessions(newVal);
			}
		}
		catch (Throwable t)
		{
			if (WfLog.mLevel >= 2)
			{
				WfLog.Warn(mModule, new StringBuilder("Failed to set createExtraVirtualSessions in config: ")
						.append(t.toString()));
			}
		}
	}
	
	/**
	 * An absent stored value counts as 15, so a server value of 15 causes no write. A different
	 * value is stored and pushed to the AP manager.
	 */
	private void UpdateShortCellSessionDuration()
	{
		final int shortCellSessionDuration = mResponse.getShortCellSessionDuration();
		try
		{
			int oldVal = mConfig.GetInt32("/wefi/runtime",
					"shortCellSessionDuration", 15);
			if ( oldVal != shortCellSessionDuration)
			{
				mConfig.SetInt32("/wefi/runtime",
						"shortCellSessionDuration", shortCellSessionDuration);
				//update ApMgr with new info
				mApMgr.SetShortCellSessionDuration(shortCellSessionDuration);
			}
		}
		catch (Throwable t)
		{
			if (WfLog.mLevel >= 2)
			{
				WfLog.Warn(mModule, new StringBuilder("Failed to set shortCellSessionDuration in config: ")
						.append(t.toString()));
			}
		}
	}

	/**
	 * The two scalar settings are applied regardless of the site list. The bandwidth URLs, latency
	 * host and verification sites are updated only when the whole site list passes validation.
	 */
	private void HandleRuntimeParams() throws WfException
	{
		UpdateCreateExtraVirtualSessions();
		UpdateShortCellSessionDuration();
		ArrayList<VerSite> res = WeFiHesConv.ToList(mResponse.getVerSite());
		if (IsValidVerSiteList(res))
		{
			final WfConfigWrapper wrapper = WfConfigWrapper.Create(mConfig);
			boolean success = true;
			WfRuntimeConfigItf runtime = null;
			WfVerificationSiteArrayItf configArray = null;
			ArrayList<WfVerificationSiteItf> newList = null;
			try
			{
				runtime = wrapper.GetRuntimeConfig();
				runtime.Open();
				// The verification-site array is opened from the runtime key, so it is closed
				// before it in CloseKeys.
				configArray = runtime.GetOrCreateVerificationSites();
				if (null == configArray)
				{
					throw (WfException) WfLog.LogThrowable("ConnectHandler",
							new WfException("Could not get (or create) old ver site list"));
				}
				configArray.Open();
				// Null when the stored sites already match the server list, in which case the
				// service detector is not told anything.
				newList = DoHandleVerSites(res, configArray);
				
				final String cellBwUrl = mResponse.getCellBwUrl();
				final String wifiBwUrl = mResponse.getWifiBwUrl();
				UpdateBandwidthUrls(runtime, cellBwUrl, wifiBwUrl);

                final String latencyHost = mResponse.getLatencyHost();
                UpdateLatencyHost(runtime, latencyHost);
			}
			catch (WfException e)
			{
				// Any WfException from the block is rewrapped, logged and rethrown after both keys
				// are closed.
				throw (WfException) WfLog.LogThrowable("ConnectHandler", new WfException(
						"Failed to update run tume data: " + e.toString()));
			}
			finally
			{
				CloseKeys(configArray, runtime);
			}
			if (success)
			{
				// The service detector receives the rebuilt list only when sites actually changed.
				if (null != newList)
				{
					mServiceDetector.OnConfigurationChange(newList);
				}
			}
		}
	}
	
	private void HandleUxt() throws WfException
	{
	    final Uxt uxt = mResponse.getUxt();
	    UpdateUxtConfig(uxt);
	}

	/**
	 * GetItemByAbsolutePath does not create the key, so with no existing "uxt" key nothing is
	 * written. "enabled" is always written, but the limits only when it is nonzero, so disabling
	 * keeps the previous limits. "entropy" gets the current local time on every write.
	 */
	private void UpdateUxtConfig(Uxt uxt) throws WfException
	{
		if(null != uxt)
		{
			WfConfigKeyItf rootKey = null;
			final String uxtRoot = "/wefi/runtime" + "/" + "uxt";
			try
			{
				rootKey = mConfig.GetItemByAbsolutePath(uxtRoot);
				if (null != rootKey)
				{
					rootKey.Open();
					rootKey.SetInt32("enabled", uxt.getEnable());
					if(0 != uxt.getEnable())
					{
					    rootKey.SetInt32("max_size_bytes", uxt.getMaxSize());
					    rootKey.SetInt32("max_age_hours", uxt.getMaxAgeHours());
					    rootKey.SetInt32("use_cell", uxt.getUseCell());
					    rootKey.SetInt32("reportedNetworksType", uxt.getReportedNetworksType());
					    rootKey.SetInt32("appSessions", uxt.getAppsSessions());
					    rootKey.SetInt32("precise_locations_list", uxt.getCollectPreciseLocations());
					    rootKey.SetInt32("precise_location_min_accuracy", uxt.getPreciseLocationMinAccuracy());
					}
	                TimeFactoryItf timeFactory = TimeGlobals.GetFactory();
	                long entropy = timeFactory.LocalTime();
	                rootKey.SetInt64("entropy", entropy);
				}
			}
			catch (WfException e)
			{
				if (WfLog.mLevel >= 2)
				{
					WfLog.Warn(mModule, new StringBuilder("Failed to set config value under ").append(uxtRoot));
				}
			}
			finally
			{
				Close(rootKey);
			}
		}
	}
	
    /**
     * Unlike UXT, the offload key is created if absent, under "/wefi/preferences" rather than
     * "/wefi/runtime". Every field is rewritten together with a fresh local-time "entropy", and
     * failures are only warned about.
     */
    private void HandleOffloadConf() throws WfException
    {
        final OffloadConf offloadConf = mResponse.getOffloadConf();
        if(null != offloadConf)
        {
            WfConfigKeyItf rootKey = null;
            final String offloadRoot = "/wefi/preferences" + "/" + "offload";
            try
            {
                rootKey = mConfig.CreateByAbsolutePath(offloadRoot);
                if (null != rootKey)
                {
                    rootKey.Open();
                    
                    rootKey.SetInt32("enabled", offloadConf.getEnable());
                    rootKey.SetString("url", offloadConf.getUrl());
                    rootKey.SetInt32("isSSL", offloadConf.getIsSSL());
                    rootKey.SetInt32("port", offloadConf.getPort());
                    rootKey.SetInt64("default_quota_size", offloadConf.getDefaultQuotaSize());
                    rootKey.SetInt32("offload_plan_flags", offloadConf.getOffloadPlanFlags());
                    rootKey.SetInt32("response_timeout", offloadConf.getResponseTimeout());
                    rootKey.SetInt32("request_retries", offloadConf.getRequestRetries());
                    rootKey.SetString("url_path", offloadConf.getUrlPath());
                    rootKey.SetInt32("time_from_last_conn_sec", offloadConf.getTimeFromLastConnection());
                    rootKey.SetInt32("sms_per_day", offloadConf.getSmsPerDay());
                    rootKey.SetInt32("sms_postpone_time", offloadConf.getSmsPostponeTime());
                    rootKey.SetString("mdn_verification_number", offloadConf.getSmsVerificationNumber());

                    rootKey.SetString("events_url", offloadConf.getEventsUrl());
                    rootKey.SetInt32("events_port", offloadConf.getEventsPort());
                    rootKey.SetString("events_url_path", offloadConf.getEventsUrlPath());
                    rootKey.SetInt32("events_file_max_size", offloadConf.getEventsFileMaxSize());
                    rootKey.SetInt32("events_file_max_days", offloadConf.getEventsFileMaxDays());
                    rootKey.SetInt32("events_flags", offloadConf.getEventsFlags());
                    
                    TimeFactoryItf timeFactory = TimeGlobals.GetFactory();
                    long entropy = timeFactory.LocalTime();
                   
                    rootKey.SetInt64("entropy", entropy);
                }
            }
            catch (WfException e)
            {
                if (WfLog.mLevel >= 2)
                {
                    WfLog.Warn(mModule, new StringBuilder("Failed to set config value under ").append(offloadRoot));
                }
            }
            finally
            {
                Close(rootKey);
            }
        }
    }

	/**
	 * Write failures are not caught here, so they propagate and skip the steps after the
	 * floodgate.
	 */
	private void HandleFloodgate() throws WfException
    {
        final Floodgate floodgate = mResponse.getFloodgate();
        UpdateFloodgateConfig(floodgate);
    }

    /**
     * Each channel is written under its own subkey of the floodgate root; a null channel leaves
     * its subkey untouched.
     */
    private void UpdateFloodgateConfig(Floodgate floodgate) throws WfException
    {
        if(null != floodgate)
        {
            final String floodgateRoot = FloodgateRoot();
            WfConfigKeyItf rootKey = null;
            try
            {
                rootKey = mConfig.CreateByAbsolutePath(floodgateRoot);
                rootKey.Open();
                MaxTraffic channel = floodgate.getWifi();
                UpdateFloodgateChannel(channel, rootKey, "wifi");
                channel = floodgate.getCell();
                UpdateFloodgateChannel(channel, rootKey , "cell");
            }
            finally
            {
                Close(rootKey);
            }
        }
    }
    
    /**
     * The threshold is written on every successful connect, including a value of 0.
     */
    private void HandleTrafficGapThreshold() throws WfException 
    {
        long trafficGapThreshold = mResponse.getTrafficGapThreshold();
        
        UpdateTrafficGapThresholdConfig(trafficGapThreshold);
    }
    
    /**
     * Creates "/wefi/runtime/behavior" if needed; the key is closed even when a write throws.
     */
    private void UpdateTrafficGapThresholdConfig(long trafficGapThreshold) throws WfException
    {

        final String behaviorRoot = BehaviorRoot();
        WfConfigKeyItf rootKey = null;
        try
        {
            rootKey = mConfig.CreateByAbsolutePath(behaviorRoot);
            rootKey.Open();
            rootKey.SetInt64("trafficGapThreshold", trafficGapThreshold);
        }
        finally
        {
            Close(rootKey);
        }
    }

	/**
	 * Yields "/wefi/runtime/floodgate".
	 */
	private static String FloodgateRoot()
    {
        StringBuilder sb = new StringBuilder("/wefi/runtime");
        sb.append('/').append("floodgate");
        return sb.toString();
    }
	
	 /**
	  * Yields "/wefi/runtime/behavior".
	  */
	 private static String BehaviorRoot()
	    {
	        StringBuilder sb = new StringBuilder("/wefi/runtime");
	        sb.append('/').append("behavior");
	        return sb.toString();
	    }

    /**
     * Writes the day, week and month traffic caps into the "wifi" or "cell" subkey.
     */
    private void UpdateFloodgateChannel(MaxTraffic maxTraffic, WfConfigKeyItf rootKey, String subKeyName) throws WfException
    {
        if(null != maxTraffic)
        {
            WfConfigKeyItf key = null;
            try
            {
                key = rootKey.CreateSub(subKeyName);
                key.Open();
                key.SetInt64("day", maxTraffic.getDay());
                key.SetInt64("week", maxTraffic.getWeek());
                key.SetInt64("month", maxTraffic.getMonth());
            }
            finally
            {
                Close(key);
            }
        }
    }

	/**
	 * Closes the inner array before the runtime key it was opened from; either may be null.
	 */
	private static void CloseKeys(WfVerificationSiteArrayItf configArray, WfRuntimeConfigItf runtime)
	{
		if (null != configArray)
		{
			configArray.Close();
		}
		if(null != runtime)
		{
			runtime.Close();
		}
	}
	
	/**
	 * Tolerates a null key, because a failed create leaves the local key null when the finally
	 * block runs.
	 */
	private static void Close(WfConfigKeyItf key)
	{
		if(null != key)
		{
			key.Close();
		}
	}

	/**
	 * && binds tighter than ||, so both URLs are rewritten when either side has non-null old and
	 * new values that differ. A side whose old or new URL is null never triggers a write by
	 * itself. Both new values pass through EditUrlBySecurity first.
	 */
	private boolean UpdateBandwidthUrls(WfRuntimeConfigItf runtime, String cellBwUrl, String wifiBwUrl)
			throws WfException
	{
		boolean changed = false;
		final String newCellBwUrl = WfHttpUtils.EditUrlBySecurity(cellBwUrl);
		final String newWifiBwUrl = WfHttpUtils.EditUrlBySecurity(wifiBwUrl);
		
		final String oldCellBwUrl = runtime.GetCellBandwidthTestUrl();
		final String oldWifiBwUrl = runtime.GetWifiBandwidthTestUrl();
		if (null != oldCellBwUrl
				&& null != newCellBwUrl
				&& !newCellBwUrl.equals(oldCellBwUrl)
				|| null != oldWifiBwUrl
				&& null != newWifiBwUrl
				&& !newWifiBwUrl.equals(oldWifiBwUrl))
		{
			changed = true;
			runtime.SetBandwidthTestUrls(newCellBwUrl, newWifiBwUrl);
		}
		return changed;
	}

    /**
     * Null-aware comparison: the host is written, and the observer told, when exactly one of old
     * and new is null or both differ, so a change to null is also applied.
     */
    private boolean UpdateLatencyHost(WfRuntimeConfigItf runtime, String host) throws WfException
    {
        boolean changed = false;
        final String newHost = WfHttpUtils.EditUrlBySecurity(host);
        final String oldHost = runtime.GetLatencyHost();
        if(null == oldHost ? (null != newHost) : (null == newHost || !newHost.equals(oldHost)))
        {
            runtime.SetLatencyHost(newHost);
            mServerTalkerObserver.ServerTalker_OnLatencyHost(newHost);
            changed = true;
        }
        return changed;
    }

    /**
     * Any change wipes the stored array and re-adds every server site in server order, filling a
     * parallel list for the service detector.
     */
    private ArrayList<WfVerificationSiteItf> DoHandleVerSites(ArrayList<VerSite> res,
			WfVerificationSiteArrayItf configArray) throws WfException
	{
		ArrayList<WfVerificationSiteItf> newList = null;
		if (VerSiteListChange(res, configArray))
		{
			// only remove and allocate when there are actual changes
			newList = new ArrayList<WfVerificationSiteItf>();
			configArray.RemoveAll();
			final int size = res.size();
			for (int i = 0; i < size; i++)
			{
				final VerSite site = res.get(i);
				AppendSite(site, configArray, newList);
			}
		}
		return newList;
	}

	/**
	 * Null or empty lists are rejected, and a single bad site rejects the whole list. Each site
	 * needs name, url and path. If a body is present it must be non-empty; without a body, a
	 * header name and value are required.
	 */
	private boolean IsValidVerSiteList(ArrayList<VerSite> res) throws WfException
	{
		boolean valid = false;
		if (null != res)
		{
			final int size = res.size();
			if (size > 0)
			{
				for (int i = 0; i < size; i++)
				{
					final VerSite site = res.get(i);
					if (VerifyNonEmptyString(site, "name", site.getName())
							&& VerifyNonEmptyString(site, "url", site.getUrl())
							&& VerifyNonEmptyString(site, "path", site.getPath()))
					{
						byte[] body = site.getBody();
						if (null != body)
						{
							// Use body if it exists
							if (body.length == 0)
							{
								return VerSiteError("body specified with 0 length");
							}
						}
						else
						{
							// If no body available, header name and value must be there
							if (!VerifyNonEmptyString(site, "hdrName", site.getHdrName())
									|| !VerifyNonEmptyString(site, "hdrValue", site.getHdrValue()))
							{
								return valid;
							}
						}
					}
					else
					{
						// A field is missing
						return valid;
					}
				}
				valid = true;
			}
			else
			{
				if (WfLog.mLevel >= 2)
				{
					WfLog.Warn(mModule, new StringBuilder("Bad Ver List size: ").append(size));
				}
			}
		}
		return valid;
	}

	/**
	 * Reports through VerSiteError on failure so the caller can use the result directly in its
	 * condition.
	 */
	private static boolean VerifyNonEmptyString(VerSite site, String name, String value)
	{
		final boolean validString = null != value && value.length() != 0;
		return validString ? true : VerSiteError(name + " is missing");
	}

	/**
	 * Always returns false, which lets callers return the warning call itself.
	 */
	private static boolean VerSiteError(String errorString)
	{
		if (WfLog.mLevel >= 2)
		{
			WfLog.Warn(mModule, new StringBuilder("Corrupted site: ").append(errorString));
		}
		return false;
	}

	/**
	 * A size mismatch counts as a change at once; otherwise every server site is looked up in the
	 * stored array.
	 */
	private boolean VerSiteListChange(ArrayList<VerSite> res, WfVerificationSiteArrayItf arr)
			throws WfException
	{
		final int newListSize = res.size();
		if (arr.Size() != newListSize)
		{
			return true;
		}
		for (int i = 0; i < newListSize; i++)
		{
			final VerSite fromServer = res.get(i);
			if (VerSiteChange(fromServer, arr))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Finds the first stored site with the same name. It compares the URL built from host and
	 * path, then the body length (a null body counts as 0), then the body bytes, or the header
	 * name and value when there is no body. A name with no match counts as a change.
	 */
	private boolean VerSiteChange(VerSite fromServer, WfVerificationSiteArrayItf arr)
			throws WfException
	{
		int size = arr.Size();
		for (int i = 0; i < size; i++)
		{
			WfVerificationSiteItf oldSite = arr.GetSite(i);
			if (!IsSame(oldSite.GetName(), fromServer.getName()))
			{
				continue;
			}
			final String newUrl = VerSiteUrl(fromServer.getUrl(), fromServer.getPath());
			if (!IsSame(oldSite.GetUrl(), newUrl))
			{
				return true;
			}
			final int oldBodyLength = oldSite.GetExpectedBodyLength();
			byte[] newBodyHes = fromServer.getBody();
			final int newBodyLength = (null == newBodyHes ? 0 : newBodyHes.length);
			if (oldBodyLength != newBodyLength)
			{
				return true;
			}
			if (oldBodyLength != 0)
			{
				byte[] newBody = newBodyHes;
				byte[] oldBody = oldSite.GetExpectedBody();
				for (int j = 0; j < oldBodyLength; j++)
				{
					if (newBody[j] != oldBody[j])
					{
						return true;
					}
				}
			}
			else
			{
				// No body, use header name and value fields if different
				if (!IsSame(oldSite.GetExpectedHeaderName(), fromServer.getHdrName()))
				{
					return true;
				}
				if (!IsSame(oldSite.GetExpectedHeaderValue(), fromServer.getHdrValue()))
				{
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Rechecks the mandatory fields and throws on a gap. A present body makes it a home site;
	 * otherwise it is a foreign site.
	 */
	private void AppendSite(VerSite site, WfVerificationSiteArrayItf configArray,
			ArrayList<WfVerificationSiteItf> lst) throws WfException
	{
		String name = site.getName();
		String host = site.getUrl();
		String path = site.getPath();

		if (null == name || name.length() == 0 || null == host || host.length() == 0 || null == path
				|| path.length() == 0)
		{
			throw (WfException) WfLog.LogThrowable("ConnectHandler", new WfException(
					"Corrupted VerSite: mandatory fields are missing"));
		}
		final String url = VerSiteUrl(host, path);
		byte[] hessianBody = site.getBody();
		if (null != hessianBody)
		{
			AppendHomeSite(name, url, site, configArray, lst);
		}
		else
		{
			AppendForeignSite(name, url, site, configArray, lst);
		}
	}

	/**
	 * The current array size is used as the index, so each site is appended after the ones already
	 * added.
	 */
	private void AppendHomeSite(String name, String url, VerSite site,
			WfVerificationSiteArrayItf configArray, ArrayList<WfVerificationSiteItf> lst)
			throws WfException
	{
		byte[] hessianBody = site.getBody();
		byte[] body = hessianBody;
		int bodyLength = hessianBody.length;

		configArray.AddHomeSite(configArray.Size(), name, url, body, bodyLength);
		final WfVerificationSite lstSite = WfVerificationSite.CreateHome(name, url, body, bodyLength);
		lst.add(lstSite);
	}

	/**
	 * A foreign site must carry both a header name and a value, or the rebuild throws partway
	 * through.
	 */
	private void AppendForeignSite(String name, String url, VerSite site,
			WfVerificationSiteArrayItf configArray, ArrayList<WfVerificationSiteItf> lst)
			throws WfException
	{
		String headerName = site.getHdrName();
		String headerValue = site.getHdrValue();
		if (null == headerName || headerName.length() == 0 || null == headerValue
				|| headerValue.length() == 0)
		{
			throw (WfException) WfLog.LogThrowable("ConnectHandler", new WfException(
					"Corrupted VerSite: no body nor header"));
		}
		configArray.AddForeignSite(configArray.Size(), name, url, headerName, headerValue);
		final WfVerificationSite lstSite = WfVerificationSite.CreateForeign(name, url, headerName,
				headerValue);
		lst.add(lstSite);
	}

	/**
	 * Storage and comparison both build URLs here, so stored and server URLs stay comparable.
	 */
	private static String VerSiteUrl(String host, String path)
	{
		return WfHttpUtils.ReplaceHostAndBuildUrlBySecurity(host, path);
	}

	/**
	 * Null-safe equality: two nulls are equal, and one null with one non-null is not.
	 */
	private static boolean IsSame(String s1, String s2)
	{
		boolean same = true;
		if (null == s1)
		{
			if (null != s2)
			{
				same = false;
			}
		}
		else if (null == s2)
		{
			if (null != s1)
			{
				same = false;
			}
		}
		else
		{
			same = s1.equals(s2);
		}
		return same;
	}

	@Override
	public Object GetGenericRequest()
	{
		// Null until AllocateSpecificRequest has run.
		return mRequest;
	}

	@Override
	public Object GetGenericResponse()
	{
		// Null until HandleResponse has run.
		return mResponse;
	}

	@Override
	public TServerTalkerProgress ProgressReportCode()
	{
		// Identifies this transaction as the Connect send step in progress reports.
		return TServerTalkerProgress.STP_SEND_CONNECT;
	}
}
