package com.bratenor.dtct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratenor.conf.WfConfig;
import com.bratenor.conf.wrap.WfVerificationSite;
import com.bratenor.conf.wrap.WfVerificationSiteItf;
import com.bratenor.dtct.wispr.TWisprProxyValues;
import welbefen.database.DbTestSupport;
import com.bratenor.net.util.WfCurrentConnectionsStatusItf;
import com.bratenor.types.TConnMode;
import com.bratenor.types.dtct.TAutoModeCaptiveStatus;
import com.bratenor.types.dtct.TServiceDetectorResult;
import com.bratenor.types.hes.TCaptiveLoginType;
import com.bratenor.types.sys.TScreenState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import portal.PortalStub;

/**
 * Service detection against the portal stand-in (stubs/portal): the detector is made and fed as
 * the engine does, with its verification-site list pointed at the stub.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetectorTest
{
	private static final String BODY = "makat shemesh 4";

	@Rule
	public TemporaryFolder mDir = new TemporaryFolder();

	private PortalStub mStub;
	private ServiceDetector mDetector;
	private final Observer mObserver = new Observer();
	private final Connections mConnections = new Connections();
	private List<String[]> mCredentials = Collections.singletonList(new String[] { "guest", "secret" });

	@Before
	public void setUp() throws Exception
	{
		DbTestSupport.INSTANCE.initApp();
		mStub = PortalStub.start(0, BODY, "guest", "secret");
		WfCaptiveConnectDataSupplierItf supplier = new WfCaptiveConnectDataSupplierItf()
		{
			@Override
			public String GetSsidString()
			{
				return "StubNet";
			}

			@Override
			public List<String[]> GetCredentials()
			{
				return mCredentials;
			}
		};
		mDetector = ServiceDetector.Create(mObserver, null, mConnections, supplier, mDir.getRoot().getPath(),
				mDir.newFolder("logs").getPath(), WfConfig.GetInstance(), false, null, null);
	}

	@After
	public void tearDown()
	{
		mConnections.mWifi = false;
		mDetector.ConnectionChange_OnConnectionChange(); // cancels a running or scheduled test
		mStub.close();
	}

	/** Points the detector at one stub network, reports a Wi-Fi connection and waits for the result. */
	private TServiceDetectorResult detect(String network) throws Exception
	{
		byte[] body = BODY.getBytes(StandardCharsets.UTF_8);
		connect(WfVerificationSite.CreateHome("stub", mStub.url("/" + network + "/test.html"), body, body.length));
		Object[] r = mObserver.mResults.poll(30, TimeUnit.SECONDS);
		assertTrue("no result within 30 s", r != null);
		mLastCaptive = (Boolean) r[1];
		return (TServiceDetectorResult) r[0];
	}

	private boolean mLastCaptive;

	@Test
	public void siteAnsweringItsBodyGivesInternet() throws Exception
	{
		assertEquals(TServiceDetectorResult.WF_SERVICE_INTERNET, detect("open"));
		assertTrue(!mLastCaptive);
		assertEquals(1, mObserver.mStarted);
	}

	@Test
	public void redirectingPortalGivesCaptive() throws Exception
	{
		assertEquals(TServiceDetectorResult.WF_SERVICE_CAPTIVE, detect("redirect"));
		assertTrue(mLastCaptive);
		assertEquals(1, mStub.hits("/redirect/portal.html"));
	}

	@Test
	public void htmlLoginFormIsFilledAndPostedThenInternet() throws Exception
	{
		assertEquals(TServiceDetectorResult.WF_SERVICE_INTERNET, detect("form"));
		assertTrue(mLastCaptive);
		assertEquals(1, mStub.hits("/form/login"));
		assertEquals(TCaptiveLoginType.CLT_USER_PASSWORD, mObserver.mLoginType);
		assertTrue(mObserver.mOpnBypass);
	}

	@Test
	public void htmlLoginFormWithoutCredentialsStaysCaptive() throws Exception
	{
		mCredentials = Collections.emptyList();
		assertEquals(TServiceDetectorResult.WF_SERVICE_CAPTIVE, detect("form"));
		assertEquals(0, mStub.hits("/form/login"));
	}

	@Test
	public void wisprLoginWithGoodCredentialsPollsThenInternet() throws Exception
	{
		mStub.setWisprPending(true);
		assertEquals(TServiceDetectorResult.WF_SERVICE_INTERNET, detect("wispr"));
		assertTrue(mLastCaptive);
		// A second tester starts after 1 s while the first waits for its poll, so both may log in.
		assertTrue(mStub.hits("/wispr/login") >= 1);
		assertTrue(mStub.hits("/wispr/results") >= 1);
		assertEquals(mStub.url("/wispr/login"), mObserver.mWisprLoginUrl);
	}

	@Test
	public void wisprLoginWithBadCredentialsIsRejected() throws Exception
	{
		mCredentials = List.of(new String[] { "guest", "wrong" }, new String[] { "other", "nope" });
		assertEquals(TServiceDetectorResult.WF_SERVICE_WISPR_LOGIN_REJECTED, detect("wispr"));
		assertEquals("each credential tried once", 2, mStub.hits("/wispr/login"));
	}

	@Test
	public void wisprWithoutCredentialsNeedsThem() throws Exception
	{
		mCredentials = Collections.emptyList();
		assertEquals(TServiceDetectorResult.WF_SERVICE_WISPR_NEED_CREDENTIALS, detect("wispr"));
		assertEquals(0, mStub.hits("/wispr/login"));
	}

	@Test
	public void monitorModeOnlyLooks() throws Exception
	{
		mConnections.mMode = TConnMode.WCM_MONITOR_MODE;
		assertEquals(TServiceDetectorResult.WF_SERVICE_WISPR_NEEDS_USER_APPORVAL_FOR_LOGIN, detect("wispr"));
		assertEquals(0, mStub.hits("/wispr/login"));
	}

	@Test
	public void debugInfoKeepsTheTestersExchangeInAZip() throws Exception
	{
		java.io.File folder = mDir.newFolder("debug");
		com.bratenor.behave.debug.WfDebugInfoMgr.SetFolder(folder.getPath());
		WfConfig.GetInstance().SetInt32("/wefi/runtime/debug_info_params", "enabled", 1); // observed by the detector
		try
		{
			assertEquals(TServiceDetectorResult.WF_SERVICE_CAPTIVE, detect("redirect"));
			String[] logs = folder.list();
			assertEquals(1, logs.length);
			assertTrue(logs[0], logs[0].contains("StubNet") && logs[0].endsWith(".zip"));
			try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(new java.io.File(folder, logs[0]))))
			{
				assertTrue(zip.getNextEntry() != null);
				String text = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
				assertTrue(text, text.contains("GET " + mStub.url("/redirect/portal.html")));
			}
		}
		finally
		{
			WfConfig.GetInstance().SetInt32("/wefi/runtime/debug_info_params", "enabled", 0);
			com.bratenor.behave.debug.WfDebugInfoMgr.SetFolder(null);
		}
	}

	@Test
	public void unreachableSiteGivesNoInternet() throws Exception
	{
		int port = mStub.port();
		mStub.close();
		connect(WfVerificationSite.CreateHome("gone", "http://127.0.0.1:" + port + "/open/test.html", new byte[] { 'x' }, 1));
		Object[] r = mObserver.mResults.poll(30, TimeUnit.SECONDS);
		assertEquals(TServiceDetectorResult.WF_SERVICE_NO_INTERNET, r[0]);
		mStub = PortalStub.start(0, BODY, "guest", "secret"); // for tearDown
	}

	/** Points the detector at the given sites and reports a Wi-Fi connection. */
	private void connect(WfVerificationSiteItf... sites)
	{
		mDetector.OnConfigurationChange(new ArrayList<WfVerificationSiteItf>(Arrays.asList(sites)));
		mConnections.mWifi = true;
		mDetector.ConnectionChange_OnConnectionChange();
	}

	/** A home site nobody listens on: its tester soon reports no-internet. */
	private static WfVerificationSiteItf gone()
	{
		return WfVerificationSite.CreateHome("gone", "http://127.0.0.1:1/open/test.html", new byte[] { 'x' }, 1);
	}

	private void assertNoInternetReportedAndIdle() throws Exception
	{
		Object[] r = mObserver.mResults.poll(10, TimeUnit.SECONDS);
		assertTrue("no result within 10 s", r != null);
		assertEquals(TServiceDetectorResult.WF_SERVICE_NO_INTERNET, r[0]);
		assertTrue("detection still active after its report", !mDetector.IsActive());
	}

	@Test
	public void screenOnInManualModeLetsTheRunningDetectionFinish() throws Exception
	{
		connect(gone()); // manual mode, two testers
		mDetector.SystemStateMgr_OnNewScreenState(TScreenState.SST_SCREEN_ON);
		assertNoInternetReportedAndIdle();
	}

	@Test
	public void testerRefusedToStartByTimerLetsTheNextOneRun() throws Exception
	{
		WfConfig.GetInstance().SetInt32("/wefi/runtime/policy/srvDtct", "num_inet_tests", 3); // observed by the detector
		try
		{
			// The second tester, started by timer, is refused: its site is foreign.
			connect(gone(), WfVerificationSite.CreateForeign("foreign", mStub.url("/open/test.html"), "X-Test", "1"));
			assertNoInternetReportedAndIdle();
		}
		finally
		{
			WfConfig.GetInstance().SetInt32("/wefi/runtime/policy/srvDtct", "num_inet_tests", 2);
		}
	}

	@Test
	public void wifiLostAfterOpnBypassReportsTheCancel() throws Exception
	{
		mObserver.mOnOpnBypass = () -> {
			mObserver.mOnOpnBypass = null;
			mConnections.mWifi = false;
			mDetector.ConnectionChange_OnConnectionChange();
		};
		byte[] body = BODY.getBytes(StandardCharsets.UTF_8);
		connect(WfVerificationSite.CreateHome("stub", mStub.url("/form/test.html"), body, body.length));
		assertTrue("cancel not reported", mObserver.mCanceled.poll(30, TimeUnit.SECONDS) != null);
		assertTrue(!mDetector.IsActive());
	}

	private static class Connections implements WfCurrentConnectionsStatusItf
	{
		volatile boolean mWifi;
		volatile TConnMode mMode = TConnMode.WCM_AUTO_MODE;

		@Override
		public boolean GetHasWiFiIpConnection()
		{
			return mWifi;
		}

		@Override
		public boolean GetIsCellConnected()
		{
			return false;
		}

		@Override
		public TConnMode GetConnMode()
		{
			return mMode;
		}
	}

	private static class Observer implements ServiceDetectorObserverItf
	{
		final LinkedBlockingQueue<Object[]> mResults = new LinkedBlockingQueue<Object[]>();
		final LinkedBlockingQueue<Object[]> mCanceled = new LinkedBlockingQueue<Object[]>();
		volatile Runnable mOnOpnBypass;
		volatile int mStarted;
		volatile boolean mOpnBypass;
		volatile TCaptiveLoginType mLoginType;
		volatile String mWisprLoginUrl;

		@Override
		public void ServiceDetector_OnStartOpnBypass()
		{
			mOpnBypass = true;
			Runnable r = mOnOpnBypass;
			if (r != null)
				r.run();
		}

		@Override
		public void ServiceDetector_OnDetectionStarted()
		{
			mStarted++;
		}

		@Override
		public void ServiceDetector_OnResult(TServiceDetectorResult result, boolean isCaptive, int testCounter,
				WfOpnConnectNotificationParamsItf params, long durationMillis, TAutoModeCaptiveStatus status)
		{
			if (result != TServiceDetectorResult.WF_SERVICE_CANCELED)
				mResults.add(new Object[] { result, isCaptive });
			else
				mCanceled.add(new Object[] { result, isCaptive });
		}

		@Override
		public void ServiceDetector_MeasuredWisprDetails(String networkId, String locationId, String loginUrl, String abortLoginUrl,
				TWisprProxyValues proxy, String logoffUrl)
		{
			mWisprLoginUrl = loginUrl;
		}

		@Override
		public void ServiceDetector_MeasuredCaptiveDetails(TCaptiveLoginType loginType, String domain, String param)
		{
			mLoginType = loginType;
		}

		@Override
		public void ServiceDetector_OnCaptiveDetected()
		{
		}
	}
}
