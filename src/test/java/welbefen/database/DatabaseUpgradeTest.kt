package welbefen.database

import android.database.sqlite.SQLiteDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welbefen.repository.behavior.WifiMeasurementRepositoryImpl
import welbefen.repository.incomingEvents.OldEventsRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class DatabaseUpgradeTest {
    @Before fun open() { DbTestSupport.reset(); DbTestSupport.initApp() }
    @After fun close() = DbTestSupport.reset()

    /**
     * A version 24 database (version 26 less what the 24-25 and 25-26 steps add, OldEvents as
     * version 18 created it) with a row in it is carried up to 26 by the committed migrations.
     */
    @Test fun version24DatabaseReaches26WithItsRows() {
        DbTestSupport.db().openHelper.writableDatabase
        DbTestSupport.reset()
        val path = DbTestSupport.context.getDatabasePath("database").path
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            for (t in listOf("SimInfoEntity", "SimChangerBroadcastReceiverEntity", "SimChangerActionEntity", "OldEvents", "room_master_table"))
                db.execSQL("DROP TABLE `$t`")
            db.execSQL("CREATE TABLE IF NOT EXISTS `OldEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `source` TEXT NOT NULL, `state` TEXT NOT NULL, `oldState` TEXT, `ssid` TEXT)")
            db.execSQL("INSERT INTO OldEvents (timestamp, source, state, oldState, ssid) VALUES (?, ?, ?, ?, ?)", arrayOf<Any?>(5, "receiver", "ENABLED", "DISABLED", "Cafe"))
            db.execSQL("INSERT INTO WifiMeasurement (id, timeStamp, apConnTm, cnr, connDev, connDevMask, connected, connectedTime, internetFailure, profileStatus, ssid, " +
                    MEASUREMENT_NOT_NULL.joinToString(", ") + ") VALUES (7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 'Cafe', " + MEASUREMENT_NOT_NULL.joinToString(", ") { VALUES[it] ?: "0" } + ")")
            db.version = 24
        }

        val upgraded = DbTestSupport.db().openHelper.readableDatabase
        assertEquals(26, upgraded.version)
        val event = OldEventsRepositoryImpl.read().single()
        assertEquals("Cafe", event.ssid)
        assertEquals(false, event.endIgnoreStatus)
        assertEquals("Cafe", WifiMeasurementRepositoryImpl.readSingle(7)!!.ssid.toString())
        assertEquals(0, DbTestSupport.db().simActionDao.read().size)
    }

    private companion object {
        val MEASUREMENT_NOT_NULL = ("avgLinkSpeed avgRssi bw capexTrafficCost connectedGrade curRssi deviceSupports5g disconnectReason endAbsRx endAbsTx exitBer exitEcio " +
                "exitLinkSpeed ignoreThis incRx incTx latency maxBer maxLinkSpeed maxRssi maxRxThrpt maxRxThrptBytes maxTxThrpt maxTxThrptBytes mCapex minEcio " +
                "minLinkSpeed minRssi mOpex mvalidRssiFound mVirtual negDeltaRx negDeltaTx opexTrafficCost opnNetworkId posDeltaRx posDeltaTx rx startAbsRx " +
                "startAbsTx startBer startEcio startLinkSpeed startRssi thrptTimeMilli tx usedApi wAvgLatency wAvgRxThrpt wAvgTxThrpt wefiEngRx wefiEngTx wefiRx " +
                "wefiTx batteryChargingDuration batteryChargingStartTime batteryPercentBegin batteryPercentEnd bgFetchCount candidatesWiFi connectionId crTmLcl " +
                "crTmSrvr crTmUtc distance duration `group` hostedAppVersion locChangeCount parentConnId permsBitFlag provId sessionData wefiVersion `read` " +
                "processed sent deleted tempEntry lastAction").split(" ")
        val VALUES = mapOf("sessionData" to "'{}'", "processed" to "'WAITING'", "crTmLcl" to "1000", "lastAction" to "strftime('%s','now') * 1000")
    }
}
