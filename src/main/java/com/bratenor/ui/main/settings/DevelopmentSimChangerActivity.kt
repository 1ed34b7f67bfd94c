/*
 * Shows a developer menu of five rows: four open history or command screens in new tasks, and one
 * schedules a SIM command fetch job. The list view and its adapter are built in onCreate and
 * rebuilt in init once the app reports it is initialized. At that point the setting changer
 * switches from TempSettingPrefs to the GUI instance. A row click runs preChangeSettings, then the
 * item action (gated on initialization or EXTENDED type), then the waiting dialog unless the
 * action suppressed it, then postChangeSettings. The waiting dialog is shared state, dismissed by
 * init, initFailed and onSettingsChange.
 */
package com.bratenor.ui.main.settings

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ListView
import android.widget.TableLayout
import android.widget.Toast
import com.bratenor.engine.profiles.SimCommandFetchJob
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.infra.event.WeFiEventsInitFailedReason
import com.bratenor.sdk.common.IWefiSettingChanger
import com.bratenor.sdk.common.RemoveProfilesType
import com.bratenor.sdk.common.SettingsProperties
import com.bratenor.sdk.common.WeFiActivityType
import com.bratenor.sdk.common.WeFiExtendedState
import com.bratenor.sdk.common.WeFiSettingsData
import com.bratenor.ui.base.GuiSingleWefiApp
import com.bratenor.ui.base.WeFiActionBarActivity
import com.bratenor.ui.base.dialog.LoaderDialog
import com.bratenor.ui.main.settings.sim.broadcasthistory.HistoryOfBroadcastReceiverActivity
import com.bratenor.ui.main.settings.sim.command.history.SimCommandHistoryActivity
import com.bratenor.ui.main.settings.sim.command.request.SimCommandActivity
import com.bratenor.ui.main.settings.sim.info.SimInfoHistoryActivity
import com.bratenor.infra.PoolExecutor
import com.bratenor.infra.WeFiRunnable
import com.bratenor.infra.ers.ErrorReportsMngr
import com.dalberio.R

class DevelopmentSimChangerActivity : WeFiActionBarActivity() {
    /**
     * Created in code in onCreate rather than inflated; the !! uses elsewhere assume onCreate got
     * that far.
     */
    private var mSettingsListView: ListView? = null
    /**
     * Replaced with a fresh adapter and fresh item objects in both onCreate and init, so item
     * state such as toggled check-box values does not carry across init.
     */
    private var mSettingsListViewAdapter: SettingsListAdapter? = null
    /**
     * Set by a click made before initialization; init logs it and then clears it to null.
     */
    private var mLastSelectedItemWhileNotInitialized: SettingsListItem? = null
    private var mChangedItemView: View? = null
    /**
     * Type of the last clicked item. preChangeSettings and postChangeSettings read this rather
     * than their argument's type, so the listener must set it before calling them.
     */
    private var mChangedItemViewType: SettingsListItem.Type? = null
    /**
     * Holds TempSettingPrefs before initialization (set in onCreate) and the GUI's setting changer
     * after init. It stays null if onCreate found the app already initialized and init has not run
     * yet.
     */
    private var mWefiSettingChanger: IWefiSettingChanger? = null
    /**
     * One-shot switch: an action sets it false to skip the waiting dialog for that click, and the
     * click listener turns it back to true.
     */
    private var mChangedItemShowWaitingDialog = true

    //----------------------------------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override wraps its body so any Throwable goes to ErrorReportsMngr instead
        // of leaving the method. A failure part-way, such as a null action bar, skips the
        // remaining setup steps.
        try {
            super.onCreate(savedInstanceState)
            setActionBar()
            mSettingsListView = ListView(this)
            setOnClickSettingsItem()
            // The list is added as an extra content view that fills the window in both directions.
            addContentView(mSettingsListView, TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT))
            // When the app is already initialized, the dialog stays up until init, initFailed or
            // onSettingsChange dismisses it. When it is not initialized, the dialog is closed
            // again at once below.
            if (!isFinishing) LoaderDialog.showWaitingDialog(this)
            if (!GuiSingleWefiApp.getInstance().isInitialized) { //Wefi still not initialized
                LoaderDialog.dismissWaitingDialog()
                // Before initialization, setting changes go to the TempSettingPrefs singleton.
                mWefiSettingChanger = TempSettingPrefs.getInstance()
            }
            // Building the adapter here lets the rows show before initialization; init later
            // replaces it.
            mSettingsListViewAdapter = SettingsListAdapter(
                    this, 0, prepareAndGetSettings())
            mSettingsListView!!.adapter = mSettingsListViewAdapter
        } catch (ex: Throwable) {
            ErrorReportsMngr.errorReport(ex)
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    override fun onResume() {
        try {
            super.onResume()
            // Removes this activity from the base class's stopped-activity registry, which onStop
            // adds it to.
            removeWeFiStoppedActivity(this)
        } catch (ex: Throwable) {
            ErrorReportsMngr.errorReport(ex)
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    override fun onStop() {
        try {
            // Registered before super.onStop, and unregistered again in onResume and onDestroy.
            addWeFiStoppedActivity(this)
            super.onStop()
        } catch (ex: Throwable) {
            ErrorReportsMngr.errorReport(ex)
        }
    }

    //---------------------------------------------------------------------------------------------------
    override fun onDestroy() {
        try {
            // Unregistering here keeps a destroyed activity out of the registry even if onResume
            // never ran after the last onStop.
            removeWeFiStoppedActivity(this)
            super.onDestroy()
        } catch (ex: Throwable) {
            ErrorReportsMngr.errorReport(ex)
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    override fun init(state: WeFiExtendedState?) {
        try {
            super.init(state)
            // From here on, changes go through the live setting changer instead of
            // TempSettingPrefs.
            mWefiSettingChanger = GuiSingleWefiApp.getInstance().cmds().settingChanger //Changed from dummy instance to instance from GUI
            LOG.d("SettingsActivity.init, m_lastSelectedItemWhileNotInitialized:", mLastSelectedItemWhileNotInitialized)
            LoaderDialog.dismissWaitingDialog()
            // Rebuilds the rows with new item objects; the previous adapter and its items are
            // dropped.
            mSettingsListViewAdapter = SettingsListAdapter(
                    this, 0, prepareAndGetSettings())
            mSettingsListView!!.adapter = mSettingsListViewAdapter
            // The pending pre-initialization click is only logged above; clearing it marks that no
            // click is pending.
            mLastSelectedItemWhileNotInitialized = null
        } catch (ex: Throwable) {
            ErrorReportsMngr.errorReport(ex)
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    override fun initFailed(failedReason: WeFiEventsInitFailedReason?, failedDescription: String?) {
        // Dismissed before the base handling, so the dialog from onCreate or a click does not stay
        // open after a failed initialization.
        LoaderDialog.dismissWaitingDialog()
        super.initFailed(failedReason, failedDescription)
    }

    //----------------------------------------------------------------------------------------------------------------------
    override fun onSettingsChange(wefiState: WeFiExtendedState?, property: SettingsProperties?, data: WeFiSettingsData?) {
        super.onSettingsChange(wefiState, property, data)
        LOG.d("SettingsActivity.onSettingsChange, property: ", property)
        // Rows redraw from their current values and the waiting dialog shown after a click is
        // closed. The property is then copied into TempSettingPrefs so that store follows the
        // latest values.
        mSettingsListViewAdapter!!.notifyDataSetChanged()
        LoaderDialog.dismissWaitingDialog()
        TempSettingPrefs.getInstance().setProperty(property, data)
    }

    //---------------------------------------------------------------------------------------------------------------------
    // Kotlin cannot override the base class' Java getter with a property.
    override fun getActivityType(): WeFiActivityType = WeFiActivityType.SETTINGS_ACTIVITY

    //----------------------------------------------------------------------------------------------------------------------
    private fun prepareAndGetSettings(): List<SettingsListItem> {
        // Row order here is the list order: position 0 is Broadcast events, 1 Sim info history, 2
        // Sim command history, 3 Send command and 4 Force Sim Commands Fetch.
        val result: List<SettingsListItem> = mutableListOf(
                historyOfBroadcasts(),
                historyOfSimInfo(),
                historyOfContentProviderInteraction(),
                sendNewCommand(),
                forceSimCommandsFetchMenuItem())

        return result
    }

    //----------------------------------------------------------------------------------------------------------------------
    private fun setActionBar() {
        val actionBar = getSupportActionBar()
        setActionBarTitle(R.string.developmentMenuStr)
        // getSupportActionBar can return null when the theme has no action bar. The !! then
        // throws, onCreate's catch reports it, and the rest of onCreate, including creation of the
        // list, is skipped.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    //----------------------------------------------------------------------------------------------------------------------
    private fun setOnClickSettingsItem() {
        mSettingsListView!!.onItemClickListener =
                OnItemClickListener { parent: AdapterView<*>, clickedView: View?, position: Int, id: Long ->
                    try {
                        // The cast assumes every adapter row is a SettingsListItem; any other type
                        // throws and is reported by the catch below.
                        val item =
                                mSettingsListView!!.getItemAtPosition(position) as SettingsListItem
                        mChangedItemViewType = item.type
                        mChangedItemView = clickedView
                        // Toggling first means a check-box action receives the new value in
                        // item.value.
                        preChangeSettings(item)
                        val wefiInit = GuiSingleWefiApp.getInstance().isInitialized
                        if (!wefiInit) {
                            // Only the latest pre-initialization click is kept; a later click
                            // overwrites it.
                            mLastSelectedItemWhileNotInitialized = item
                            LOG.d("SettingsActivity.onItemClick, m_lastSelectedItemWhileNotInitialized:", mLastSelectedItemWhileNotInitialized, ",m_changedItemView:", mChangedItemView)
                        }
                        // Before initialization only EXTENDED items run their action
                        if ((item.action != null && (wefiInit || (!wefiInit && item.type == SettingsListItem.Type.EXTENDED)))) {
                            val action = item.action
                            action.onClick(item.value)
                        }
                        // Example: after initialization, a tap on Send command runs its action,
                        // which clears the flag, so no dialog is shown and the flag is reset to
                        // true. Before initialization, the same SIMPLE item's action is skipped,
                        // the flag stays true and the waiting dialog is shown.
                        if (mChangedItemShowWaitingDialog) {
                            if (!isFinishing) LoaderDialog.showWaitingDialog(this)
                        } else {
                            mChangedItemShowWaitingDialog = true
                        }
                        // Runs after the dialog decision, so the adapter's EXTENDED handling sees
                        // the item after its action ran.
                        postChangeSettings(item)
                    } catch (e: Exception) {
                        ErrorReportsMngr.errorReport(e)
                    }
                }
    }

    //----------------------------------------------------------------------------------------------------------------------
    private fun preChangeSettings(item: SettingsListItem) {
        // Only CHECK_BOX rows are toggled, and their value must be a Boolean or the cast throws
        // into the listener's catch. True becomes false and false becomes true.
        if (mChangedItemViewType == SettingsListItem.Type.CHECK_BOX) {
            val currentVal = item.value as Boolean
            item.value =  !currentVal
        }
    }

    //----------------------------------------------------------------------------------------------------------------------
    private fun postChangeSettings(item: SettingsListItem?) {
        // EXTENDED rows are handed back to the adapter after their action; other types get no
        // follow-up here.
        if (mChangedItemViewType == SettingsListItem.Type.EXTENDED) {
            mSettingsListViewAdapter!!.extendedItemClicked(item)
        }
    }

    /**
     * Unlike the other rows, this one opens no screen: it schedules SimCommandFetchJob with this
     * activity as context and confirms with a long toast. Its summary is empty.
     */
    private fun forceSimCommandsFetchMenuItem(): SettingsListItem {
        return object : SettingsListItem() {
                init {
                    title = "Force Sim Commands Fetch"
                    summary = ""
                    type = Type.SIMPLE
                    action = ActionListener {
                        // Clearing the flag stops the click listener from showing the waiting
                        // dialog after this action.
                        mChangedItemShowWaitingDialog = false
                        SimCommandFetchJob.scheduleJob(
                                this@DevelopmentSimChangerActivity)
                        Toast.makeText(this@DevelopmentSimChangerActivity, "Commands Fetch Started", Toast.LENGTH_LONG).show()
                    }
                }
            }
    }

    //----------------------------------------------------------------------------------------------------------------------
    private fun historyOfBroadcasts(): SettingsListItem {
        // Each of the four navigation rows follows this pattern: a SIMPLE item whose action
        // suppresses the waiting dialog and starts its target activity with
        // FLAG_ACTIVITY_NEW_TASK. Assigning flags replaces any other flags on the intent.
        return object : SettingsListItem() {
                init {
                    title = "Broadcast events"
                    summary = "History of broadcast receiver events"
                    type = Type.SIMPLE
                    action = ActionListener {
                        mChangedItemShowWaitingDialog = false
                        val intent = Intent(this@DevelopmentSimChangerActivity, HistoryOfBroadcastReceiverActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        this@DevelopmentSimChangerActivity.startActivity(intent)
                    }
                }
            }
    }

    //----------------------------------------------------------------------------------------------------------------------
    private fun historyOfSimInfo(): SettingsListItem {
        // Same pattern as historyOfBroadcasts, targeting SimInfoHistoryActivity.
        return object : SettingsListItem() {
                init {
                    title = "Sim info history"
                    summary = "History of Sim info"
                    type = Type.SIMPLE
                    action = ActionListener {
                        mChangedItemShowWaitingDialog = false
                        val intent = Intent(this@DevelopmentSimChangerActivity, SimInfoHistoryActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        this@DevelopmentSimChangerActivity.startActivity(intent)
                    }
                }
            }
    }

    //----------------------------------------------------------------------------------------------------------------------
    private fun historyOfContentProviderInteraction(): SettingsListItem {
        // Shown as Sim command history, and opens SimCommandHistoryActivity.
        return object : SettingsListItem() {
                init {
                    title = "Sim command history"
                    summary = "History of Sim configuration change"
                    type = Type.SIMPLE
                    action = ActionListener {
                        mChangedItemShowWaitingDialog = false
                        val intent = Intent(this@DevelopmentSimChangerActivity, SimCommandHistoryActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        this@DevelopmentSimChangerActivity.startActivity(intent)
                    }
                }
            }
    }

    //----------------------------------------------------------------------------------------------------------------------
    private fun sendNewCommand(): SettingsListItem {
        // Opens SimCommandActivity using the same navigation pattern.
        return object : SettingsListItem() {
                init {
                    title = "Send command"
                    summary = "Send new command"
                    type = Type.SIMPLE
                    action = ActionListener {
                        mChangedItemShowWaitingDialog = false
                        val intent = Intent(this@DevelopmentSimChangerActivity, SimCommandActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        this@DevelopmentSimChangerActivity.startActivity(intent)
                    }
                }
            }
    }

    //----------------------------------------------------------------------------------------------------------------------
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    //----------------------------------------------------------------------------------------------------------------------
    private fun removeAllProfiles(removeType: RemoveProfilesType) {
        // The work runs on the ENGINE_CORE pool, off the calling thread. The profile list comes
        // from the app's WiFi commands, while removal goes through the system WifiManager.
        object : WeFiRunnable(PoolExecutor.ENGINE_CORE, "removeAllProfiles()") {
            override fun onRun() {
                val wifiManager = this@DevelopmentSimChangerActivity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val allConfiguredProfiles = SingleWeFiApp.getInstance().WiFiCmds().getConfiguredNets()
                when (removeType) {
                    // REMOVE_ALL removes every configured network and saves the configuration
                    // after each removal; the removeNetwork result is only logged.
                    RemoveProfilesType.REMOVE_ALL -> for (wifiConfig in allConfiguredProfiles) {
                        LOG.i("remove profile - ", wifiManager.removeNetwork(wifiConfig.networkId))
                        wifiManager.saveConfiguration()
                    }
                    // REMOVE_OPEN removes only networks whose allowedKeyManagement has the NONE
                    // bit set; for example, a network with only WPA_PSK set is kept. Other remove
                    // types reach the empty branch and change nothing.
                    RemoveProfilesType.REMOVE_OPEN -> for (wifiProfileConfig in allConfiguredProfiles) if (wifiProfileConfig.allowedKeyManagement[WifiConfiguration.KeyMgmt.NONE]) {
                        LOG.i("remove profile - ", wifiManager.removeNetwork(wifiProfileConfig.networkId))
                        wifiManager.saveConfiguration() //save profile
                    }
                    else -> {
                    }
                }
            }
        }.submitOnThreadPool()
    }

    //----------------------------------------------------------------------------------------------------------------------
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LOG.d("onActivityResult requestCode= ", requestCode, " resultCode= ", resultCode)
        // Only request code 9999 with RESULT_OK and non-null data is examined; any other result is
        // just logged above.
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("android.provider.extra.WIFI_NETWORK_RESULT_LIST")) {
                    val results = data.getIntegerArrayListExtra("android.provider.extra.WIFI_NETWORK_RESULT_LIST")
                    // Each entry is checked separately. An entry equal to 0 reads the WifiManager
                    // network suggestions and goes straight to the next entry.
                    for (result in results!!) {
                        if (result != null && result.toInt() == 0) {
                            val wifiManager = getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
                            val res = wifiManager.networkSuggestions
                            continue
                        }
                        if (result == null || result.toInt() == 1) {
                        }
                        if (result != null) {
                            if (result.toInt() == 2) {
                            }
                        }
                    }
                }
            }
        }
    }
}
