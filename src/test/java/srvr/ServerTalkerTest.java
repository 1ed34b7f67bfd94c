package srvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cache.CommunityCacheMgr;

import com.bratenor.behave.BehaviorMgrItf;
import com.bratenor.behave.notif.BaseNotif;
import com.bratenor.conf.WfConfigItf;
import com.bratenor.conf.wrap.WfVerificationSiteItf;
import com.bratenor.core.CoreFactory;
import com.bratenor.core.impl.ApMgrInternalItf;
import com.bratenor.core.net.WfHttpUtils;
import com.bratenor.dtct.ServiceDetectorItf;
import com.bratenor.hessian.THesResult;
import com.bratenor.lang.thrd.CriticalLocker;
import com.bratenor.srvr.DataSetterConnectItf;
import com.bratenor.srvr.DataSetterRegisterItf;
import com.bratenor.srvr.ServerTalkerDataSupplierItf;
import com.bratenor.srvr.ServerTalkerObserverItf;
import com.bratenor.srvr.TServerTalkerProgress;
import com.bratenor.types.Bssid;
import com.bratenor.types.WfVersion;
import com.bratenor.types.core.AccessPointItf;
import com.bratenor.types.hes.TConnType;
import com.bratenor.types.hes.TEncMode;
import com.bratenor.types.hes.TFeature;
import com.bratenor.types.hes.TOsCode;
import com.bratenor.types.loc.WfLocationMgrItf;
import com.bratenor.types.loc.WfLocationMgrObserverItf;
import com.bratenor.types.pkg.WfPackageItf;
import com.bratenor.types.pkg.WfPackageSupplierItf;
import com.bratenor.util.WfBox;
import com.bratenor.util.types.Ssid;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import server.ServerStub;
import wefi.cl.MobileNetwork;
import wefi.cl.PublicInfoRes;
import wefi.cl.ReqBehaviorV10;
import wefi.cl.RssiLimit;
import wefi.cl.WifiSession;

/**
 * Conversations of the ServerTalker with the server stand-in (stubs/server/ServerStub).
 */
@RunWith(ServerTalkerTest.Runner.class)
public class ServerTalkerTest {
    /**
     * Robolectric, with the Hessian library loaded once, outside the sandbox: Hessian reads its
     * serializer lists through every class loader, which must agree on its classes.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("com.caucho.").build();
        }
    }

    @Rule
    public TemporaryFolder mDir = new TemporaryFolder();

    private ServerStub mServer;
    private final WfConfigItf mConfig = CoreFactory.GetConfig();
    private final List<TServerTalkerProgress> mProgress = new CopyOnWriteArrayList<>();
    private final List<WifiSession> mStored = new CopyOnWriteArrayList<>();
    private final List<THesResult> mMarks = new CopyOnWriteArrayList<>();
    private ServerTalker mTalker;
    private WfServerTalkerReportedAps mReportedAps;

    @Before
    public void setUp() throws Exception {
        mServer = ServerStub.Start(0);
        CoreFactory.Init(mDir.getRoot().getPath(), null);
        WfHttpUtils.SetSecure(false);
        CoreFactory.GetVolatileParams();
        com.bratenor.core.impl.WfVolatileParams.GetInstance().ResetCnc();
        PointDefaultServerAt(mServer.Port());
    }

    @After
    public void tearDown() {
        if (mTalker != null) mTalker.Cancel("test end");
        mServer.Stop();
    }

    private void PointDefaultServerAt(int port) throws Exception {
        mConfig.SetString("/wefi/general/default_server", "host", "127.0.0.1:" + port);
        mConfig.SetString("/wefi/general/default_server", "path", ServerStub.PATH);
    }

    private ServerTalker CreateTalker() throws Exception {
        ApMgrInternalItf apMgr = new FakeApMgr();
        ServerTalkerDataSupplierItf data = new FakeData();
        CriticalLocker locker = CriticalLocker.Create();
        mReportedAps = WfServerTalkerReportedAps.Create(apMgr, locker);
        mTalker = ServerTalker.Create(new Observer(), data, new Packages(), mConfig, apMgr, new StoredBehavior(),
                new NoServiceDetector(), CommunityCacheMgr.Create(), () -> { }, new NoLocations(), locker,
                WfServerTalkerTrafficReduction.Create(mConfig, data), mReportedAps);
        return mTalker;
    }

    // forces a conversation and waits until it has ended
    private void Talk() throws Exception {
        mProgress.clear();
        assertEquals(TForceTalkResult.FTR_OK, mTalker.ForceTalking(null));
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (!Ended() && System.currentTimeMillis() < end) Thread.sleep(20);
        assertTrue("conversation ended: " + mProgress, Ended());
        while (mTalker.IsCurrentlyTalking()) Thread.sleep(20);
    }

    private boolean Ended() {
        return mProgress.contains(TServerTalkerProgress.STP_CONVERSATION_SUCCEEDED)
                || mProgress.contains(TServerTalkerProgress.STP_LAST_PACKET_FAILED);
    }

    @Test
    public void firstConversationRegistersAndStoresTheClientId() throws Exception {
        CreateTalker();
        assertTrue(mReportedAps.HasUnreportedApsInScan());
        Talk();
        assertEquals(Arrays.asList("AccessV10", "RegisterV10", "ConnectV10", "TopologyV10"), mServer.Calls());
        long cnc = CoreFactory.GetCnc();
        assertTrue(mServer.Clients().containsKey((int) cnc));
        assertEquals(cnc, mConfig.GetInt64("/wefi/confidential", "cnc", 0));
        assertEquals("uuid-1", CoreFactory.GetVolatileParams().GetUuid());
        // the topology answer recorded the access point in view as reported
        assertFalse(mReportedAps.HasUnreportedApsInScan());
    }

    @Test
    public void secondConversationConnectsAndConnectValuesLandInTheConfiguration() throws Exception {
        CreateTalker();
        Talk();
        long cnc = CoreFactory.GetCnc();
        Talk();
        assertEquals(Arrays.asList("AccessV10", "RegisterV10", "ConnectV10", "TopologyV10",
                "AccessV10", "ConnectV10", "TopologyV10"), mServer.Calls());
        assertEquals(cnc, mServer.Connects().get(1).getCnc());
        assertEquals(ServerStub.RSSI_MIN, mConfig.GetInt32("/wefi/runtime/policy/wifi", "rssi_min", 0));
        assertEquals(ServerStub.PACKET_LIMIT_WIFI, mConfig.GetInt32("/wefi/runtime/traffic_reduction/limits", "packet_limit_wifi", 0));
        assertEquals(ServerStub.TRAFFIC_GAP_THRESHOLD, mConfig.GetInt64("/wefi/runtime/behavior", "trafficGapThreshold", 0));
        assertEquals(ServerStub.TOPOLOGY_INTERVAL_MILLI, mConfig.GetInt64("/wefi/runtime/server_talk", "interval", 0));
        // a later, unforced conversation waits out the interval the server gave
        assertFalse(mTalker.StartTalking(null, "test"));
    }

    @Test
    public void storedMeasurementsAreUploadedAndMarkedWithTheServersResult() throws Exception {
        for (long t = 1; t <= 3; t++) {
            WifiSession s = new WifiSession();
            s.setCrTmLcl(1_700_000_000_000L + t);
            s.setSsid("net" + t);
            mStored.add(s);
        }
        CreateTalker();
        Talk();
        assertEquals(Arrays.asList("AccessV10", "RegisterV10", "ConnectV10", "BehaviorV10", "TopologyV10"), mServer.Calls());
        ReqBehaviorV10 got = mServer.BehaviorReports().get(0);
        assertEquals(3, got.getWifiSessions().size());
        assertEquals("net2", got.getWifiSessions().get(1).getSsid());
        assertEquals(Collections.nCopies(3, THesResult.WF_HES_OK), mMarks);
    }

    @Test
    public void unreachableServerEndsTheConversationAsFailed() throws Exception {
        mServer.Stop();
        PointDefaultServerAt(mServer.Port());
        CreateTalker();
        Talk();
        assertTrue(mProgress.contains(TServerTalkerProgress.STP_LAST_PACKET_FAILED));
        assertFalse(mProgress.contains(TServerTalkerProgress.STP_SEND_REGISTER));
        assertEquals(0, CoreFactory.GetCnc());
        assertNotEquals(TForceTalkResult.FTR_ALREADY_IN_PROGRESS, mTalker.ForceTalking(null));
    }

    private class Observer implements ServerTalkerObserverItf {
        public void ServerTalker_OnNewSessionId(String sessionId) { }
        public boolean ServerTalker_IsInfoAvailable() { return true; }
        public void ServerTalker_OnProgress(TServerTalkerProgress progress) { mProgress.add(progress); }
        public void ServerTalker_OnConnectResult(boolean found, long cnr, long reserved) { }
        public void ServerTalker_OnFinalResult(TServerTalkerResult result) { }
        public void ServerTalker_OnBehaviourRequestSent(ReqBehaviorV10 request) { }
        public void ServerTalker_OnLogConfig(long serverTime) { }
        public void ServerTalker_OnLatencyHost(String host) { }
    }

    // the behaviour manager over stored rows kept in the test: each row is marked with the result
    private class StoredBehavior implements BehaviorMgrItf {
        public boolean HasReport() { return mMarks.size() < mStored.size(); }
        public int GetNumItems() { return mStored.size(); }
        public boolean IsAlmostFull() { return false; }
        public void Notify(BaseNotif notif) { }
        public int GetUuidHash() { return 11; }
        public int GetUeidHash() { return 12; }
        public void UpdateCnc(int cnc) { }
        public boolean FillReport(ReqBehaviorV10 request) {
            request.setWifiSessions(new ArrayList<>(mStored));
            return !mStored.isEmpty();
        }
        public void OnReportResult(ReqBehaviorV10 request, THesResult result, String error) {
            for (WifiSession s : request.getWifiSessions()) mMarks.add(result);
        }
    }

    private static class FakeData implements ServerTalkerDataSupplierItf {
        public TConnType GetConnectionType() { return TConnType.CNT_WIFI; }
        public TOsCode GetOsCode() { return TOsCode.OSC_ANDROID; }
        public void GetRegisterData(DataSetterRegisterItf d) {
            d.SetOsInfo(14, 0, (short) 0, 1, 0, "phone", 9);
            d.SetUuid("uuid-1");
            d.SetUniqueId("device-1");
            d.SetManufacturer("maker");
            d.SetModel("model");
        }
        public void GetConnectData(DataSetterConnectItf d) {
            d.SetOsInfo(14, 0, (short) 0, 1, 0, "phone", 9);
            d.SetCellOperator("op");
        }
    }

    private static class FakeAp implements AccessPointItf {
        public long GetCnr() { return 0; }
        public Bssid GetBssid() { return Bssid.FromString("00:11:22:33:44:55"); }
        public Ssid GetSsid() { return Ssid.FromString("home"); }
        public TEncMode GetEncMode() { return TEncMode.ENC_WPA2; }
    }

    private static class FakeApMgr implements ApMgrInternalItf {
        public AccessPointItf GetConnectedAccessPoint() { return new FakeAp(); }
        public AccessPointItf GetAccessPointByBssid(Bssid b) { return new FakeAp().GetBssid().equals(b) ? new FakeAp() : null; }
        public void SetCreateExtraVirtualSessions(int v) { }
        public void SetShortCellSessionDuration(int v) { }
        public boolean HasWiFiIpConnection() { return true; }
        public void OnConnectResponse(TConnType t, long cnr, PublicInfoRes p, String g) { }
        public ArrayList<AccessPointItf> GetAccessPointsIncludingShadowed() {
            return new ArrayList<>(Collections.singletonList(new FakeAp()));
        }
    }

    private static class Packages implements WfPackageSupplierItf {
        private final WfPackageItf mPkg = new WfPackageItf() {
            public String getPackageName() { return "com.dalberio"; }
            public String getServerId() { return "group"; }
            public boolean isConnectionManager() { return true; }
            public boolean isMeasurer() { return true; }
            public String ServerId() { return "group"; }
            public String Domain() { return "dalberio"; }
            public String Name() { return "com.dalberio"; }
            public String InstallationTag() { return "test"; }
            public WfVersion ApplicationVersion() { return WfVersion.Create(100); }
            public WfVersion WeFiEngineVersion() { return WfVersion.Create(200); }
            public WfVersion CrossPlatformVersion() { return WfVersion.Create(300); }
            public ArrayList<WfBox<TFeature>> Features() {
                return new ArrayList<>(Collections.singletonList(new WfBox<>(TFeature.FTR_MEASURER)));
            }
        };
        public WfPackageItf GetCurrentPackage() { return mPkg; }
        public ArrayList<WfPackageItf> GetPackages() { return new ArrayList<>(Collections.singletonList(mPkg)); }
    }

    private static class NoLocations implements WfLocationMgrItf {
        public void AddObserver(WfLocationMgrObserverItf o) { }
        public void RemoveObserver(WfLocationMgrObserverItf o) { }
        public boolean HasFreshLocation(long maxAgeMilli) { return false; }
    }

    private static class NoServiceDetector implements ServiceDetectorItf {
        public void OnConnectionMode(boolean autoWifi, boolean autoCell) { }
        public void OnConfigurationChange(ArrayList<WfVerificationSiteItf> sites) { }
        public void OnInternetExternallyDetected() { }
        public void OnExternalDetectionRequest() { }
        public void OnForceLogin() { }
    }
}
