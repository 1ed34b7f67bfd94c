/*
 * Runs the home screen: a title over two fragments, a connection status part and a tabbed part
 * whose four tabs (map, hotspots list, scan list, speed test) are switched from action bar icons.
 * State callbacks inherited from the base activity and a scan listener all end in
 * updateHomeScreen, which pushes the state to both fragments. The fragment array is rebuilt on
 * demand from the fragment manager, because memory trimming drops it. On creation a fixed chain of
 * permission checks runs; each missing item shows an explanation dialog, and onActivityResult or
 * onRequestPermissionsResult resumes the chain at the next step. A location grant during the chain
 * makes its end restart the app, and a quit dialog whose open state survives recreation can end
 * the process.
 */
package com.bratenor.ui.main.homescreen;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.bratenor.datapolling.permissions.PermissionType;
import com.bratenor.domain.permissions.GetPermissionWasRequestedUseCase;
import com.bratenor.domain.permissions.RequestPermissionUseCase;
import com.bratenor.infra.AnalyticsManager;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.event.WeFiEventsLstnr;
import com.bratenor.infra.event.WeFiEventsLstnrType;
import com.bratenor.gui.infra.WeFiIntentsMgr;
import com.bratenor.infra.permissions.WeFiPermissionMgr;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.SettingsProperties;
import com.bratenor.sdk.common.SpeedTestData;
import com.bratenor.sdk.common.WeANDSFCacheDownloadResult;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiActivityType;
import com.bratenor.sdk.common.WeFiApProfile;
import com.bratenor.sdk.common.WeFiAppChange;
import com.bratenor.sdk.common.WeFiDataConnectionType;
import com.bratenor.sdk.common.WeFiDetailedWiFiConf;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiOpnRealmInfo;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.sdk.common.WeFiSettingsData;
import com.bratenor.sdk.common.WeFiSpotPreference;
import com.bratenor.sdk.common.WeFiStatEventsITF;
import com.bratenor.sdk.common.WeFiUpdateImportance;
import com.bratenor.sdk.common.WefiReconnectReason;
import com.bratenor.ui.base.GuiSingleWefiApp;
import com.bratenor.ui.base.dialog.BlacklistDialogActivity;
import com.bratenor.ui.base.dialog.PermissionDialogActivity;
import com.bratenor.ui.base.GuiPrefs;
import com.bratenor.ui.findwifi.WeFiFindWiFiBaseFragment;
import com.bratenor.ui.findwifi.WeFiFindWifiUtils;
import com.bratenor.ui.main.WeFiApp;
import com.bratenor.ui.main.WeFiTutorialActivity;
import com.bratenor.ui.main.findwifi.WeFiNetworksInfoActivity;
import com.bratenor.ui.main.settings.SettingsActivity;
import com.bratenor.ui.main.settings.TempSettingPrefs;
import com.bratenor.infra.WeFiThreadPool;
import com.bratenor.infra.WeFiTimerTask;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.log.FlowLogger;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.dalberio.R;

import java.util.List;

/**
 * Home screen activity class.<br/>
 */
public class HomeScreenActivity extends WeFiNetworksInfoActivity
{
    /**
     * Most recent quit dialog; null until the dialog is first opened.
     */
    private Dialog m_quitDialog;
    /**
     * Bundle key under which onSaveInstanceState records whether the quit dialog was open.
     */
    private static final String QUIT_DIALOG_OPEN_KEY = "quitDialogOpen";
    /**
     * Latest menu given to onCreateOptionsMenu or onPrepareOptionsMenu; setActionBarIcons does
     * nothing while it is null.
     */
    private Menu m_menu;

    /**
     * Size of m_fragments; both index constants must stay below it.
     */
    private static final short FRAGMENTS_NUM = 2;

    private static final short CONNECTION_STATUS_FRAGMENT_INDEX = 0;
    private static final short TABS_FRAGMENT_INDEX = 1;

    /**
     * Connection status fragment at index 0, tabs fragment at index 1. Memory trimming sets the
     * array to null. Most callbacks rebuild it with setFragments before use, while the menu
     * handlers skip their fragment work until it is back.
     */
    private HomeScreenFragment[] m_fragments;
    private IWefiSettingChanger m_wefiSettingChanger;
    /**
     * Issues the runtime requests for the request methods near the end, each under the code of its
     * PermissionRequestId step.
     */
    private RequestPermissionUseCase requestPermissionUseCase = new RequestPermissionUseCase();
    /**
     * Tells showPermissionDialog whether a permission was requested before; if so, the explanation
     * dialog is replaced by a faked denial.
     */
    private final GetPermissionWasRequestedUseCase getPermissionWasRequestedUseCase = new GetPermissionWasRequestedUseCase();

    /**
     * Permission groups passed both to runtime requests and, in showPermissionDialog, as the
     * permission list of faked denials.
     */
    private final String[] READ_PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};
    private final String[] NOTIFICATIONS = {Manifest.permission.POST_NOTIFICATIONS};
    private final String[] ACCESS_BACKGROUND_LOCATION = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    /**
     * Order matters: index 0 is coarse and index 1 fine, and showPermissionDialog reads index 1.
     */
    private final String[] ACCESS_FOREGROUND_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Title above the tabs; onCreate, the tab menu items and Back keep it in step with the tab
     * shown.
     */
    private TextView tvTabTitle;

    /**
     * Request codes for runtime permission requests and for the system settings screens, each
     * paired with the explanation dialog that precedes it. Each dialog code is the request code
     * plus 100 (10 and 110, 11 and 111, 13 and 113, 14 and 114, 16 and 116, 17 and 117). The
     * exception is PERMISSIONS_CON_STATUS_BAR_REQUEST, which shares the foreground location
     * dialog. This keeps dialog results apart from settings results in onActivityResult.
     * NO_PERMISSIONS_REQUEST, with -1 and no dialog, means start the chain from its first step.
     */
    private enum PermissionRequestId {
        NO_PERMISSIONS_REQUEST(-1,null),
        FOREGROUND_LOCATION_PERMISSIONS_REQUEST(10, PermissionRequestDialog.FOREGROUND_LOCATION_DIALOG),
        BACKGROUND_LOCATION_PERMISSIONS_REQUEST(11, PermissionRequestDialog.BACKGROUND_LOCATION_DIALOG),
        /**
         * Shares the foreground location dialog with code 10; a lookup by that dialog returns code
         * 10, the earlier constant.
         */
        PERMISSIONS_CON_STATUS_BAR_REQUEST(12, PermissionRequestDialog.FOREGROUND_LOCATION_DIALOG),
        GPS_ENABLE_PERMISSION_REQUEST(13, PermissionRequestDialog.GPS_ENABLE_DIALOG),
        PHONE_STATE_PERMISSIONS_REQUEST(14, PermissionRequestDialog.PHONE_STATE_DIALOG),
        WHITELIST_PERMISSION_REQUEST(16, PermissionRequestDialog.WHITELIST_DIALOG),
        NOTIFICATION_PERMISSION(17, PermissionRequestDialog.NOTIFICATIONS);

        final int id;
        PermissionRequestDialog permissionRequestDialog;

        PermissionRequestId(int id, PermissionRequestDialog permissionRequestDialog) {
            this.id = id;
            this.permissionRequestDialog = permissionRequestDialog;
        }

        /**
         * Linear search over all constants. An unmatched code yields NO_PERMISSIONS_REQUEST, which
         * makes requestNextPermission start again from the foreground location step.
         */
        public static PermissionRequestId getValueById(int id){
            for(PermissionRequestId value : PermissionRequestId.values())
                if(value.id == id)
                    return value;
            return NO_PERMISSIONS_REQUEST;
        }

        /**
         * Returns the first constant in declaration order whose dialog is the given one, so
         * FOREGROUND_LOCATION_DIALOG yields code 10 rather than 12. NO_DIALOG matches no constant
         * and null matches NO_PERMISSIONS_REQUEST itself, so both end as NO_PERMISSIONS_REQUEST.
         */
        public static PermissionRequestId getValueByDialog(PermissionRequestDialog dialog){
            for(PermissionRequestId value : PermissionRequestId.values())
                if(value.permissionRequestDialog == dialog)
                    return value;
            return NO_PERMISSIONS_REQUEST;
        }

        /**
         * Two-step lookup from a dialog code to the request of its step, for example 114 to
         * PHONE_STATE_DIALOG to PHONE_STATE_PERMISSIONS_REQUEST. A code that is no dialog code
         * becomes NO_DIALOG, which no constant carries. That covers 13 and 16, the codes the
         * settings screens return with, so the result is NO_PERMISSIONS_REQUEST.
         */
        public static PermissionRequestId getValueByDialogId(int dialogId){
            PermissionRequestDialog dialog = PermissionRequestDialog.getValueById(dialogId);
            for(PermissionRequestId value : PermissionRequestId.values())
                if(value.permissionRequestDialog == dialog)
                    return value;
            return NO_PERMISSIONS_REQUEST;
        }
    }

    /**
     * Request codes for the explanation screen started by showPermissionDialog; onActivityResult
     * maps its request code back through getValueById to learn which step's dialog closed.
     */
    private enum PermissionRequestDialog {
        NO_DIALOG(0),
        FOREGROUND_LOCATION_DIALOG(110),
        BACKGROUND_LOCATION_DIALOG(111),
        GPS_ENABLE_DIALOG(113),
        PHONE_STATE_DIALOG(114),
        WHITELIST_DIALOG(116),
        NOTIFICATIONS(117);

        int id;

        PermissionRequestDialog(int id) {
            this.id = id;
        }

        /**
         * Unknown codes map to NO_DIALOG, which onActivityResult handles in its default branch.
         */
        public static PermissionRequestDialog getValueById(int id){
            for(PermissionRequestDialog value : PermissionRequestDialog.values())
                if(value.id == id)
                    return value;
            return NO_DIALOG;
        }
    }


    // set once a location permission was granted; the app is then restarted
    private boolean rebirthRequired = false;
    /**
     * True when this activity's manifest meta-data demands location permission. It is set in
     * onCreate before the layout (and its tabs fragment) is inflated, and again at the end of
     * onCreate.
     */
    private boolean mIsLocationPermissionNeeded;

    /**
     * One logger for the GUI section, static and protected, so subclasses log through it too.
     */
    protected static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui);

    /**
     * Only onScanReceived does work, forwarding the new state to updateHomeScreen; every other
     * method is empty and getType returns null.
     */
    private WeFiEventsLstnr eventsListener = new WeFiEventsLstnr() {
        @Override
        public void onScanReceived(WeFiExtendedState newState) {
            // update the fragments on the UI thread
            HomeScreenActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HomeScreenActivity.this.updateHomeScreen(newState);
                }
            });
        }

        @Override
        public void CommCache_OnDowloadComplete(String fileName, String fileFullPath, String downlaodURL) {}

        @Override
        public WeFiEventsLstnrType getType() {
            return null;
        }

        @Override
        public void init(WeFiExtendedState state) {}

        @Override
        public void initFailed(WeFiEventsInitFailedReason reason, String description) {}

        @Override
        public void onAirplaneModeChanged(WeFiExtendedState state) {}

        @Override
        public void onAppChangeAction(WeFiAppChange change, String packageName, String appVersion) {}

        @Override
        public void onAppTrafficMeasurement(WeFiExtendedState state) {}

        @Override
        public void onBatteryStateChanged(WeFiExtendedState state) {}

        @Override
        public void onBehaviourRequestSent(String behaviourReqJsonStr, boolean addBehaviourData) {}

        @Override
        public void onCellDataActivityChanged(WeFiExtendedState state) {}

        @Override
        public void onCellDataStateChanged(WeFiExtendedState state) {}

        @Override
        public void onCellIdChangedEvent(WeFiExtendedState state) {}

        @Override
        public void onCellLacChangedEvent(WeFiExtendedState state) {}

        @Override
        public void onCellPhoneTypeChanged(WeFiExtendedState state) {}

        @Override
        public void onCellServiceStateChanged(WeFiExtendedState state) {}

        @Override
        public void onCellSidChangedEvent(WeFiExtendedState state) {}

        @Override
        public void onCellSignalStrengthChanged(WeFiExtendedState state) {}

        @Override
        public void onCellTypeChanged(WeFiExtendedState state) {}

        @Override
        public void onCommCacheAllDowloadComplete(WeANDSFCacheDownloadResult result) {}

        @Override
        public void onCommCacheDowloadStart() {}

        @Override
        public void onConnectionModeChanged(WeFiExtendedState state) {}

        @Override
        public void onDataAvailableChanged(WeFiExtendedState state) {}

        @Override
        public void onDegradedService(WeFiExtendedState state) {}

        @Override
        public void onFirstRunAfterCrash(WeFiExtendedState state) {}

        @Override
        public void onForeignConnectionAttemptDetected(WeFiExtendedState state, String bssid, String ssid) {}

        @Override
        public void onGetFileList(List<String> list) {}

        @Override
        public void onGetProfilesList(List<WeFiDetailedWiFiConf> list) {}

        @Override
        public void onGetSessions(String sessions) {}

        @Override
        public void onGetWeFiTechState(String techState) {}

        @Override
        public void onInternetResult(WeFiExtendedState state) {}

        @Override
        public void onMeasurement(WeFiExtendedState state, WeFiDataConnectionType type) {}

        @Override
        public void onNewConnectionSelected(WeFiExtendedState state, WefiReconnectReason reason) {}

        @Override
        public void onNewLocationFoundEvent(WeFiExtendedState state) {}

        @Override
        public void onOpaNotificationChanged(WeFiExtendedState state) {}

        @Override
        public void onPreferncesListUpdate(List<WeFiSpotPreference> list) {}

        @Override
        public void onProfilesChanged(WeFiExtendedState state, WeFiApProfile[] profiles) {}

        @Override
        public void onQuit(WeFiExtendedState state) {}

        @Override
        public void onRealmListUpdate(List<WeFiOpnRealmInfo> list) {}

        @Override
        public void onRequestError(WeFiRequests requests, WeANDSFResults results) {}

        @Override
        public void onScreenStateChanged(WeFiExtendedState state) {}

        @Override
        public void onSearchResponse(List<WeANDSFSearchResponse> list, boolean isLocationUpdated) {}

        @Override
        public void onServerConnectResult(WeFiExtendedState state, boolean isSuccess) {}

        @Override
        public void onServerStateChanged(WeFiExtendedState state) {}

        @Override
        public void onSettingsChange(WeFiExtendedState state, SettingsProperties properties, WeFiSettingsData data) {}

        @Override
        public void onSoftwareUpdateReady(String updateFullPath, WeFiUpdateImportance importance, long updateNumber, String title,
                String description, int sizeInKiloBytes) {}

        @Override
        public void onSpeedTestDownloadFinished(SpeedTestData data) {}

        @Override
        public void onSpeedTestFinished(SpeedTestData data) {}

        @Override
        public void onSpeedTestPingFinished(SpeedTestData data) {}

        @Override
        public void onSpeedTestUploadFinished(SpeedTestData data) {}

        @Override
        public void onStatisticEventSent(WeFiStatEventsITF itf, WeFiExtendedState state) {}

        @Override
        public void onUGMUpdateFinished(WeFiExtendedState state) {}

        @Override
        public void onUxtFileUploaded(String uxtFileName) {}

        @Override
        public void onWiFiStateChanged(WeFiExtendedState state) {}

        @Override
        public void onWiMaxtateChanged(WeFiExtendedState state) {}
    };

    /**
     * Create the Initial screen.
     *
     * @param savedInstance
     */
    @Override
    protected void onCreate(Bundle savedInstance)
    {
        // Everything up to the permission check sits in one try. An exception is reported and
        // skips the rest of the block, while the lines after the catch still run.
        try {
            super.onCreate(savedInstance);
            // Read before the layout is inflated: the tabs fragment picks its first tab from this
            // flag in its onCreateView, and the title below must match it.
            setIsLocationPermissionNeeded();
            setContentView(R.layout.home_screen_layout);

            tvTabTitle = findViewById(R.id.tvTabTitle);
            if (getIsLocationPermissionNeeded()) {
                tvTabTitle.setText(getResources().getString(R.string.hotspotsMap));
            } else {
                tvTabTitle.setText(getResources().getString(R.string.nearbyList));
            }
            // Set fragments of this activity. Each fragment controls another part in the screen.
            setFragments();

            // Set action bar (below titles) and its content.
            setActionBar();

            // Reopens the quit dialog when onSaveInstanceState recorded it as showing before the
            // activity was recreated, for example after rotation.
            if (savedInstance != null)
            {
                if (savedInstance.getBoolean(QUIT_DIALOG_OPEN_KEY))
                {
                    openQuitWefiDialog();
                }
            }

            // For one package name the permission chain is not started here; for all others
            // checkPermissions runs during creation.
            String packageName = getPackageName();
            if (!packageName.equals("com.hubone.wefiapp")){
                checkPermissions();
            }

        } catch (Exception e) {
            // report and ignore
            ErrorReportsMngr.errorReport(e);
        }

        PackageManager pm = getPackageManager();
        pm.getInstalledApplications(PackageManager.GET_META_DATA);
        setIsLocationPermissionNeeded();
    }

    /**
     * Resets the flag before reading it, so an activity without meta-data, or a failed lookup,
     * counts as not demanding location. Only the boolean stored under the meta-data key can turn
     * it true.
     */
    private void setIsLocationPermissionNeeded() {
        this.mIsLocationPermissionNeeded = false;

        try {
            ComponentName componentName = this.getComponentName();

            ActivityInfo activityInfo;
            activityInfo = this.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
            Bundle bundle = activityInfo.metaData;
            if (bundle != null) {
                this.mIsLocationPermissionNeeded = bundle.getBoolean("must_get_location_permission", false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the manifest flag does not demand location permission or location is
     * already permitted. onCreate runs setIsLocationPermissionNeeded before inflating the layout,
     * so the tabs fragment and the title both see it.
     */
    public boolean getIsLocationPermissionNeeded() {
        return !this.mIsLocationPermissionNeeded || WeFiPermissionMgr.isLocationPermitted();
    }

    @Override
    public void onResume()
    {
        try
        {
            super.onResume();

            // Asks the app singleton for a fresh internet test on each resume; the fragment array
            // is rebuilt when memory trimming cleared it while the activity was in the background.
            GuiSingleWefiApp.getInstance().doInternetTest();
            if (m_fragments == null)
            {
                setFragments();
            }
        }
        catch (Throwable e)
        {
            ErrorReportsMngr.errorReport(e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        try
        {
            super.onSaveInstanceState(outState);

            // Stored as true only while the dialog exists and is showing; onCreate reads the same
            // key to reopen it.
            outState.putBoolean(QUIT_DIALOG_OPEN_KEY, m_quitDialog != null && m_quitDialog.isShowing());
        }
        catch (Throwable e)
        {
            ErrorReportsMngr.errorReport(e);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Android reports a dialog still showing when its activity is destroyed as a leaked
        // window, so it is dismissed before super.onDestroy.
        if (m_quitDialog != null && m_quitDialog.isShowing())
        {
            m_quitDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        try
        {
            LOG.d("In onCreateOptionsMenu");
            // initial creation of the options menu
            initialOptionsMenuCreation(menu);

            // update member variable with the menu
            m_menu = menu;

        }
        catch (Throwable e)
        {
            ErrorReportsMngr.errorReport(e);
        }

        // The base class result decides whether the menu is shown; the inflated items are already
        // in place by then.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Initial creation of the options menu
     *
     * @param menu
     */
    private void initialOptionsMenuCreation(Menu menu)
    {
        try
        {
            LOG.d("In initialOptionsMenuCreation");

            // Clearing first keeps a repeated call from adding a second copy of every inflated
            // item.
            menu.clear();

            getMenuInflater().inflate(R.menu.wefi_main_menu, menu);

            // Both items are removed on each creation, so later findItem calls for them return
            // null and onPrepareOptionsMenu skips its feedback branch.
            menu.removeItem(R.id.wefiNetworksMenuItem);
            menu.removeItem(R.id.wefiFeedbackMenuItem);
            String packageName = getPackageName();
            // For three fixed package names the four tab icons are taken out of the menu, so tabs
            // are not switched from the action bar. All other packages keep them and start with
            // the map icon dimmed.
            if (packageName.equals("com.cspire.wefiapp") || packageName.equals("com.hubone.wefiapp") || packageName.equals("com.bratenor.iwireless")){
                menu.removeItem(R.id.map);
                menu.removeItem(R.id.scanList);
                menu.removeItem((R.id.speedTest));
                menu.removeItem(R.id.hotspotsList);
            } else {
                // dim map icon at start
                MenuItem mapItem = menu.findItem(R.id.map);
                // Alpha runs from 0 to 255, so 100 draws the icon at about 39% opacity (100 /
                // 255); setActionBarIcons later raises the selected icon to 255.
                mapItem.getIcon().setAlpha(100);
            }
            // dim hotspots list icon at start
            MenuItem listItem = menu.findItem(R.id.hotspotsList);
            if (listItem != null) listItem.getIcon().setAlpha(100);
            // dim scans list icon at start
            MenuItem scanItem = menu.findItem(R.id.scanList);
            if (scanItem != null) scanItem.getIcon().setAlpha(100);
            // dim speed test icon at start
            MenuItem speedItem = menu.findItem(R.id.speedTest);
            if (speedItem != null) speedItem.getIcon().setAlpha(100);
            // With the blacklist disabled in GuiPrefs the item is removed outright, not only
            // hidden.
            if (!GuiPrefs.getInstance().getEnableBlacklist())
            {
                menu.removeItem(R.id.wefiBlacklistMenuItem);
            }

        }
        catch (Throwable e)
        {
            ErrorReportsMngr.errorReport(e);
        }
    }

    @Override
    public void invalidateOptionsMenu()
    {
        try
        {
            // Any exception from rebuilding the menu is reported instead of reaching the caller.
            super.invalidateOptionsMenu();
        }
        catch (Throwable e)
        {
            ErrorReportsMngr.errorReport(e);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        try
        {
            LOG.d("In onPrepareOptionsMenu");

            // Both items are hidden on every prepare pass, whatever their state in the inflated
            // menu.
            menu.findItem(R.id.wefiFindWiFiMenuItem).setVisible(false);

            menu.findItem(R.id.wefiBlacklistMenuItem).setVisible(false);

            // Read from the app commands on each prepare, not from m_wefiSettingChanger, so the
            // quit and feedback items follow the current settings.
            IWefiSettingChanger wefiSettingChanger = GuiSingleWefiApp.getInstance().cmds().getSettingChanger();

            MenuItem menuItem = menu.findItem(R.id.wefiFeedbackMenuItem);
            if (menuItem != null)
            {
                if (!GuiPrefs.getInstance().getEnableFeedbackMenu())
                {
                    // hide feedback option
                    menuItem.setVisible(false);
                }
                else
                {
                    // In diagnostic mode the feedback item is retitled for sending logs only;
                    // otherwise it keeps the feedback title.
                    boolean diagnosticsMode = wefiSettingChanger.getDiagnosticMode();

                    if (diagnosticsMode)
                    {
                        // update 'send logs only'
                        menuItem.setTitle(R.string.sendLogsMenuStr);
                    }
                    else
                    {
                        menuItem.setTitle(R.string.feedbackMenuStr);
                    }
                }
            }

            // hide 'Quit' menu item if the quit menu is disabled in the settings
            boolean enableQuitMenu = wefiSettingChanger.getEnableQuitMenu();
            menuItem = menu.findItem(R.id.wefiQuitMenuItem);
            // The quit item follows the setting on each prepare; when shown, selecting it opens
            // the quit dialog.
            menuItem.setVisible(enableQuitMenu);
            String packageName = getPackageName();

            // Stays 0, the map tab, for the three listed package names or while the fragment array
            // is missing.
            int currentTab = 0;
            synchronized(this)
            {
                // The lock is the activity itself, the same monitor setFragments and the tab
                // switches in onOptionsItemSelected use, so the array is not read while it is
                // rebuilt.
                if (!packageName.equals("com.cspire.wefiapp") && !packageName.equals("com.hubone.wefiapp") && !packageName.equals("com.bratenor.iwireless") && m_fragments != null && m_fragments.length > 0 && m_fragments[TABS_FRAGMENT_INDEX] != null){
                    currentTab = ((HomeScreenTabsFragment)m_fragments[TABS_FRAGMENT_INDEX]).getCurrentTab();
                }
            }
            //update action bar icons according to selected tab
            if (currentTab == 0){
                // Tab index picks the bright icon: 0 map, 1 hotspots list, 2 scan list, 3 speed
                // test. For example tab 2 draws the scan list icon at 255 and the other three at
                // 100, and any other index leaves the icons as they are. The map item is checked
                // first because the listed packages removed it; without it no icon changes.
                if (menu.findItem(R.id.map) != null)
                    setActionBarIcons(R.id.map);
            }
            else if (currentTab == 1){
                setActionBarIcons(R.id.hotspotsList);
            }
            else if (currentTab == 2){
                setActionBarIcons(R.id.scanList);
            }
            else if (currentTab == 3){
                setActionBarIcons(R.id.speedTest);
            }

            // Kept so that later setActionBarIcons calls change this menu's icons.
            m_menu = menu;
        }
        catch (Throwable e)
        {
            ErrorReportsMngr.errorReport(e);
        }

        return super.onPrepareOptionsMenu(menu);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Starts as handled; only an id matching none of the branches below turns it false.
        boolean isMenuItemHandled = true;
        // An item is handled further only when the base class reports it as handled; if the base
        // class returns false, this method returns false without touching the item.
        try
        {
            // handle item here
            if (!super.onOptionsItemSelected(item))
            {
                return false;
            }

            // Handle item selection
            int itemId = item.getItemId();

            FlowLogger.i(DynamicClassName, " onOptionsItemSelected ", itemId);

            if (itemId == R.id.wefiSettingsMenuItem)
            {
                // Each branch opens or switches a screen. setActionBarIcons then runs with the
                // same id, which changes icons only for the four tab ids.
                startActivity(new Intent(this, SettingsActivity.class));
            }
            else if (itemId == R.id.wefiNetworksMenuItem)
            {
                WeFiIntentsMgr.showSpotsList(this);
            }
            else if (itemId == R.id.wefiFindWiFiMenuItem)
            {
                synchronized(this)
                {
                    // Delegates to the tabs fragment; nothing happens while the array is null,
                    // because menu handlers do not rebuild it.
                    if (m_fragments != null)
                        ((HomeScreenTabsFragment) m_fragments[TABS_FRAGMENT_INDEX]).openAvailableNetworksActivity();
                }
            }
            else if (itemId == R.id.wefiBlacklistMenuItem)
            {
                startActivity(new Intent(this, BlacklistDialogActivity.class));
            }
            else if (itemId == R.id.wefiFeedbackMenuItem)
            {
                GuiSingleWefiApp.getInstance().cmds().sendLogMail();
            }
            else if (itemId == R.id.wefiTutorialMenuItem)
            {
                Intent startTutorialIntent = new Intent(this, WeFiTutorialActivity.class);
                startTutorialIntent.putExtra("showToast", false);
                startTutorialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Started through the application context, which Android allows only with
                // FLAG_ACTIVITY_NEW_TASK set as above; the extra tells the tutorial not to show
                // its toast.
                getApplicationContext().startActivity(startTutorialIntent);
            }
            else if (itemId == R.id.wefiQuitMenuItem)
            {
                FlowLogger.i("Quit pressed");
                openQuitWefiDialog();
            }
            else if(itemId == R.id.map){
                synchronized(this)
                {
                    // Each tab branch does the same three steps under the activity lock: set the
                    // title, record an analytics event and switch the tab. All three are skipped
                    // while the fragment array is null.
                    if (m_fragments != null) {
                        tvTabTitle.setText(getResources().getString(R.string.hotspotsMap));
                        AnalyticsManager.getInstance().trackEvent("WeFi_Map",1L,"");
                        // Open map view.
                        ((HomeScreenTabsFragment) m_fragments[TABS_FRAGMENT_INDEX]).setCurrentTab(0);
                    }
                }
            }
            else if(itemId == R.id.hotspotsList){
                synchronized(this)
                {
                    if (m_fragments != null) {
                        tvTabTitle.setText(getResources().getString(R.string.hotspotsList));
                        AnalyticsManager.getInstance().trackEvent("WeFi_SpotsList",1L,"");
                        // Open hotspots list view.
                        ((HomeScreenTabsFragment) m_fragments[TABS_FRAGMENT_INDEX]).setCurrentTab(1);
                    }
                }

            }
            else if(itemId == R.id.scanList){
                synchronized(this)
                {
                    if (m_fragments != null) {
                        tvTabTitle.setText(getResources().getString(R.string.nearbyList));
                        AnalyticsManager.getInstance().trackEvent("WeFi_ScanList",1L,"");
                        // Open scans list view.
                        ((HomeScreenTabsFragment) m_fragments[TABS_FRAGMENT_INDEX]).setCurrentTab(2);
                    }
                }
            }
            else if(itemId == R.id.speedTest){
                // The speed test tab needs both location permissions, then phone state. Missing
                // location restarts the whole chain from its first step, and the method returns
                // false before title, tab or icons change.
                if(!(PermissionType.ACCESS_FINE_LOCATION.enabled() && PermissionType.ACCESS_COARSE_LOCATION.enabled())){
                    checkPermissions();
                    return false;
                }
                if (!PermissionType.READ_PHONE_STATE.enabled()) {
                    // Shows the phone state dialog, or, when the permission was requested before,
                    // feeds a denial straight into onRequestPermissionsResult, which continues the
                    // chain at the battery optimisation step.
                    havePhoneStatePermission();
                    return false;
                }
                synchronized(this)
                {
                    if (m_fragments != null) {
                        tvTabTitle.setText(getResources().getString(R.string.speedTestTitle));
                        AnalyticsManager.getInstance().trackEvent("WeFi_Speed_test",1L,"");
                        // Open speed test view.
                        ((HomeScreenTabsFragment) m_fragments[TABS_FRAGMENT_INDEX]).setCurrentTab(3);
                    }
                }
            }
            else
            {
                isMenuItemHandled = false;
            }

            // Runs for handled and unhandled ids alike; ids other than the four tabs leave the
            // icons as they are.
            setActionBarIcons(itemId);
        }
        catch (Throwable e)
        {
            ErrorReportsMngr.errorReport(e);
        }

        return isMenuItemHandled;
    }

    /**
     * One of the four tab icons is drawn at alpha 255 and the other three at 100. All four items
     * must exist in m_menu. Ids other than the tab ids, and a null menu, change nothing.
     */
    private void setActionBarIcons(int itemId){
        if (m_menu != null){
            if (itemId == R.id.map){
                // update map icon
                MenuItem menuItem = m_menu.findItem(R.id.map);
                menuItem.getIcon().setAlpha(255);
                // update hotspots list icon
                menuItem = m_menu.findItem(R.id.hotspotsList);
                menuItem.getIcon().setAlpha(100);
                // update scans list icon
                menuItem = m_menu.findItem(R.id.scanList);
                menuItem.getIcon().setAlpha(100);
                // update speed test icon
                menuItem = m_menu.findItem(R.id.speedTest);
                menuItem.getIcon().setAlpha(100);
            }
            else if (itemId == R.id.hotspotsList){
                // update map icon
                MenuItem menuItem = m_menu.findItem(R.id.map);
                menuItem.getIcon().setAlpha(100);
                // update hotspots list icon
                menuItem = m_menu.findItem(R.id.hotspotsList);
                menuItem.getIcon().setAlpha(255);
                // update scans list icon
                menuItem = m_menu.findItem(R.id.scanList);
                menuItem.getIcon().setAlpha(100);
                // update speed test icon
                menuItem = m_menu.findItem(R.id.speedTest);
                menuItem.getIcon().setAlpha(100);
            }
            else if (itemId == R.id.scanList){
                // update map icon
                MenuItem menuItem = m_menu.findItem(R.id.map);
                menuItem.getIcon().setAlpha(100);
                // update hotspots list icon
                menuItem = m_menu.findItem(R.id.hotspotsList);
                menuItem.getIcon().setAlpha(100);
                // update scans list icon
                menuItem = m_menu.findItem(R.id.scanList);
                menuItem.getIcon().setAlpha(255);
                // update speed test icon
                menuItem = m_menu.findItem(R.id.speedTest);
                menuItem.getIcon().setAlpha(100);
            }
            else if (itemId == R.id.speedTest){
                // update map icon
                MenuItem menuItem = m_menu.findItem(R.id.map);
                menuItem.getIcon().setAlpha(100);
                // update hotspots list icon
                menuItem = m_menu.findItem(R.id.hotspotsList);
                menuItem.getIcon().setAlpha(100);
                // update scans list icon
                menuItem = m_menu.findItem(R.id.scanList);
                menuItem.getIcon().setAlpha(100);
                // update speed test icon
                menuItem = m_menu.findItem(R.id.speedTest);
                menuItem.getIcon().setAlpha(255);
            }
        }
    }

    /**
     * Runs when the base activity receives the initial state. Base logic runs first, then the
     * settings source is chosen, then each fragment is initialised and finally given the state
     * through updateHomeScreen.
     */
    @Override
    public void init(WeFiExtendedState state) {
        try {
            super.init(state);

            onCreateLogic();

            // Before the app singleton is initialised, settings come from TempSettingPrefs, and
            // the default notification settings are applied only in the initialised case.
            if (GuiSingleWefiApp.getInstance().isInitialized()) {
                GuiSingleWefiApp.getInstance().cmds().setDefaultNotifSettings();
                m_wefiSettingChanger = GuiSingleWefiApp.getInstance().cmds().getSettingChanger();
            } else {
                m_wefiSettingChanger = TempSettingPrefs.getInstance();
            }

            if (m_fragments == null) {
                setFragments();
            }

            // Entries are used without a null check, so both fragments must be found in the
            // layout; any exception is reported by the catch below.
            for (HomeScreenFragment fragment : m_fragments) {
                fragment.initFragment(state);
            }

            updateHomeScreen(state);
        } catch (Throwable e) {
            ErrorReportsMngr.errorReport(e);
        }
    }

    @Override
    public void wifiStateChanged(WeFiExtendedState state) {
        try {
            // The state callbacks here share one pattern: the base class handles the state first,
            // then it is pushed to both fragments, and any exception is reported.
            super.wifiStateChanged(state);

            updateHomeScreen(state);
        } catch (Throwable e) {
            ErrorReportsMngr.errorReport(e);
        }
    }

    @Override
    public void scanUpdated(WeFiExtendedState state) {
        try {
            super.scanUpdated(state);

            updateHomeScreen(state);
        } catch (Throwable e) {
            ErrorReportsMngr.errorReport(e);
        }
    }

    @Override
    public void serverStateChanged(WeFiExtendedState state) {
        try {
            super.serverStateChanged(state);

            updateHomeScreen(state);
        } catch (Throwable e) {
            ErrorReportsMngr.errorReport(e);
        }
    }

    @Override
    public void onSettingsChange(WeFiExtendedState state, SettingsProperties property, WeFiSettingsData data) {
        try {
            super.onSettingsChange(state, property, data);

            updateHomeScreen(state);
        } catch (Throwable e) {
            ErrorReportsMngr.errorReport(e);
        }
    }

    @Override
    public void connectionModeChanged(WeFiExtendedState state) {
        try {
            super.connectionModeChanged(state);

            updateHomeScreen(state);

            if (m_fragments == null) {
                setFragments();
            }

            // The connection status fragment also refreshes its stay-connected status; a failure
            // there is swallowed by this inner catch and never reaches the error report.
            try
            {
                ((HomeScreenConnectionStatusFragment)m_fragments[CONNECTION_STATUS_FRAGMENT_INDEX]).refreshStayConnectedStatus();
            }
            catch (Exception e)
            {
                // NOP
            }

        } catch (Throwable e) {
            ErrorReportsMngr.errorReport(e);
        }
    }

	@Override
	public void onUGMUpdateFinished(WeFiExtendedState state) {
		try {

            // Forwards the finished update to the connection status fragment before the common
            // refresh. Only ClassCastException is caught here, so other exceptions leave the
            // method.
            super.onUGMUpdateFinished(state);

			if (m_fragments == null) {
				setFragments();
			}
			 
			 ((HomeScreenConnectionStatusFragment)m_fragments[CONNECTION_STATUS_FRAGMENT_INDEX]).onUGMUpdateFinished(state);
			 updateHomeScreen(state);

        } catch (ClassCastException e) {
            ErrorReportsMngr.errorReport(e);
        }
	}


    @Override
    public void onSearchResponse(List<WeANDSFSearchResponse> results) {
        try {
            // Search results go to the tabs fragment alone; the connection status fragment does
            // not receive them.
            super.onSearchResponse(results);

            if (m_fragments == null) {
                setFragments();
            }

            ((HomeScreenTabsFragment)m_fragments[TABS_FRAGMENT_INDEX]).onSearchResponse(results);

        } catch (ClassCastException e) {
            ErrorReportsMngr.errorReport(e);
        }
    }
    @Override
    public void onSpeedTestUpdate(SpeedTestData speedTest) {
        // Only the complete speed test result reaches the tabs fragment; the download, upload and
        // ping update callbacks below are empty. This method has no try block.
        if (m_fragments == null) {
            setFragments();
        }
        ((HomeScreenTabsFragment)m_fragments[TABS_FRAGMENT_INDEX]).OnResults(speedTest);
    }
    @Override
    public void onSpeedTestDownloadUpdate(SpeedTestData speedTest){
    }

    @Override
    public void onSpeedTestUploadUpdate(SpeedTestData speedTest){
    }

    @Override
    public void onSpeedTestPingUpdate(SpeedTestData speedTest) {
    }

    @Override
    public void onRequestError(WeFiRequests request, WeANDSFResults error) {
        try {
            super.onRequestError(request, error);

            // A failed nearby search is forwarded as a null result list, so the tabs fragment's
            // search handler runs on failure too; errors for other requests reach only the base
            // class.
            if (request == WeFiRequests.SEARCH_NETWORKS_IN_VICINITY) {
                if (m_fragments == null) {
                    setFragments();
                }
                ((HomeScreenTabsFragment) m_fragments[TABS_FRAGMENT_INDEX]).onSearchResponse(null);
            }
        } catch (ClassCastException e) {
            ErrorReportsMngr.errorReport(e);
        }
    }

    @Override
    public WeFiActivityType getActivityType() {
        // Identifies this screen to the base activity as the home screen.
        return WeFiActivityType.HOME_SCREEN_ACTIVITY;
    }

    /**
     * Returns the current extended state.
     * @return
     */
    WeFiExtendedState getState()
    {
        // Package-private, so fragments in this package can read the state the base activity
        // holds.
        return super.getCurrentState();
    }

    /**
     * Set this activity fragments.
     */
    private void setFragments()
    {
        // Locks on the activity, the same monitor as the menu handlers. Each call builds a fresh
        // array and looks up both fragments by layout id, so an entry is null when the fragment
        // manager has no fragment with that id.
        synchronized(this)
        {
            m_fragments = new HomeScreenFragment[FRAGMENTS_NUM];

            m_fragments[CONNECTION_STATUS_FRAGMENT_INDEX] = (HomeScreenFragment) getSupportFragmentManager().findFragmentById(R.id.connectionStatusFragment);
            m_fragments[TABS_FRAGMENT_INDEX] = (HomeScreenFragment) getSupportFragmentManager().findFragmentById(R.id.findWifiFragment);
        }

    }

    /**
     * Set the action bar header.
     */
    private void setActionBar()
    {
        ActionBar actionBar = getSupportActionBar();

        // Hides the text title; the logo and the up arrow take its place.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setLogo(R.drawable.actionbar_logo);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Open quit WeFi dialog.
     */
    private void openQuitWefiDialog()
    {
        // A new dialog is built on each call, replacing the reference that onSaveInstanceState and
        // onDestroy check.
        m_quitDialog = new Dialog(this, R.style.WeFiCustomDialogThemeNoTitleTransparent);

        m_quitDialog.setContentView(R.layout.quit_dialog_layout);

        m_quitDialog.findViewById(R.id.quitDialogCancelButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LOG.d("WeFiActivity.openQuitWefiDialog - cancel quit");
                // Cancel only closes the dialog; no setting changes.
                m_quitDialog.dismiss();
            }
        });

        m_quitDialog.findViewById(R.id.quitDialogOkButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // get selection and set setting accordingly
                RadioGroup quitRadioGroup = m_quitDialog.findViewById(R.id.quitRadioGroup);
                // getCheckedRadioButtonId returns -1 when no option is checked; then no branch
                // matches, but the analytics event and the finishing of activities below still
                // run.
                int selection = quitRadioGroup.getCheckedRadioButtonId();

                LOG.d("WeFiActivity.openQuitWefiDialog - quit option = ", String.valueOf(selection));

                // The two keep-running choices store different values through setCurInetNotif, "1"
                // or "2", and the process stays alive.
                if (selection == R.id.keepRunningAndNotifyRadio)
                {
                    GuiSingleWefiApp.getInstance().cmds().getSettingChanger().setCurInetNotif("1");
                }
                else if (selection == R.id.keepRunningRadio)
                {
                    GuiSingleWefiApp.getInstance().cmds().getSettingChanger().setCurInetNotif("2");
                }
                else if (selection == R.id.notKeepRunningRadio)
                {
                    // quitApp runs first; the thread pool then kills this process 5000 ms, five
                    // seconds, later.
                    quitApp();

                    // kill the process after a delay
                    WeFiThreadPool.scheduleOneTimeTask(new WeFiTimerTask("QuitWeFiStopService") {
                        @Override
                        public void onTimerRun() {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }, 5000L);
                }
                // Reached for every selection, so each OK press records the quit event and closes
                // the app's activities.
                AnalyticsManager.getInstance().trackEventQuitApp();

                finishAllWeFiActivities();
            }
        });

        m_quitDialog.show();
    }

    /**
     * Update home screen fragments.
     *
     * @param state
     */
    private void updateHomeScreen(WeFiExtendedState state)
    {
        // The route by which state reaches the fragments; every state callback and the scan
        // listener land here. The fragment array is rebuilt first when memory trimming cleared it.
        try {
            if (m_fragments == null) {
                setFragments();
            }

            // Both fragments receive the same state in index order, connection status first, then
            // tabs.
            for (HomeScreenFragment fragment : m_fragments) {
                fragment.updateFragment(state);
            }
        }
        catch (Throwable e)
        {
            ErrorReportsMngr.errorReport(e);
        }
    }

    @Override
    public WeFiFindWiFiBaseFragment getNetworkFragment() {

        // Rebuilt lazily like the other fragment users; the tabs fragment is returned cast to
        // WeFiFindWiFiBaseFragment, which it must extend.
        if (m_fragments == null) {
            setFragments();
        }

        return (WeFiFindWiFiBaseFragment) m_fragments[TABS_FRAGMENT_INDEX];
    }

    @Override
    protected int getNoInternetMessageViewId() {
        // Layout id the base activity uses for the no-internet message.
        return R.id.noInternetMessage;
    }

	
	 /**
	  * Runs at the end of the permission chain. It restarts only when a location permission was
	  * granted during the chain and WeFiFindWifiUtils does not report missing internet. Otherwise
	  * the flag stays set, and a later pass through the chain's end can still restart.
	  */
	 private void checkAndTriggerRebirth() {
        if (rebirthRequired && !WeFiFindWifiUtils.isNoInternet()) {
            // Cleared before anything else, so one grant triggers one restart.
            rebirthRequired = false;
            // The engine service is stopped, WeFiApp is launched in a new, cleared task, and
            // System.exit then ends this process, so nothing after this block runs.
            SingleWeFiApp.stopEngineService(this);
            Intent i = new Intent(this, WeFiApp.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Rebuilds m_fragments if it is null, e.g. right after onTrimMemory.
            if (m_fragments == null) {
                setFragments();
            }
            if (m_fragments != null && m_fragments.length > 0) {
                // Any tab other than the map, index 0, makes Back switch to the map tab, except
                // for the three listed package names, which use the default Back. On the map tab
                // Back always uses the default.
                if (((HomeScreenTabsFragment) m_fragments[TABS_FRAGMENT_INDEX]).getCurrentTab() != 0) {
                    String packageName = getPackageName();
                    if (packageName.equals("com.cspire.wefiapp") || packageName.equals("com.hubone.wefiapp") || packageName.equals("com.bratenor.iwireless")){
                        super.onBackPressed();
                    } else {
                        // go back to the map tab
                        setActionBarIcons(R.id.map);
                        // Icons, title and tab are reset together, as the map menu item does, so
                        // all three match the map tab.
                        tvTabTitle.setText(getResources().getString(R.string.hotspotsMap));
                        ((HomeScreenTabsFragment) m_fragments[TABS_FRAGMENT_INDEX]).setCurrentTab(0);
                    }
                } else {
                    super.onBackPressed();
                }
            }
        } catch (ClassCastException e) {
            ErrorReportsMngr.errorReport(e);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Both groups of trim levels do the same: drop the fragment array and request garbage
        // collection. The fragments stay with the fragment manager, and the next user of the array
        // rebuilds it through setFragments. Levels not listed change nothing.
        switch (level)
        {
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_COMPLETE:
                try {
                    m_fragments = null;
                    Runtime.getRuntime().gc();
                } catch (ClassCastException e) {
                    ErrorReportsMngr.errorReport(e);
                }
                break;

            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                try {
                    m_fragments = null;
                    Runtime.getRuntime().gc();
                } catch (ClassCastException e) {
                    ErrorReportsMngr.errorReport(e);
                }
                break;
        }
    }

    private void checkPermissions() {
        // Starts the chain at its first step; requestNextPermission sets the order.
        requestNextPermission(PermissionRequestId.NO_PERMISSIONS_REQUEST);
    }

    /**
     * Only coarse location is checked. A missing grant shows the foreground location dialog, or a
     * faked denial when fine location was requested before.
     */
    private boolean haveForegroundLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(PermissionRequestDialog.FOREGROUND_LOCATION_DIALOG, R.string.foregroundLocationPermTitle);
            return false;
        } else {
           return true;
        }
    }

    /**
     * This step never fakes a denial, so from Android 13 the dialog appears on every pass while
     * POST_NOTIFICATIONS is not granted. Below Android 13 the step passes.
     */
    private boolean haveNotificationPermission() {
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(PermissionRequestDialog.NOTIFICATIONS, R.string.NotificationsPermTitle);
            return false;
        } else {
           return true;
        }
    }

    private boolean haveBackgroundLocationPermission() {
        // Below Android 10 background location has no separate grant, so the step passes at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog(PermissionRequestDialog.BACKGROUND_LOCATION_DIALOG, R.string.backgroundLocationPermTitle);
                return false;
            }
        }
        // Reached whenever this step passes, so the last known location is fetched and logged.
        getCurrentLocation();
        return true;
    }

    private boolean havePhoneStatePermission() {
        // When not granted, the explanation dialog appears until the permission was requested
        // once; after that showPermissionDialog fakes a denial.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(PermissionRequestDialog.PHONE_STATE_DIALOG, R.string.phonePermTitle);
            return false;
        }
        return true;
    }

    private boolean haveIgnoreBatteryOptimizationsPermission() {
        // The exemption from battery optimisation is checked from Android 8.0 on; earlier
        // versions, or a missing PowerManager, pass the step.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String packageName = this.getPackageName();
            PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            if (null != powerManager) {
                boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
                if (!isIgnoring) {
                    showPermissionDialog(PermissionRequestDialog.WHITELIST_DIALOG, R.string.whitelistPermTitle);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks the GPS provider switch, not a runtime permission, and is public, unlike the other
     * checks; while GPS is off the dialog appears on each pass through this step.
     */
    public boolean haveGPSPermission() {
        boolean gps_enabled = false;

        LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gps_enabled) {
            showPermissionDialog(PermissionRequestDialog.GPS_ENABLE_DIALOG, R.string.GPSDiabledDialogMessage);
            return false;
        } else {
           return true;
        }
    }

    /**
     * Foreground location, background location and phone state get the explanation dialog only
     * until the use case reports an earlier request. After that, a denial is fed straight into
     * onRequestPermissionsResult, which moves the chain on. For foreground location only fine
     * location is looked up for an earlier request. Notifications (from Android 13), whitelist and
     * GPS show the dialog on every pass.
     */
    private void showPermissionDialog(PermissionRequestDialog requestDialog, int id) {
        // if the permission was already requested, treat it as denied instead of showing the dialog again
        if((requestDialog == PermissionRequestDialog.FOREGROUND_LOCATION_DIALOG) && (getPermissionWasRequestedUseCase.invoke(this, ACCESS_FOREGROUND_LOCATION[1]))) {
            // FOREGROUND_LOCATION_DIALOG maps to request code 10, the first constant with that
            // dialog, so the faked result lands in the foreground location case.
            PermissionRequestId requestId = PermissionRequestId.getValueByDialog(requestDialog);
            // Two denial entries, one per permission in ACCESS_FOREGROUND_LOCATION, so both arrays
            // have the same length.
            int[] grantResults = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
            // Called directly, not by Android: onRequestPermissionsResult moves the chain on from
            // inside the current requestNextPermission call. That call then stops at its own break
            // once this check returns false.
            onRequestPermissionsResult(requestId.id, ACCESS_FOREGROUND_LOCATION, grantResults);
        } else if ((requestDialog == PermissionRequestDialog.BACKGROUND_LOCATION_DIALOG) && (getPermissionWasRequestedUseCase.invoke(this, ACCESS_BACKGROUND_LOCATION[0]))){
            PermissionRequestId requestId = PermissionRequestId.getValueByDialog(requestDialog);
            int[] grantResults = {PackageManager.PERMISSION_DENIED};
            onRequestPermissionsResult(requestId.id, ACCESS_BACKGROUND_LOCATION, grantResults);
        } else if ((requestDialog == PermissionRequestDialog.PHONE_STATE_DIALOG) && (getPermissionWasRequestedUseCase.invoke(this, READ_PHONE_STATE[0]))){
            PermissionRequestId requestId = PermissionRequestId.getValueByDialog(requestDialog);
            int[] grantResults = {PackageManager.PERMISSION_DENIED};
            onRequestPermissionsResult(requestId.id, READ_PHONE_STATE, grantResults);
        } else {
            // The explanation screen gets the message's string id; its result comes back to
            // onActivityResult under the dialog's code, 110 to 117, not under a permission request
            // code.
            Intent i = new Intent(this, PermissionDialogActivity.class);
            i.putExtra("dialog_text_id", id);
            startActivityForResult(i, requestDialog.id);
        }
    }

    /**
     * Steps in order: foreground location, background location, notifications, phone state,
     * battery optimisation exemption, GPS, then the restart check. The constant passed in names
     * the step that just finished, so work starts at the one after it;
     * PHONE_STATE_PERMISSIONS_REQUEST starts at the battery check. A check returning false has
     * shown a dialog or fed a result back, and the chain resumes from onActivityResult or
     * onRequestPermissionsResult.
     */
    private void requestNextPermission(PermissionRequestId requestId) {
        // each case falls through to the next permission check once the current one is granted
        switch (requestId)
        {
            case NO_PERMISSIONS_REQUEST: // no request, just check the first permission
                if (!haveForegroundLocationPermission()) {
                    break;
                }
            case FOREGROUND_LOCATION_PERMISSIONS_REQUEST:
                if (!haveBackgroundLocationPermission()) {
                    break;
                }
            case BACKGROUND_LOCATION_PERMISSIONS_REQUEST:
                if (!haveNotificationPermission()) {
                    break;
                }
            case NOTIFICATION_PERMISSION:
                if (!havePhoneStatePermission()) {
                    break;
                }
            case PHONE_STATE_PERMISSIONS_REQUEST:
                if (!haveIgnoreBatteryOptimizationsPermission()) {
                    break;
                }
            case WHITELIST_PERMISSION_REQUEST:
                if (!haveGPSPermission()){
                    break;
                }
            // Reaching these cases ends the chain; the GPS and status bar request codes go
            // straight to the restart check.
            case GPS_ENABLE_PERMISSION_REQUEST:
            case PERMISSIONS_CON_STATUS_BAR_REQUEST:
            default:
                checkAndTriggerRebirth();
        }
    }

    private void getCurrentLocation() {
        // Asks the fused provider for the last known location only. The result is just logged, and
        // a null location, returned when none is known, is skipped.
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        Task<Location> currentLocation = fusedLocationClient.getLastLocation();

        currentLocation.addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {

                if (location != null) {
                    LOG.d("Location = " + location.getLongitude() + "/" + location.getLatitude() + "/" + location.hasAltitude() + "/" + location.getAltitude());
                }
            }
        });

        // A failure is only logged. Both listeners are bound to this activity, so they are removed
        // when it stops, and the permission chain never waits for them.
        currentLocation.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LOG.d("Location - failed " + e.getMessage());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The request code picks the case, and a case may rewrite requestCode so the chain resumes
        // at a later step. Unknown codes become NO_PERMISSIONS_REQUEST: no case runs and the chain
        // restarts from its first step.
        PermissionRequestId requestId = PermissionRequestId.getValueById(requestCode);

        switch (requestId) {
            // An empty result keeps code 10, so the chain goes on with background location as on a
            // grant, but without arming the restart.
            case FOREGROUND_LOCATION_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // A grant arms the restart at the chain's end; code 10 stays, so the chain
                        // continues with background location.
                        rebirthRequired = true;
                		LOG.d("location permission was granted");
                    } else {
                        LOG.d("location permission was denied");
			        
                        // A denial jumps past background location: code 11 resumes the chain at
                        // the notification step.
                        requestCode = PermissionRequestId.BACKGROUND_LOCATION_PERMISSIONS_REQUEST.id;
                    }
                }
                break;
            }
            // Grant and denial both keep code 11, so the chain continues with notifications; a
            // grant also arms the restart and fetches the last known location.
            case BACKGROUND_LOCATION_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 ) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        rebirthRequired = true;
                        LOG.d("location permission was granted");
                        getCurrentLocation();
                    } else {
                        LOG.d("location permission was denied");
            }
        }
    break;

            }
            case NOTIFICATION_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        LOG.d("notification permission was granted");
                    } else {
                        LOG.d("Notification permission was denied");
                        // This resolves to code 17, the same as the incoming code, so grant and
                        // denial both continue with the phone state step.
                        requestCode = PermissionRequestId.getValueByDialog(PermissionRequestDialog.NOTIFICATIONS).id;
                    }
                }
                break;
            }
            // The outcome is only logged; the chain continues at the battery optimisation step
            // either way.
            case PHONE_STATE_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        LOG.d("read phone state permission was granted");
                    } else {
                        LOG.d("read phone state permission was denied");
                    }
                }
                break;
            }
            // Code 12 is read as two results. A grant at index 0 hides a view in the connection
            // status fragment, and index 1 is only logged. Whatever the outcome, the chain then
            // goes to the restart check.
            case PERMISSIONS_CON_STATUS_BAR_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        LOG.d("read phone state permission was granted");
                        try
                        {
                            ((HomeScreenConnectionStatusFragment)m_fragments[CONNECTION_STATUS_FRAGMENT_INDEX]).hideTvHide();
                        }
                        catch (Exception e)
                        {
                            //NOP
                        }

                    } else {
                        LOG.d("read phone state permission was denied");
                    }
                    if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        LOG.d("location permission was granted");
                    } else {
                        LOG.d("location permission was denied");
                    }
                }
                break;
            }
        }
        // The base class sees the possibly rewritten code; then the chain resumes at the step
        // after it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For example a foreground denial rewritten to 11 resumes here at the notification check.
        requestNextPermission(PermissionRequestId.getValueById(requestCode));
    }

    private void requestForegroundLocationPermission() {
       // Foreground location is requested for coarse and fine together under code 10, the code
       // onRequestPermissionsResult switches on.
       requestPermissionUseCase.invoke(this, ACCESS_FOREGROUND_LOCATION, PermissionRequestId.FOREGROUND_LOCATION_PERMISSIONS_REQUEST.id);
    }

    private void requestNotificationsPermission() {
        // Notifications go under code 17, background location under 11 and phone state under 14,
        // matching the cases in onRequestPermissionsResult.
        requestPermissionUseCase.invoke(this, NOTIFICATIONS, PermissionRequestId.NOTIFICATION_PERMISSION.id);
    }

    private void requestBackgroundLocationPermission() {
        requestPermissionUseCase.invoke(this, ACCESS_BACKGROUND_LOCATION, PermissionRequestId.BACKGROUND_LOCATION_PERMISSIONS_REQUEST.id);
    }

    private void requestPhoneStatePermission() {
        requestPermissionUseCase.invoke(this, READ_PHONE_STATE, PermissionRequestId.PHONE_STATE_PERMISSIONS_REQUEST.id);
    }

    /**
     * Opens the system screen asking to exempt this package from battery optimisation, with the
     * package as a package: URI, under code 16. When the exemption is already in place, or below
     * Android 8.0, no screen starts and this call does not move the chain on.
     */
    private void requestIgnoreBatteryOptimizationsPermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String packageName = this.getPackageName();
            PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            if (null != powerManager) {
                boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
                if (!isIgnoring) {
                    Intent i = new Intent();
                    i.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    i.setData(Uri.parse("package:" + packageName));
                    // When that screen returns, code 16 matches no dialog in onActivityResult, so
                    // getValueByDialogId yields NO_PERMISSIONS_REQUEST and the chain restarts from
                    // foreground location.
                    startActivityForResult(i, PermissionRequestId.WHITELIST_PERMISSION_REQUEST.id);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the explanation dialogs started by showPermissionDialog and the settings screens
        // started with codes 13 and 16.
        super.onActivityResult(requestCode, resultCode, data);
        LOG.d("onActivityResult requestCode= ", requestCode, " resultCode= ", resultCode);
        // Only dialog codes 110 to 117 match a case; every other code falls to default and then
        // restarts the chain from its first step.
        switch (PermissionRequestDialog.getValueById(requestCode)) {

            // OK goes on to the runtime request and returns, because its result arrives later in
            // onRequestPermissionsResult. Declining rewrites the code to 111, so the chain skips
            // background location and resumes at notifications.
            case FOREGROUND_LOCATION_DIALOG: {
                if (resultCode == RESULT_OK) {
                    requestForegroundLocationPermission();
                    return;
                } else
                    requestCode = PermissionRequestDialog.BACKGROUND_LOCATION_DIALOG.id;
                break;
            }
            // Declining yields code 117 again, which resumes the chain at phone state.
            case NOTIFICATIONS: {
                if (resultCode == RESULT_OK) {
                    requestNotificationsPermission();
                    return;
                } else
                    requestCode = PermissionRequestDialog.NOTIFICATIONS.id;
                break;
            }
            // Declining keeps 111, which continues with notifications.
            case BACKGROUND_LOCATION_DIALOG: {
                if (resultCode == RESULT_OK) {
                    requestBackgroundLocationPermission();
                    return;
                } else
                    break;
            }
            // Declining keeps 114, which continues with the battery optimisation step.
            case PHONE_STATE_DIALOG: {
                if (resultCode == RESULT_OK) {
                    requestPhoneStatePermission();
                    return;
                } else
                    break;
            }
            // Declining keeps 116, which continues with the GPS step.
            case WHITELIST_DIALOG: {
                if (resultCode == RESULT_OK) {
                    requestIgnoreBatteryOptimizationsPermission();
                    return;
                } else
                    break;
            }
            // OK opens the location source settings under code 13. On return that code matches no
            // dialog, so the chain restarts from its first step and GPS is checked again.
            // Declining keeps 113, which leads to the restart check.
            case GPS_ENABLE_DIALOG: {
                if (resultCode == RESULT_OK) {
                    Intent gpsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(gpsIntent, PermissionRequestId.GPS_ENABLE_PERMISSION_REQUEST.id);
                    return;
                } else {
                  LocationManager manager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                }
                break;
            }
            default:
                break;
        }
        // Turns the possibly rewritten dialog code into the step it belongs to and resumes after
        // that step; 114, for example, resumes at the battery optimisation check.
        requestNextPermission(PermissionRequestId.getValueByDialogId(requestCode));
    }

	public boolean haveStoragePermission() {
		// Returns false in every case.
		return false;
	}
}
