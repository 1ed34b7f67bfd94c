/*
 * Shows a developer settings screen as a ListView of server-related items and runs each item's
 * action when it is tapped. onCreate builds the list at once; if the app is not yet initialized it
 * uses TempSettingPrefs as the setting changer. init later swaps in the app's own changer and
 * rebuilds the list, so the item summaries read the live values. Every tap goes through one click
 * listener: it toggles check box values, runs the item's action, shows a waiting dialog unless the
 * action cleared changedItemShowWaitingDialog, and then notifies the adapter for extended items.
 * onSettingsChange refreshes the list, dismisses the dialog and copies the change into
 * TempSettingPrefs.
 */
package com.bratenor.ui.main.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.EditText
import android.widget.ListView
import android.widget.TableLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bratenor.infra.event.WeFiEventsInitFailedReason
import com.bratenor.sdk.common.IWefiSettingChanger
import com.bratenor.sdk.common.SettingsProperties
import com.bratenor.sdk.common.WeFiActivityType
import com.bratenor.sdk.common.WeFiExtendedState
import com.bratenor.sdk.common.WeFiSettingsData
import com.bratenor.ui.base.GuiSingleWefiApp
import com.bratenor.ui.base.WeFiActionBarActivity
import com.bratenor.ui.base.dialog.LoaderDialog
import com.bratenor.ui.main.settings.serverData.ServerDataActivity
import com.bratenor.ui.main.settings.serverData.behavior.ConnectionListFragment
import com.bratenor.ui.main.settings.serverData.uxt.UxtFileUploadHistoryFragment
import com.bratenor.infra.ers.ErrorReportsMngr
import com.dalberio.R

/**
 * Overrides the WeFiActionBarActivity lifecycle and engine callbacks (init, initFailed,
 * onSettingsChange). The click state fields below are shared between the click listener and the
 * item actions it calls.
 */
class DevelopmentServerActivity : WeFiActionBarActivity() {

    /**
     * Created in onCreate before the click listener is attached. Later code dereferences it with
     * !!, so it must not be used before onCreate.
     */
    private var settingsListView: ListView? = null

    /**
     * Stays null until onCreate assigns TempSettingPrefs (app not initialized) or init assigns the
     * app's changer. The item builders read it when they are constructed, and the OK handlers
     * write to it with !!.
     */
    internal var wefiSettingChanger: IWefiSettingChanger? = null


    /**
     * Replaced with a new adapter in init, so any reference held elsewhere points at the old item
     * list.
     */
    private var settingsListViewAdapter: SettingsListAdapter? = null

    /**
     * Set to the tapped row on every click and used here only in the not-initialized log line.
     */
    private var changedItemView: View? = null

    /**
     * Type of the last tapped item. It must be set before preChangeSettings and
     * postChangeSettings, which branch on it rather than on their argument.
     */
    private var changedItemViewType: SettingsListItem.Type? = null

    /**
     * Set when an item is tapped before the app is initialized. init only logs it and clears it;
     * the click is not replayed.
     */
    private var lastSelectedItemWhileNotInitialized: SettingsListItem? = null

    // Signal if we need to perform an action which may take time.
    internal var changedItemShowWaitingDialog = true

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // super.onCreate must run before supportActionBar or addContentView are used.
            super.onCreate(savedInstanceState)
            setActionBar()
            settingsListView = ListView(this)
            // The listener is attached right after the ListView is created, because
            // setOnClickSettingsItem dereferences settingsListView with !!.
            setOnClickSettingsItem()
            addContentView(settingsListView, TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT))

            // A waiting dialog is not shown on an activity that is already finishing.
            if (!isFinishing) {
                LoaderDialog.showWaitingDialog(this)
            }
            // Before initialization, the dialog just shown is dismissed right away and the stored
            // preferences act as the changer. When already initialized, the dialog stays up; init,
            // initFailed and onSettingsChange are the methods here that dismiss it.
            if (!GuiSingleWefiApp.getInstance().isInitialized) {
                LoaderDialog.dismissWaitingDialog()
                wefiSettingChanger = TempSettingPrefs.getInstance()
            }
            // When the app is already initialized, wefiSettingChanger is still null at this point,
            // so both interval items get blank summaries until init rebuilds the list.
            settingsListViewAdapter = SettingsListAdapter(this, 0, prepareAndGetSettings())
            settingsListView!!.adapter = settingsListViewAdapter
        } catch (ex: Throwable) {
            // Any failure during setup is reported and not rethrown, so the activity may stay open
            // without an adapter.
            ErrorReportsMngr.errorReport(ex)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // The activity leaves the stopped-activity registry on resume. It is added in onStop
            // and removed again in onDestroy, so it is registered only between a stop and the next
            // resume or destroy.
            WeFiActionBarActivity.removeWeFiStoppedActivity(this)
        } catch (ex: Throwable) {
            ErrorReportsMngr.errorReport(ex)
        }
    }

    override fun onStop() {
        try {
            // The activity is registered before super.onStop runs.
            WeFiActionBarActivity.addWeFiStoppedActivity(this)
            super.onStop()
        } catch (ex: Throwable) {
            ErrorReportsMngr.errorReport(ex)
        }
    }

    override fun onDestroy() {
        try {
            WeFiActionBarActivity.removeWeFiStoppedActivity(this)
            super.onDestroy()
        } catch (ex: Throwable) {
            ErrorReportsMngr.errorReport(ex)
        }
    }

    override fun init(state: WeFiExtendedState) {
        try {
            super.init(state)
            // The changer must be assigned before prepareAndGetSettings, because the interval
            // items read it in their init blocks to build their summaries.
            wefiSettingChanger = GuiSingleWefiApp.getInstance().cmds().settingChanger

            LOG.d("SettingsActivity.init, m_lastSelectedItemWhileNotInitialized:", lastSelectedItemWhileNotInitialized)
            LoaderDialog.dismissWaitingDialog()
            // The list is rebuilt instead of just notified, so each summary is computed again from
            // the new changer.
            settingsListViewAdapter = SettingsListAdapter(this, 0, prepareAndGetSettings())
            settingsListView!!.adapter = settingsListViewAdapter

            // Cleared after the rebuild, so a later init does not log a stale selection.
            lastSelectedItemWhileNotInitialized = null
        } catch (ex: Throwable) {
            ErrorReportsMngr.errorReport(ex)
        }
    }

    override fun initFailed(failedReason: WeFiEventsInitFailedReason, failedDescription: String) {
        // Dismissed before super.initFailed, so the dialog from onCreate or from a click does not
        // outlive the failure handling.
        LoaderDialog.dismissWaitingDialog()
        super.initFailed(failedReason, failedDescription)
    }

    override fun onSettingsChange(wefiState: WeFiExtendedState, property: SettingsProperties, data: WeFiSettingsData) {
        super.onSettingsChange(wefiState, property, data)

        LOG.d("SettingsActivity.onSettingsChange, property: ", property)
        // Assumes onCreate already set the adapter. Redrawing lets items show the changed value.
        settingsListViewAdapter!!.notifyDataSetChanged()
        LoaderDialog.dismissWaitingDialog()

        // Copies every change into TempSettingPrefs, the changer this screen uses in onCreate
        // while the app is not initialized.
        TempSettingPrefs.getInstance().setProperty(property, data)
    }

    override fun getActivityType(): WeFiActivityType? {
        return WeFiActivityType.SETTINGS_ACTIVITY
    }

    /**
     * The list order here is the row order, and the click listener maps positions back to these
     * items. All four items are of type SIMPLE.
     */
    private fun prepareAndGetSettings(): List<SettingsListItem> {
        val settingsListItems: MutableList<SettingsListItem> = ArrayList()

        settingsListItems.add(displayBehaviorSentData())
        settingsListItems.add(forceServerTalkMenuItem())
        settingsListItems.add(setServerTalkMinTimeSecsMenuItem())
        settingsListItems.add(setUxtCreationIntervalMenuItem())

        return settingsListItems
    }

    private fun setActionBar() {
        val actionBar = this.supportActionBar
        setActionBarTitle(R.string.developmentServerMenuStr)
        // supportActionBar is dereferenced with !!, so the theme must provide an action bar.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setOnClickSettingsItem() {
        settingsListView!!.onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    // Every adapter entry is a SettingsListItem, so the cast holds for any row.
                    val settingsListItem = settingsListView!!.getItemAtPosition(position) as SettingsListItem
                    changedItemViewType = settingsListItem.type
                    changedItemView = view

                    // The toggle runs before the action so a check box action receives the new
                    // value. For example, a value of true becomes false, and false is passed to
                    // onClick.
                    preChangeSettings(settingsListItem)

                    val isInitializedState = GuiSingleWefiApp.getInstance().isInitialized
                    if (!isInitializedState) { // In not initialized state take action only when selecting extended settings item.
                        lastSelectedItemWhileNotInitialized = settingsListItem
                        LOG.d("SettingsActivity.onItemClick, m_lastSelectedItemWhileNotInitialized:", lastSelectedItemWhileNotInitialized, ",m_changedItemView:", changedItemView)
                    }

                    // The condition reduces to "initialized, or the item is EXTENDED". For
                    // example, tapping any of the four SIMPLE items here before init runs no
                    // action at all.
                    if (settingsListItem.action != null && (isInitializedState || !isInitializedState && settingsListItem.type == SettingsListItem.Type.EXTENDED)) {
                        val action = settingsListItem.action
                        val value: Any? = settingsListItem.value
                        action!!.onClick(value)
                    }

                    // Actions that open their own screen or dialog clear this flag to skip the
                    // waiting dialog, and the else branch sets it back to true so the next click
                    // shows the dialog again by default. The dialog is dismissed later by
                    // onSettingsChange, init or initFailed. Before init only EXTENDED items act, so
                    // no other item waits.
                    if (changedItemShowWaitingDialog && (isInitializedState || settingsListItem.type == SettingsListItem.Type.EXTENDED)) {
                        // The same finishing check as in onCreate keeps the dialog off an activity
                        // that is closing.
                        if (!this@DevelopmentServerActivity.isFinishing) {
                            LoaderDialog.showWaitingDialog(this@DevelopmentServerActivity)
                        }
                    } else {
                        changedItemShowWaitingDialog = true
                    }

                    // Runs after the action, so an EXTENDED item's adapter update sees any value
                    // the action changed.
                    postChangeSettings(settingsListItem)
                } catch (ex: Exception) {
                    ErrorReportsMngr.errorReport(ex)
                }
            }
        }
    }

    /**
     * Toggles only when the last tapped type is CHECK_BOX. The value must be a non-null Boolean,
     * or the !! throws and the click handler's catch reports it.
     */
    private fun preChangeSettings(settingsListItem: SettingsListItem?) {
        if (changedItemViewType == SettingsListItem.Type.CHECK_BOX) {
            val currentValue = settingsListItem!!.value as Boolean?
            settingsListItem.value = !currentValue!!
        }
    }

    /**
     * Only EXTENDED items tell the adapter they were clicked; the other types leave the adapter
     * untouched.
     */
    private fun postChangeSettings(settingsListItem: SettingsListItem?) {
        if (changedItemViewType == SettingsListItem.Type.EXTENDED) {
            settingsListViewAdapter!!.extendedItemClicked(settingsListItem)
        }
    }

    /**
     * Opens the sent-data screen. It clears the waiting-dialog flag because the new screen
     * replaces the dialog as feedback.
     */
    private fun displayBehaviorSentData(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = "Display sent data"
                summary = "Display data sent to server"
                type = SettingsListItem.Type.SIMPLE
                action = object : ActionListener {
                    override fun onClick(newVal: Any?) {
                        changedItemShowWaitingDialog = false
                        val intent = Intent(this@DevelopmentServerActivity, ServerDataActivity::class.java)
                        // FLAG_ACTIVITY_NEW_TASK starts the screen in a new task rather than the
                        // caller's back stack, unless a task with that affinity already exists.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun displayCallbacksList(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = "Display Callbacks"
                summary = "Display Connection Callbacks"
                type = SettingsListItem.Type.SIMPLE
                action = object : ActionListener {
                    override fun onClick(newVal: Any?) {
                        changedItemShowWaitingDialog = false
                        val intent = Intent(this@DevelopmentServerActivity, ConnectionListFragment::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun uxtFileUploadHistory(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = getString(R.string.developmentUxtFileUploadHistoryTitle)
                summary = getString(R.string.developmentUxtFileUploadHistorySummary)
                type = SettingsListItem.Type.SIMPLE
                action = object : ActionListener {
                    override fun onClick(newVal: Any?) {
                        changedItemShowWaitingDialog = false
                        val intent = Intent(this@DevelopmentServerActivity, UxtFileUploadHistoryFragment::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Runs three engine commands in sequence and shows a toast instead of the waiting dialog.
     */
    private fun forceServerTalkMenuItem(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = getString(R.string.developmentForceServerTalkTitle)
                summary = getString(R.string.developmentForceServerTalkMenuSummary)
                type = SettingsListItem.Type.SIMPLE
                action = object : ActionListener {
                    override fun onClick(newVal: Any?) {
                        changedItemShowWaitingDialog = false
                        // cmds() is fetched on each click rather than cached, so it reflects the
                        // app instance at tap time.
                        val cmds = GuiSingleWefiApp.getInstance().cmds()
                        cmds.ForceServerTalk()
                        // Create the UXT file and upload all UXT files.
                        cmds.launchUxtFileCreation()
                        cmds.uploadAllUxtFiles()

                        Toast.makeText(this@DevelopmentServerActivity, R.string.developmentForceServerTalkMessage, Toast.LENGTH_LONG).show()
                    }
                }

            }
        }
    }

    private fun forceUxtSave(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = getString(R.string.developmentForceUxtSaveTitle)
                summary = getString(R.string.developmentForceUxtSaveSummary)
                type = SettingsListItem.Type.SIMPLE
                action = object : ActionListener {
                    override fun onClick(newVal: Any?) {
                        val cmds = GuiSingleWefiApp.getInstance().cmds()
                        cmds.launchUxtFileCreation()
                    }
                }
            }
        }
    }

    private fun forceUxtSend(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = getString(R.string.developmentForceUxtSendTitle)
                summary = getString(R.string.developmentForceUxtSendSummary)
                type = SettingsListItem.Type.SIMPLE
                action = object : ActionListener {
                    override fun onClick(newVal: Any?) {
                        val cmds = GuiSingleWefiApp.getInstance().cmds()
                        cmds.uploadAllUxtFiles()
                    }
                }
            }
        }
    }

    /**
     * Lets the user type a whole number of seconds and stores it as the minimum server talk time.
     */
    private fun setServerTalkMinTimeSecsMenuItem(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = getString(R.string.developmentServerTalkMinTimeSetTitle)
                var summaryText = ""
                // A null changer yields a blank summary instead of an exception.
                if (wefiSettingChanger != null) {
                    summaryText = getString(R.string.developmentServerTalkMinTimeSetSummary, wefiSettingChanger!!.wfForceTalkMinTimeSecs)
                }
                this.summary = summaryText
                type = SettingsListItem.Type.SIMPLE
                action = object : ActionListener {
                    override fun onClick(newVal: Any?) {
                        changedItemShowWaitingDialog = false
                        val builder = AlertDialog.Builder(this@DevelopmentServerActivity)
                        builder.setTitle(title)
                        val input = EditText(this@DevelopmentServerActivity)
                        // The input type is set to numbers and the raw input type then to phone,
                        // so the keyboard may allow characters such as "+" or "#". These fail to
                        // parse and are ignored.
                        input.inputType = InputType.TYPE_CLASS_NUMBER
                        input.setRawInputType(InputType.TYPE_CLASS_PHONE)
                        builder.setView(input)
                        builder.setPositiveButton(R.string.dialogOK) { dialog, _ ->
                            val timeSecs = input.text.toString().toIntOrNull()
                            if (timeSecs != null) {
                                // The text is applied only when it parses as an Int, so empty text
                                // and values above 2147483647, for example "3000000000", are ignored.
                                wefiSettingChanger!!.wfForceTalkMinTimeSecs = timeSecs
                                Toast.makeText(this@DevelopmentServerActivity, getString(R.string.developmentServerTalkMinTimeSetMessage, timeSecs), Toast.LENGTH_LONG).show()
                                // Updates this item's own summary so the row can show the new
                                // value; the adapter is not notified here.
                                summary = getString(R.string.developmentServerTalkMinTimeSetSummary, timeSecs)
                            }
                            // The dialog closes after OK whether or not the text parsed.
                            dialog.dismiss()
                        }
                        // Cancel leaves the stored value and the summary unchanged.
                        builder.setNegativeButton(R.string.dialogCancel) { dialog, _ -> dialog.cancel() }
                        builder.show()
                    }
                }

            }
        }
    }

    /**
     * Same dialog flow as the server talk item, but it reads and writes the UXT creation interval.
     */
    private fun setUxtCreationIntervalMenuItem(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = getString(R.string.developmentSetUxtCreationIntervalTitle)
                var summaryText = ""
                if (wefiSettingChanger != null) {
                    summaryText = getString(R.string.developmentSetUxtCreationIntervalSummary, wefiSettingChanger!!.wfUxtCreationInterval)
                }
                this.summary = summaryText
                type = SettingsListItem.Type.SIMPLE
                action = object : ActionListener {
                    override fun onClick(newVal: Any?) {
                        changedItemShowWaitingDialog = false
                        val builder = AlertDialog.Builder(this@DevelopmentServerActivity)
                        builder.setTitle(title)
                        val input = EditText(this@DevelopmentServerActivity)
                        input.inputType = InputType.TYPE_CLASS_NUMBER
                        input.setRawInputType(InputType.TYPE_CLASS_PHONE)
                        builder.setView(input)
                        builder.setPositiveButton(R.string.dialogOK) { dialog, _ ->
                            val timeSecs = input.text.toString().toIntOrNull()
                            if (timeSecs != null) {
                                wefiSettingChanger!!.wfUxtCreationInterval = timeSecs
                                Toast.makeText(this@DevelopmentServerActivity, getString(R.string.developmentSetUxtCreationIntervalMessage, timeSecs), Toast.LENGTH_LONG).show()
                                // Keeps the summary in step with the value just written; like the
                                // other item, this does not redraw the list by itself.
                                summary = getString(R.string.developmentSetUxtCreationIntervalSummary, timeSecs)
                            }
                            dialog.dismiss()
                        }
                        builder.setNegativeButton(R.string.dialogCancel) { dialog, _ -> dialog.cancel() }
                        builder.show()
                    }
                }

            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LOG.d("onActivityResult requestCode= ", requestCode, " resultCode= ", resultCode)
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("android.provider.extra.WIFI_NETWORK_RESULT_LIST")) {
                val results = data.getIntegerArrayListExtra("android.provider.extra.WIFI_NETWORK_RESULT_LIST")
                for (result in results!!) {
                    if (result != null && result.toInt() == 0) {
                        val wifiManager: WifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        wifiManager.getNetworkSuggestions()
                    } else if (result != null && result.toInt() == 1) {
                    } else if (result != null && result.toInt() == 2) {
                    }
                }
            }
        }
    }

}
