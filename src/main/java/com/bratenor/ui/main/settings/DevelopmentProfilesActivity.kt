/*
 * Shows a developer menu of Wi-Fi profile tools as a plain ListView, built from SettingsListItem
 * objects whose actions open viewer screens, schedule a profile fetch, or delete or disable saved
 * networks. The adapter is built once in onCreate and rebuilt in init once the engine is ready. At
 * that point the setting changer also switches from TempSettingPrefs to the engine's own. Every
 * click goes through one listener: preChangeSettings, then the item's action (only if the engine
 * is initialized or the item is EXTENDED), then an optional waiting dialog, then
 * postChangeSettings. Actions that finish at once clear mChangedItemShowWaitingDialog so the
 * listener skips that dialog for the current click only.
 */
package com.bratenor.ui.main.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TableLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bratenor.engine.profiles.ProfileFetchJob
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
import com.bratenor.ui.main.settings.profiles.DisplayDeviceProfilesActivity
import com.bratenor.ui.main.settings.profiles.DisplayProfilesActivity
import com.bratenor.ui.main.settings.profiles.DisplayProfilesUpdateDateActivity
import com.bratenor.infra.PoolExecutor
import com.bratenor.infra.WeFiRunnable
import com.bratenor.infra.ers.ErrorReportsMngr
import com.dalberio.R

class DevelopmentProfilesActivity : WeFiActionBarActivity() {

    /**
     * Created in onCreate before anything else touches it; later code dereferences it with !!, so
     * onCreate must have run.
     */
    private var mSettingsListView: ListView? = null
    private var mSettingsListViewAdapter: SettingsListAdapter? = null
    /**
     * Holds TempSettingPrefs while the engine is uninitialized and the engine's setting changer
     * after init.
     */
    private var mWefiSettingChanger: IWefiSettingChanger? = null
    /**
     * Set to the clicked row view on each click; the shown code only logs it.
     */
    private var mChangedItemView: View? = null
    /**
     * Type of the last clicked item, read by preChangeSettings and postChangeSettings to decide
     * whether to flip a check box value or notify the adapter of an extended click.
     */
    private var mChangedItemViewType: SettingsListItem.Type? = null
    /**
     * Remembers a click made before the engine was initialized; init logs it and clears it without
     * replaying the action.
     */
    private var mLastSelectedItemWhileNotInitialized: SettingsListItem? = null
    /**
     * Defaults to true; an action sets it false to suppress the waiting dialog for its click, and
     * the click listener sets it back to true.
     */
    private var mChangedItemShowWaitingDialog = true

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setActionBar()
            mSettingsListView = ListView(this)
            setOnClickSettingsItem()
            addContentView(mSettingsListView, TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The waiting dialog is shown only if the activity is not already finishing.
            if (!isFinishing)
                LoaderDialog.showWaitingDialog(this)
            // When the engine is not ready yet, the dialog is dismissed at once and the temporary
            // preferences act as the setting changer. Otherwise the dialog stays up for init,
            // initFailed or onSettingsChange to dismiss.
            if (!GuiSingleWefiApp.getInstance().isInitialized) {
                LoaderDialog.dismissWaitingDialog()
                mWefiSettingChanger = TempSettingPrefs.getInstance()
            }
            mSettingsListViewAdapter = SettingsListAdapter(this, 0, prepareAndGetSettings())
            mSettingsListView!!.adapter = mSettingsListViewAdapter
        } catch (t: Throwable) {
            ErrorReportsMngr.errorReport(t)
        }

    }

    override fun onResume() {
        try {
            super.onResume()
            // onStop registers this activity as stopped, while onResume and onDestroy unregister
            // it. This keeps it registered only while it is actually stopped.
            removeWeFiStoppedActivity(this)
        } catch (t: Throwable) {
            ErrorReportsMngr.errorReport(t)
        }

    }

    override fun onStop() {
        try {
            // Registration happens before super.onStop so the activity is already recorded when
            // the base class handles the stop.
            addWeFiStoppedActivity(this)
            super.onStop()
        } catch (t: Throwable) {
            ErrorReportsMngr.errorReport(t)
        }

    }

    override fun onDestroy() {
        try {
            removeWeFiStoppedActivity(this)
            super.onDestroy()
        } catch (t: Throwable) {
            ErrorReportsMngr.errorReport(t)
        }

    }

    /**
     * Engine-ready callback: switches to the real setting changer, dismisses the waiting dialog
     * and rebuilds the list with fresh items.
     */
    override fun init(state: WeFiExtendedState) {
        try {
            super.init(state)
            mWefiSettingChanger = GuiSingleWefiApp.getInstance().cmds().settingChanger
            LOG.d("SettingsActivity.init, m_lastSelectedItemWhileNotInitialized:", mLastSelectedItemWhileNotInitialized)
            LoaderDialog.dismissWaitingDialog()
            mSettingsListViewAdapter = SettingsListAdapter(this, 0, prepareAndGetSettings())
            mSettingsListView!!.adapter = mSettingsListViewAdapter
            mLastSelectedItemWhileNotInitialized = null
        } catch (t: Throwable) {
            ErrorReportsMngr.errorReport(t)
        }

    }

    override fun initFailed(failedReason: WeFiEventsInitFailedReason, failedDescription: String) {
        // Dismissed first so the waiting dialog from onCreate or a click does not stay on screen
        // after initialization fails.
        LoaderDialog.dismissWaitingDialog()
        super.initFailed(failedReason, failedDescription)

    }

    override fun onSettingsChange(wefiState: WeFiExtendedState, property: SettingsProperties, data: WeFiSettingsData) {
        super.onSettingsChange(wefiState, property, data)
        LOG.d("SettingsActivity.onSettingsChange, property: ", property)
        // Refreshes the rows, closes any waiting dialog left by a click, then mirrors the new
        // value into TempSettingPrefs so the temporary store matches the engine.
        mSettingsListViewAdapter!!.notifyDataSetChanged()
        LoaderDialog.dismissWaitingDialog()
        TempSettingPrefs.getInstance().setProperty(property, data)
    }

    // Kotlin cannot override the base class' Java getter with a property.
    override fun getActivityType(): WeFiActivityType = WeFiActivityType.SETTINGS_ACTIVITY

    /**
     * List order follows the add order: seven items always, plus an eighth network-suggestions
     * item on API 30 and above.
     */
    private fun prepareAndGetSettings(): List<SettingsListItem> {
        val data = ArrayList<SettingsListItem>()
        data.add(deleteProfilesMenuItem())
        data.add(disableAllProfilesMenuItem())
        data.add(forceProfileFetchMenuItem())
        data.add(removeFetchedProfilesMenuItem())
        data.add(displayProfiles())
        data.add(displayDeviceProfiles())
        data.add(profilesUpdateDate())
        if (Build.VERSION.SDK_INT >= 30) {
            data.add(listNetworkSuggestions())
        }

        return data
    }

    private fun setActionBar() {
        val actionBar = supportActionBar
        setActionBarTitle(R.string.developmentMenuStr)
        // The !! throws if there is no support action bar; onCreate's try block catches and
        // reports it.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setOnClickSettingsItem() {

        // Trace for a SIMPLE item before initialization: preChangeSettings leaves the value alone
        // and the action is skipped, because only EXTENDED items run uninitialized. The flag stays
        // true, so the waiting dialog shows and remains until init dismisses it. All items built
        // in this activity are SIMPLE.
        mSettingsListView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            try {

                // The cast assumes every adapter entry is a SettingsListItem. A ClassCastException
                // is caught below and reported.
                val settingsListItem = mSettingsListView!!.getItemAtPosition(position) as SettingsListItem
                mChangedItemViewType = settingsListItem.type
                mChangedItemView = view
                // This runs before the action, so a check box action receives the already flipped
                // value.
                preChangeSettings(settingsListItem)
                val isInitialized = GuiSingleWefiApp.getInstance().isInitialized
                if (!isInitialized) {
                    mLastSelectedItemWhileNotInitialized = settingsListItem
                    LOG.d("SettingsActivity.onItemClick, m_lastSelectedItemWhileNotInitialized:", mLastSelectedItemWhileNotInitialized, ",m_changedItemView:", mChangedItemView)
                }
                if (settingsListItem.action != null) {
                    if (isInitialized || !isInitialized && settingsListItem.type == SettingsListItem.Type.EXTENDED)
                        settingsListItem.action.onClick(settingsListItem.value)
                }
                // An action that ran and cleared the flag suppresses the dialog. The else branch
                // restores the default so the next click shows it again.
                if (mChangedItemShowWaitingDialog) {
                    if (!isFinishing)
                        LoaderDialog.showWaitingDialog(this@DevelopmentProfilesActivity)
                } else {
                    mChangedItemShowWaitingDialog = true
                }
                // Runs after the action and dialog, and only forwards EXTENDED items to the
                // adapter.
                postChangeSettings(settingsListItem)
            } catch (e: Exception) {
                ErrorReportsMngr.errorReport(e)
            }
        }
    }

    private fun preChangeSettings(item: SettingsListItem) {
        if (mChangedItemViewType == SettingsListItem.Type.CHECK_BOX) {
            // Assumes a CHECK_BOX item's value is a Boolean; any other type throws inside the
            // click listener's try block.
            item.value = !((item.value as Boolean))
        }
    }

    private fun postChangeSettings(item: SettingsListItem) {
        // EXTENDED items are handed to the adapter after their action has run.
        if (mChangedItemViewType == SettingsListItem.Type.EXTENDED) {
            mSettingsListViewAdapter!!.extendedItemClicked(item)
        }
    }

    private fun displayProfiles(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = "Display profiles"

                summary = "Display all saved profiles"
                type = Type.SIMPLE
                // Starting another screen completes immediately, so the waiting dialog is
                // suppressed for this click.
                action = ActionListener {
                    mChangedItemShowWaitingDialog = false
                    val intent = Intent(this@DevelopmentProfilesActivity, DisplayProfilesActivity::class.java)
                    // The viewer is started with FLAG_ACTIVITY_NEW_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    this@DevelopmentProfilesActivity.startActivity(intent)
                }
            }
        }
    }

    private fun displayDeviceProfiles(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = "Device profiles"

                summary = "Display all device profiles"
                type = Type.SIMPLE
                // Same pattern as displayProfiles: suppress the dialog, then start the
                // device-profiles viewer.
                action = ActionListener {
                    mChangedItemShowWaitingDialog = false
                    val intent = Intent(this@DevelopmentProfilesActivity, DisplayDeviceProfilesActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    this@DevelopmentProfilesActivity.startActivity(intent)
                }
            }
        }
    }

    private fun profilesUpdateDate(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = "Display profiles update date"
                summary = "Display sync date"
                type = Type.SIMPLE
                // Same pattern as displayProfiles, opening the profiles update-date screen.
                action = ActionListener {
                    mChangedItemShowWaitingDialog = false
                    val intent = Intent(this@DevelopmentProfilesActivity, DisplayProfilesUpdateDateActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    this@DevelopmentProfilesActivity.startActivity(intent)
                }
            }
        }
    }

    private fun listNetworkSuggestions(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                // Only added by prepareAndGetSettings on API 30 and above.
                title = getString(R.string.developmentListNetworkSuggestionsTitle)
                summary = getString(R.string.developmentListNetworkSuggestionsSummary)
                type = Type.SIMPLE
                // Like the other items, this action clears mChangedItemShowWaitingDialog, so no
                // waiting dialog covers the screen being opened.
                action = ActionListener {
                    mChangedItemShowWaitingDialog = false
                    val intent = Intent(this@DevelopmentProfilesActivity, SuggestedNetworksListActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    this@DevelopmentProfilesActivity.startActivity(intent)
                }
            }
        }
    }

    private fun forceProfileFetchMenuItem(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = getString(R.string.developmentForceProfileFetchTitle)
                summary = getString(R.string.developmentForceProfileFetchMenuSummary)
                type = Type.SIMPLE
                // Only schedules the fetch job and confirms it with a toast; nothing waits for the
                // job, so no waiting dialog is kept.
                action = ActionListener {
                    mChangedItemShowWaitingDialog = false
                    val context = this@DevelopmentProfilesActivity
                    ProfileFetchJob.scheduleJob(context)
                    Toast.makeText(context, R.string.developmentForceProfileFetchMessage, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun removeFetchedProfilesMenuItem(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = getString(R.string.developmentRemoveFetchedProfilesTitle)
                summary = getString(R.string.developmentRemoveFetchedProfilesMenuSummary)
                type = Type.SIMPLE
                // Removal is delegated to ProfileFetchJob.removeFetchedProfiles, and the toast
                // appears right after that call returns.
                action = ActionListener {
                    mChangedItemShowWaitingDialog = false
                    val context = this@DevelopmentProfilesActivity
                    ProfileFetchJob.removeFetchedProfiles(context)
                    Toast.makeText(context, R.string.developmentRemoveFetchedProfilesMessage, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun deleteProfilesMenuItem(): SettingsListItem {
        return object : SettingsListItem() {
            init {
                title = getString(R.string.developmentDeleteProfilesTitle)
                summary = getString(R.string.developmentDeleteProfilesMenuSummary)
                type = Type.SIMPLE
                // Both dialog buttons delete: Yes removes every configured network and No removes
                // only open ones. Closing the dialog without a button, such as with back, deletes
                // nothing. The toasts appear as soon as the background removal is submitted, not
                // when it finishes.
                action = ActionListener {
                    mChangedItemShowWaitingDialog = false
                    val builder = AlertDialog.Builder(this@DevelopmentProfilesActivity)
                    builder.setTitle(R.string.developmentDeleteProfilesDialogTitle)
                            .setPositiveButton(R.string.dialogYes) { dialog, id ->
                                removeAllProfiles(RemoveProfilesType.REMOVE_ALL)
                                Toast.makeText(this@DevelopmentProfilesActivity, R.string.developmentDeleteProfilesMessagePositive, Toast.LENGTH_LONG).show()
                                // The dialog closes after removal has been queued and the toast
                                // shown.
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.dialogNo) { dialog, id ->
                                removeAllProfiles(RemoveProfilesType.REMOVE_OPEN)
                                Toast.makeText(this@DevelopmentProfilesActivity, R.string.developmentDeleteProfilesMessageNegative, Toast.LENGTH_LONG).show()
                                // Cancelling here still follows the open-only removal queued just
                                // above.
                                dialog.cancel()
                            }
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        }
    }

    private fun disableAllProfilesMenuItem(): SettingsListItem {

        return object : SettingsListItem() {
            init {
                title = getString(R.string.developmentDisableAllProfilesTitle)
                summary = getString(R.string.developmentDisableAllProfilesMenuSummary)
                type = Type.SIMPLE
                // wifiCmds is fetched when the row is tapped, before the confirmation dialog, and
                // used later by the Yes handler.
                action = ActionListener {
                    mChangedItemShowWaitingDialog = false
                    val wifiCmds = GuiSingleWefiApp.getInstance().WiFiCmds()
                    val builder = AlertDialog.Builder(this@DevelopmentProfilesActivity)
                    builder.setTitle(R.string.developmentDisableAllProfilesDialogTitle)
                            .setPositiveButton(R.string.dialogYes) { dialog, id ->
                                wifiCmds.disableAllNetworks()
                                Toast.makeText(this@DevelopmentProfilesActivity, R.string.developmentDisableAllProfilesMessage, Toast.LENGTH_LONG).show()
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.dialogCancel) { dialog, id -> dialog.cancel() }
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs on the ENGINE_CORE pool so the WifiManager calls stay off the UI thread. It reads the
     * configured networks from the engine's WiFiCmds, removes them by networkId through
     * WifiManager, and ignores any other RemoveProfilesType value.
     */
    private fun removeAllProfiles(removeType: RemoveProfilesType) {
        object : WeFiRunnable(PoolExecutor.ENGINE_CORE, "removeAllProfiles()") {
            override fun onRun() {
                val wifiManager = this@DevelopmentProfilesActivity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiCommands = SingleWeFiApp.getInstance().WiFiCmds()
                // The list is read once when the task runs; networks added afterwards are not
                // touched.
                val configuredNetworks = wifiCommands.configuredNets
                when (removeType) {
                    RemoveProfilesType.REMOVE_ALL -> for (network in configuredNetworks) {
                        // The result of each removal is only logged, and a failed removal does not
                        // stop the loop.
                        val isRemoved = wifiManager.removeNetwork(network.networkId)
                        LOG.i("remove profile - ", isRemoved)
                        // The configuration is saved after each removal, not once at the end.
                        wifiManager.saveConfiguration()
                    }
                    RemoveProfilesType.REMOVE_OPEN -> for (network in configuredNetworks) {
                        // Checks if open network
                        if (network.allowedKeyManagement.get(0)) {
                            // Open networks are removed the same way, one save per removal.
                            val isRemoved = wifiManager.removeNetwork(network.networkId)
                            LOG.i("remove profile - ", isRemoved)
                            wifiManager.saveConfiguration()
                        }
                    }
                    else -> {
                    }
                }
            }
        }.submitOnThreadPool()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        LOG.d("onActivityResult requestCode= ", requestCode, " resultCode= ", resultCode)
        // Acts only on request code 9999 with RESULT_OK whose intent carries the Wi-Fi network
        // result list. Every other result is only logged above.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            if (intent != null && intent.hasExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST)) {
                val wifiList = intent.getIntegerArrayListExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST)
                // The !! is safe here because hasExtra was checked first, unless the extra is
                // present but not an integer list.
                for (id in wifiList!!) {
                    when (id) {
                        0 -> {
                            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                            val wifiSuggestionsResult = wifiManager.networkSuggestions
                        }
                        1 -> {
                        }
                        else -> {
                        }
                    }
                }

            }
        }
    }

}
