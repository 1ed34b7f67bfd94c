package com.bratenor.engine;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.bratenor.behave.BehaviorMgr;
import com.bratenor.conf.WfConfig;
import com.bratenor.conf.WfConfigItf;
import com.bratenor.core.CoreFactory;
import com.bratenor.core.impl.WfCellMgr;
import com.bratenor.core.net.WfHttpUtils;
import com.bratenor.dtct.ServiceDetectorItf;
import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.engine.logic.MultipleInstancesHelper;
import com.bratenor.engine.logic.SingleServiceContext;
import com.bratenor.engine.util.CrossConversion;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.infra.os.factories.OsObjects;
import com.bratenor.lang.thrd.CriticalLocker;
import com.bratenor.srvr.DataSetterConnectItf;
import com.bratenor.srvr.DataSetterRegisterAndConnectItf;
import com.bratenor.srvr.DataSetterRegisterItf;
import com.bratenor.srvr.ServerTalkerDataSupplierItf;
import com.bratenor.srvr.ServerTalkerObserverItf;
import com.bratenor.srvr.TServerTalkerProgress;
import com.bratenor.types.hes.TConnType;
import com.bratenor.types.hes.TOsCode;
import com.bratenor.types.loc.TLocationSource;
import com.bratenor.types.loc.WfLocationMgrItf;
import com.bratenor.types.loc.WfLocationMgrObserverItf;
import com.bratenor.types.pkg.WfPackageItf;
import com.bratenor.types.pkg.WfPackageSupplierItf;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cache.CommCacheMan;
import cache.CommunityCacheMgr;
import srvr.ServerTalker;
import srvr.TServerTalkerResult;
import srvr.WfServerTalkerReportedAps;
import srvr.WfServerTalkerTrafficReduction;
import wefi.cl.ReqBehaviorV10;

/**
 * The engine's server conversation: makes the ServerTalker with the engine's view of the device
 * (connection, OS, ids, packages, scans, locations) and points the configuration's default server
 * at the connectivity server the engine prefs name (DevConfigActivity sets it).
 */
public class EngineServer implements ServerTalkerObserverItf, ServerTalkerDataSupplierItf, WfPackageSupplierItf, WfLocationMgrItf
{
	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Engine);
	private static final String DEFAULT_SERVER = "/wefi/general/default_server";

	private final Context m_ctx;
	private final BehaviorMgr m_behaviorMgr;
	private final List<WfLocationMgrObserverItf> m_locObservers = new CopyOnWriteArrayList<>();
	private final LocationListener m_locListener = this::onLocation;
	private volatile boolean m_infoInitialized;
	private ServerTalker m_talker;

	private EngineServer(Context ctx, BehaviorMgr behaviorMgr)
	{
		m_ctx = ctx;
		m_behaviorMgr = behaviorMgr;
	}

	/**
	 * Runs the conversation with the default server, its info initialized; null (logged) while the
	 * configuration names no default server or the talker could not be made.
	 */
	public static EngineServer Create(Context ctx, BehaviorMgr behaviorMgr, ServiceDetectorItf detector, WifiManager wifi)
	{
		EngineServer self = new EngineServer(ctx, behaviorMgr);
		try
		{
			String root = SingleWeFiApp.getInstance().getHomeDir() + "/";
			CoreFactory.Init(root, WfCellMgr.Create());
			WfConfig.SetStorageFile(root + "config.properties");
			WfConfigItf config = CoreFactory.GetConfig();
			if (!pointDefaultServer(config, EnginePrefs.getInstance(ctx).getConnectivityServerUrl()))
			{
				LOG.i("no default server configured: no server conversation");
				return null;
			}
			CriticalLocker locker = CriticalLocker.Create();
			CommunityCacheMgr cacheMgr = CommunityCacheMgr.Create();
			new CommCacheMan(cacheMgr).init();
			self.m_talker = ServerTalker.Create(self, self, self, config, behaviorMgr, behaviorMgr, detector, cacheMgr,
					() -> { if (wifi != null) wifi.startScan(); }, self, locker,
					WfServerTalkerTrafficReduction.Create(config, self), WfServerTalkerReportedAps.Create(behaviorMgr, locker));
		}
		catch (Exception e)
		{
			LOG.e("server conversation not set up: ", e);
			return null;
		}
		self.m_infoInitialized = true;
		self.m_talker.OnInfoInitialized();
		return self;
	}

	public ServerTalker talker()
	{
		return m_talker;
	}

	/**
	 * Ends the conversation and the location updates.
	 */
	public void stop()
	{
		m_talker.Cancel("engine stopped");
		m_locObservers.clear();
		locationMgr().removeUpdates(m_locListener);
	}

	/**
	 * The connectivity server URL (scheme://host[:port]/path), when set, becomes the default server
	 * (its scheme the security setting); true when a default server host is configured.
	 */
	static boolean pointDefaultServer(WfConfigItf config, String url) throws Exception
	{
		if (url != null && !url.trim().isEmpty())
		{
			URI uri = URI.create(url.contains("://") ? url.trim() : "//" + url.trim());
			if (uri.getScheme() != null)
				WfHttpUtils.SetSecure("https".equalsIgnoreCase(uri.getScheme()));
			config.SetString(DEFAULT_SERVER, "host", uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : ""));
			if (uri.getRawPath() != null && !uri.getRawPath().isEmpty())
				config.SetString(DEFAULT_SERVER, "path", uri.getRawPath());
		}
		String host = config.GetString(DEFAULT_SERVER, "host", null);
		return host != null && !host.isEmpty();
	}

	// ServerTalkerObserverItf

	@Override
	public void ServerTalker_OnNewSessionId(String sessionId)
	{
		LOG.d("server session ", sessionId);
	}

	@Override
	public boolean ServerTalker_IsInfoAvailable()
	{
		return m_infoInitialized;
	}

	@Override
	public void ServerTalker_OnProgress(TServerTalkerProgress progress)
	{
		LOG.d("server conversation: ", progress);
	}

	@Override
	public void ServerTalker_OnConnectResult(boolean connectionFound, long cnr, long reserved)
	{
		LOG.d("connect result: found=", connectionFound, " cnr=", cnr);
	}

	@Override
	public void ServerTalker_OnFinalResult(TServerTalkerResult result)
	{
		LOG.i("server conversation ended: ", result);
	}

	@Override
	public void ServerTalker_OnBehaviourRequestSent(ReqBehaviorV10 request)
	{
		LOG.d("behaviour report sent");
	}

	@Override
	public void ServerTalker_OnLogConfig(long serverTime)
	{
		LOG.d("server time ", serverTime);
	}

	@Override
	public void ServerTalker_OnLatencyHost(String host)
	{
		LOG.d("latency host ", host);
	}

	// ServerTalkerDataSupplierItf

	@Override
	public TConnType GetConnectionType()
	{
		if (m_behaviorMgr.HasWiFiIpConnection())
			return TConnType.CNT_WIFI;
		Engine engine = Engine.getInstance();
		return engine != null && engine.getState().isCellConnected() ? TConnType.CNT_CELL : TConnType.CNT_NONE;
	}

	@Override
	public TOsCode GetOsCode()
	{
		return TOsCode.OSC_ANDROID;
	}

	@Override
	public void GetRegisterData(DataSetterRegisterItf data)
	{
		setOsInfo(data);
		data.SetManufacturer(Build.MANUFACTURER);
		data.SetModel(Build.MODEL);
		DisplayMetrics dm = m_ctx.getResources().getDisplayMetrics();
		data.SetScreenResolution(dm.widthPixels, dm.heightPixels);
		Engine engine = Engine.getInstance();
		if (engine != null)
			data.SetUniqueId(String.valueOf(engine.getState().getWeFiDeviceId()));
		EnginePrefs prefs = EnginePrefs.getInstance(m_ctx);
		if (prefs.getUuid() == null)
			prefs.setUuid(OsObjects.factory().getUUID());
		data.SetUuid(prefs.getUuid());
		data.SetPersistentDeviceId(prefs.getPersistentDeviceId());
	}

	@Override
	public void GetConnectData(DataSetterConnectItf data)
	{
		setOsInfo(data);
		TelephonyManager tm = (TelephonyManager) m_ctx.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null)
			return;
		data.SetCellOperator(tm.getNetworkOperatorName());
		data.SetNetworkOperator(tm.getNetworkOperator());
		data.SetSimOperatorId(tm.getSimOperator());
	}

	private static void setOsInfo(DataSetterRegisterAndConnectItf data)
	{
		data.SetOsInfo(Build.VERSION.SDK_INT, 0, (short) 0, 0, 0, Build.VERSION.RELEASE, 0);
	}

	// WfPackageSupplierItf

	@Override
	public WfPackageItf GetCurrentPackage()
	{
		return CrossConversion.fromWeFiEngineAppInfo(MultipleInstancesHelper.getCurrentEngineAppInfo(m_ctx));
	}

	@Override
	public ArrayList<WfPackageItf> GetPackages()
	{
		if (SingleWeFiApp.getInstance() instanceof SingleServiceContext)
			return SingleServiceContext.getInstance().getPkgLst();
		ArrayList<WfPackageItf> pkgs = new ArrayList<>();
		pkgs.add(GetCurrentPackage());
		return pkgs;
	}

	// WfLocationMgrItf: the locations other apps ask for (passive provider) reach the observers

	@Override
	public void AddObserver(WfLocationMgrObserverItf observer)
	{
		if (m_locObservers.isEmpty())
		{
			try
			{
				locationMgr().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, m_locListener, Looper.getMainLooper());
			}
			catch (RuntimeException e) // no location permission or provider
			{
				LOG.d("no location updates: ", e.getMessage());
			}
		}
		m_locObservers.add(observer);
	}

	@Override
	public void RemoveObserver(WfLocationMgrObserverItf observer)
	{
		m_locObservers.remove(observer);
		if (m_locObservers.isEmpty())
			locationMgr().removeUpdates(m_locListener);
	}

	@Override
	public boolean HasFreshLocation(long maxAgeMilli)
	{
		try
		{
			for (String provider : locationMgr().getProviders(false))
			{
				Location loc = locationMgr().getLastKnownLocation(provider);
				if (loc != null && System.currentTimeMillis() - loc.getTime() <= maxAgeMilli)
					return true;
			}
		}
		catch (RuntimeException e) // no location permission
		{
			LOG.d("no last location: ", e.getMessage());
		}
		return false;
	}

	private LocationManager locationMgr()
	{
		return (LocationManager) m_ctx.getSystemService(Context.LOCATION_SERVICE);
	}

	private void onLocation(Location loc)
	{
		TLocationSource source = LocationManager.GPS_PROVIDER.equals(loc.getProvider()) ? TLocationSource.LSC_GPS : TLocationSource.LSC_SOME_NETWORK;
		for (WfLocationMgrObserverItf o : m_locObservers)
			o.LocationMgr_OnLocationReportReceived(loc.getTime(), loc.getLatitude(), loc.getLongitude(), (int) loc.getAccuracy(),
					source, loc.hasBearing(), loc.getBearing(), loc.hasSpeed(), loc.getSpeed() * 3.6f, loc.hasAltitude(), loc.getAltitude());
	}
}
