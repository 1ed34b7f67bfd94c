package com.bratenor.engine

import android.app.Application
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import backend.BackendStub
import com.bratenor.BootJobService
import com.bratenor.Util
import com.bratenor.engine.incomingEvents.AnalyserService
import com.bratenor.engine.logic.EnginePrefs
import com.bratenor.engine.logic.EngineService
import com.bratenor.engine.profiles.RequestBaseNewBe
import com.bratenor.engine.workers.BeaconWorker
import com.bratenor.infra.PoolExecutor
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.infra.os.factories.OsObjects
import com.bratenor.infra.wifi.WiFiState
import com.bratenor.hessian.THesResult
import com.bratenor.sdk.common.WeFiWiFiState
import com.bratenor.types.hes.TInetState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowWifiInfo
import welbefen.database.DataModule
import welbefen.database.entity.BeaconEntity
import welbefen.database.enums.BehaviourSavingMode
import welbefen.repository.behavior.InetStateHistoryRepositoryImpl
import welbefen.repository.behavior.InetStateTraceRepositoryImpl
import welbefen.repository.behavior.WifiMeasurementRepositoryImpl
import dtct.InetStateHistory
import welbefen.repository.incomingEvents.ConnectionsRepositoryImpl
import welbefen.repository.incomingEvents.OldEventsRepositoryImpl
import wefi.cl.ReqBehaviorV10
import java.net.InetAddress
import com.bratenor.conf.WfConfig
import portal.PortalStub
import ipcheck.IpCheckStub
import com.bratenor.net.util.WfInternetChecker
import java.time.Duration
import android.app.NotificationManager
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import com.bratenor.engine.recovery.RecoveryForegroundService
import com.bratenor.ftp.FtpMan
import com.bratenor.sdk.common.WeFiExtendedState
import welbefen.repository.behavior.CellMeasurementRepositoryImpl
import welbefen.repository.incomingEvents.CallbacksReceivedRepositoryImpl
import java.nio.file.Path
import java.util.concurrent.TimeUnit

/** The engine's background work: OS receivers, connection history, measurements, boot job, beacons. */
@RunWith(RobolectricTestRunner::class)
class EngineJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val wifi get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val conn get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before fun setUp() {
        DataModule::class.java.getDeclaredField("dataModule").apply { isAccessible = true }.set(null, null)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // binding AnalyserService hands over the service's own binder, as Android does
        val analyser = Robolectric.buildService(AnalyserService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AnalyserService::class.java), analyser.onBind(Intent()))
        SingleWeFiApp.createEulaFile(app, true)
    }

    /** The next test's app starts as in a new process (its singletons and database are its own). */
    @After fun tearDown() {
        Engine.getInstance()?.stop()
        drain()
        DataModule.getDataModuleInstance().databaseInstance.close()
        for ((cls, field) in listOf(DataModule::class.java to "dataModule", SingleWeFiApp::class.java to "s_unique",
                SingleWeFiApp::class.java to "m_settingChanger", EnginePrefs::class.java to "s_instance",
                OsObjects::class.java to "s_factory", com.bratenor.ui.base.GuiSingleWefiApp::class.java to "s_gui"))
            cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        (Engine::class.java.getDeclaredField("s_lstnrs").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    }

    /** Runs what the broadcasts and callbacks queued: main thread, the engine core pool, main thread. */
    private fun drain() {
        shadowOf(Looper.getMainLooper()).idle()
        PoolExecutor.ENGINE_CORE.executor().submit {}.get(5, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startEngine(): Engine {
        Robolectric.buildService(EngineService::class.java).create().startCommand(0, 1)
        drain()
        return Engine.getInstance()!!
    }

    private fun connectWifi(ssid: String, bssid: String): android.net.wifi.WifiInfo {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setBSSID(bssid)
        shadowOf(info).setRssi(-50)
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"))
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED)
        shadowOf(wifi).setConnectionInfo(info)
        val ni = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        shadowOf(conn).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ni)
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, ni).putExtra(WifiManager.EXTRA_BSSID, bssid))
        drain()
        return info
    }

    /** The OS's byte counters (all networks, and the mobile ones) are now these. */
    private fun traffic(totalRx: Int, totalTx: Int, mobileRx: Int, mobileTx: Int) {
        ShadowTrafficStats.setTotalRxBytes(totalRx)
        ShadowTrafficStats.setTotalTxBytes(totalTx)
        ShadowTrafficStats.setMobileRxBytes(mobileRx)
        ShadowTrafficStats.setMobileTxBytes(mobileTx)
    }

    @Test fun wifiBroadcastsReachEngineStateAndOldEventsAndEndedSessionIsAMeasurement() {
        SingleWeFiApp.getInstance().setBehaviorDataSaveMode(BehaviourSavingMode.SAVE_DONT_SHOW)
        val engine = startEngine()
        val registered = shadowOf(app).registeredReceivers.map { it.broadcastReceiver.javaClass.simpleName }
        assertTrue(registered.containsAll(listOf("WiFiStateChangedReceiver", "SupplicantStateChangedReceiver", "NetworkStateChangedReceiver")))

        traffic(1_000_000, 200_000, 0, 0)
        val info = connectWifi("Cafe", "00:11:22:33:44:55")
        assertEquals(WiFiState.CONNECTED, engine.osContext.lastResolvedWiFiData.wifiState())
        assertEquals(WeFiWiFiState.CONNECTED, engine.state.wiFiState)
        assertTrue(engine.behaviorMgr.IsWiFiSessionRunning())

        app.sendBroadcast(Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_STATE, SupplicantState.COMPLETED as android.os.Parcelable))
        drain()
        // the SSID was bypassed by WeFi: that sticks in its history and goes into its measurement
        InetStateHistory.recordInetState("Cafe", TInetState.INS_INET_AVAILABLE_CAPTIVE_BY_WEFI)
        // the running session samples the OS every 10 s: 10,000 bytes in the first 10 s, then
        // 30,000 (the mobile counters' 500 are not Wi-Fi's), with the signal at -70 and -60 dBm
        traffic(1_010_000, 202_000, 0, 0)
        shadowOf(info).setRssi(-70)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        traffic(1_040_500, 206_000, 500, 0)
        shadowOf(info).setRssi(-60)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance())
        shadowOf(conn).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        wifi.isWifiEnabled = false
        app.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED).putExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED))
        drain()
        assertEquals(WiFiState.DISABLED, engine.osContext.osState().wifiState())
        assertEquals(WeFiWiFiState.DISABLED, engine.state.wiFiState)

        val events = OldEventsRepositoryImpl.read()
        assertEquals(listOf("NetworkStateChangedReceiver", "SupplicantStateChangedReceiver", "WiFiStateChangedReceiver"), events.map { it.source })
        assertEquals("CONNECTED", events[0].state)
        assertEquals("Cafe", events[0].ssid)
        assertEquals(listOf("DISABLED", "ENABLED"), listOf(events[2].state, events[2].oldState))

        val msr = WifiMeasurementRepositoryImpl.read().single()
        assertEquals("Cafe", msr.ssid.toString())
        assertEquals(listOf(40_000L, 6_000L, -50L, -60L), listOf(msr.rx, msr.tx, msr.startRssi, msr.avgRssi))
        // bit/s: 8,000 then 24,000 received, weighted by the bytes of each interval
        assertEquals(listOf(24_000L, 3_200L, 20_000L, 2_666L), listOf(msr.maxRxThrpt, msr.maxTxThrpt, msr.wAvgRxThrpt, msr.wAvgTxThrpt))
        assertEquals(InetStateHistoryRepositoryImpl.readSingle("Cafe")?.inetState, msr.tInetState)
        assertTrue(InetStateHistory.previouslyBypassed("Cafe"))
        assertFalse(engine.behaviorMgr.IsWiFiSessionRunning())
        assertTrue(InetStateTraceRepositoryImpl.instance.read("Cafe").isNotEmpty())

        // the server upload reads the stored measurement and marks it with the result
        val req = ReqBehaviorV10()
        assertTrue(engine.behaviorMgr.FillReport(req))
        assertEquals("Cafe", req.wifiSessions.single().ssid)
        assertEquals(40_000L, req.wifiSessions.single().rx)
        engine.behaviorMgr.OnReportResult(req, THesResult.WF_HES_OK, null)
        assertFalse(engine.behaviorMgr.FillReport(ReqBehaviorV10()))

        engine.stop()
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver.javaClass.simpleName == "WiFiStateChangedReceiver" })
    }

    @Test fun endedCellSessionIsStoredAndRecoveryServiceShowsItsNotification() {
        // the phone state the OS hands a listener when it registers
        val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(tm).setCellLocation(GsmCellLocation())
        shadowOf(tm).setServiceState(ServiceState())
        shadowOf(tm).setSignalStrength(SignalStrength())
        shadowOf(tm).setTelephonyDisplayInfo(TelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE))
        val engine = startEngine()
        val listener = shadowOf(tm).lastTelephonyCallback as TelephonyCallback.DataConnectionStateListener
        assertEquals("PhoneStateReceiverApi31P", listener.javaClass.simpleName)

        // the OS reports the mobile data connection going up, then down
        traffic(90_000, 9_000, 50_000, 5_000)
        listener.onDataConnectionStateChanged(TelephonyManager.DATA_CONNECTED, TelephonyManager.NETWORK_TYPE_LTE)
        drain()
        assertTrue(engine.behaviorMgr.IsCellSessionRunning())
        assertTrue(engine.state.isCellConnected)
        traffic(97_000, 12_000, 57_000, 8_000)
        listener.onDataConnectionStateChanged(TelephonyManager.DATA_DISCONNECTED, TelephonyManager.NETWORK_TYPE_LTE)
        drain()
        val cell = CellMeasurementRepositoryImpl.read().single()
        assertEquals("the mobile counters' bytes", listOf(7_000L, 3_000L), listOf(cell.rx, cell.tx))
        engine.stop()
        listener.onDataConnectionStateChanged(TelephonyManager.DATA_CONNECTED, TelephonyManager.NETWORK_TYPE_LTE)
        drain()
        assertFalse("a stopped engine starts no session", engine.behaviorMgr.IsCellSessionRunning())

        val recovery = Robolectric.buildService(RecoveryForegroundService::class.java).create().startCommand(0, 1).get()
        val notification = shadowOf(recovery).lastForegroundNotification
        assertEquals("Find Wifi", shadowOf(notification).contentTitle)
        assertNotNull((app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel("wefi_recovery_service"))
    }

    @Test fun manifestReceiversDoWhatTheirCodeSays() {
        val keeper = Intent().setClassName(app, "com.bratenor.ui.main.settings.SharedPreferencesKeeper")
            .putExtra("pref_name", "dev_prefs").putExtra("pref_key", "interval").putExtra("pref_val", 42L)
        app.sendBroadcast(keeper)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(42L, app.getSharedPreferences("dev_prefs", Context.MODE_PRIVATE).getLong("interval", -1))
        val receivers = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_RECEIVERS).receivers!!.map { it.name }
        assertTrue("receivers.SimChangedReceiver" in receivers)
    }

    private fun wifiCaps(ssid: String): NetworkCapabilities {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        return ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).setTransportInfo(info)
        }
    }

    @Test fun networkCallbackPairMakesStartAndEndRowsOnlyWhileSaving() {
        startEngine()
        val callback = shadowOf(conn).networkCallbacks.single()
        val network = ShadowNetwork.newInstance(7)
        shadowOf(conn).setNetworkCapabilities(network, wifiCaps("Home"))

        SingleWeFiApp.getInstance().setBehaviorDataSaveMode(BehaviourSavingMode.DONT_SAVE)
        callback.onAvailable(network)
        assertTrue(ConnectionsRepositoryImpl.read().isEmpty())

        val ipCheck = IpCheckStub.start(0)
        try {
            EnginePrefs.getInstance(app).setString(WfInternetChecker.KEY_IP_CHECK_URL, ipCheck.url())
            SingleWeFiApp.getInstance().setBehaviorDataSaveMode(BehaviourSavingMode.SAVE_DONT_SHOW)
            callback.onAvailable(network)
            callback.onLost(network)
            fun rows() = ConnectionsRepositoryImpl.read().map { "${it.type} ${it.action} ${it.ssid}" }
            assertEquals(listOf("WiFi Start Home", "WiFi End Home"), rows())
            assertEquals(2, CallbacksReceivedRepositoryImpl.read().size)

            // 5 s after the loss the engine asks whether the internet is still reached: it is, so
            // the device is on the cellular network now
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            val until = System.currentTimeMillis() + 10_000
            while (rows().size < 3 && System.currentTimeMillis() < until) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(listOf("WiFi Start Home", "WiFi End Home", "Cell Start null"), rows())
            assertEquals(1, ipCheck.hits())
        } finally {
            ipCheck.close()
        }
    }

    @Test fun serviceDetectionResultGoesToTheInetStateHistory() {
        val body = "makat shemesh 4".toByteArray()
        val portal = PortalStub.start(0, "makat shemesh 4", "guest", "secret")
        val runtime = WfConfig.GetInstance().GetWrapper().GetRuntimeConfig()
        runtime.Open()
        val sites = runtime.GetOrCreateVerificationSites()
        try {
            sites.Open()
            sites.RemoveAll()
            sites.AddHomeSite(0, "stub", portal.url("/open/test.html"), body, body.size)
            val heard = java.util.concurrent.CopyOnWriteArrayList<WeFiWiFiState>()
            Engine.addEventsLstnr(object : FtpMan() {
                override fun onWiFiStateChanged(newState: WeFiExtendedState) { heard += newState.wiFiState }
            })
            val engine = startEngine()
            connectWifi("Lobby", "00:11:22:33:44:66")
            fun results() = InetStateTraceRepositoryImpl.instance.read("Lobby").count { it.methodName == "ServiceDetector_OnResult" }
            val until = System.currentTimeMillis() + 30_000
            while (results() == 0 && System.currentTimeMillis() < until)
                Thread.sleep(100)
            assertEquals(TInetState.INS_INET_AVAILABLE, InetStateHistoryRepositoryImpl.readSingle("Lobby")?.inetState)
            assertEquals(WeFiWiFiState.INTERNET, engine.state.wiFiState)
            // the listeners (FtpMan sends waiting logs) hear the Wi-Fi state INTERNET at once
            while (WeFiWiFiState.INTERNET !in heard && System.currentTimeMillis() < until)
                Thread.sleep(50).also { drain() }
            assertTrue(heard.toString(), WeFiWiFiState.INTERNET in heard)
            // the internet test of the home and development menus runs a detection again
            val before = results()
            engine.doInternetTest()
            while (results() == before && System.currentTimeMillis() < until)
                Thread.sleep(100)
            assertTrue(results() > before)
        } finally {
            sites.RemoveAll()
            sites.Close()
            runtime.Close()
            portal.close()
        }
    }

    @Test fun bootJobStartsTheEngine() {
        assertTrue(Util.scheduleJob(app))
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val job = scheduler.getPendingJob(Util.BOOT_JOB_ID)!!
        assertTrue("survives a reboot", job.isPersisted)
        assertEquals(BootJobService::class.java.name, job.service.className)

        shadowOf(app).clearStartedServices()
        Robolectric.buildService(BootJobService::class.java).create().get().onStartJob(null)
        val start = shadowOf(app).nextStartedService
        assertEquals("comdalberio_EngineService", start.action)
        assertEquals("the beacon work is scheduled with the engine", 1,
            androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("beacon").get().size)
        Robolectric.buildService(EngineService::class.java, start).create().startCommand(0, 1)
        assertNotNull("engine running", Engine.getInstance())
        assertNotNull("rescheduled", scheduler.getPendingJob(Util.BOOT_JOB_ID))
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
        assertTrue("the recovery service keeps the engine alive", "com.bratenor.engine.recovery.RecoveryForegroundService" in started)
    }

    @Test fun storedBeaconIsSentAndDeletedAndKeptWhenTheServerFails() {
        val stub = BackendStub(0, Path.of("stubs/backend/backend-data.json"))
        try {
            EnginePrefs.getInstance(app).setString(RequestBaseNewBe.KEY_BACKEND_URL, stub.url())
            val dao = DataModule.getDataModuleInstance().databaseInstance.beaconDao
            dao.create(BeaconEntity("{\"seen\":3}", "visit"))
            val worker = TestWorkerBuilder.from(app, BeaconWorker::class.java, SynchronousExecutor()).build()
            assertTrue(worker.doWork() is ListenableWorker.Result.Success)
            assertEquals("{\"seen\":3}", stub.beacons().single()["content"])
            assertTrue((stub.beacons().single()["filename"] as String).startsWith("visit_"))
            assertTrue(dao.read().isEmpty())

            stub.setFailing(true)
            dao.create(BeaconEntity("later", "visit"))
            assertThrows(Exception::class.java) { TestWorkerBuilder.from(app, BeaconWorker::class.java, SynchronousExecutor()).build().doWork() }
            assertEquals(listOf("later"), dao.read().map { it.content })
            assertEquals(1, stub.beacons().size)
        } finally {
            stub.stop()
        }
    }
}
