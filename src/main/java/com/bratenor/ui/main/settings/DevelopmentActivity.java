/*
 * Builds a developer menu as a list of SettingsListItem objects, each holding a title, summary,
 * type and an optional ActionListener built in an anonymous-subclass initializer. One item-click
 * listener handles every row: it flips CHECK_BOX values, runs the item's action, shows a waiting
 * dialog unless the action cleared m_changedItemShowWaitingDialog, and then passes EXTENDED items
 * back to the adapter. m_wefiSettingChanger is shared by every item. It starts as TempSettingPrefs
 * when the app is not yet initialized, and init() replaces it with the engine's changer and
 * rebuilds the list. onSettingsChange copies every engine-side change into TempSettingPrefs so the
 * temporary store follows the engine.
 */
package com.bratenor.ui.main.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.engine.logic.SingleServiceContext;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.prefs.WeFiConfig;
import com.bratenor.sdk.client.WeFiClient;
import com.bratenor.sdk.client.WeFiInvalidClientException;
import com.bratenor.sdk.client.WeFiNotInitializedException;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.ProvisionClientMode;
import com.bratenor.sdk.common.SettingsProperties;
import com.bratenor.sdk.common.WeFiActivityType;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiSettingsData;
import com.bratenor.sdk.common.WeFiToastLevel;
import com.bratenor.ui.base.GuiSingleWefiApp;
import com.bratenor.ui.base.WeFiActionBarActivity;
import com.bratenor.ui.base.cptv.WeFiCaptiveBrowserActivity;
import com.bratenor.ui.base.dialog.LoaderDialog;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.dalberio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DevelopmentActivity extends WeFiActionBarActivity
{
    /**
     * Source for the summaries and the target of writes made by the items. It stays null until
     * onCreate finds the app uninitialized or init() supplies the engine's changer. Only
     * getCpUseExternalStorageSummary and getToastsLevelSummary check it for null.
     */
    private IWefiSettingChanger         m_wefiSettingChanger;
    private ListView                    m_settingsListView;
    private SettingsListAdapter         m_settingsListViewAdapter;
    /**
     * Set on every click before preChangeSettings and postChangeSettings read it, so both helpers
     * see the type of the row just clicked.
     */
    private SettingsListItem.Type       m_changedItemViewType;
    /**
     * The row view of the latest click, kept alongside its type; here it is only logged.
     */
    private View                        m_changedItemView;
    
    /**
     * One-shot switch. An action sets it to false to suppress the waiting dialog for its own
     * click, and the click handler turns it back to true. So the next click starts with the dialog
     * enabled again. If an action does not run, the flag stays true and the dialog is shown.
     */
    private boolean m_changedItemShowWaitingDialog = true;
    /**
     * Remembered when a row is clicked before the app is initialized, and cleared in init(). It is
     * only logged, never replayed.
     */
    private SettingsListItem m_lastSelectedItemWhileNotInitialized = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Any Throwable during setup is sent to ErrorReportsMngr rather than propagated, so a
        // partly built screen can remain.
        try {
            super.onCreate(savedInstanceState);

            setActionBar();

            // The list view is created in code rather than inflated, and its click listener is
            // attached before it is added as content.
            m_settingsListView = new ListView(this);

            setOnClickSettingsItem();
            TableLayout.LayoutParams contentParam = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);
            addContentView(m_settingsListView, contentParam);

            // Waiting dialog stays up until init() or initFailed() dismisses it; skipped when the
            // activity is already finishing.
            if (!isFinishing()) {
                LoaderDialog.showWaitingDialog(this);
            }

            // Before initialization no init() callback has arrived yet, so the dialog is dropped
            // at once and TempSettingPrefs backs the items. When already initialized,
            // m_wefiSettingChanger is still null here and the list is built from that state.
            if( !GuiSingleWefiApp.getInstance().isInitialized() ) {
                LoaderDialog.dismissWaitingDialog();
                m_wefiSettingChanger = TempSettingPrefs.getInstance();
            }

            // First build of the list; init() builds it again once the engine's changer is
            // available.
            initList();
        }  catch (Throwable t) {
            ErrorReportsMngr.errorReport(t);
        }
    }

    /**
     * Creates a new adapter each time, so any state the previous adapter held is discarded.
     */
    private void initList() {
        m_settingsListViewAdapter = new SettingsListAdapter(this, 0, prepareAndGetSettings());
        m_settingsListView.setAdapter(m_settingsListViewAdapter);
    }

    /**
     * Reuses the existing adapter and swaps in freshly built items; initList must have run first
     * or the adapter is null.
     */
    private void refreshList() {
        m_settingsListViewAdapter.setSettingsList(prepareAndGetSettings());
    }

    @Override
    public void onResume()
    {
        try {
            super.onResume();
            // Pairs with addWeFiStoppedActivity in onStop: the activity is registered when stopped
            // and removed again on resume or destroy.
            removeWeFiStoppedActivity( this );
        } catch (Throwable t) {
            ErrorReportsMngr.errorReport(t);
        }
    }

    @Override
    protected void onStop() {
        try {
            // Registers before super.onStop so the entry exists even if the superclass call throws
            // into the catch.
            addWeFiStoppedActivity(this);
            super.onStop();
        } catch (Throwable t) {
            ErrorReportsMngr.errorReport(t);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            removeWeFiStoppedActivity( this );
            super.onDestroy();
        } catch (Throwable t) {
            ErrorReportsMngr.errorReport(t);
        }
    }

    @Override
    public void init( final WeFiExtendedState eState ) {
        try {
            super.init(eState);

            // From here on, every item reads from and writes to the engine's changer instead of
            // TempSettingPrefs.
            m_wefiSettingChanger = GuiSingleWefiApp.getInstance().cmds().getSettingChanger();
            LOG.d("SettingsActivity.init, m_lastSelectedItemWhileNotInitialized:",m_lastSelectedItemWhileNotInitialized);

            // Closes the dialog opened in onCreate or left by a click made before initialization.
            LoaderDialog.dismissWaitingDialog();

            // Rebuilding recomputes every summary against the new changer; the pending item is
            // then cleared without being re-run.
            initList();
            m_lastSelectedItemWhileNotInitialized = null;
        } catch (Throwable t) {
            ErrorReportsMngr.errorReport(t);
        }
    }

    @Override
    public void initFailed( final WeFiEventsInitFailedReason eReason, final String sDescription )
    {
        // Dismissed before delegating so the waiting dialog never outlives a failed
        // initialization.
        LoaderDialog.dismissWaitingDialog();

        super.initFailed(eReason, sDescription);
    }

    @Override
    public void onSettingsChange( WeFiExtendedState eState, SettingsProperties ePropertyChanged, WeFiSettingsData oSettingsData )
    {
        super.onSettingsChange(eState, ePropertyChanged, oSettingsData);

        LOG.d("SettingsActivity.onSettingsChange, property: ",ePropertyChanged);
        // Only redraws the existing items; summaries stored in the items are not recomputed here.
        m_settingsListViewAdapter.notifyDataSetChanged();
        LoaderDialog.dismissWaitingDialog();

        // Mirrors the engine-side change into TempSettingPrefs, keeping it current for periods
        // when the app is not initialized.
        TempSettingPrefs.getInstance().setProperty(ePropertyChanged, oSettingsData);
    }

    @Override
    public WeFiActivityType getActivityType()
    {
        return WeFiActivityType.SETTINGS_ACTIVITY;
    }

    /**
     * Rows appear in this fixed order. The Late Init row is added last and only while the config
     * flag is set. Its own action clears that flag and calls refreshList, so the row drops out
     * after one successful use.
     */
    private List<SettingsListItem> prepareAndGetSettings()
    {
        List<SettingsListItem> settings = new ArrayList<SettingsListItem>();

        settings.add(serverMenuItem());
        settings.add(profilesMenuItem());
        settings.add(simChangerMenuItem());
        settings.add(captiveBrowserMenuItem());
        settings.add(setCpUseExternalStorageMenuItem());
        settings.add(doInternetTestMenuItem());
        settings.add(switchMonitorActiveMode());
        settings.add(setToastLevel());
        settings.add(devConfigMenuItem());
        settings.add(devAddBeacon());
        if(WeFiConfig.Companion.getShowLateInitOption()) {
            settings.add(lateInit());
        }

        return settings;
    }

    private void setActionBar()
    {
        ActionBar actionBar =  getSupportActionBar();

        setActionBarTitle(R.string.developmentMenuStr);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void setOnClickSettingsItem()
    {
        // Flow of one click: update the value, run the action if allowed, show or skip the dialog,
        // then post-process. The action runs before the flag check, so an action can suppress the
        // dialog for this same click.
        m_settingsListView.setOnItemClickListener((parent, view, position, id) -> {
            try {
                SettingsListItem selectedItem = (SettingsListItem) m_settingsListView.getItemAtPosition(position);

                m_changedItemViewType = selectedItem.type;
                m_changedItemView = view;

                // Toggling first means a checkbox action receives the new value, not the old one.
                preChangeSettings(selectedItem);
                
                boolean isInitializedState = GuiSingleWefiApp.getInstance().isInitialized(); 

                if( !isInitializedState ) {
                    m_lastSelectedItemWhileNotInitialized = selectedItem;
                    LOG.d("SettingsActivity.onItemClick, m_lastSelectedItemWhileNotInitialized:",
                        m_lastSelectedItemWhileNotInitialized,",m_changedItemView:",m_changedItemView);
                }

                // Reduces to "action exists, and either initialized or the row is EXTENDED". For
                // example, a SIMPLE row such as toast level clicked before init is skipped; the
                // flag stays true and the waiting dialog appears.
                if( selectedItem.action != null
                    && ( isInitializedState 
                            ||
                            ( !isInitializedState && selectedItem.type.equals(SettingsListItem.Type.EXTENDED) ) 
                       )
                  ){
                     selectedItem.action.onClick(selectedItem.value);                  
                }

                if(m_changedItemShowWaitingDialog) {

                    if( !isFinishing() ) {
                        LoaderDialog.showWaitingDialog(this);
                    }

                } else {
                    // Re-arms the dialog for the next click after an action suppressed it once.
                    m_changedItemShowWaitingDialog = true;
                }

                // Runs after the dialog decision, so the adapter update for EXTENDED rows happens
                // whether or not the dialog showed.
                postChangeSettings(selectedItem);

            } catch (Exception e) {
                ErrorReportsMngr.errorReport(e);
            }
        });
    }

    private void preChangeSettings(SettingsListItem selectedItem) {

        if (m_changedItemViewType.equals(SettingsListItem.Type.CHECK_BOX)) {
            // The cast unboxes, so a CHECK_BOX item's value must be a non-null Boolean or the
            // click fails into the catch.
            selectedItem.value = !(boolean) selectedItem.value;
        }
    }

    private void postChangeSettings(SettingsListItem selectedItem)
    {
        if(m_changedItemViewType.equals(SettingsListItem.Type.EXTENDED))
        {
            // Lets the adapter react to an EXTENDED row, for example by changing how it is shown.
            m_settingsListViewAdapter.extendedItemClicked(selectedItem);
        }
    }

    private SettingsListItem captiveBrowserMenuItem()
    {
        return new SettingsListItem()
        {{
            title = getString(R.string.developmentCaptiveBrowserTitle);
            summary = getString(R.string.developmentCaptiveBrowserMenuSummary);
            type = Type.SIMPLE;
            action = new ActionListener()
            {
                @Override
                public void onClick(Object value)
                {
                    // Cleared so no waiting dialog covers the screen being opened.
                    m_changedItemShowWaitingDialog = false;
                    Intent myIntent = new Intent(DevelopmentActivity.this, WeFiCaptiveBrowserActivity.class);
                    // NEW_TASK starts the browser in its own task; the "Debug" extra is set to
                    // true for it.
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    myIntent.putExtra("Debug", true);
                    startActivity(myIntent);
                }
            };
        }};
    }

    private SettingsListItem devConfigMenuItem()
    {
        return new SettingsListItem()
        {{
            title = getString(R.string.developmentConfiguration);
            summary = getString(R.string.developmentConfigurationMenuSummary);
            type = Type.SIMPLE;
            action = new ActionListener()
            {
                @Override
                public void onClick(Object value)
                {
                    // Opening another screen needs no waiting dialog, so the flag is cleared
                    // first.
                    m_changedItemShowWaitingDialog = false;
                    Intent myIntent = new Intent(DevelopmentActivity.this, DevConfigActivity.class);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myIntent);
                }
            };
        }};
    }

    private SettingsListItem profilesMenuItem()
    {
        return new SettingsListItem()
        {{
            title = getString(R.string.developmentProfiles);
            summary = getString(R.string.developmentProfilesMenuSummary);
            type = Type.SIMPLE;
            action = new ActionListener()
            {
                @Override
                public void onClick(Object value)
                {
                    // Opens DevelopmentProfilesActivity without the NEW_TASK flag, so it stays in
                    // this activity's task.
                    m_changedItemShowWaitingDialog = false;
                    Intent myIntent = new Intent(DevelopmentActivity.this, DevelopmentProfilesActivity.class);
                    startActivity(myIntent);
                }
            };
        }};
    }

    private SettingsListItem serverMenuItem()
    {
        return new SettingsListItem()
        {{
            title = getString(R.string.developmentServer);
            summary = getString(R.string.developmentServerMenuSummary);
            type = Type.SIMPLE;
            action = new ActionListener()
            {
                @Override
                public void onClick(Object value)
                {
                    // Opens DevelopmentServerActivity without the NEW_TASK flag, so it stays in
                    // this activity's task.
                    m_changedItemShowWaitingDialog = false;
                    Intent myIntent = new Intent(DevelopmentActivity.this, DevelopmentServerActivity.class);
                    startActivity(myIntent);
                }
            };
        }};
    }

    private SettingsListItem simChangerMenuItem()
    {
        return new SettingsListItem()
        {{
            title = getString(R.string.developmentSimChanger);
            summary = getString(R.string.developmentSimChangerMenuSummary);
            type = Type.SIMPLE;
            action = new ActionListener()
            {
                @Override
                public void onClick(Object value)
                {
                    // Opens DevelopmentSimChangerActivity without the NEW_TASK flag, so it stays
                    // in this activity's task.
                    m_changedItemShowWaitingDialog = false;
                    Intent myIntent = new Intent(DevelopmentActivity.this, DevelopmentSimChangerActivity.class);
                    startActivity(myIntent);
                }
            };
        }};
    }

    private SettingsListItem devAddBeacon()
    {
        return new SettingsListItem()
        {{
            title = "Add test beacon";
            summary = "Add a random beacon row";
            type = Type.SIMPLE;
            action = new ActionListener()
            {
                @Override
                public void onClick(Object value)
                {
                    // Both parts come from randomString, so either can be empty (length 0 to 14),
                    // and the toast shows exactly what was passed.
                    String beaconContent = randomString();
                    String prefixContent = randomString();
                    GuiSingleWefiApp.getInstance().addBeacon( beaconContent, prefixContent );

                    Toast.makeText(DevelopmentActivity.this, "Random beacon generated: content = " + beaconContent +  " prefix = " + prefixContent, Toast.LENGTH_LONG).show();
                    // Cleared after the work here, but still before the click handler checks it,
                    // so no dialog follows.
                    m_changedItemShowWaitingDialog = false;
                }
            };
        }};
    }

    private SettingsListItem lateInit()
    {
        return new SettingsListItem()
        {{
            title = "Late Init";
            summary = "Late Init";
            type = Type.SIMPLE;
            action = new ActionListener()
            {
                @Override
                public void onClick(Object value)
                {
                    try {
                        // Either exception is only printed. In that case the flag and list stay
                        // unchanged and the row remains.
                        WeFiClient.getWeANDSFClient().setUserData("test123");
                        WeFiConfig.Companion.setShowLateInitOption(false);
                        // Rebuilding after clearing the flag removes this row from the list.
                        refreshList();
                        Toast.makeText(DevelopmentActivity.this, "Mercy Init Performed", Toast.LENGTH_LONG).show();
                    } catch (WeFiInvalidClientException e) {
                        e.printStackTrace();
                    } catch (WeFiNotInitializedException e) {
                        e.printStackTrace();
                    }
                    // Placed after the try so both success and failure suppress the waiting
                    // dialog.
                    m_changedItemShowWaitingDialog = false;
                }
            };
        }};
    }

    private SettingsListItem setCpUseExternalStorageMenuItem()
    {
        return new SettingsListItem()
        {{
            title = getString(R.string.developmentSetCpUseExternalStorageTitle);
            // Read once when the list is built; yields "" while the changer is null.
            summary = getCpUseExternalStorageSummary(m_wefiSettingChanger);
            type = Type.SIMPLE;
            action = new ActionListener()
            {
                @Override
                public void onClick(Object value)
                {
                    m_changedItemShowWaitingDialog = false;
                    AlertDialog.Builder builder = new AlertDialog.Builder(DevelopmentActivity.this);
                    // title and summary here are the enclosing item's fields, since the listeners
                    // live inside its instance initializer, so the dialog buttons rewrite this
                    // row's own summary.
                    builder.setTitle(title);
                    builder.setPositiveButton(R.string.dialogOK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // OK stores true and Cancel stores false. A dialog dismissed by other
                            // means stores nothing.
                            m_wefiSettingChanger.setCpUseExternalStorage(true);
                            Toast.makeText(DevelopmentActivity.this, R.string.developmentSetCpUseExternalStorageMessagePositive, Toast.LENGTH_LONG).show();
                            summary = getString(R.string.booleanTrue);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(R.string.dialogCancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            m_wefiSettingChanger.setCpUseExternalStorage(false);
                            Toast.makeText(DevelopmentActivity.this, R.string.developmentSetCpUseExternalStorageMessageNegative, Toast.LENGTH_LONG).show();
                            summary = getString(R.string.booleanFalse);
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            };
        }};
    }

    private SettingsListItem doInternetTestMenuItem()
    {
        return new SettingsListItem()
        {{
            title = getString(R.string.developmentDoInternetTestTitle);
            summary = getString(R.string.developmentDoInternetTestMenuSummary);
            type = Type.SIMPLE;
            action = new ActionListener()
            {
                @Override
                public void onClick(Object value)
                {
                    m_changedItemShowWaitingDialog = false;

                    // Starts the test through the app and shows a toast; no waiting dialog is
                    // shown for it.
                    GuiSingleWefiApp.getInstance().doInternetTest();
                    Toast.makeText(DevelopmentActivity.this, R.string.developmentDoInternetTestMenuMessage, Toast.LENGTH_LONG).show();
                }
            };
        }};
    }

    private SettingsListItem switchMonitorActiveMode()
    {
        return new SettingsListItem()
        {
            {
                title = getString(R.string.developmentMonitorMode);
                // Reads the current mode when the list is built, so the changer must be set at
                // that point.
                summary = getClientMode(m_wefiSettingChanger.clientMode());
                type = Type.SIMPLE;
                action = new ActionListener() {
                    @Override
                    public void onClick(Object value) {
                        m_changedItemShowWaitingDialog = false;
                        String[] choicesList = getResources().getStringArray(R.array.settings_sdk_mode);

                        AlertDialog.Builder builder = new AlertDialog.Builder(DevelopmentActivity.this);

                        builder.setTitle(title);
                        builder.setItems(choicesList, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The summary is set for any choice, including modes other than
                                // ACTIVE or MONITOR, which write nothing.
                                summary = getClientMode(ProvisionClientMode.fromInt(which));
                                // A choice is written to four places: the service context's
                                // changer, EnginePrefs' connection-manager flag (true only for
                                // ACTIVE), this screen's changer and EnginePrefs' client mode.
                                switch (ProvisionClientMode.fromInt(which)) {
                                    case ACTIVE_MODE:
                                        SingleServiceContext.settingChanger().setClientMode(ProvisionClientMode.ACTIVE_MODE);
                                        EnginePrefs.getInstance().setConnectionManager(true);
                                        m_wefiSettingChanger.setClientMode(ProvisionClientMode.ACTIVE_MODE);
                                        EnginePrefs.getInstance().setClientMode(ProvisionClientMode.ACTIVE_MODE);
                                        break;
                                    case MONITOR_MODE:
                                        SingleServiceContext.settingChanger().setClientMode(ProvisionClientMode.MONITOR_MODE);
                                        EnginePrefs.getInstance().setConnectionManager(false);
                                        m_wefiSettingChanger.setClientMode(ProvisionClientMode.MONITOR_MODE);
                                        EnginePrefs.getInstance().setClientMode(ProvisionClientMode.MONITOR_MODE);
                                        break;
                                }
                                // Redraws so the new summary shows.
                                m_settingsListViewAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                };
            }
        };
    }

    private SettingsListItem setToastLevel()
    {
        return new SettingsListItem()
        {{
            title = getString(R.string.developmentSetToastLevel);
            summary = getToastsLevelSummary(m_wefiSettingChanger);
            type = Type.SIMPLE;
            action = new ActionListener()
            {
                @Override
                public void onClick(Object value)
                {
                    m_changedItemShowWaitingDialog = false;
                    String[] choicesList = getResources().getStringArray(R.array.settings_toast_level);

                    AlertDialog.Builder builder = new AlertDialog.Builder(DevelopmentActivity.this);

                    builder.setTitle(title);
                    // Index 0 maps to NONE, 1 to CUSTOMER_INFO and 2 to DEBUG; any other index
                    // writes nothing and keeps the summary. NOT_SUPPORTED cannot be chosen here.
                    builder.setItems(choicesList, (dialog, which) -> {
                        switch (which) {
                            case 0: {
                                m_wefiSettingChanger.setToastsLevel(WeFiToastLevel.NONE);
                                summary = getString(R.string.developmentSettingToastsLevelNone);
                                break;
                            }
                            case 1: {
                                m_wefiSettingChanger.setToastsLevel(WeFiToastLevel.CUSTOMER_INFO);
                                summary = getString(R.string.developmentSettingToastsLevelCustomerInfo);
                                break;
                            }
                            case 2: {
                                m_wefiSettingChanger.setToastsLevel(WeFiToastLevel.DEBUG);
                                summary = getString(R.string.developmentSettingToastsLevelDebug);
                                break;
                            }
                        }
                        m_settingsListViewAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    });
                    builder.show();
                }
            };
        }};
    }

    private String getCpUseExternalStorageSummary(IWefiSettingChanger settings)
    {
        // Covers building the list before any changer is set.
        if( settings == null )
            return "";

        if(settings.getCpUseExternalStorage())
        {
            return getString(R.string.booleanTrue);
        }
        else
        {
            return getString(R.string.booleanFalse);
        }
    }

    private String getToastsLevelSummary(IWefiSettingChanger settings)
    {
        String summary = "";

        // A null changer yields an empty summary.
        if( settings == null )
            return "";

        // A level not listed below leaves summary as "".
        switch (settings.getToastsLevel())
        {
            case NONE:
            {
                summary = getString(R.string.developmentSettingToastsLevelNone);
                break;
            }
            case NOT_SUPPORTED:
            {
                summary = getString(R.string.developmentSettingToastsLevelNotSupported);
                break;
            }
            case CUSTOMER_INFO:
            {
                summary =  getString(R.string.developmentSettingToastsLevelCustomerInfo);
                break;
            }
            case DEBUG:
            {
                summary = getString(R.string.developmentSettingToastsLevelDebug);
                break;
            }
        }
        return summary;
    }

    private String getClientMode(ProvisionClientMode settings)
    {
        // Starts from the "not supported" text, so any mode besides the three handled below keeps
        // it.
        String summary = getString(R.string.developmentSettingClientModeNotSupported);

        switch (settings)
        {
            case DONT_CARE:
            {
                summary = getString(R.string.developmentSettingClientModeDontCare);
                break;
            }
            case ACTIVE_MODE:
            {
                summary = getString(R.string.developmentSettingClientModeActive);
                break;
            }
            case MONITOR_MODE:
            {
                summary = getString(R.string.developmentSettingClientModeMonitor);
                break;
            }
        }
        return summary;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode,resultCode,intent);
        LOG.d("onActivityResult requestCode= ",requestCode," resultCode= ", resultCode);

        // Handles only request code 9999 with RESULT_OK; every other result is just logged.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            if( intent != null && intent.hasExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST) ) {
                // One result code per suggested network, in the order the system reports them.
                ArrayList<Integer> list = intent.getIntegerArrayListExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST);
                for( Integer i : list ) {
                    // 0 marks a network that was added successfully
                    if( i == 0 ) {
                        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        // Queried once for each zero entry, so a list with two zeros causes two
                        // queries.
                        wifiManager.getNetworkSuggestions();
                    }
                }
            }
        }
    }

    /**
     * nextInt(15) gives a length from 0 to 14. Each character is 32 plus nextInt(96), so codes 32
     * to 127. For example, a draw of 33 yields 65, 'A', and a length of 0 returns "".
     */
    private static String randomString() {
        Random r = new Random();
        StringBuilder sb = new StringBuilder();
        int len = r.nextInt(15);
        for(int i = 0; i < len; i++) {
            sb.append((char)(32 + r.nextInt(96)));
        }
        return sb.toString();
    }

}
