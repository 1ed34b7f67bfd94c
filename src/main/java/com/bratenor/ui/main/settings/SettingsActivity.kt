/*
 * Shows the settings screen as a ListView of SettingsListItem objects, each built by a factory
 * method that sets its title, summary, type, current value and an ActionListener that writes the
 * change through m_wefiSettingChanger. Until the app engine reports itself initialized, values are
 * read from and written to TempSettingPrefs; init() then switches to the engine's setting changer,
 * replays any click made in the meantime and rebuilds the list. Every click goes through one
 * listener that flips checkbox values, runs the item's action and usually shows a waiting dialog,
 * which onSettingsChange dismisses after refreshing the matching stored item from the changer.
 * While battery optimization is off, a background scheduler refreshes the remaining suspend time
 * in that item's summary. Actions that need storage go through a permission check that keeps the
 * pending function for the permission-result callback.
 */
package com.bratenor.ui.main.settings

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TableLayout
import com.bratenor.datapolling.permissions.PermissionType
import com.bratenor.domain.permissions.RequestPermissionUseCase
import com.bratenor.infra.event.WeFiEventsInitFailedReason
import com.bratenor.gui.infra.WeFiIntentsMgr
import com.bratenor.sdk.common.BatteryOptimizationStatus
import com.bratenor.sdk.common.IWefiSettingChanger
import com.bratenor.sdk.common.ProvisionClientMode
import com.bratenor.sdk.common.SettingsProperties
import com.bratenor.sdk.common.TurnWiFiOnPref
import com.bratenor.sdk.common.WeFiActivityType
import com.bratenor.sdk.common.WeFiExtendedState
import com.bratenor.sdk.common.WeFiSettingsData
import com.bratenor.share.SendEmailUseCase
import com.bratenor.ui.base.AccountsActivity
import com.bratenor.ui.base.GuiSingleWefiApp
import com.bratenor.ui.base.WeFiActionBarActivity
import com.bratenor.ui.base.dialog.LoaderDialog
import com.bratenor.ui.base.GuiPrefs
import com.bratenor.ui.base.IGuiPrefs
import com.bratenor.ui.main.BlacklistedNetworksActivity
import com.bratenor.ui.main.settings.SettingsListItem.ActionListener
import com.bratenor.base.BaseUtil
import com.bratenor.base.WeFiTimeType
import com.bratenor.util.infra.WeFiUtil
import com.bratenor.infra.ers.ErrorReportsMngr
import com.dalberio.R
import java.io.File
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Activity that owns the settings list, its adapter, references to the items it later updates in
 * place, and the state shared between the click listener, the item actions and the engine
 * callbacks.
 */
class SettingsActivity : WeFiActionBarActivity() {

    companion object {

        private const val TAG = "SettingsActivity"

        /**
         * Returns a folder named dirName inside a fixed folder on external storage, creating
         * missing parent folders, or null when WeFiUtil reports no external memory. The mkdirs
         * result is not checked, so an existing folder and a failed creation look the same to the
         * caller.
         */
        private fun getLogsDir(dirName: String): File? {

            var logDirectory: File? = null

            if (WeFiUtil.isExternalMemPresent()) {
                val PATH = "/wefi/WeFiZippedLogs/"
                logDirectory= File(Environment.getExternalStorageDirectory(),PATH)
                // Nests dirName under the base folder, so "WeFiLog" yields <external
                // storage>/wefi/WeFiZippedLogs/WeFiLog.
                logDirectory =
                    File("$logDirectory", dirName)
                logDirectory.mkdirs()
            }

            return logDirectory
        }
    }

    private var m_settingsListView: ListView? = null
    /**
     * Replaced by a new adapter each time the whole list is rebuilt (onCreate, init, unknown
     * property in onSettingsChange), so code must not keep an older adapter reference.
     */
    private var m_settingsListViewAdapter: SettingsListAdapter? = null

    /**
     * Type of the last clicked item. The click listener sets it before preChangeSettings and
     * postChangeSettings, which decide what to do from it rather than from the item passed to
     * them.
     */
    private var m_changedItemViewType: SettingsListItem.Type? = null
    private var m_changedItemView: View? = null
    /**
     * Default true. An action sets it to false when it shows its own dialog or opens another
     * screen, so the click listener skips the waiting dialog; the listener then sets it back to
     * true for the next click.
     */
    private var m_changedItemShowWaitingDialog = true

    /**
     * Click made before the engine was initialized; init() runs its action once and clears it.
     */
    private var m_lastSelectedItemWhileNotInitialized: SettingsListItem? = null

    /**
     * Items that onSettingsChange updates in place. Each factory reassigns its field on every
     * rebuild; an item that was never built because its GuiPrefs flag is off leaves its field
     * null, which is why updates use ?.
     */
    private var m_automaticConnectivityItem: SettingsListItem? = null
    private var m_aproveAnyNetworkItem: SettingsListItem? = null
    private var m_openNetworkNotificationItem: SettingsListItem? = null
    private var m_captivePortalsNotificationItem: SettingsListItem? = null
    private var m_provisionedNetworksNotificationItem: SettingsListItem? = null
    private var m_frequentlySeenNetworksNotificationItem: SettingsListItem? = null
    private var m_connectedWiFiNotificationItem: SettingsListItem? = null
    private var m_optimizeBatteryItem: SettingsListItem? = null
    private var m_suspendOptimizationItem: SettingsListItem? = null
    private var m_enableDiagnosticModeItem: SettingsListItem? = null
    private var m_diagnosticDurationItem: SettingsListItem? = null
    private var m_sendLogItem: SettingsListItem? = null
    private var feedbackItem: SettingsListItem? = null

    /**
     * Created by startRefreshBatterySuspendScheduler and shut down by
     * stopRefreshBatterySuspendScheduler; a shut-down executor stays in the field and is replaced
     * on the next start.
     */
    private var m_batterySuspendTimeRefreshScheduler: ScheduledExecutorService? = null

    /**
     * Source of every displayed value and target of every write: TempSettingPrefs before init, the
     * engine's setting changer afterwards. Most reads use !!, so it must be set before any item is
     * built or any action runs.
     */
    private var m_wefiSettingChanger: IWefiSettingChanger? = null

    /**
     * Counts taps on the About item for this activity instance; reaching five turns on debug mode.
     */
    private var m_aboutCounter: Int = 0

    /**
     * Request code that onRequestPermissionsResult matches to recognize this activity's storage
     * request.
     */
    private val WRITE_STORAGE_REQUEST = 4096
    /**
     * Function waiting for the storage permission. Each call to checkStoragePermissionAndInvoke
     * overwrites it, so only the most recent request runs after a grant.
     */
    private var postPermissionFunction: (() -> Unit)? = null
    private val WRITE_EXTERNAL_STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private val requestPermissionUseCase = RequestPermissionUseCase()

    /** Called when the activity is first created.  */
    override fun onCreate(savedInstanceState: Bundle?) {
        // All setup runs inside one try; a Throwable is reported and swallowed, which can leave
        // the screen only partly set up.
        try {
            super.onCreate(savedInstanceState)

            setActionBar()

            m_aboutCounter = 0

            // The list is created in code and added with addContentView below rather than inflated
            // from a layout.
            m_settingsListView = ListView(this)

            setOnClickSettingsItem()

            addContentView(
                m_settingsListView,
                TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.MATCH_PARENT
                )
            )

            // The waiting dialog stays up until init, initFailed or onSettingsChange dismisses it;
            // if the engine is not initialized yet it is dismissed right away below and the
            // temporary prefs are used instead.
            if (!isFinishing) {
                LoaderDialog.showWaitingDialog(this)
            }

            if (!GuiSingleWefiApp.getInstance().isInitialized) {
                LoaderDialog.dismissWaitingDialog()
                m_wefiSettingChanger = TempSettingPrefs.getInstance()
            }

            // When the engine is already initialized m_wefiSettingChanger is still null here, so
            // prepareAndGetSettings falls back to TempSettingPrefs for this first build as well.
            m_settingsListViewAdapter =
                SettingsListAdapter(this, 0, prepareAndGetSettings())
            m_settingsListView?.adapter = m_settingsListViewAdapter
        } catch (e: Throwable) {
            ErrorReportsMngr.errorReport(e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()

            // Pairs with addWeFiStoppedActivity in onStop; onDestroy also removes the entry, so a
            // destroyed activity is not left registered as stopped.
            removeWeFiStoppedActivity(this)
        } catch (e: Throwable) {
            ErrorReportsMngr.errorReport(e)
        }
    }

    override fun onStop() {
        try {
            // Stops the countdown refresher while the screen is hidden. It is started again only
            // when optimizeBatteryItem is rebuilt or a battery property arrives in
            // onSettingsChange, not by onResume.
            stopRefreshBatterySuspendScheduler()

            addWeFiStoppedActivity(this)

            super.onStop()
        } catch (e: Throwable) {
            ErrorReportsMngr.errorReport(e)
        }
    }

    override fun onDestroy() {
        try {
            removeWeFiStoppedActivity(this)

            super.onDestroy()
        } catch (e: Throwable) {
            ErrorReportsMngr.errorReport(e)
        }
    }

    override fun init(state: WeFiExtendedState) {
        try {
            super.init(state)

            // From here on, reads and writes go to the engine's changer instead of
            // TempSettingPrefs.
            m_wefiSettingChanger = GuiSingleWefiApp.getInstance().cmds().settingChanger

            LOG.d(
                "SettingsActivity.init, m_lastSelectedItemWhileNotInitialized:",
                m_lastSelectedItemWhileNotInitialized
            )

            // A click saved before initialization is replayed with the item's current value, which
            // preChangeSettings already flipped for checkboxes. The list is not rebuilt and the
            // waiting dialog stays up for onSettingsChange to dismiss. Without a saved click, the
            // dialog is dismissed and the list is rebuilt from the engine's values.
            if (m_lastSelectedItemWhileNotInitialized != null) {
                m_lastSelectedItemWhileNotInitialized?.let {
                    val action = it.action
                    action.onClick(it.value)
                }
            } else {
                LoaderDialog.dismissWaitingDialog()

                m_settingsListViewAdapter = SettingsListAdapter(
                    this, 0, prepareAndGetSettings()
                )

                m_settingsListView?.adapter = m_settingsListViewAdapter
            }


            // Cleared so the saved click is replayed only once.
            m_lastSelectedItemWhileNotInitialized = null
        } catch (e: Throwable) {
            ErrorReportsMngr.errorReport(e)
        }
    }

    override fun initFailed(
        failedReason: WeFiEventsInitFailedReason,
        failedDescription: String
    ) {
        // Closes the waiting dialog opened in onCreate or after a click before the base class
        // handles the failure.
        LoaderDialog.dismissWaitingDialog()

        super.initFailed(failedReason, failedDescription)
    }

    override fun onSettingsChange(
        wefiState: WeFiExtendedState,
        property: SettingsProperties,
        data: WeFiSettingsData
    ) {
        // Each known property refreshes only its stored item from the changer without rebuilding
        // the list; any other property rebuilds the whole list. LOG_LEVEL deliberately changes
        // nothing on screen.
        super.onSettingsChange(wefiState, property, data)
        LOG.d("SettingsActivity.onSettingsChange, property: ", property)

        when (property) {
            SettingsProperties.LOG_LEVEL -> {
            }
            SettingsProperties.CROSS_WfApproveOpenNetworksEnabled -> {
                m_aproveAnyNetworkItem?.value = m_wefiSettingChanger!!.wfApproveOpenNetworksEnabled
            }
            SettingsProperties.SHOW_OPEN_NETWORK_NOTIF -> {
                // A notification item shows checked only when its own setting is enabled and
                // notifications are not globally off. For example, wfShowOpenNetworkNotif 11 with
                // curInetNotif "0" gives true; the same setting with curInetNotif "2" gives false.
                m_openNetworkNotificationItem?.value = getSettingEnabled(m_wefiSettingChanger!!.wfShowOpenNetworkNotif) && isNotificationEnabled
            }
            SettingsProperties.SHOW_CAPTIVE_NETWORK_NOTIF -> {
                m_captivePortalsNotificationItem?.value = getSettingEnabled(m_wefiSettingChanger!!.wfShowCaptiveNetworkNotif) && isNotificationEnabled
            }
            SettingsProperties.SHOW_OPN_NETWORK_NOTIF -> {
                m_provisionedNetworksNotificationItem?.value = getSettingEnabled(m_wefiSettingChanger!!.wfShowOpnNetworkNotif) && isNotificationEnabled
            }
            SettingsProperties.CROSS_WfSPOCSettingEnabled -> {
                m_frequentlySeenNetworksNotificationItem?.value = m_wefiSettingChanger!!.wfSPOCSettingEnabled && isNotificationEnabled
            }
            SettingsProperties.SHOW_CONNECTED_WIFI_NOTIF -> {
                m_connectedWiFiNotificationItem?.value = getSettingEnabled(m_wefiSettingChanger!!.wfShowConnectedWiFiNotif) && isNotificationEnabled
            }
            SettingsProperties.LAST_CLIENT_MODE_REQUESTED_BY_API -> {
                m_automaticConnectivityItem?.value = isActiveMode
            }
            // Both properties feed isBatteryOptimizationEnabled, so either one can flip the item.
            // Turning optimization off starts the countdown refresher and turning it on stops it;
            // nothing happens when the item was never built.
            SettingsProperties.LAST_OPTIMIZE_BATTERY_REQUESTED_BY_API, SettingsProperties.CROSS_WfAutomaticWiFiOnEnabled -> {
                m_optimizeBatteryItem?.let {
                    val isEnabled = isBatteryOptimizationEnabled
                    m_optimizeBatteryItem?.value = isEnabled

                    if (isEnabled) {
                        stopRefreshBatterySuspendScheduler()
                    } else {
                        startRefreshBatterySuspendScheduler()
                    }
                }
            }
            SettingsProperties.CROSS_WfSwitchWiFiSuspendMinutes -> {
                val minutes = m_wefiSettingChanger!!.wfSwitchWiFiSuspendMinutes
                // The stored minutes are matched as text against the values array to get the
                // dialog index; a value not in the array gives -1, which leaves the choice dialog
                // with no preselected row.
                m_suspendOptimizationItem?.value = resources.getStringArray(R.array.suspend_period_minutes_val).toList()
                    .indexOf(minutes.toString())
            }
            SettingsProperties.DIAGNOSTIC_MODE_ENABLE -> {
                m_enableDiagnosticModeItem?.value = m_wefiSettingChanger!!.diagnosticMode
            }
            SettingsProperties.DIAGNOSTIC_DURATION_IN_MINUTES -> {
                val min = m_wefiSettingChanger!!.diagnosticDurationInMinutes
                // The stored duration is compared as is with the entries of the values array, the
                // same strings that the duration dialog writes back.
                m_diagnosticDurationItem?.value = resources.getStringArray(R.array.settingDiagnosticDurationVal).toList()
                    .indexOf(min)
            }

            else -> {
                m_settingsListViewAdapter = SettingsListAdapter(this, 0, prepareAndGetSettings())
                m_settingsListView?.adapter = m_settingsListViewAdapter
            }
        }

        // Runs after every property so the list redraws, then closes the waiting dialog. Mirroring
        // the change into TempSettingPrefs keeps the temporary copy in step with the engine.
        m_settingsListViewAdapter!!.notifyDataSetChanged()
        LoaderDialog.dismissWaitingDialog()
        TempSettingPrefs.getInstance().setProperty(property, data)

    }

    override fun getActivityType(): WeFiActivityType = WeFiActivityType.SETTINGS_ACTIVITY

    /**
     * True only when this activity's manifest entry has the boolean meta-data "show_trail_in_menu"
     * set to true; a missing key or a NameNotFoundException gives false.
     */
    private val isShowTrailInMenu: Boolean
        get() {
            try {
                val info = packageManager.getActivityInfo(
                    componentName,
                    PackageManager.GET_META_DATA
                )

                if (info.metaData.getBoolean(
                        "show_trail_in_menu",
                        false
                    )
                ) {
                    return true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return false
        }

    /**
     * Builds a fresh list in a fixed order: Networks first, then optional items gated by GuiPrefs
     * and the changer, then Feedback and About, which are always present, and Development last
     * when debug mode is on. The factories reassign the m_* item fields, so onSettingsChange
     * always updates items of the current list.
     */
    private fun prepareAndGetSettings(): List<SettingsListItem> {
        val settingsItems: MutableList<SettingsListItem> = ArrayList()

        if (m_wefiSettingChanger == null) {
            m_wefiSettingChanger = TempSettingPrefs.getInstance()
        }

        // Automatic connectivity is shown when the preference is SHOW_ALWAYS, or when it is
        // SHOW_DEPEND_SERVER and the server's provision mode is DONT_CARE; any other value hides
        // it.
        val isServerModeDontCare = (m_wefiSettingChanger!!.serverProvisionClientMode == ProvisionClientMode.DONT_CARE)
        val showManagedConnection = GuiPrefs.getInstance().showManagedConnections
        val showAutomaticConnectivity =
            (showManagedConnection == IGuiPrefs.ShowManagedConnection.SHOW_ALWAYS ||
                    (showManagedConnection == IGuiPrefs.ShowManagedConnection.SHOW_DEPEND_SERVER && isServerModeDontCare))

        LOG.d(
            "SettingsActivity.prepareAndGetSettings - showManagedConnection=", showManagedConnection, ",isServerModeDontCare=",
            isServerModeDontCare, ",showAutomaticConnectivity=", showAutomaticConnectivity
        )

        settingsItems.add(NetworksMenuItem())
        if (showAutomaticConnectivity) {
            settingsItems.add(automaticConnectivityItem())
        }

        if (GuiPrefs.getInstance().showOpenNetworksPref) {
            settingsItems.add(approveAnyNetworkItem())
        }

        // Accounts are shown when there is no current state yet or when the state reports a
        // non-zero realm list size.
        if (GuiPrefs.getInstance().showSettingsAccountsItem && (currentState == null || (currentState != null && currentState.realmListSize != 0))) {
            settingsItems.add(accountsItem())
        }

        if (GuiPrefs.getInstance().enableBlacklist && GuiPrefs.getInstance().showBlacklistedNetworks) {
            settingsItems.add(blacklistedNetworksItem())
        }

        if (GuiPrefs.getInstance().showWefiOnStartup) {
            settingsItems.add(wefiOnStartupItem())
        }

        if (GuiPrefs.getInstance().showSoundCheckbox) {
            settingsItems.add(soundItem())
        }

        if (GuiPrefs.getInstance().showNotificationsSettings) {
            settingsItems.add(notificationsItem())
        }

        if (GuiPrefs.getInstance().showDistanceUnits) {
            settingsItems.add(distanceUnitsItem())
        }

        if (m_wefiSettingChanger!!.wfCarrierAutomaticWiFiOnEnabled && GuiPrefs.getInstance().showAutomaticWiFi) {
            settingsItems.add(automaticWiFiItem())
        }

        // The suspend group already contains optimizeBatteryItem, so only one of the two branches
        // builds it and m_optimizeBatteryItem refers to a single item.
        if (GuiPrefs.getInstance().showSuspendBatteryOptimization) {
            settingsItems.add(batteryLifeOptimizationItem())
        } else if (GuiPrefs.getInstance().showBatteryOptimization) {
            settingsItems.add(optimizeBatteryItem())
        }

        if (GuiPrefs.getInstance().showDiagnosticSettings) {
            settingsItems.add(diagnosticModeItem())
        }

        if (GuiPrefs.getInstance().showWiFiSleepPolicySettings) {
            settingsItems.add(wifiOnStandbyItem())
        }

        if (GuiPrefs.getInstance().showWiFiOnStartupSettings) {
            settingsItems.add(wifiOnStartupItem())
        }

        settingsItems.add(feedbackItem())

        if (GuiPrefs.getInstance().showForceSendData) {
            settingsItems.add(forceSendData())
        }

        if (isShowTrailInMenu) {
            settingsItems.add(trialItem())
        }

        settingsItems.add(aboutItem())

        if (GuiPrefs.getInstance().debugMode) {
            settingsItems.add(developmentItem())
        }

        return settingsItems
    }

    private fun setActionBar() {
        // Assumes the theme provides a support action bar; the !! below throws otherwise.
        val actionBar = supportActionBar

        setActionBarTitle(R.string.settingsMenuStr)

        actionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setOnClickSettingsItem() {
        // Click flow: record the type, flip a checkbox's value, save the item when the engine is
        // not initialized, run the action, show the waiting dialog unless the action turned it
        // off, then let EXTENDED items reach the adapter. Example: clicking an unchecked checkbox
        // flips its value to true and the action receives true.
        m_settingsListView?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                try {
                    val selectedItem = m_settingsListView?.getItemAtPosition(position) as SettingsListItem

                    m_changedItemViewType = selectedItem.type
                    m_changedItemView = view

                    preChangeSettings(selectedItem)

                    val isInitialized = GuiSingleWefiApp.getInstance().isInitialized
                    if (!isInitialized) {
                        m_lastSelectedItemWhileNotInitialized = selectedItem
                        LOG.d(
                            "SettingsActivity.onItemClick, m_lastSelectedItemWhileNotInitialized:",
                            m_lastSelectedItemWhileNotInitialized, ",m_changedItemView:", m_changedItemView
                        )
                    }

                    // Before initialization only EXTENDED items run their actions, since those
                    // only change this screen; other actions wait for init to replay them. A saved
                    // EXTENDED item is run again by that replay.
                    if (selectedItem.action != null
                        && (isInitialized || (!isInitialized && selectedItem.type == SettingsListItem.Type.EXTENDED))
                    ) {
                        selectedItem.action.onClick(selectedItem.value)
                    }

                    // A checkbox clicked before initialization still shows the waiting dialog
                    // here; it stays until init replays the click and the resulting settings
                    // change dismisses it.
                    if (m_changedItemShowWaitingDialog) {
                        if (!isFinishing) {
                            LoaderDialog.showWaitingDialog(this)
                        }
                    } else {
                        m_changedItemShowWaitingDialog = true   // reset to default
                    }

                    postChangeSettings(selectedItem)
                } catch (e: Exception) {
                    ErrorReportsMngr.errorReport(e)
                }
            }
    }

    private fun preChangeSettings(changedItem: SettingsListItem) {
        // Flips the value before the action runs, so checkbox actions receive the new state. The
        // cast requires every CHECK_BOX item to hold a Boolean value.
        if (m_changedItemViewType == SettingsListItem.Type.CHECK_BOX) {

            val value = changedItem.value as Boolean
            changedItem.value = !value
        }
    }

    private fun postChangeSettings(changedItem: SettingsListItem) {
        // Runs after the action, passing EXTENDED items to the adapter's extendedItemClicked.
        if (m_changedItemViewType == SettingsListItem.Type.EXTENDED) {
            m_settingsListViewAdapter!!.extendedItemClicked(changedItem)
        }
    }

    private fun NetworksMenuItem(): SettingsListItem {

        // Leaves the waiting-dialog flag set, so a waiting dialog is shown after it opens the
        // spots list.
        return object : SettingsListItem() {
            init {
                title = getString(R.string.networksMenuStr)
                summary = getString(R.string.settingsNetworksMenuSummary)
                type = Type.SIMPLE
                action = ActionListener {
                    WeFiIntentsMgr.showSpotsList(this@SettingsActivity)
                }
            }
        }
    }

    /**
     * Checkbox whose value comes from isActiveMode; checked requests ACTIVE_MODE and unchecked
     * requests MONITOR_MODE, and the LAST_CLIENT_MODE_REQUESTED_BY_API change recomputes the
     * value.
     */
    private fun automaticConnectivityItem(): SettingsListItem {

        m_automaticConnectivityItem = object : SettingsListItem() {
            init {

                title = getString(R.string.automaticConnectivityTitle)
                summary = getString(R.string.automaticConnectivitySummary)
                type = Type.CHECK_BOX
                value = isActiveMode

                action = ActionListener { value ->

                    if (value as Boolean) {
                        m_wefiSettingChanger!!.setLastClientModeRequestedByApi(ProvisionClientMode.ACTIVE_MODE)
                    } else {
                        m_wefiSettingChanger!!.setLastClientModeRequestedByApi(ProvisionClientMode.MONITOR_MODE)
                    }
                }
            }
        }

        return m_automaticConnectivityItem!!
    }

    private val isActiveMode: Boolean
        get() {

            // True when ACTIVE_MODE was requested, or when the request is DONT_CARE and the
            // current client mode is ACTIVE_MODE; a MONITOR_MODE request always gives false.
            return m_wefiSettingChanger!!.lastClientModeRequestedByApi == ProvisionClientMode.ACTIVE_MODE ||

                    (m_wefiSettingChanger!!.lastClientModeRequestedByApi == ProvisionClientMode.DONT_CARE &&

                    m_wefiSettingChanger!!.clientMode() == ProvisionClientMode.ACTIVE_MODE)
        }

    private fun approveAnyNetworkItem(): SettingsListItem {

        m_aproveAnyNetworkItem = object : SettingsListItem() {
            init {
                title = getString(R.string.approveOpenNetworksTitle)
                summary = getString(R.string.approveOpenNetworksSummary)
                type = Type.CHECK_BOX
                value = m_wefiSettingChanger!!.wfApproveOpenNetworksEnabled
            }
        }

        // Handles the waiting dialog itself. It decides from the stored setting, not the flipped
        // value: when the setting is off it asks for confirmation first, and when it is on it
        // turns it off at once.
        m_aproveAnyNetworkItem!!.action = ActionListener {
            m_changedItemShowWaitingDialog = false

            if (!m_wefiSettingChanger!!.wfApproveOpenNetworksEnabled) {

                // Undoes the flip from preChangeSettings, so the box stays unchecked unless the
                // user confirms.
                m_aproveAnyNetworkItem!!.value = false

                AlertDialog.Builder(this@SettingsActivity)
                    .setMessage(R.string.aprroveOpenNetworksDialogMessage)
                    .setPositiveButton(
                        R.string.dialogOK
                    ) { dialog, _ ->
                        m_wefiSettingChanger!!.setWfApproveOpenNetworksEnabled(true)
                        dialog.dismiss()
                        // Only the OK path checks the box and shows the waiting dialog; Cancel
                        // just closes, and setCancelable(false) rules out dismissing by other
                        // means.
                        m_aproveAnyNetworkItem!!.value = true

                        if (!isFinishing) {
                            LoaderDialog.showWaitingDialog(this@SettingsActivity)
                        }

                        LOG.d("SettingsActivity.approveAnyNetworkItem, aprrove dialog click OK ")
                    }
                    .setNegativeButton(
                        R.string.dialogCancel
                    ) { dialog, _ -> dialog.dismiss() }
                    .setCancelable(false)
                    .show()
            } else {
                m_wefiSettingChanger!!.setWfApproveOpenNetworksEnabled(false)

                if (!isFinishing) {
                    LoaderDialog.showWaitingDialog(this@SettingsActivity)
                }
            }
        }

        return m_aproveAnyNetworkItem!!
    }

    private fun accountsItem(): SettingsListItem {

        return object : SettingsListItem() {
            init {
                title = getString(R.string.settingsAcountsTitle)
                summary = getString(R.string.settingsAcountsSummary)
                type = Type.SIMPLE
                action = ActionListener {
                    // Opens another screen, so no waiting dialog is shown.
                    m_changedItemShowWaitingDialog = false
                    startActivity(Intent(this@SettingsActivity, AccountsActivity::class.java))
                }
            }
        }
    }

    private fun blacklistedNetworksItem(): SettingsListItem {

        return object : SettingsListItem() {
            init {
                title = getString(R.string.settingsBlacklistedNetworksTitle)
                summary = getString(R.string.settingsBlacklistedNetworksSummary)
                type = Type.SIMPLE

                action = ActionListener {
                    m_changedItemShowWaitingDialog = false
                    startActivity(
                        Intent(
                            this@SettingsActivity,
                            BlacklistedNetworksActivity::class.java
                        )
                    )
                }
            }
        }
    }

    private fun wefiOnStartupItem(): SettingsListItem {

        return object : SettingsListItem() {
            init {
                title = getString(R.string.wefiOnStartTitle)
                summary = getString(R.string.wefiOnStartSummary)
                type = Type.CHECK_BOX
                value = m_wefiSettingChanger!!.weFiOnStartup

                // Writes the negation of the stored value, ignoring the flipped checkbox value;
                // the two agree only while the item matches the stored setting. soundItem does the
                // same.
                action = ActionListener { m_wefiSettingChanger!!.setWeFiOnStartup(!m_wefiSettingChanger!!.weFiOnStartup) }
            }
        }
    }

    private fun soundItem(): SettingsListItem {

        return object : SettingsListItem() {
            init {
                title = getString(R.string.soundTitle)
                summary = getString(R.string.soundSummary)
                type = Type.CHECK_BOX
                value = m_wefiSettingChanger!!.playSound()

                action = ActionListener { m_wefiSettingChanger!!.setPlaySound(!m_wefiSettingChanger!!.playSound()) }
            }
        }
    }

    private fun notificationsItem(): SettingsListItem {
        // Sub-items are built before the group, which also assigns the m_* notification item
        // fields; the global notification choice is included only when GuiPrefs allows it.
        val subItems: MutableList<SettingsListItem> = ArrayList()

        if (GuiPrefs.getInstance().showNotificationPref) {
            subItems.add(showNotificationsItem())
        }

        subItems.add(openNetworkNotificationItem())
        subItems.add(captivePortalsNotificationItem())
        subItems.add(provisionedNetworksNotificationItem())
        subItems.add(frequentlySeenNetworksNotificationItem())
        subItems.add(connectedWiFiNotificationItem())

        return object : SettingsListItem() {
            init {
                title = getString(R.string.notificationsSettingsTitle)
                summary = getString(R.string.notificationsSettingsSummary)
                type = Type.EXTENDED
                value = false
                extendedItems = subItems

                // The group only opens or closes on this screen, so no waiting dialog is shown.
                action = ActionListener {
                    m_changedItemShowWaitingDialog = false
                }
            }
        }
    }

    private fun showNotificationsItem(): SettingsListItem {

        return object : SettingsListItem() {
            init {
                title = getString(R.string.notifPrefTitle)
                summary = getString(R.string.notifPrefSummary)
                type = Type.SIMPLE
                // Holds the global notification choice as a numeric string that is also the row
                // index in settingNotifStr.
                value = m_wefiSettingChanger!!.curInetNotif
                action = ActionListener {

                    m_changedItemShowWaitingDialog = false

                    // Preselects the row by parsing the stored string; the chosen row index is
                    // stored back as a string, so picking the third row stores "2".
                    showChoiceDialog(R.string.notifPrefTitle, R.array.settingNotifStr, m_wefiSettingChanger!!.curInetNotif.toInt()
                    ) { dialog, which ->

                        m_wefiSettingChanger!!.setCurInetNotif(which.toString())

                        if (!isFinishing) {
                            LoaderDialog.showWaitingDialog(this@SettingsActivity)
                        }

                        dialog.dismiss()
                    }
                }
            }
        }
    }

    private val isNotificationEnabled: Boolean
        get() = (m_wefiSettingChanger!!.curInetNotif != "2")

    /**
     * Reads the last decimal digit: 11 and 21 give true; 10 and 0 give false; a negative value
     * such as -11 gives -1 and so false.
     */
    private fun getSettingEnabled(configValue: Int): Boolean {
        return configValue % 10 == 1
    }

    /**
     * Encodes a checkbox state as 11 or 10, which getSettingEnabled reads back as true or false.
     */
    private fun getUserSettingValue(enabled: Boolean): Int {
        return if (enabled) 11 else 10
    }

    private fun openNetworkNotificationItem(): SettingsListItem {
        m_openNetworkNotificationItem = object : SettingsListItem() {
            init {
                title = getString(R.string.open_networks_notification_title)
                summary = getString(R.string.open_networks_notification_summary)
                type = Type.CHECK_BOX
                value = getSettingEnabled(m_wefiSettingChanger!!.wfShowOpenNetworkNotif)
                        && isNotificationEnabled
                // Set only when the item is built, so a later change of the global choice shows
                // here only after a rebuild.
                enabled = isNotificationEnabled

                action = ActionListener { value ->

                    m_wefiSettingChanger!!.setWfShowOpenNetworkNotif(getUserSettingValue(value as Boolean))
                }
            }
        }

        return m_openNetworkNotificationItem!!
    }

    private fun captivePortalsNotificationItem(): SettingsListItem {
        m_captivePortalsNotificationItem = object : SettingsListItem() {
            init {
                title = getString(R.string.captive_portals_notification_title)
                summary = getString(R.string.captive_portals_notification_summary)
                type = Type.CHECK_BOX
                value = getSettingEnabled(m_wefiSettingChanger!!.wfShowCaptiveNetworkNotif)
                        && isNotificationEnabled
                enabled = isNotificationEnabled

                action = ActionListener { value ->

                    m_wefiSettingChanger!!.setWfShowCaptiveNetworkNotif(getUserSettingValue(value as Boolean))
                }
            }
        }

        return m_captivePortalsNotificationItem!!
    }

    private fun provisionedNetworksNotificationItem(): SettingsListItem {

        m_provisionedNetworksNotificationItem = object : SettingsListItem() {
            init {
                title = getString(R.string.provisioned_networks_notification_title)
                summary = getString(R.string.provisioned_networks_notification_summary)
                type = Type.CHECK_BOX
                value = getSettingEnabled(m_wefiSettingChanger!!.wfShowOpnNetworkNotif)
                        && isNotificationEnabled
                enabled = isNotificationEnabled

                action = ActionListener { value ->

                    m_wefiSettingChanger!!.setWfShowOpnNetworkNotif(getUserSettingValue(value as Boolean))
                }
            }
        }

        return m_provisionedNetworksNotificationItem!!
    }

    private fun frequentlySeenNetworksNotificationItem(): SettingsListItem {
        m_frequentlySeenNetworksNotificationItem = object : SettingsListItem() {
            init {
                title = getString(R.string.suggest_spots_settings_title)
                summary = getString(R.string.suggest_spots_settings_summary)
                type = Type.CHECK_BOX
                // Unlike its sibling items, this setting is a plain Boolean, not the 11/10
                // encoding.
                value = m_wefiSettingChanger!!.wfSPOCSettingEnabled && isNotificationEnabled
                enabled = isNotificationEnabled

                action = ActionListener {value ->
                    m_wefiSettingChanger!!.setWfSPOCSettingEnabled(value as Boolean)
                }
            }
        }

        return m_frequentlySeenNetworksNotificationItem!!
    }

    private fun connectedWiFiNotificationItem(): SettingsListItem {
        m_connectedWiFiNotificationItem = object : SettingsListItem() {
            init {
                title = getString(R.string.connected_wifi_notification_title)
                summary = getString(R.string.connected_wifi_notification_summary)
                type = Type.CHECK_BOX
                value = getSettingEnabled(m_wefiSettingChanger!!.wfShowConnectedWiFiNotif)
                        && isNotificationEnabled
                enabled = isNotificationEnabled

                action = ActionListener {value ->

                    m_wefiSettingChanger!!.setWfShowConnectedWiFiNotif(
                        getUserSettingValue(value as Boolean)
                    )
                }
            }
        }

        return m_connectedWiFiNotificationItem!!
    }

    private fun distanceUnitsItem(): SettingsListItem {
        // Local var shared by the item's initializer and the dialog handler, so each choice is
        // visible to the next dialog.
        var units = GuiPrefs.getInstance().distanceUnits

        val item = object : SettingsListItem() {
            init {
                title = getString(R.string.distnaceUnitsTitle)
                summary = getString(
                    if (units === IGuiPrefs.DistanceUnits.US)
                        R.string.settingDistaceUnitsUS
                    else
                        R.string.settingDistaceUnitsMetric
                )
                type = Type.SIMPLE
                value = units
            }
        }

        // Distance units live only in GuiPrefs and nothing makes the engine report a change, so
        // this handler updates summary, value and list itself and suppresses the waiting dialog
        // that nothing would dismiss.
        item.action = ActionListener { value ->

            m_changedItemShowWaitingDialog = false

            showChoiceDialog(
                R.string.distnaceUnitsTitle,
                R.array.distanceUnitsStr,
                (value as IGuiPrefs.DistanceUnits).value
            ) { dialog, which ->

                units = IGuiPrefs.DistanceUnits.getDistanceUnits(which)
                GuiPrefs.getInstance().distanceUnits = units

                item.summary = getString(
                    if (units === IGuiPrefs.DistanceUnits.US)
                        R.string.settingDistaceUnitsUS
                    else
                        R.string.settingDistaceUnitsMetric
                )

                item.value = units

                m_settingsListViewAdapter!!.notifyDataSetChanged()

                dialog.dismiss()
            }
        }

        return item
    }

    private fun automaticWiFiItem() = object : SettingsListItem() {
        init {
            title = getString(R.string.automaticWifiOnTitle)
            summary = getString(R.string.automaticWifiOnSummary)
            type = Type.CHECK_BOX

            var lastBatteryOptimizationRequest  = m_wefiSettingChanger!!.lastBatteryOptRequestedByApi
            // Same rule as isBatteryOptimizationEnabled: DISABLE gives false, DONT_CARE gives
            // wfAutomaticWiFiOnEnabled, and any other request gives true.
            value = (lastBatteryOptimizationRequest != BatteryOptimizationStatus.DISABLE
                    && ((lastBatteryOptimizationRequest == BatteryOptimizationStatus.DONT_CARE && m_wefiSettingChanger!!.wfAutomaticWiFiOnEnabled)
                    || lastBatteryOptimizationRequest != BatteryOptimizationStatus.DONT_CARE))

            // Writes ENABLE or DISABLE from the flipped value and never returns the request to
            // DONT_CARE; it changes the same setting as optimizeBatteryItem.
            action = ActionListener { value ->
                lastBatteryOptimizationRequest = BatteryOptimizationStatus.DISABLE

                if (value as Boolean) {
                    lastBatteryOptimizationRequest = BatteryOptimizationStatus.ENABLE
                }

                m_wefiSettingChanger!!.setLastBatteryOptRequestedByApi(lastBatteryOptimizationRequest)
            }
        }
    }

    private fun batteryLifeOptimizationItem(): SettingsListItem {
        // Group of three sub-items; it contains optimizeBatteryItem, so m_optimizeBatteryItem is
        // assigned while this group is built.
        var subItems: MutableList<SettingsListItem> = ArrayList()
        subItems.add(optimizeBatteryItem())
        subItems.add(suspendBatteryOptimizationItem())
        subItems.add(aboutBatteryOptimizationItem())

        return object : SettingsListItem() {
            init {
                title = getString(R.string.batteryLifeOptimizationTitle)
                summary = getString(R.string.batteryLifeOptimizationSummary)
                type = Type.EXTENDED
                value = false
                extendedItems = subItems

                action = ActionListener {
                    m_changedItemShowWaitingDialog = false
                }
            }
        }
    }

    private fun optimizeBatteryItem(): SettingsListItem {
        val isEnable = isBatteryOptimizationEnabled

        // While optimization is off, the refresher keeps the remaining suspend time in the summary
        // up to date.
        if (!isEnable) {
            startRefreshBatterySuspendScheduler()
        }

        m_optimizeBatteryItem = object : SettingsListItem() {
            init {
                title = getString(R.string.optimizeBatteryTitle)
                summary = getString(R.string.optimizeBatterySummary)
                type = Type.CHECK_BOX
                value = isEnable
                // Checked requests ENABLE and unchecked requests DISABLE; the resulting battery
                // property change in onSettingsChange updates the value and the refresher.
                action = ActionListener { value ->

                    var status = BatteryOptimizationStatus.DISABLE

                    if (value as Boolean) {
                        status = BatteryOptimizationStatus.ENABLE
                    }

                    m_wefiSettingChanger!!.setLastBatteryOptRequestedByApi(status)
                }
            }
        }

        return m_optimizeBatteryItem!!
    }

    private val isBatteryOptimizationEnabled: Boolean
        get() = (m_wefiSettingChanger!!.lastBatteryOptRequestedByApi != BatteryOptimizationStatus.DISABLE &&
                !((m_wefiSettingChanger!!.lastBatteryOptRequestedByApi == BatteryOptimizationStatus.DONT_CARE &&
                        !m_wefiSettingChanger!!.wfAutomaticWiFiOnEnabled)))

    private fun suspendBatteryOptimizationItem(): SettingsListItem {
        val minute = m_wefiSettingChanger!!.wfSwitchWiFiSuspendMinutes
        val suspendValues = resources.getStringArray(R.array.suspend_period_minutes_val).toList()
        // The value is an index into suspend_period_minutes_val; the dialog shows
        // suspend_period_str at the same indexes, so both arrays must be in the same order.
        val selectedIndex = suspendValues.indexOf(minute.toString())

        m_suspendOptimizationItem = object : SettingsListItem() {
            init {
                title = getString(R.string.suspendBatteryOptimizationTitle)
                summary = getString(R.string.suspendBatteryOptimizationSummary)
                type = Type.SIMPLE
                value = selectedIndex
            }
        }

        m_suspendOptimizationItem!!.action = ActionListener { value ->
            m_changedItemShowWaitingDialog = false

            // Writes the minutes parsed from the values entry at the chosen index and stores the
            // index on the item; the waiting dialog shown here lasts until the
            // CROSS_WfSwitchWiFiSuspendMinutes change arrives.
            val listener = DialogInterface.OnClickListener { dialog, which ->
                m_wefiSettingChanger!!.setWfSwitchWiFiSuspendMinutes(
                    resources.getStringArray(R.array.suspend_period_minutes_val)[which].toInt()
                )
                m_suspendOptimizationItem!!.value = which

                if (!isFinishing) {
                    LoaderDialog.showWaitingDialog(this@SettingsActivity)
                }

                dialog.dismiss()

                LOG.i(
                    "SettingActivity.suspendBatteryOptimizationItem - onClick - set suspend period of Automatic WiFi to ",
                    resources.getStringArray(R.array.suspend_period_minutes_val)[which], " minutes."
                )
            }

            showChoiceDialog(
                R.string.suspendBatteryOptimizationTitle,
                R.array.suspend_period_str, value as Int,
                listener
            )
        }

        return m_suspendOptimizationItem!!
    }

    private fun aboutBatteryOptimizationItem(): SettingsListItem {
        val item = object : SettingsListItem() {
            init {
                // The title joins the About label and the suspend title with a space; the item has
                // no summary or value.
                title = BaseUtil.buildStr(
                    getString(R.string.aboutMenuStr), " ",
                    getString(R.string.suspendBatteryOptimizationTitle)
                )
                type = Type.SIMPLE
            }
        }

        // Shows a plain information dialog and writes no setting.
        item.action = ActionListener {
            m_changedItemShowWaitingDialog = false

            val dialog = AlertDialog.Builder(this@SettingsActivity)
            dialog.setTitle(item.title)
                .setMessage(R.string.aboutSuspendBatteryOptimizationTitle)
                .setPositiveButton(R.string.dialogOK, null)
                .show()
        }
        return item
    }

    private fun diagnosticModeItem(): SettingsListItem {
        var subItems: MutableList<SettingsListItem> = ArrayList()
        subItems.add(enableDiagnosticModeItem())
        subItems.add(diagnosticModeDurationItem())

        // The send-logs entry is built only for this primaryActivity value; otherwise
        // m_sendLogItem stays as it was, and callers reach it through ?.let.
        if (GuiPrefs.getInstance().primaryActivity == 3) {
            subItems.add(sendLogItem())
        }

        return object : SettingsListItem() {
            init {
                title = getString(R.string.diagnosticModeTitle)
                summary = getString(R.string.diagnosticModeSummary)
                type = Type.EXTENDED
                value = false
                extendedItems = subItems

                action = ActionListener {
                    m_changedItemShowWaitingDialog = false
                }
            }
        }
    }

    private fun enableDiagnosticModeItem(): SettingsListItem {
        m_enableDiagnosticModeItem = object : SettingsListItem() {
            init {
                title = getString(R.string.diagnosticModeEnableTitle)
                summary = getString(R.string.diagnosticModeEnableSummary)
                type = Type.CHECK_BOX
                value = m_wefiSettingChanger!!.diagnosticMode

                // Checking asks for storage permission and then confirmation, while unchecking
                // turns diagnostic mode off at once and disables the send-logs entry. Either way
                // the item and the feedback text are then synced to the stored mode.
                action = ActionListener {value ->
                    m_changedItemShowWaitingDialog = false

                    val isChecked = value as Boolean
                    if (isChecked) {
                        // If permission must first be requested, the dialog opens from
                        // onRequestPermissionsResult only after a grant.
                        checkStoragePermissionAndInvoke(::showDiagnosticModeDialog)
                    } else {
                        m_wefiSettingChanger!!.setDiagnosticMode(false)

                        m_sendLogItem?.let {
                            it.enabled = false
                        }
                    }

                    // Reads the mode back from the changer. On the checking path the
                    // confirmation's OK handler has not run yet, so the box shows the state stored
                    // before the click.
                    m_enableDiagnosticModeItem?.value = m_wefiSettingChanger!!.diagnosticMode
                    setFeedbackItemText(m_wefiSettingChanger!!.diagnosticMode)
                    m_settingsListViewAdapter!!.notifyDataSetChanged()
                }
            }
        }

        return m_enableDiagnosticModeItem!!
    }

    /**
     * The dialog is not cancelable and has only an OK button, so once shown, diagnostic mode can
     * only be confirmed. OK writes the mode, checks the item, enables send-logs, switches the
     * feedback text and shows the waiting dialog.
     */
    private fun showDiagnosticModeDialog() {
        if (!isFinishing) {
            val dialog = AlertDialog.Builder(this@SettingsActivity)
            dialog.setMessage(R.string.diagnostic_mode_change_message)
                .setPositiveButton(R.string.dialogOK) { dialog, _ ->
                    m_wefiSettingChanger!!.setDiagnosticMode(true)
                    m_enableDiagnosticModeItem?.value = true
                    setFeedbackItemText(true)

                    m_sendLogItem?.let {
                        it.enabled = true
                    }

                    dialog.dismiss()

                    if (!isFinishing) {
                        LoaderDialog.showWaitingDialog(this@SettingsActivity)
                    }
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun diagnosticModeDurationItem(): SettingsListItem {
        val minute = m_wefiSettingChanger!!.diagnosticDurationInMinutes
        val suspendValues = resources.getStringArray(R.array.settingDiagnosticDurationVal).toList()
        // The value is an index into settingDiagnosticDurationVal, whose order must match
        // settingDiagnosticDurationStr; a stored value not in the array gives -1.
        val selectedIndex = suspendValues.indexOf(minute)

        m_diagnosticDurationItem = object : SettingsListItem() {
            init {
                title = getString(R.string.diagnosticDurationTitle)
                summary = getString(R.string.diagnosticDurationSummary)
                type = Type.SIMPLE
                value = selectedIndex
            }
        }

        m_diagnosticDurationItem!!.action = object : SettingsListItem.ActionListener {

            // Shared by both dialog variants below; the chosen row indexes the values array
            // directly, which works because hiding the last entry leaves the earlier indexes
            // unchanged.
            private val m_diagnosticDurationChangedListener =
                DialogInterface.OnClickListener { dialog, which ->

                    m_wefiSettingChanger!!.setDiagnosticDurationInMinutes(
                        resources.getStringArray(R.array.settingDiagnosticDurationVal)[which]
                    )

                    m_diagnosticDurationItem!!.value = which

                    if (!isFinishing)
                        LoaderDialog.showWaitingDialog(this@SettingsActivity)

                    dialog.dismiss()

                    LOG.i(
                        "SettingActivity.diagnosticModeDurationItem - onClick - set diagnostic mode duration to",
                        resources.getStringArray(R.array.settingDiagnosticDurationStr)[which]
                    )
                }

            override fun onClick(value: Any) {
                m_changedItemShowWaitingDialog = false

                val foreverDuration = resources.getString(
                    R.string.settingDiagnosticDurationForever
                )

                val durationStrings = resources.getStringArray(R.array.settingDiagnosticDurationStr)
                val length = durationStrings.size
                // Reads the last display string to find out whether the array ends with the
                // forever option.
                val lastItem = durationStrings[length - 1]

                // Hide the last ("forever") option unless it is allowed
                if (foreverDuration.contentEquals(lastItem) && !GuiPrefs.getInstance().showDiagnosticForeverDuration) {
                    // Copies all entries but the last. For example, five entries show as four,
                    // still indexed 0 to 3 as in the full array.
                    val choiceArray = arrayOfNulls<CharSequence>(length - 1)
                    System.arraycopy(durationStrings, 0, choiceArray, 0, length - 1)

                    showChoiceDialog(
                        R.string.diagnosticDurationTitle,
                        choiceArray,
                        value as Int,
                        m_diagnosticDurationChangedListener
                    )
                } else {
                    showChoiceDialog(
                        R.string.diagnosticDurationTitle,
                        R.array.settingDiagnosticDurationStr,
                        value as Int,
                        m_diagnosticDurationChangedListener
                    )
                }
            }
        }

        return m_diagnosticDurationItem!!
    }

    private fun sendLogItem(): SettingsListItem {
        m_sendLogItem = object : SettingsListItem() {
            init {
                title = getString(R.string.sendLogsTitle)
                summary = getString(R.string.sendLogsSummary)
                type = Type.SIMPLE
                // Enabled only while diagnostic mode is on; the diagnostic toggle and its
                // confirmation dialog update it.
                enabled = m_wefiSettingChanger!!.diagnosticMode

                action = ActionListener { checkStoragePermissionAndInvoke(::sendLogs) }
            }
        }

        return m_sendLogItem!!
    }

    private fun wifiOnStandbyItem(): SettingsListItem {

        return object : SettingsListItem() {
            init {
                title = getString(R.string.standbyTitle)
                summary = getString(R.string.standbySummary)
                type = Type.SIMPLE
                action = object : ActionListener {
                    override fun onClick(value: Any?) {
                        m_changedItemShowWaitingDialog = false
                        // A new WifiOnStandbyAction handles every click, and this screen shows no
                        // waiting dialog for it.
                        WifiOnStandbyAction(this@SettingsActivity).onClick(value)
                    }
                }
            }
        }
    }

    private fun wifiOnStartupItem(): SettingsListItem {

        val item = object : SettingsListItem() {
            init {
                title = getString(R.string.startupTitle)
                summary = getString(R.string.startupSummary)
                type = Type.SIMPLE
                // Holds a TurnWiFiOnPref; its value() is the preselected row and fromInt maps the
                // chosen row back, so settingWifiOnStartupStr must follow the same numbering.
                value = m_wefiSettingChanger!!.turnWiFiOnStartup
            }
        }

        item.action = ActionListener {

            m_changedItemShowWaitingDialog = false

            showChoiceDialog(
                R.string.startupTitle,
                R.array.settingWifiOnStartupStr,
                (it as TurnWiFiOnPref).value()
            ) { dialog, which ->

                val turnWiFiOnPref = TurnWiFiOnPref.fromInt(which)
                m_wefiSettingChanger!!.setWfTurnWiFiOnStartup(turnWiFiOnPref)

                item.value = turnWiFiOnPref

                if (!isFinishing) {
                    LoaderDialog.showWaitingDialog(this@SettingsActivity)
                }

                dialog.dismiss()

                LOG.i(
                    "SettingActivity.wifiOnStartupItem - onClick - set WiFi on startup to ",
                    resources.getStringArray(R.array.settingWifiOnStartupStr)[which]
                )
            }
        }

        return item
    }

    private fun feedbackItem(): SettingsListItem {

        // Built without title or summary; setFeedbackItemText fills them right after construction
        // from the current diagnostic mode.
        feedbackItem = object : SettingsListItem() {
            init {
                type = Type.SIMPLE
                action = ActionListener {

                    // The choice is made at click time: without diagnostic mode it sends feedback,
                    // with it sends logs, both behind the storage permission check. The
                    // waiting-dialog flag is left set, so a waiting dialog follows the click.
                    if (!m_wefiSettingChanger!!.diagnosticMode) {
                        checkStoragePermissionAndInvoke(::sendFeedback)
                    } else {
                        checkStoragePermissionAndInvoke(::sendLogs)
                    }
                }
            }
        }

        setFeedbackItemText(m_wefiSettingChanger!!.diagnosticMode)

        return feedbackItem!!
    }

    private fun setFeedbackItemText(diagnosticMode: Boolean) {

        // Does nothing when the feedback item has not been built yet; callers update the list
        // themselves.
        feedbackItem?.let {

            if (diagnosticMode) {
                it.title = getString(R.string.sendLogsMenuStr)
                it.summary = getString(R.string.settingsLogsSummary)
            } else {
                it.title = getString(R.string.feedbackMenuStr)
                it.summary = getString(R.string.settingsFeedbackSummary)
            }
        }
    }

    private fun forceSendData(): SettingsListItem {

        return object : SettingsListItem() {
            init {
                title = getString(R.string.forceSendDataMenuStr)
                summary = getString(R.string.forceSendDataSummary)
                type = Type.SIMPLE

                action = ActionListener {
                    m_changedItemShowWaitingDialog = false

                    // Runs three engine commands in this order on every click, with no waiting
                    // dialog.
                    val cmds = GuiSingleWefiApp.getInstance().cmds()
                    cmds.ForceServerTalk()
                    cmds.launchUxtFileCreation()
                    cmds.uploadAllUxtFiles()
                }
            }
        }
    }

    private fun aboutItem(): SettingsListItem {

        // The app label is inserted into the About summary through the format string.
        val appName = getString(applicationInfo.labelRes)

        return object : SettingsListItem() {
            init {
                title = getString(R.string.settingsAboutTitle)
                summary = String.format(getString(R.string.settingsAboutSummary), appName)
                type = Type.SIMPLE
                action = ActionListener {

                    m_changedItemShowWaitingDialog = false
                    showAboutDialog()

                    m_aboutCounter++

                    LOG.d("m_aboutCounter: ", m_aboutCounter)

                    val prefs = GuiPrefs.getInstance()

                    // Tapping "about" five times turns on debug mode
                    if (m_aboutCounter >= 5 && !prefs.debugMode) {
                        prefs.debugMode = true

                        m_settingsListViewAdapter!!.add(developmentItem())
                        m_settingsListView!!.adapter = m_settingsListViewAdapter
                    }
                }
            }
        }
    }

    private fun developmentItem(): SettingsListItem {

        return object : SettingsListItem() {
            init {
                title = getString(R.string.settingsDevelopmentTitle)
                // The summary format receives the debug on/off text, then the label from
                // productFlavors, then the package name.
                summary = String.format(
                    getString(R.string.settingsDevelopmentSummary),
                    devMode,
                    productFlavors[1],
                    productFlavors[0]
                )
                type = Type.SIMPLE

                action = ActionListener {
                    m_changedItemShowWaitingDialog = false
                    val intent = Intent(this@SettingsActivity, DevelopmentActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }
    }

    private val devMode: String
        get() = if (GuiPrefs.getInstance().debugMode) getString(R.string.on) else getString(R.string.off)

    private fun trialItem(): SettingsListItem {

        return object : SettingsListItem() {
            init {
                title = getString(R.string.settingsTrialTitle)
                summary = getString(R.string.settingsTrialSummary)
                type = Type.SIMPLE
                action = ActionListener {
                    m_changedItemShowWaitingDialog = false
                    val intent = Intent(this@SettingsActivity, TrialActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }
    }

    private val productFlavors: Array<String?>
        get() {
            // Index 0 holds the package name and index 1 a label chosen from a fixed table keyed
            // by it; a package not in the table gets a fixed fallback label, so index 1 is never
            // null on return.
            val productFlavors = arrayOfNulls<String>(2)

            productFlavors[0] = applicationContext.packageName

            when (productFlavors[0]) {
                "com.bratenor.wefi" -> productFlavors[1] = "WeFi Pro / Consumer"
                "com.bratenor.wefi.qa" -> productFlavors[1] = "WeFi Beta Qa"
                "com.bratenor.truconnect" -> productFlavors[1] = "WeFi TruConnect"
                "com.bratenor.truconnect.qa" -> productFlavors[1] = "WeFi TruConnect Beta Qa"
                "com.bratenor.qlink" -> productFlavors[1] = "QConnect"
                "com.bratenor.wefi.beta" -> productFlavors[1] = "WeFi Beta"
                "com.bratenor.truconnect.beta" -> productFlavors[1] = "WeFi TruConnect Beta"
                "com.bratenor.tc.go" -> productFlavors[1] = "WeFi Connect Go"
                "com.bratenor.beta.tc.go" -> productFlavors[1] = "WeFi Connect Go Beta"
            }

            if (productFlavors[1] == null) {
                productFlavors[1] = "wefipro"
            }

            return productFlavors
        }

    private fun refreshBatteryOptimizationItem() {
        try {
            // Uses the negation of the isBatteryOptimizationEnabled rule. Only when optimization
            // is off is the summary rebuilt, as the base text plus prefix and remaining time, or
            // just the base text when no time remains.
            var isOptimizationEnabled = true

            val lastRequested =  m_wefiSettingChanger!!.lastBatteryOptRequestedByApi
            if (lastRequested == BatteryOptimizationStatus.DISABLE
                || (lastRequested == BatteryOptimizationStatus.DONT_CARE && !m_wefiSettingChanger!!.wfAutomaticWiFiOnEnabled)
            )
            isOptimizationEnabled = false

            if (!isOptimizationEnabled) {
                val suspendString= getOptimizeBatterySuspendTime(currentState)

                LOG.d("SettingsActivity.refreshBatteryOptimizationItem - suspend=", suspendString)

                m_optimizeBatteryItem!!.summary= (getString(R.string.optimizeBatterySummary) + (if ((suspendString == null)) "" else getString(R.string.suspendBatteryOptimizationTimerPrefix) + suspendString))
            }

            m_settingsListViewAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            ErrorReportsMngr.errorReport(e)
        }
    }

    /**
     * Shows a single-choice dialog whose rows come from a string-array resource. Picking a row
     * calls choiceListener with the row index, and each listener here dismisses the dialog itself;
     * Cancel closes it without calling the listener. The returned dialog is not used by the
     * callers shown.
     */
    private fun showChoiceDialog(titleId: Int, optionsId: Int, chosenOption: Int, choiceListener: DialogInterface.OnClickListener): AlertDialog {
        return AlertDialog.Builder(this)
            .setTitle(titleId)
            .setSingleChoiceItems(
                optionsId,
                chosenOption,
                choiceListener
            )
            .setNegativeButton(
                R.string.dialogCancel
            ) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Same as the resource overload but takes the rows directly, which allows a shortened list
     * such as the duration choices without the last entry.
     */
    private fun showChoiceDialog(titleId: Int, options: Array<CharSequence?>, chosenOption: Int, choiceListener: DialogInterface.OnClickListener): AlertDialog {
        return AlertDialog.Builder(this)
            .setTitle(titleId)
            .setSingleChoiceItems(
                options,
                chosenOption,
                choiceListener
            )
            .setNegativeButton(
                R.string.dialogCancel
            ) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun getOptimizeBatterySuspendTime(state: WeFiExtendedState?): String? {
        var resultStr: String? = null

        // With no state there is no suspend start time, so no countdown is shown.
        if (state == null) {
            return null
        }

        // Resume time is the last suspend time plus the suspend period converted from minutes to
        // milliseconds; the remaining time is measured from the current local time.
        val timeToResume = state.lastSuspendTime + m_wefiSettingChanger!!.wfSwitchWiFiSuspendMinutes * 60 * 1000
        val timeLeftMillis = timeToResume - WeFiTimeType.localTimeInMillis()

        LOG.d("SettingsActivity.getOptimizeBatterySuspendTime - timeLeftMillis = ", timeLeftMillis)

        val hoursStr = getString(R.string.hourShort)
        val minStr = getString(R.string.minuteShort)

        if (timeLeftMillis > 0) {
            // Rounds up with +1. Example: 5,430,000 ms left is 90 whole minutes, plus 1 gives 91,
            // shown as 1 hour and 31 minutes.
            val timeLetMinutes = (timeLeftMillis / 60 / 1000) + 1
            val resumeMin = java.lang.Long.valueOf(timeLetMinutes % 60)
            val resumeHours = java.lang.Long.valueOf(timeLetMinutes / 60)

            val str = StringBuilder()
            // Zero parts are left out, so 45 minutes left shows only minutes and exactly 120
            // rounded minutes shows only hours. A result of 0 or less returns null.
            if (resumeHours > 0) {
                str.append(resumeHours).append(hoursStr)
            }
            if (resumeMin > 0) {
                str.append(resumeMin).append(minStr)
            }
            resultStr = str.toString()
        }

        return resultStr
    }

    private fun startRefreshBatterySuspendScheduler() {

        // Does nothing while an executor is running, so repeated item rebuilds do not start more
        // refreshers.
        if (m_batterySuspendTimeRefreshScheduler != null && !m_batterySuspendTimeRefreshScheduler!!.isShutdown) {
            return
        }

        m_batterySuspendTimeRefreshScheduler = Executors.newScheduledThreadPool(1)
        // A single thread runs the refresh at once and then every 120 seconds; the work moves to
        // the UI thread because it changes list items and the adapter.
        m_batterySuspendTimeRefreshScheduler!!.scheduleAtFixedRate(object : Runnable {
            override fun run() {
                runOnUiThread {
                    refreshBatteryOptimizationItem()
                    LOG.d("SettingsActivity.startRefreshBatterySuspendScheduler - run refreshBatteryOptimizationItem()")
                }
            }
        }, 0, 120, TimeUnit.SECONDS)

    }

    private fun stopRefreshBatterySuspendScheduler() {
        // After shutdown no further periodic run starts, and the next start sees isShutdown and
        // creates a new executor.
        if (m_batterySuspendTimeRefreshScheduler != null && !m_batterySuspendTimeRefreshScheduler!!.isShutdown) {
            m_batterySuspendTimeRefreshScheduler!!.shutdown()
        }
    }

    // Permission check contains requesting it when needed.
    fun checkStoragePermissionAndInvoke(postPermissionFunction: () -> Unit) {
        // Stored first so the permission-result callback can run it after a grant. With the
        // permission held, or on API 33 and later, the function runs at once; otherwise the
        // permission is requested and the function waits.
        this.postPermissionFunction = postPermissionFunction

        val permissionEnabled = PermissionType.WRITE_EXTERNAL_STORAGE.enabled()

        when {
            permissionEnabled -> {
                Log.d(TAG, "checkStoragePermissionAndInvoke: Permission is granted")

                postPermissionFunction.invoke()
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                Log.d(TAG, "checkStoragePermissionAndInvoke: SDK >= 33")

                postPermissionFunction.invoke()
            }
            else -> {
                LOG.d("SettingsActivity.isStoragePermissionGranted = ", "Permission is revoked")

                requestPermissionUseCase.invoke(this, WRITE_EXTERNAL_STORAGE, WRITE_STORAGE_REQUEST)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Reacts only to this activity's storage request code; the base class gets the result in
        // every case.
        if (requestCode == WRITE_STORAGE_REQUEST) {

            if (grantResults.isNotEmpty()) {

                // Runs the pending function only when the first result is a grant; a denial or an
                // empty result (request interrupted) runs nothing.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    LOG.d("SettingsActivity.onRequestPermissionsResult = ", "Permission: " + permissions[0] + "was " + grantResults[0])

                    postPermissionFunction?.invoke()

                } else {
                    LOG.d("SettingsActivity.onRequestPermissionsResult = ", "Permission is revoked")
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun sendLogs() {
        val builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        // The log folder is only checked to exist; the engine's sendLogMail command is what sends
        // the logs.
        val logDirectory = getLogsDir("WeFiLog")

        if (logDirectory != null) {

            GuiSingleWefiApp.getInstance().cmds().sendLogMail()
        } else {
            LOG.d("logDirectory is null.")
        }
    }

    private fun sendFeedback() {
        // Opens an email to a fixed address with a fixed subject and body through
        // SendEmailUseCase.
        SendEmailUseCase.invokeSendEmail(
            this@SettingsActivity,
            "feedback@mail.example",
            "Feedback",
            "Tell us what you think, please",
            true
        )
    }
}
