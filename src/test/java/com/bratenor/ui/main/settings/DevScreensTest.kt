package com.bratenor.ui.main.settings

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bratenor.engine.device.CompanionSimProvider
import com.bratenor.engine.device.encryption.EncHelper
import com.bratenor.engine.logic.EngineErrorReportsConfig
import com.bratenor.engine.logic.EngineService
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.ui.main.privacydashboard.PrivacyDashboardActivity
import com.bratenor.ui.main.settings.serverData.ServerDataActivity
import com.bratenor.ui.main.settings.serverData.behavior.BehaviorDataSentFragment
import com.bratenor.ui.main.settings.serverData.uxt.UxtFileUploadHistoryDetailsActivity
import com.bratenor.ui.main.settings.serverData.uxt.UxtFileUploadHistoryFragment
import com.bratenor.ui.main.settings.sim.command.history.SimCommandHistoryActivity
import com.bratenor.ui.main.settings.sim.command.history.SimCommandHistoryAdapter
import com.bratenor.ui.main.settings.sim.command.request.SimCommandActivity
import com.bratenor.util.types.Ssid
import com.dalberio.R
import com.google.android.material.tabs.TabLayout
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welbefen.database.DataModule
import welbefen.database.entity.behavior.CellMeasurementEntity
import welbefen.database.entity.behavior.WifiMeasurementEntity
import welbefen.database.entity.incomingEvents.Connection
import welbefen.database.entity.uxt.UxtUploadHistoryEntity
import welbefen.database.enums.BehaviorProcessedStatus
import welbefen.database.enums.UxtProcessedStatus
import welbefen.repository.behavior.CellMeasurementRepositoryImpl
import welbefen.repository.behavior.WifiMeasurementRepositoryImpl
import welbefen.repository.incomingEvents.ConnectionsRepositoryImpl
import welbefen.repository.uxt.UxtUploadHistoryRepositoryImpl
import java.io.File

/** The developer tools: server data (audit list, Geo upload history, clear, export), SIM command, dev configuration. */
@RunWith(RobolectricTestRunner::class)
class DevScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        DataModule::class.java.getDeclaredField("dataModule").apply { isAccessible = true }.set(null, null)
        // A test before this one may have left its process singletons behind (then this app's
        // start found them and did not set itself up): start this app's GUI process afresh.
        Class.forName("com.bratenor.app.AppProcess").getDeclaredMethod("reset").apply { isAccessible = true }.invoke(null)
        SingleWeFiApp.init(app, com.bratenor.ui.base.GuiSingleWefiApp())
        SingleWeFiApp.createEulaFile(app, true)
    }

    @After
    fun tearDown() {
        DataModule.getDataModuleInstance().databaseInstance.close()
        Class.forName("com.bratenor.app.AppProcess").getDeclaredMethod("reset").apply { isAccessible = true }.invoke(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            idle()
            Thread.sleep(20)
        }
    }

    /** The engine runs (its state gives the device id the server-data screen shows). */
    private fun startEngine() {
        SingleWeFiApp.startEngineService(true, app)
        Robolectric.buildService(EngineService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idle()
    }

    /** Two Wi-Fi sessions and one cell session, as the engine stores them. */
    private fun storeSessions() {
        WifiMeasurementRepositoryImpl.create(WifiMeasurementEntity(ssid = Ssid.FromString("Cafe")).apply { crTmLcl = 1000; duration = 90_000; rx = 1234; lastAction = 1 })
        WifiMeasurementRepositoryImpl.create(WifiMeasurementEntity(ssid = Ssid.FromString("Home")).apply { crTmLcl = 2000; processed = BehaviorProcessedStatus.READSUCCESSED; lastAction = 2 })
        CellMeasurementRepositoryImpl.create(CellMeasurementEntity().apply { crTmLcl = 3000; lastAction = 3 })
    }

    @Test
    fun auditTabListsStoredSessionsAndClearEmptiesIt() {
        startEngine()
        storeSessions()
        val screen = Robolectric.buildActivity(ServerDataActivity::class.java).setup()
        idle()
        val audit = screen.get().supportFragmentManager.fragments.filterIsInstance<BehaviorDataSentFragment>().single()
        val list = audit.requireView().findViewById<RecyclerView>(R.id.behavior_data_sent)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("newest first", listOf(3L, 2L, 1L), audit.items.map { it.lastAction })
        assertEquals("Audit (3)", screen.get().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.text)

        // a Wi-Fi row with a trace opens its details (the row travels serialized), which offer the trace
        val trace = """{"entries":[{"ssid":"Cafe","className":"Dtct","methodName":"probe","line":"12"}]}"""
        WifiMeasurementRepositoryImpl.create(WifiMeasurementEntity(ssid = Ssid.FromString("Traced"), inetStateTrace = trace).apply { lastAction = 4; tInetState = com.bratenor.types.hes.TInetState.INS_INET_AVAILABLE_CAPTIVE_BY_USER; permsBitFlag = 3 /* fine brings coarse */ })
        audit.refresh()
        idle()
        val rows = audit.requireView().findViewById<RecyclerView>(R.id.behavior_data_sent)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        assertEquals("Fine", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.fineOrCoarse).text)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.apDetails).performClick()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(com.bratenor.ui.main.settings.behavior.APDetailsActivity::class.java.name, details.component!!.className)
        val parcel = android.os.Parcel.obtain()
        details.writeToParcel(parcel, 0)
        parcel.recycle()
        val detailsScreen = Robolectric.buildActivity(com.bratenor.ui.main.settings.behavior.APDetailsActivity::class.java, details).setup()
        assertTrue(detailsScreen.get().detailsText.text.contains("ssid: Traced"))
        ((detailsScreen.get().detailsText.parent as android.view.ViewGroup).getChildAt(0) as Button).performClick()
        val traceScreen = Robolectric.buildActivity(com.bratenor.ui.main.settings.serverData.behavior.InetstateTraceDisplayActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertEquals(1, traceScreen.get().findViewById<RecyclerView>(R.id.logcat).adapter!!.itemCount)
        screen.get().findViewById<Button>(R.id.clear).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick() // "All"
        idle()

        assertEquals(0, audit.requireView().findViewById<RecyclerView>(R.id.behavior_data_sent).adapter!!.itemCount)
        assertEquals("Audit (0)", screen.get().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.text)
        assertTrue(WifiMeasurementRepositoryImpl.read().isEmpty() && CellMeasurementRepositoryImpl.read().isEmpty())
    }

    @Test
    fun sendBuildsAWorkbookOfTheStoredRowsAndMailsIt() {
        startEngine()
        storeSessions()
        ConnectionsRepositoryImpl.create(Connection(timestamp = 5000, type = "WIFI", action = "CONNECTED", ssid = "Cafe"))
        // a recorded UXT upload: the history keeps the file's name as UxtStorageRoom shortens it
        val uxtName = uxt.UxtStorageRoom.shortenedFileName("uxt0000001001_20250102030405678.bin")
        UxtUploadHistoryRepositoryImpl.create(UxtUploadHistoryEntity(filename = uxtName, timestamp = 7000, processed = UxtProcessedStatus.SENDSUCCEEDED))
        val screen = Robolectric.buildActivity(ServerDataActivity::class.java).setup()
        idle()
        screen.get().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        idle()
        val geo = screen.get().supportFragmentManager.fragments.filterIsInstance<UxtFileUploadHistoryFragment>().single()
        val rows = geo.requireView().findViewById<RecyclerView>(R.id.behavior_data_sent)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        assertEquals("2025010203040567", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.filename).text.toString())
        // the row's History button opens that file's upload history under the same short name
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.history).performClick()
        val history = Robolectric.buildActivity(UxtFileUploadHistoryDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertEquals("History for 2025010203040567\u2193", history.get().findViewById<android.widget.TextView>(R.id.header).text.toString())

        screen.get().findViewById<Button>(R.id.send).performClick()
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        choice.listView.performItemClick(null, 3, 3) // "All"
        idle()

        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        val send = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("reports@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val uri = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        assertEquals("com.dalberio.provider", uri.authority)
        val file = File(File(app.cacheDir, "files"), uri.lastPathSegment!!)
        HSSFWorkbook(file.inputStream()).use { book ->
            val wifi = book.getSheet("Wifi Sessions")
            val header = wifi.getRow(0).map { it.stringCellValue }
            assertEquals(listOf("id", "CNC", "Location Permission", "Local Time", "ssid"), header.take(5))
            assertEquals(2, wifi.lastRowNum)
            val ssids = (1..2).map { wifi.getRow(it).getCell(header.indexOf("ssid")).stringCellValue }
            assertEquals(setOf("Cafe", "Home"), ssids.toSet())
            val cafe = wifi.getRow(1 + ssids.indexOf("Cafe"))
            assertEquals("1,234", cafe.getCell(header.indexOf("rx")).stringCellValue)
            assertEquals(1, book.getSheet("Cell Sessions").lastRowNum)
            val connections = book.getSheet("Connection History")
            assertEquals("Cafe", connections.getRow(1).getCell(3).stringCellValue)
            assertEquals("CONNECTED", connections.getRow(1).getCell(2).stringCellValue)
            assertEquals(uxtName, book.getSheet("Geo").getRow(1).getCell(0).stringCellValue)
            assertEquals(uxtName, book.getSheet("GeoDetails").getRow(1).getCell(0).stringCellValue)
        }
    }

    @Test
    fun sendingASimCommandWritesTheCompanionRowAndAHistoryRow() {
        Robolectric.setupContentProvider(CompanionSimProvider::class.java, "com.android.settings.sim.myprovider")
        app.getSharedPreferences(EncHelper.STORE_PREF_NAME, Context.MODE_PRIVATE).edit().putString(EncHelper.AES_SECRET, "shared-secret").commit()
        val screen = Robolectric.buildActivity(SimCommandActivity::class.java).setup()
        screen.get().findViewById<CheckBox>(R.id.simDataIsEnabled).isChecked = true
        screen.get().findViewById<EditText>(R.id.active_data_sim).setText("2")
        screen.get().findViewById<EditText>(R.id.active_voice_sim).setText("1")
        screen.get().findViewById<Button>(R.id.send_action).performClick()
        val dao = DataModule.getDataModuleInstance().databaseInstance.simActionDao
        await("history row") { dao.read().isNotEmpty() }

        app.contentResolver.query(Uri.parse("content://com.android.settings.sim.myprovider/wifi"), arrayOf("_id", "wifi"), null, null, null)!!.use { row ->
            assertTrue("the companion holds the command row", row.moveToFirst())
            assertEquals(5, row.getInt(0))
            val config = JSONObject(EncHelper().decryptMsg(row.getString(1))).getJSONObject("SIMsDefualtConfig")
            assertEquals(2, config.getInt("Data"))
            assertEquals(1, config.getInt("Voice"))
            assertTrue(config.getBoolean("isDataEnabled"))
        }

        val history = Robolectric.buildActivity(SimCommandHistoryActivity::class.java).setup()
        val adapter = history.get().findViewById<RecyclerView>(R.id.profiles).adapter as SimCommandHistoryAdapter
        await("history list") { adapter.items.isNotEmpty() }
        assertEquals(2, adapter.items.single().dataSim)
        assertEquals(1, adapter.items.single().voiceSim)
    }

    @Test
    fun devConfigurationStoresTheCrashServerTheEngineReportsTo() {
        val screen = Robolectric.buildActivity(DevConfigActivity::class.java).setup()
        screen.get().findViewById<EditText>(R.id.etCrashServerUrl).setText("http://127.0.0.1:8085")
        screen.get().findViewById<EditText>(R.id.etFindWifiUrl).setText("http://127.0.0.1:8090")
        screen.get().findViewById<Button>(R.id.btnSet).performClick()

        assertEquals("http://127.0.0.1:8085/ctlClient/index.php", EngineErrorReportsConfig().errorReportsServerUrl)

        val again = Robolectric.buildActivity(DevConfigActivity::class.java).setup()
        assertEquals("http://127.0.0.1:8090", again.get().findViewById<EditText>(R.id.etFindWifiUrl).text.toString())
    }

    @Test
    fun permissionUsageIntentOpensThePrivacyDashboardForItsGroup() {
        val usage = Intent("android.intent.action.VIEW_PERMISSION_USAGE_FOR_PERIOD").setPackage(app.packageName)
            .putExtra("android.intent.extra.PERMISSION_GROUP_NAME", android.Manifest.permission_group.LOCATION)
        val target = app.packageManager.resolveActivity(usage, 0)!!.activityInfo.name
        assertEquals(PrivacyDashboardActivity::class.java.name, target)
        val screen = Robolectric.buildActivity(PrivacyDashboardActivity::class.java, usage).setup()
        assertEquals(app.getString(R.string.privacyDashboardLocationPerm), screen.get().findViewById<android.widget.TextView>(R.id.description).text.toString())
        screen.get().findViewById<android.view.View>(R.id.gotYou).performClick()
        assertTrue(screen.get().isFinishing)
    }
}
