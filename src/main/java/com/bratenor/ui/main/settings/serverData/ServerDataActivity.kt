package com.bratenor.ui.main.settings.serverData

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.ui.base.GuiSingleWefiApp
import com.bratenor.ui.main.settings.serverData.behavior.BehaviorDataSentFragment
import com.bratenor.ui.main.settings.serverData.behavior.BehaviorFileSender
import com.bratenor.ui.main.settings.serverData.behavior.OldEventsListFragment
import com.bratenor.ui.main.settings.serverData.behavior.ServerDataPagerAdapter
import com.bratenor.ui.main.settings.serverData.uxt.UxtFileUploadHistoryFragment
import com.dalberio.R
import welbefen.database.enums.BehaviourSavingMode

class ServerDataActivity : FragmentActivity() {
    private val fragmentsList: Array<ServerDataBaseFragment> = arrayOf(
        BehaviorDataSentFragment(),
        OldEventsListFragment(),
        UxtFileUploadHistoryFragment()
    )

    private lateinit var currentFragment: ServerDataBaseFragment

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Titles are matched to fragmentsList by position, so both arrays must keep the same order
        // and length.
        val fragmentsTabs = arrayOf(
            "Audit",
            "Old Events",
            "Geo"
        )
        setContentView(R.layout.activity_server_data)

        findViewById<TextView>(R.id.cnc).text =
            GuiSingleWefiApp.getInstance().guiEventsHandler.wefiState.weFiDeviceId.toString()

        // Must run before setHeaderAndButtonTexts and the clear and header listeners, which read
        // this lateinit field. It always stays the first fragment.
        currentFragment = fragmentsList[0]

        findViewById<Button>(R.id.clear).setOnClickListener {
            currentFragment.clear()
        }

        val curmode = SingleWeFiApp.getInstance().behaviorDataSaveMode
        setStartStopButtonText(curmode)

        findViewById<Button>(R.id.startStop).setOnClickListener {
            // Reads the saved mode, advances it, and stores it back before relabelling, so the
            // button shows the mode now in effect.
            val mode = SingleWeFiApp.getInstance().behaviorDataSaveMode.next()
            SingleWeFiApp.getInstance().behaviorDataSaveMode = mode
            setStartStopButtonText(mode)
        }

        // Runs once on create; after that it runs again only on header taps.
        setHeaderAndButtonTexts()

        findViewById<TextView>(R.id.header).setOnClickListener {
            currentFragment.flipSortOrder()
            // Redraws the header so the arrow follows the order just flipped.
            setHeaderAndButtonTexts()
        }

        findViewById<Button>(R.id.send).setOnClickListener {
            BehaviorFileSender.buildAndSend(this)
        }

        findViewById<Button>(R.id.forceServerTalk).setOnClickListener {
            val cmds = GuiSingleWefiApp.getInstance().cmds()
            cmds.ForceServerTalk()
            cmds.launchUxtFileCreation()
            cmds.uploadAllUxtFiles()
            val toast = Toast.makeText(
                this,
                R.string.developmentForceServerTalkMessage,
                Toast.LENGTH_LONG
            )
            toast.show()
        }

        val adapter = ServerDataPagerAdapter(supportFragmentManager, lifecycle, fragmentsList)
        findViewById<ViewPager2>(R.id.viewPager).adapter = adapter

        TabLayoutMediator(
            findViewById<TabLayout>(R.id.tabLayout),
            findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, position ->
            tab.text = fragmentsTabs[position]
        }.attach()
    }

    fun updateTabText(tab: ServerDataBaseFragment, text: String) {
        findViewById<TabLayout>(R.id.tabLayout).run {
            // Gives -1 for a fragment not in fragmentsList; getTabAt then returns null and no
            // title changes.
            val tabNo = fragmentsList.indexOf(tab)
            getTabAt(tabNo)?.text = text
        }
    }

    private fun setStartStopButtonText(curmode: BehaviourSavingMode) {
        findViewById<Button>(R.id.startStop).text = curmode.text
    }

    private fun setHeaderAndButtonTexts() {
        // The header reads buttonText, a space, then ↑ for UP or ↓ for DOWN, e.g. "Sent ↓" by
        // default.
        findViewById<TextView>(R.id.header).text = currentFragment.buttonText +
                " " +
                if (currentFragment.sortOrder == ServerDataBaseFragment.SortOrder.UP) "\u2191" else "\u2193"
    }
}
