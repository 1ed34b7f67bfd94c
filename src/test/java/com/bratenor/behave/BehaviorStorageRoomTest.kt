package com.bratenor.behave

import com.bratenor.core.ApMgrItf
import com.bratenor.core.impl.CoreFactoryImpl
import com.bratenor.hessian.THesResult
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.types.Bssid
import com.bratenor.types.core.AccessPointItf
import com.bratenor.types.hes.TEncMode
import com.bratenor.util.types.Ssid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welbefen.database.DbTestSupport
import welbefen.database.entity.incomingEvents.OldEvents
import welbefen.database.enums.BehaviorProcessedStatus
import welbefen.database.enums.BehaviourSavingMode
import welbefen.repository.incomingEvents.OldEventsRepositoryImpl
import welbefen.repository.behavior.CellMeasurementRepositoryImpl
import welbefen.repository.behavior.WifiMeasurementRepositoryImpl
import welbefen.repository.behavior.WimaxMeasurementRepositoryImpl
import wefi.cl.CellSession
import wefi.cl.DeviceTag
import wefi.cl.EventReq
import wefi.cl.NoConnSession
import wefi.cl.ReqBehaviorV10
import wefi.cl.WifiSession
import wefi.cl.WimaxSession

@RunWith(RobolectricTestRunner::class)
class BehaviorStorageRoomTest {
    private val bssid = Bssid.FromString("00:11:22:33:44:55")
    private val ap = object : AccessPointItf {
        override fun GetCnr() = 77L
        override fun GetBssid() = bssid
        override fun GetSsid(): Ssid = Ssid.FromString("Cafe")
        override fun GetEncMode() = TEncMode.ENC_WPA2
    }

    @Before fun open() {
        DbTestSupport.reset(); DbTestSupport.initApp()
        CoreFactoryImpl.SetApMgr(object : ApMgrItf {
            override fun GetAccessPointByBssid(b: Bssid) = if (b == bssid) ap else null
            override fun GetConnectedAccessPoint() = ap
            override fun SetCreateExtraVirtualSessions(value: Int) {}
            override fun SetShortCellSessionDuration(value: Int) {}
        })
    }
    @After fun close() = DbTestSupport.reset()

    private class Read {
        val wifi = mutableListOf<WifiSession>(); val cell = mutableListOf<CellSession>(); val wimax = mutableListOf<WimaxSession>()
        val noConn = mutableListOf<NoConnSession>(); val events = mutableListOf<EventReq>(); val tags = mutableListOf<DeviceTag>()
        fun all() = wifi.size + cell.size + wimax.size + noConn.size + events.size + tags.size
        fun request() = ReqBehaviorV10().also { it.wifiSessions = wifi; it.cellSessions = cell; it.wimaxSessions = wimax; it.noConnSessions = noConn; it.eventList = events; it.deviceTags = tags }
    }
    private fun read(): Read = Read().also {
        BehaviorStorageRoom.readMeasurementsFromDatabase(it.wifi, it.cell, it.wimax, it.noConn, it.events, it.tags) { msr -> msr.duration += 1 }
    }

    @Test fun savesReadsForSendingRecordsResultAndExpires() {
        val wifi = WifiMeasurement.Create()
        wifi.Initialize(TVirtualSession.VS_NON_VIRTUAL_SESSION)
        wifi.SetConnected(10, 77, bssid, Ssid.FromString("Cafe"), TEncMode.ENC_WPA2, null, ap)
        wifi.crTmLcl = 1000
        val cell = CellMeasurement.Create().apply { crTmLcl = 2000 }
        val wimax = WimaxMeasurement.Create().apply { crTmLcl = 3000 }
        val noConn = NoConnMeasurement.Create().apply { crTmLcl = 4000 }
        val tag = DeviceTagReport.Create().apply { firstSet = 5000; name = "group"; value = "a" }
        for (m in listOf<StorageItemDatabaseItf>(wifi, cell, wimax, noConn, tag)) m.toDatabase(true)
        assertEquals(5, BehaviorStorageRoom.countNonTemps())

        val first = read()
        assertEquals(5, first.all())
        assertEquals("Cafe", first.wifi.single().ssid)
        assertEquals(0x001122334455L, first.wifi.single().bssid)
        assertEquals(1L, first.cell.single().duration)
        assertEquals(3000L, first.wimax.single().crTmLcl)
        assertEquals("a", first.tags.single().value)
        assertEquals(0, read().all())

        // a failed send puts every row back in the queue, with the server's answer kept
        BehaviorStorageRoom.recordHessianResult(first.request(), THesResult.WF_HES_TIMEOUT, "no answer")
        val wifiRow = WifiMeasurementRepositoryImpl.read().single()
        assertEquals(BehaviorProcessedStatus.HESSIANERROR, wifiRow.processed)
        assertEquals(THesResult.WF_HES_TIMEOUT, wifiRow.hessianResult)
        assertEquals("no answer", wifiRow.exceptionMessage)
        val second = read()
        assertEquals(5, second.all())

        // a successful send removes the rows, since data is not kept after sending by default
        BehaviorStorageRoom.recordHessianResult(second.request(), THesResult.WF_HES_OK, null)
        assertEquals(0, BehaviorStorageRoom.countNonTemps())

        // a row left untouched for more than 14 days is dropped instead of sent
        WimaxMeasurement.Create().apply { crTmLcl = 6000 }.toDatabase(true)
        CellMeasurement.Create().apply { crTmLcl = 7000 }.toDatabase(true)
        val old = WimaxMeasurementRepositoryImpl.read().single().apply { lastAction = System.currentTimeMillis() - 15L * 86400000 }
        WimaxMeasurementRepositoryImpl.update(old)
        val third = read()
        assertEquals(0, third.wimax.size)
        assertEquals(1, third.cell.size)
        assertNull(WimaxMeasurementRepositoryImpl.getDao().read().firstOrNull())
        assertEquals(1, CellMeasurementRepositoryImpl.read().size)
    }

    @Test fun aConnectionToAnApTheManagerDoesNotKnowIsStoredFromItsOwnFields() {
        val lobby = Bssid.FromString("66:77:88:99:aa:bb")
        val lobbyAp = object : AccessPointItf {
            override fun GetCnr() = 78L
            override fun GetBssid() = lobby
            override fun GetSsid(): Ssid = Ssid.FromString("Lobby")
            override fun GetEncMode() = TEncMode.ENC_WPA2
        }
        val wifi = WifiMeasurement.Create()
        wifi.Initialize(TVirtualSession.VS_NON_VIRTUAL_SESSION)
        wifi.SetConnected(10, 78, lobby, Ssid.FromString("Lobby"), TEncMode.ENC_WPA2, null, lobbyAp)
        wifi.crTmLcl = 1000
        wifi.toDatabase(true)
        assertEquals("Lobby", read().wifi.single().ssid)
    }

    @Test fun eventsAreStoredOnlyWhenTheSaveModeKeepsData() {
        SingleWeFiApp.getInstance().setBehaviorDataSaveMode(BehaviourSavingMode.SAVE_DONT_SHOW)
        EventsStorageRoom.storeOldEvent(OldEvents(0, 1, "receiver", "ENABLED", null, null))
        SingleWeFiApp.getInstance().setBehaviorDataSaveMode(BehaviourSavingMode.DONT_SAVE)
        EventsStorageRoom.storeOldEvent(OldEvents(0, 2, "receiver", "DISABLED", "ENABLED", null))
        assertEquals(listOf(1L), OldEventsRepositoryImpl.read().map { it.timestamp })
    }

    @Test fun incompleteStateSurvivesARestart() {
        IncompleteMeasurements.Create("test").LoadCommonFromPreviousRun()
        val state = IncompleteMeasurements.Create("test")
        state.mApStart = 123
        state.mCellDecisionCounter = 3
        state.mWeFiShutDown = true
        state.StoreSelf()
        state.StoreSelf()
        val restored = IncompleteMeasurements.Create("test")
        restored.LoadCommonFromPreviousRun()
        assertEquals(123L, restored.mApStart)
        assertEquals(3, restored.mCellDecisionCounter)
        assertEquals(true, restored.mWeFiShutDown)
        assertEquals(TWeFiState.EIdle, restored.mWeFiState)
        assertEquals(1, welbefen.repository.behavior.IncompleteMeasurementsRepositoryImpl.read().size)
    }
}
