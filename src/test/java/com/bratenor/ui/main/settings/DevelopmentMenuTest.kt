package com.bratenor.ui.main.settings

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.bratenor.engine.logic.EngineService
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.sdk.common.ProvisionClientMode
import com.bratenor.ui.main.settings.serverData.ServerDataActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welbefen.database.DataModule

/** The Development menu lists its tools, opens them, and switches the client mode. */
@RunWith(RobolectricTestRunner::class)
class DevelopmentMenuTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        DataModule::class.java.getDeclaredField("dataModule").apply { isAccessible = true }.set(null, null)
        // A test before this one may have left its process singletons behind (then this app's
        // start found them and did not set itself up): start this app's GUI process afresh.
        Class.forName("com.bratenor.app.AppProcess").getDeclaredMethod("reset").apply { isAccessible = true }.invoke(null)
        SingleWeFiApp.init(app, com.bratenor.ui.base.GuiSingleWefiApp())
        SingleWeFiApp.createEulaFile(app, true)
        SingleWeFiApp.startEngineService(true, app)
        Robolectric.buildService(EngineService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idle()
    }

    @After
    fun tearDown() {
        Class.forName("com.bratenor.app.AppProcess").getDeclaredMethod("reset").apply { isAccessible = true }.invoke(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun listIn(v: View): ListView? = when (v) {
        is ListView -> v
        is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { listIn(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    private fun click(list: ListView, title: String) {
        val pos = (0 until list.adapter.count).first { (list.adapter.getItem(it) as SettingsListItem).title == title }
        list.performItemClick(null, pos, pos.toLong())
        idle()
    }

    @Test
    fun menuOpensTheServerToolsAndSwitchesTheClientMode() {
        val menu = Robolectric.buildActivity(DevelopmentActivity::class.java).setup()
        idle()
        val list = listIn(menu.get().window.decorView)!!
        val titles = (0 until list.adapter.count).map { (list.adapter.getItem(it) as SettingsListItem).title }
        assertTrue(titles.toString(), titles.containsAll(listOf("Server tools", "Profiles tools", "SIM changer tools", "Captive browser",
            "Use external storage", "Internet test", "Client mode", "Toast level", "Configuration", "Add test beacon")))

        click(list, "Server tools")
        val serverIntent = shadowOf(app).nextStartedActivity
        assertEquals(DevelopmentServerActivity::class.java.name, serverIntent.component!!.className)
        val server = Robolectric.buildActivity(DevelopmentServerActivity::class.java, serverIntent).setup()
        idle()
        click(listIn(server.get().window.decorView)!!, "Display sent data")
        assertEquals(ServerDataActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // the captive browser routes the process over Wi-Fi only while it is open
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(connectivity).clearAllNetworks()
        val wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED)
        org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI") // as a device names it
        shadowOf(connectivity).addNetwork(org.robolectric.shadows.ShadowNetwork.newInstance(7), wifi)
        click(list, "Captive browser")
        val browser = Robolectric.buildActivity(com.bratenor.ui.base.cptv.WeFiCaptiveBrowserActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertTrue(connectivity.boundNetworkForProcess != null)
        browser.pause().stop().destroy()
        assertEquals(null, connectivity.boundNetworkForProcess)

        click(list, "Profiles tools")
        val profiles = Robolectric.buildActivity(DevelopmentProfilesActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle()
        val scheduler = app.getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE) as android.app.job.JobScheduler
        val fetchJob = com.bratenor.engine.profiles.ProfileFetchJob::class.java.name
        scheduler.cancelAll()
        click(listIn(profiles.get().window.decorView)!!, "Force profile fetch")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11)) // it schedules 10 s later
        assertTrue(scheduler.allPendingJobs.any { it.service.className == fetchJob })

        click(list, "Client mode")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, ProvisionClientMode.MONITOR_MODE.value(), 0)
        idle()
        assertEquals(ProvisionClientMode.MONITOR_MODE, SingleWeFiApp.getInstance().clientMode())

        click(list, "Add test beacon")
        assertEquals(1, DataModule.getDataModuleInstance().databaseInstance.beaconDao.read().size)
    }
}
