package com.bratenor.engine;

import android.content.Context;

import com.bratenor.InetStateTracer;
import com.bratenor.conf.WfConfig;
import com.bratenor.conf.wrap.WfRuntimeConfigItf;
import com.bratenor.conf.wrap.WfVerificationSiteArrayItf;
import com.bratenor.conf.wrap.WfVerificationSiteItf;
import com.bratenor.dtct.ServiceDetector;
import com.bratenor.dtct.ServiceDetectorObserverItf;
import com.bratenor.dtct.WfCaptiveConnectDataSupplierItf;
import com.bratenor.dtct.WfOpnConnectNotificationParamsItf;
import com.bratenor.dtct.wispr.TWisprProxyValues;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.infra.os.factories.OsObjects;
import com.bratenor.infra.os.factories.WiFiCommands;
import com.bratenor.net.util.WfCurrentConnectionsStatusItf;
import com.bratenor.sdk.common.ProvisionClientMode;
import com.bratenor.types.TConnMode;
import com.bratenor.types.dtct.TAutoModeCaptiveStatus;
import com.bratenor.types.dtct.TServiceDetectorResult;
import com.bratenor.types.hes.TCaptiveLoginType;
import com.bratenor.util.infra.TextUtil;
import com.bratenor.util.lang.xcpt.WfException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dtct.InetStateHistory;

/**
 * The engine's service detection: makes the ServiceDetector with the engine's view of the
 * connections, gives it the configured verification sites and every connection change, and keeps
 * each result in the internet state history (with a trace line) before the engine reports it.
 */
public class EngineDetection implements ServiceDetectorObserverItf, WfCurrentConnectionsStatusItf, WfCaptiveConnectDataSupplierItf
{
	/** Told of each detection result. */
	public interface ResultObserver
	{
		void onDetectionResult(String ssid, TServiceDetectorResult result);
	}

	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Engine);

	private final ResultObserver m_observer;
	private volatile boolean m_cellConnected;
	private ServiceDetector m_detector;

	/**
	 * Null when the detector could not be made (logged).
	 */
	public static EngineDetection Create(Context ctx, ResultObserver observer)
	{
		EngineDetection self = new EngineDetection(observer);
		File root = ctx.getFilesDir();
		File logs = new File(root, "serviceDetection");
		try
		{
			self.m_detector = ServiceDetector.Create(self, null, self, self, root.getPath() + File.separator,
					logs.getPath() + File.separator, WfConfig.GetInstance(), false, null, null);
		}
		catch (WfException e)
		{
			LOG.e("ServiceDetector not created: ", e);
			return null;
		}
		return self;
	}

	private EngineDetection(ResultObserver observer)
	{
		m_observer = observer;
	}

	/**
	 * The detector, which the server conversation tells of configuration changes.
	 */
	public ServiceDetector getDetector()
	{
		return m_detector;
	}

	/**
	 * The Wi-Fi or cellular connection changed: the detector gets the configured sites and tests a
	 * Wi-Fi connection that has an address (a lost one cancels its test).
	 */
	public void onConnectionChange(boolean cellConnected)
	{
		m_cellConnected = cellConnected;
		m_detector.OnConfigurationChange(configuredSites());
		m_detector.ConnectionChange_OnConnectionChange();
	}

	/**
	 * The sites under the runtime configuration's "inet_test/sites"; none while none is configured.
	 */
	static ArrayList<WfVerificationSiteItf> configuredSites()
	{
		ArrayList<WfVerificationSiteItf> sites = new ArrayList<>();
		WfRuntimeConfigItf runtime = null;
		WfVerificationSiteArrayItf array = null;
		try
		{
			runtime = WfConfig.GetInstance().GetWrapper().GetRuntimeConfig();
			runtime.Open();
			array = runtime.GetOrCreateVerificationSites();
			array.Open();
			for (int i = 0; i < array.Size(); i++)
				sites.add(array.GetSite(i));
		}
		catch (WfException e)
		{
			LOG.d("no verification sites configured: ", e.getMessage());
		}
		finally
		{
			if (array != null)
				array.Close();
			if (runtime != null)
				runtime.Close();
		}
		return sites;
	}

	private static WiFiCommands wifi()
	{
		return OsObjects.factory() == null ? null : OsObjects.factory().wifiCmds();
	}

	@Override
	public boolean GetHasWiFiIpConnection()
	{
		WiFiCommands wifi = wifi();
		return wifi != null && wifi.isConnected() && wifi.getIp() != 0;
	}

	@Override
	public boolean GetIsCellConnected()
	{
		return m_cellConnected;
	}

	/**
	 * Automatic while the engine manages connections (active client mode).
	 */
	@Override
	public TConnMode GetConnMode()
	{
		return SingleWeFiApp.getInstance().clientMode() == ProvisionClientMode.ACTIVE_MODE ? TConnMode.WCM_AUTO_MODE : TConnMode.WCM_MANUAL_MODE;
	}

	@Override
	public String GetSsidString()
	{
		WiFiCommands wifi = wifi();
		String ssid = wifi == null ? null : wifi.getConnectedSSID();
		return ssid == null ? "" : TextUtil.removeDoubleQuotes(ssid);
	}

	/**
	 * The engine keeps no portal credentials.
	 */
	@Override
	public List<String[]> GetCredentials()
	{
		return Collections.emptyList();
	}

	@Override
	public void ServiceDetector_OnResult(TServiceDetectorResult result, boolean extraLogging, int nStatusCode,
			WfOpnConnectNotificationParamsItf opnConnectNotificationParams, long timeForServiceDetection, TAutoModeCaptiveStatus autoModeCaptiveStatus)
	{
		String ssid = GetSsidString();
		LOG.i("service detection: ", ssid, " ", result, " status=", nStatusCode, " in ", timeForServiceDetection, " ms");
		try
		{
			InetStateHistory.INSTANCE.recordInetState(ssid, result);
			InetStateTracer.INSTANCE.logInetstate(ssid, "EngineDetection", "ServiceDetector_OnResult", result + " status " + nStatusCode);
		}
		catch (RuntimeException e)
		{
			LOG.e("inet state of ", ssid, " not recorded: ", e);
		}
		if (m_observer != null)
			m_observer.onDetectionResult(ssid, result);
	}

	@Override
	public void ServiceDetector_OnStartOpnBypass()
	{
		LOG.d("service detection: open-network bypass starts");
	}

	@Override
	public void ServiceDetector_OnDetectionStarted()
	{
		LOG.d("service detection started");
	}

	@Override
	public void ServiceDetector_MeasuredWisprDetails(String randAsciiSsid, String ssidMD5Hash, String challengeUrl, String loginUrl, TWisprProxyValues wpProxyValues, String proxyInfo)
	{
		LOG.d("WISPr portal: login ", loginUrl);
	}

	@Override
	public void ServiceDetector_MeasuredCaptiveDetails(TCaptiveLoginType loginType, String challengeUrl, String loginUrl)
	{
		LOG.d("captive portal: ", loginType, " login ", loginUrl);
	}

	@Override
	public void ServiceDetector_OnCaptiveDetected()
	{
		LOG.i("captive portal detected on ", GetSsidString());
	}
}
