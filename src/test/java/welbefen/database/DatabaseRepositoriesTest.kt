package welbefen.database

import com.bratenor.hessian.THesResult
import com.bratenor.net.TWfHttpResult
import com.bratenor.types.hes.TEncMode
import com.bratenor.types.hes.TInetState
import com.bratenor.util.types.Ssid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welbefen.database.entity.BeaconEntity
import welbefen.database.entity.WeFiPartitionsData
import welbefen.database.entity.WeFiSuggestedNetwork
import welbefen.database.entity.behavior.EventEntity
import welbefen.database.entity.behavior.WifiMeasurementEntity
import welbefen.database.entity.incomingEvents.CallbacksReceived
import welbefen.database.entity.incomingEvents.Connection
import welbefen.database.entity.incomingEvents.OldEvents
import welbefen.database.entity.simchanger.SimChangerActionEntity
import welbefen.database.entity.simchanger.SimInfoEntity
import welbefen.database.entity.uxt.UxtDevice
import welbefen.database.entity.uxt.UxtDomains
import welbefen.database.entity.uxt.UxtEntity
import welbefen.database.entity.uxt.UxtExtraObjects
import welbefen.database.entity.uxt.UxtHeader
import welbefen.database.entity.uxt.UxtPixel
import welbefen.database.entity.uxt.UxtPixels
import welbefen.database.entity.uxt.UxtPreciseLocation
import welbefen.database.entity.uxt.UxtUploadHistoryEntity
import welbefen.database.enums.BehaviorProcessedStatus
import welbefen.database.enums.UxtProcessedStatus
import welbefen.repository.WeFiPartitionsDataRepositoryImpl
import welbefen.repository.behavior.EventRepositoryImpl
import welbefen.repository.behavior.InetStateHistoryRepositoryImpl
import welbefen.repository.behavior.WifiMeasurementRepositoryImpl
import welbefen.repository.incomingEvents.CallbacksReceivedRepositoryImpl
import welbefen.repository.incomingEvents.ConnectionsRepositoryImpl
import welbefen.repository.incomingEvents.OldEventsRepositoryImpl
import welbefen.repository.uxt.UxtRepositoryImpl
import welbefen.repository.uxt.UxtUploadHistoryRepositoryImpl
import welbefen.database.entity.behavior.InetStateHistoryEntity

@RunWith(RobolectricTestRunner::class)
class DatabaseRepositoriesTest {
    @Before fun open() { DbTestSupport.reset(); DbTestSupport.initApp() }
    @After fun close() = DbTestSupport.reset()

    @Test fun behaviourMeasurementsRoundTrip() {
        val wifi = WifiMeasurementEntity(ssid = Ssid.FromString("Cafe"), encType = TEncMode.ENC_WPA2, cnr = 7).apply { crTmLcl = 1000 }
        val id = WifiMeasurementRepositoryImpl.create(wifi)
        val back = WifiMeasurementRepositoryImpl.readSingle(id)!!
        assertEquals("Cafe", back.ssid.toString())
        assertEquals(TEncMode.ENC_WPA2, back.encType)
        assertEquals(BehaviorProcessedStatus.WAITING, back.processed)

        WifiMeasurementRepositoryImpl.markProcessedByTime(1000L, BehaviorProcessedStatus.SENDFAILED, "timeout")
        WifiMeasurementRepositoryImpl.recordHessianResult(back, THesResult.WF_HES_TIMEOUT)
        val failed = WifiMeasurementRepositoryImpl.read(id)!!
        assertEquals(BehaviorProcessedStatus.SENDFAILED, failed.processed)
        assertEquals(THesResult.WF_HES_TIMEOUT, failed.hessianResult)
        assertEquals(true, failed.read)

        // a valid internet state re-queues the rows recorded before it was known
        InetStateHistoryRepositoryImpl.create(InetStateHistoryEntity("Cafe", TInetState.INS_INET_AVAILABLE, 5))
        assertEquals(TInetState.INS_INET_AVAILABLE, InetStateHistoryRepositoryImpl.readSingle("Cafe")!!.inetState)
        WifiMeasurementRepositoryImpl.markProcessed(id, BehaviorProcessedStatus.INVALIDINETSTATE)
        WifiMeasurementRepositoryImpl.updateTInetState("Cafe", TInetState.INS_INET_AVAILABLE)
        assertEquals(BehaviorProcessedStatus.INVALIDINETSTATE, WifiMeasurementRepositoryImpl.readSingle(id)!!.processed)
        WifiMeasurementRepositoryImpl.markProcessed(id, BehaviorProcessedStatus.WAITING)
        WifiMeasurementRepositoryImpl.updateTInetState("Cafe", TInetState.INS_INET_AVAILABLE)
        assertEquals(TInetState.INS_INET_AVAILABLE, WifiMeasurementRepositoryImpl.readSingle(id)!!.tInetState)

        EventRepositoryImpl.create(EventEntity(evTmLcl = 42, ssid = "Cafe"))
        EventRepositoryImpl.create(EventEntity(evTmLcl = 43).apply { tempEntry = true })
        assertEquals(1, EventRepositoryImpl.countNonTemps())
        assertEquals(1, EventRepositoryImpl.countTemps())
        EventRepositoryImpl.deleteTemps()
        EventRepositoryImpl.markProcessedByTime(42L, BehaviorProcessedStatus.HESSIANERROR, "bad")
        assertEquals("bad", EventRepositoryImpl.read().single().exceptionMessage)
        EventRepositoryImpl.deleteAll()
        assertEquals(0, EventRepositoryImpl.read().size)
    }

    @Test fun incomingEventsRoundTrip() {
        OldEventsRepositoryImpl.create(OldEvents(0, 1, "src", "ENABLED", null, "Cafe", true, false))
        OldEventsRepositoryImpl.create(OldEvents(0, 2, "src", "DISABLED", "ENABLED", null))
        ConnectionsRepositoryImpl.create(Connection(0L, 3, "WIFI", "CONNECTED", "Cafe"))
        CallbacksReceivedRepositoryImpl.create(CallbacksReceived(0L, 4, "cm", "onAvailable", "net1").apply { ssid = "Cafe" })
        assertEquals(listOf("ENABLED", "DISABLED"), OldEventsRepositoryImpl.read().map { it.state })
        assertEquals(true, OldEventsRepositoryImpl.read()[0].startIgnoreStatus)
        assertEquals(1, OldEventsRepositoryImpl.deleteAllButLast())
        assertEquals("DISABLED", OldEventsRepositoryImpl.read().single().state)
        assertEquals("CONNECTED", ConnectionsRepositoryImpl.read().single().action)
        assertEquals("Cafe", CallbacksReceivedRepositoryImpl.read().single().ssid)
        assertEquals(1, CallbacksReceivedRepositoryImpl.delete())
    }

    @Test fun uxtRoundTrip() {
        val header = UxtHeader(1, 10, 20, 3, 4, 5L, 6, 7, 8, true, 1, 9, 1, 0, 1, 50, "42501")
        val extra = UxtExtraObjects(UxtDevice("u", "v", "m", "14", "hc", "42501"), listOf(), listOf(), listOf())
        val pixels = UxtPixels(listOf(UxtPixel(accuracyAverage = 5, isScreenOn = true, pixelEvents = listOf(), pixelNetworks = listOf(),
            preciseLocations = listOf(UxtPreciseLocation(1, 2.0, 3.0, 4, false, null, true, 1.5f, false, null)))))
        val uxt = UxtEntity(0, "uxt_1", 100, header, UxtDomains(listOf()), pixels, listOf("a.b"), listOf(), listOf("x"), extra, null, false, UxtProcessedStatus.WAITING)
        UxtRepositoryImpl.create(uxt)
        UxtRepositoryImpl.upsert(UxtRepositoryImpl.read("uxt_1")!!.copy(crc = 77))
        val back = UxtRepositoryImpl.read("uxt_1")!!
        assertEquals(77L, back.crc)
        assertEquals(header, back.header)
        assertEquals(pixels, back.uxtPixels)
        assertEquals(listOf("a.b"), back.installedApps)
        UxtRepositoryImpl.changeStatus("uxt_1", UxtProcessedStatus.SENDFAILED, 200, TWfHttpResult.WF_HTTP_TIMEOUT, "slow")
        assertEquals(TWfHttpResult.WF_HTTP_TIMEOUT, UxtRepositoryImpl.read("uxt_1")!!.tWfHttpResult)
        assertEquals(0, UxtRepositoryImpl.deleteUnprocessed())

        UxtUploadHistoryRepositoryImpl.create(UxtUploadHistoryEntity(filename = "uxt_1", timestamp = 1))
        UxtUploadHistoryRepositoryImpl.create(UxtUploadHistoryEntity(filename = "uxt_1", timestamp = 2, processed = UxtProcessedStatus.SENDSUCCEEDED))
        UxtUploadHistoryRepositoryImpl.create(UxtUploadHistoryEntity(filename = "uxt_2", timestamp = 3))
        assertEquals(listOf(2L, 3L), UxtUploadHistoryRepositoryImpl.readLatestUpdate().map { it.timestamp })
        assertEquals(listOf("uxt_2"), UxtUploadHistoryRepositoryImpl.readLatestUpdate(arrayOf(UxtProcessedStatus.WAITING)).map { it.filename })
        assertEquals(2, UxtUploadHistoryRepositoryImpl.readOneFile("uxt_1").size)
        assertEquals(listOf(3L, 2L), UxtUploadHistoryRepositoryImpl.readDesc(0, 2).map { it.timestamp })
    }

    @Test fun simChangerRoundTrip() {
        val db = DbTestSupport.db()
        db.simActionDao.create(SimChangerActionEntity(true, false, 1, 2, "enc"))
        db.simInfoDao.create(listOf(SimInfoEntity("e1", "d1"), SimInfoEntity("e2", "d2")))
        val action = db.simActionDao.read().single()
        assertEquals(true, action.isWifiDataEnabled)
        assertEquals(2, action.voiceSim)
        assertEquals(listOf("d1", "d2"), db.simInfoDao.read().map { it.decryptedContent })
        assertEquals(2, db.simInfoDao.delete())
    }

    @Test fun beaconsPartitionsAndSuggestedNetworks() {
        val db = DbTestSupport.db()
        db.beaconDao.create(BeaconEntity("body", "bcn_"))
        val beacon = db.beaconDao.read().single()
        assertEquals("bcn_", beacon.filenamePrefix)
        assertEquals(1, db.beaconDao.delete(beacon))

        val repo = WeFiPartitionsDataRepositoryImpl.instance
        val type = WeFiPartitionsData.PartitionsDataType.TYPE_PARTITION_DETAILS
        repo.create(WeFiPartitionsData(type, "p1", 1, "{}"))
        repo.create(WeFiPartitionsData(type, "p2", 2, "{\"a\":1}"))
        assertEquals("p2", repo.getDao().read(type).subtype)
        repo.getDao().delete(type, listOf("p2"))
        assertEquals("p1", repo.getDao().read(type).subtype)
        assertNull(repo.getDao().read(WeFiPartitionsData.PartitionsDataType.TYPE_AUTHORISATION))

        db.weFiSuggestedNetworkDao.create(WeFiSuggestedNetwork("Cafe", null, "pw", TEncMode.ENC_WPA2, null))
        assertEquals(TEncMode.ENC_WPA2, db.weFiSuggestedNetworkDao.read().single().tEncMode)
    }
}
