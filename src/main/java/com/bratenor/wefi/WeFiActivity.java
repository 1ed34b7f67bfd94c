/*
 * Provides the shared base for the app's screens. The last engine state, server state and
 * manual-spot SSID live in static fields, so every screen reads the same values, and a static list
 * of open activities lets the menu finish them all at once. Subclasses push new state in through
 * setState and read it back through getState, getActiveAp and getConnectionState when they draw.
 * Alerts for failed manual connects, engine errors and turning Wi-Fi on are built here, with
 * m_alertBuilder used as a one-dialog-at-a-time flag that each button or cancel listener clears.
 * The options menu, quit path, captive portal browser launch and the find-Wi-Fi location dialog
 * with its result handler are also here.
 */
package com.bratenor.wefi;

import analytics.AnalyticsManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bratenor.sdk.common.WeFiAPInfo;
import com.bratenor.sdk.common.WeFiConnectionState;
import com.bratenor.sdk.common.WeFiExtendedApInfo;
import com.bratenor.sdk.common.WeFiExtendedState;

import java.util.ArrayList;

import location.FindWiFiMan;
import location.LocationCoordinates;
import location.LocationHandler;

import logic.Engine;
import logic.EngineState;
import logic.LoggerWrapper;
import logic.ServerState;

import sdk.Client2Engine;

import util.General;
import util.LogSection;
import util.Logger;

public abstract class WeFiActivity extends TrackedActivity
{
    /**
     * One static logger for the GUI section, shared by this class and every subclass.
     */
    protected static LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui);

    static
    {
        LOG.d("in WeFiActivity static Ctor");
    }

    /**
     * Lock object made available to subclasses; nothing in this class synchronizes on it.
     */
    protected final Object m_bkgrndSyncObj = new Object();
    /**
     * Null until the first setState call, so every getter that reads it must allow for null.
     */
    private static WeFiExtendedState s_lastKnownState;
    private static ServerState s_srvrState;
    /**
     * Non-null exactly while one of this class's guarded alerts is open; each button and cancel
     * listener sets it back to null, and a non-null value blocks new alerts.
     */
    protected AlertDialog.Builder m_alertBuilder;
    /**
     * Holds the SSID of the spot the user picked by hand; setState fills or clears it, and
     * showAlert does nothing while it is null.
     */
    protected static String s_SSIDOfManualSpot;
    protected final Handler m_handler = new Handler();
    /**
     * Declared after m_handler, so the handler is already set when this field initializer runs.
     */
    private final WaitProgressDlg m_timeWaster = new WaitProgressDlg(this, m_handler);
    /**
     * Runtime class name of the concrete subclass, used as the prefix of log lines.
     */
    protected final String DynamicClassName = this.getClass().getName(); // Works also for inherited classes
    /**
     * Every WeFiActivity between onCreate and onDestroy, plus activities passed to addView;
     * static, so it spans all screens.
     */
    private static ArrayList<Activity> m_WeFiViews = new ArrayList<Activity>(10);
    /**
     * Set once the portal browser has been launched, so it is not launched again until setState
     * sees a state other than INTERNET or NO_INTERNET.
     */
    private static boolean s_captiveBrowserOpened;

    protected static WeFiExtendedState getState()
    {
        return s_lastKnownState;
    }

    /**
     * Returns null both when no state has arrived yet and when the state has no active AP.
     */
    protected static WeFiAPInfo getActiveAp()
    {
        WeFiAPInfo activeAP = null;
        if (s_lastKnownState != null)
        {
            activeAP = s_lastKnownState.getActiveAP();
        }
        return activeAP;
    }

    protected void setSrvrState(ServerState srvrState)
    {
        if (srvrState != ServerState.SRV_FAILED) // Do not change state for bad server comm
        {
            s_srvrState = srvrState;
        }
    }

    protected ServerState getSrvrState()
    {
        return s_srvrState;
    }

    /**
     * At log level 2 or more the call stack is logged, to trace which code closed the popup.
     */
    protected void dismissPopup()
    {
        if (Logger.isLevelAllowed(LogSection.Gui, 2))
        {
            String stackStr = General.getStackTraceStr(6);
            LOG.v("Dismissing popup, stack=", stackStr);
        }
        m_timeWaster.dismissPopup();
    }

    protected void showPopup(int msg)
    {
        m_timeWaster.showPopup(msg);
    }

    protected void showPopup(int msg, int timeOut)
    {
        m_timeWaster.showPopup(msg, timeOut);
    }

    protected abstract void drawState();

    protected static WeFiConnectionState getConnectionState()
    {
        WeFiConnectionState connectionState = null;
        if (s_lastKnownState != null)
        {
            connectionState = s_lastKnownState.getWeFiConnectionState();
        }
        return connectionState;
    }

    /**
     * newState must not be null, since it is dereferenced right after being stored.
     */
    protected static void setState(WeFiExtendedState newState)
    {
        s_lastKnownState = newState;
        WeFiConnectionState state = newState.getWeFiConnectionState();
        LOG.v("setState: WeFiConnectionState= ", state);
        // Leaving the internet / no-internet states allows the captive browser to be opened again
        if ((state != WeFiConnectionState.NO_INTERNET) && (state != WeFiConnectionState.INTERNET))
        {
            s_captiveBrowserOpened = false;
            LOG.v("s_captiveBrowserOpened set to false");
        }
        // Auto mode or Wi-Fi off clears the manual SSID. In manual mode with an active AP, for
        // example SSID "Cafe", that SSID is recorded. In manual mode with no active AP the
        // previous SSID is kept.
        if (    newState.getAutoMode()
             || (newState.getWeFiConnectionState() == WeFiConnectionState.WIFI_OFF))
        {
            s_SSIDOfManualSpot = null;
        }
        else
        {
            WeFiAPInfo activeAP = newState.getActiveAP();
            if (activeAP != null)
                s_SSIDOfManualSpot = activeAP.getSSID();
        }
    }

    /**
     * Replaces both values directly: unlike setSrvrState it also stores SRV_FAILED, and unlike the
     * one-argument overload it leaves the captive flag and manual SSID as they were.
     */
    protected static void setState(WeFiExtendedState iState, ServerState srvrState)
    {
        s_lastKnownState = iState;
        s_srvrState = srvrState;
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LOG.i(DynamicClassName, ".onCreate started");

        // Registered so closeAllViews can finish this screen; onDestroy removes it again.
        m_WeFiViews.add(this);

        // Hands the waiting-for-device message to the wait popup helper when the screen is
        // created.
        m_timeWaster.changePopup(R.string.waiting4DeviceMsg);
    }

    @Override
    protected void onDestroy()
    {
        // Any wait popup is dismissed before the activity is unregistered and destroyed.
        dismissPopup();
        m_WeFiViews.remove(this);
        super.onDestroy();
    }

    // -----------------------------------------------------------------------------
    // Options Menu
    // -----------------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);

        // Returning true is what lets Android display the menu.
        createOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        prepareOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        super.onOptionsItemSelected(item);
        // The result of super is ignored; only the shared handler decides whether the item was
        // consumed.
        return processMenuSelection(item,this);
    }
    
    public static void addView(Activity iActivity)
    {
    	// Activities that are finishing or destroyed are dropped here, since only WeFiActivity removes itself
    	for (int i = m_WeFiViews.size() - 1; i >= 0; i--)
    	{
    		// Iterating from the end means removing index i does not shift entries that have not
    		// been checked yet.
    		if (m_WeFiViews.get(i).isFinishing() || m_WeFiViews.get(i).isDestroyed())
    			m_WeFiViews.remove(i);
    	}
    	m_WeFiViews.add(iActivity);
    }

    // -----------------------------------------------------------------------------

    protected static void prepareOptionsMenu(@SuppressWarnings("unused") Menu menu)
    {
    }

    protected static void createOptionsMenu(Menu menu)
    {
        // All three items use order 0, so they appear in the order added: Quit, Close, Settings.
        menu.add(0, MENU_ITEM_QUIT_WEFI, 0, R.string.quitMenuStr).setIcon(android.R.drawable.ic_lock_power_off);
        menu.add(0, MENU_ITEM_CLOSE_WEFI, 0, R.string.closeMenuStr).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
        menu.add(0, MENU_ITEM_SETTINGS, 0, R.string.SettingsMenuStr).setIcon(android.R.drawable.ic_menu_preferences);
    }

    protected final static int MENU_ITEM_QUIT_WEFI = 2;
    protected final static int MENU_ITEM_SETTINGS = 3;
    protected final static int MENU_ITEM_CLOSE_WEFI = 1;
    /**
     * One past the highest item ID defined here.
     */
    public final static int MENU_ITEM_LAST = 4;

    /**
     * Returns true for the three IDs defined here and false for any other, so the caller can
     * handle its own items.
     */
    protected static boolean processMenuSelection(MenuItem item, Activity currActivity)
    {
        switch (item.getItemId())
        {
        case MENU_ITEM_QUIT_WEFI:
        	AnalyticsManager.getInstance().trackEventQuitApp();
            quitApp();
            return true;

        case MENU_ITEM_SETTINGS:
            Intent intent = new Intent();
            // The intent is built with the application context but started from the current
            // activity, so no new-task flag is needed.
            intent.setClass(WeFi.App(), PrefsView.class);
            currActivity.startActivity(intent);
            return true;

        case MENU_ITEM_CLOSE_WEFI:
            closeAllViews();
            return true;

        default:
            return false;
        }
    }

    /**
     * The quit screen is started first, then the service is stopped, and only then are the screens
     * finished.
     */
    protected static void quitApp()
    {
        showQuitDialog();
        WeFiApp.weFiApp.quitService();
        closeAllViews();
    }

    private static void showQuitDialog()
    {
    	Intent i = new Intent( WeFi.App(), QuitActivity.class);
	    // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
	    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    WeFi.App().startActivity(i);
	}

    public void showWiFiStateAlert()
    {
        LOG.w("showWiFiStateAlert called - ignoring");
    }

    /**
     * getState() is dereferenced directly, so a state must have been set before this is called.
     */
    protected void showFailedManualConnectAlert()
    {
        LOG.d(DynamicClassName, ".showFailedManualConnectAlert");
        WeFiConnectionState conState = getState().getWeFiConnectionState();
        if ((m_alertBuilder == null) && (conState != WeFiConnectionState.WIFI_OFF))
        // Dont ever show dialog twice or when WiFi is off
        {
            m_alertBuilder = new AlertDialog.Builder(WeFiActivity.this);
            m_alertBuilder.setTitle(R.string.WeFi);
            m_alertBuilder.setPositiveButton(R.string.dialogYes, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface arg0, int arg1)
                {
                    // The flag is cleared first, then the list screen (if one is open) switches to
                    // auto-mode display and the engine is told to connect automatically.
                    m_alertBuilder = null;
                    if (SpotsListView.view != null) SpotsListView.view.setAutoModeGUI();
                    Client2Engine.autoConnect();
                }
            });

            m_alertBuilder.setNegativeButton(R.string.dialogNo, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface arg0, int arg1)
                {
                    m_alertBuilder = null; // Disable flag
                }
            });

            DialogInterface.OnCancelListener cancelListner = new DialogInterface.OnCancelListener()
            {
                public void onCancel(DialogInterface dialog)
                {
                    m_alertBuilder = null; // Disable flag
                }
            };

            m_alertBuilder.setOnCancelListener(cancelListner);
            m_alertBuilder.setCancelable(true);
            m_alertBuilder.setIcon(android.R.drawable.ic_dialog_alert);
            // The manual SSID goes between two resource strings, with a space before it.
            String msg = getString(R.string.ManualConnectFailed1)
                         + " "
                         + s_SSIDOfManualSpot
                         + getString(R.string.ManualConnectFailed2);
            m_alertBuilder.setMessage(msg);

            final AlertDialog alertDlg = m_alertBuilder.create();
            final Window window = alertDlg.getWindow();
            window.setFlags( 
            		WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
            		WindowManager.LayoutParams.FLAG_BLUR_BEHIND
            );            
            // Cleared before showing, so showAlert stays silent until setState records a manual
            // SSID again.
            s_SSIDOfManualSpot = null; // Stop trying this!!!!!
            alertDlg.show();
        }
    }

    /**
     * Not guarded by m_alertBuilder, so each call builds and shows a new dialog; Yes turns Wi-Fi
     * on, No only closes it.
     */
    public void showTurnWiFiOnAlert()
    {
        try
        {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(WeFiActivity.this);
            alertBuilder.setTitle("SpotLink");
            alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface arg0, int arg1)
                {
                    turnWiFiOn();
                }
            });
            alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface arg0, int arg1)
                {
                }
            });
            alertBuilder.setCancelable(true);
            alertBuilder.setIcon(android.R.drawable.ic_dialog_alert);
            alertBuilder.setMessage(R.string.TurnOnQue);

            final AlertDialog alertDlg = alertBuilder.create();
            final Window window = alertDlg.getWindow();
            window.setFlags( 
            		WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
            		WindowManager.LayoutParams.FLAG_BLUR_BEHIND
            );
            
            alertDlg.show();
        }
        catch (Exception e)
        {
            // Any failure while building or showing the dialog is sent as a crash report instead
            // of being thrown.
            Client2Engine.crashReport(e);
        }
    }

    protected void openCaptiveWebPageIfNeeded()
    {
        // Acts only in manual mode, and only if the browser has not been opened since the state
        // last left INTERNET or NO_INTERNET.
        if (    (s_lastKnownState != null)
             && !s_lastKnownState.getAutoMode() && !s_captiveBrowserOpened)
        {
            if (s_lastKnownState.getWeFiConnectionState() == WeFiConnectionState.NO_INTERNET)
            {
                LOG.d("openCaptiveWebPageIfNeeded: s_captiveBrowserOpened=" + s_captiveBrowserOpened, ", s_lastKnownState=", s_lastKnownState);
                WeFiAPInfo activAP = s_lastKnownState.getActiveAP();
                if (activAP != null)
                {
                    WeFiExtendedApInfo exInfo = activAP.getWeFiExtendedApInfo();
                    // Only a captive portal that is not flagged open-captive needs the user to log
                    // in through a browser. Without extended info nothing is opened.
                    if (    exInfo != null && exInfo.getIsCaptivePortal() && !exInfo.getIsOpenCaptive())
                    {
                        // Set before the browser starts, so repeated calls during the same
                        // NO_INTERNET period do nothing. For example, NO_INTERNET on a portal that
                        // needs login opens the browser once, and the flag stays set through
                        // INTERNET until some other state arrives.
                        s_captiveBrowserOpened = true;
                        LOG.i("Opening captive browser");
                        Toast.makeText(this, R.string.connect2cpToast, Toast.LENGTH_LONG).show();
                        // ACTION_VIEW on a fixed web address lets the system browser load it, so
                        // the portal can show its login page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.spotlink.example")));
                    }
                }
            }
        }
    }

    /**
     * The engine command is sent first, then the wait popup reports progress; turnWiFiOff follows
     * the same order.
     */
    protected void turnWiFiOn()
    {
        LOG.d(DynamicClassName, ".turnWiFiOn");
        Client2Engine.turnWiFiOn();
        m_timeWaster.showPopup(R.string.TurningWiFiOn);
    }

    protected void turnWiFiOff()
    {
        LOG.d(DynamicClassName, ".turnWiFiOff");
        Client2Engine.turnWiFiOff();
        m_timeWaster.showPopup(R.string.TurningWiFiOff);
    }

    public void showAlert(EngineState iErrorCode)
    {
        LOG.d(DynamicClassName, ".showAlert");
        WeFiConnectionState conState = getState().getWeFiConnectionState();
        // Requires a manual SSID, no open guarded alert, and Wi-Fi not off; getState() must be
        // non-null here as well.
        if ((s_SSIDOfManualSpot != null) && (m_alertBuilder == null) && (conState != WeFiConnectionState.WIFI_OFF))
        // If no manual spot or dialog exists or WiFi is off - do not overwrite this dialog
        {
            if (iErrorCode == EngineState.EngineManualConnectFailed)
            {
                // That method checks the same alert flag and Wi-Fi state again before building its
                // own dialog.
                showFailedManualConnectAlert();
            }
            else
            {
                try
                {
                    m_alertBuilder = new AlertDialog.Builder(WeFiActivity.this);
                    m_alertBuilder.setTitle(R.string.WeFi);
                    // Negative button clears the flag and turns Wi-Fi off; the positive button and
                    // a cancel only clear the flag.
                    m_alertBuilder.setNegativeButton(R.string.turnWiFiOff, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface arg0, int arg1)
                        {
                            m_alertBuilder = null;
                            turnWiFiOff();
                        }
                    });
                    m_alertBuilder.setPositiveButton(R.string.dialogOK, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface arg0, int arg1)
                        {
                            m_alertBuilder = null;
                        }
                    });

                    DialogInterface.OnCancelListener cancelListner = new DialogInterface.OnCancelListener()
                    {
                        public void onCancel(DialogInterface dialog)
                        {
                            m_alertBuilder = null;
                        }
                    };
                    m_alertBuilder.setOnCancelListener(cancelListner);
                    m_alertBuilder.setCancelable(true);
                    m_alertBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                    // fromLandPage is true, so EngineOnlyLockedError shows the detailed variant;
                    // any code errorCode2Str does not list leaves the message empty.
                    m_alertBuilder.setMessage(errorCode2Str(iErrorCode, true));

                    final AlertDialog alertDlg = m_alertBuilder.create();
                    final Window window = alertDlg.getWindow();

                    window.setFlags( 
                    		WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                    		WindowManager.LayoutParams.FLAG_BLUR_BEHIND
                    );

                    alertDlg.show();
                }
                catch (Exception e)
                {
                    Client2Engine.crashReport(e);
                }
            }
        }
    }

    /**
     * convert error codes to strings.
     */
    public static String errorCode2Str(EngineState iErrorCode, boolean fromLandPage)
    {
        // Every state not listed returns this empty string, for example any state other than the
        // three error cases.
        String errorStr = "";
        switch (iErrorCode)
        {
        case EngineCantVerifyError:
            errorStr = WeFi.App().getString(R.string.CantVerifyError);
            break;
        case EngineEmptyScanError:
            errorStr = WeFi.App().getString(R.string.EmptyScanError);
            break;
        case EngineOnlyLockedError:
            // Each branch breaks on its own, so neither one runs into default.
            if (fromLandPage)
            {
                errorStr = WeFi.App().getString(R.string.OnlyLockedErrorTechieStuff);
                break;
            }
            else
            {
                errorStr = WeFi.App().getString(R.string.OnlyLockedError);
                break;
            }
        default:
        }

        return errorStr;
    }
    
    /**
     * finish() does not remove entries itself; each WeFiActivity leaves the list in onDestroy, and
     * activities added through addView stay listed until the next addView prunes them.
     */
    protected static void closeAllViews()
    {
        // Close All Views
        final int vectorSize = m_WeFiViews.size();
        // The size is read once before the loop, and the loop only calls finish().
        for (int i = 0; i < vectorSize; i++)
        {
            Activity activity_i = m_WeFiViews.get(i);
            activity_i.finish();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        // Maps the integer dialog ID back to its DlgIds constant so the switch can use names.
        final DlgIds dlgId = DlgIds.fromId(id);
        switch (dlgId)
        {
        // Progress dialog for the location search. Its two buttons end the search with reason 2
        // (manual entry) or 3 (cancel), which m_locationHandler turns into results.
        case DLG_FINDWIFI:
                       ProgressDialog locationDlg = new ProgressDialog(this);
                       locationDlg.setMessage(getString(R.string.findWiFiTitle));
                       locationDlg.setButton(
                            ProgressDialog.BUTTON_NEUTRAL,
                            getString(R.string.dialogEnterManually),
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    cancelLocationSearch(2); // user chose manual entry
                                }
                            }
                        );
                        locationDlg.setButton(
                                ProgressDialog.BUTTON_NEGATIVE,
                                getString(android.R.string.cancel),
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        cancelLocationSearch(3); // user cancelled
                                    }
                                }
                            );
                        dialog = locationDlg;
                       break;
        case DLG_TURN_WIFI:
                       AlertDialog.Builder builder = new AlertDialog.Builder(this);
                       // Choice positions follow the array: 0 turns Wi-Fi on and stores the
                       // always-on preference, 1 turns it on this time only, 2 does nothing, and 3
                       // stores the never preference. Item 0 starts checked, and any tap closes
                       // the dialog.
                       builder.setTitle(R.string.turnWiFiOnDlgTitle)
                       .setSingleChoiceItems(R.array.turnWiFiDlgStr, 0, new DialogInterface.OnClickListener()
                       {
                           public void onClick(DialogInterface dialog, int which)
                           {
                               switch (which)
                               {
                               case 0:
                                   // The landing page display is switched to Wi-Fi on before the
                                   // engine command is sent.
                                   LandPageView.m_view.setWiFiOnGUI(true);
                                   Engine.wifiCmds().turnOn();
                                   ClientPrefs.getInstance().turnWiFiOnPref(TurnWiFiOnPref.AlwaysTurnOn);
                                   break;
                               case 1:
                                   LandPageView.m_view.setWiFiOnGUI(true);
                                   Engine.wifiCmds().turnOn();
                                   break;
                               case 2:
                                   break;
                               case 3:
                                   ClientPrefs.getInstance().turnWiFiOnPref(TurnWiFiOnPref.NeverTurnOn);
                                   break;
                               }
                               dialog.dismiss();
                           }
                       })
                       .setNegativeButton(R.string.cancelBtnStr, new DialogInterface.OnClickListener()
                       {
                           public void onClick(DialogInterface dialog, int which)
                           {
                               dialog.dismiss();
                           }
                       });

                       dialog = builder.create();             
                       break ;             
        default: 
            // IDs without a case here go to the default handling of the superclass.
            dialog = super.onCreateDialog(id);                     
        }        
        return dialog;
    }
    
    /**
     * Stops the engine's search, then posts the reason code under the key "result" to
     * m_locationHandler, so cancels take the same path as search results.
     */
    private void cancelLocationSearch(int locationCancelReason)
    {
        Client2Engine.cancelFindWiFi();
        Message msg = m_locationHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("result", locationCancelReason);
        msg.setData(b);
        m_locationHandler.sendMessage(msg);
    }

    /**
     * Handles the outcome of the location search. Code 0 builds a URL suffix from the found
     * coordinates, codes 1 and 2 build the manual-entry suffix, and any other code shows nothing.
     * For example, the manual-entry button sends 2 and opens the results screen, while Cancel
     * sends 3 and only closes the dialog.
     */
    private final LocationHandler m_locationHandler = new LocationHandler()
    {
        public void handleMessage(Message msg)
        {
        	boolean displayFindWifiResults = true;
        	String urlSuffix = null;
            final Bundle bundle = msg.getData();
            final int resultCode = getLocationResult(bundle);
            switch (resultCode)
            {
            case 0: // location detected
                final LocationCoordinates loc = extractLocationData(bundle);
                LOG.d("findwifi - Location detected - ", loc);
                urlSuffix = FindWiFiMan.prepFindWifiLocationUrl(loc);
                break; 
            case 1:
            case 2: // no location, fall back to manual entry
            	urlSuffix = FindWiFiMan.prepFindWifiManualUrl();
            	break;
            default:
            	displayFindWifiResults = false;
            	break;
            }
            if (displayFindWifiResults)
            {
                Intent intent = new Intent(WeFi.App(), FindWifiActivity.class);
                intent.putExtra("urlSuffix", urlSuffix);
                startActivity(intent);
            }
            // The dialog is removed in every case, so the next showDialog builds a new one and
            // does not reuse the old one.
            removeDialog(DlgIds.DLG_FINDWIFI.getId());
        }
    };

    /**
     * Goes through onCreateDialog, where this class has no case for DLG_CP_ONLY, so it reaches the
     * default branch unless a subclass overrides it.
     */
    public void onlyCaptiveDialog()
    {
        // ---- Prepare and show dlg ----
        showDialog(DlgIds.DLG_CP_ONLY.getId());
    }


    /**
     * Fills in the caller's builder with title, message and icon but adds no buttons; the dialog
     * can still be closed with back because it is cancelable.
     */
    protected Dialog setAndReturnOnlyCpDlg(AlertDialog.Builder builder)
    {
        builder.setTitle(R.string.OnlyCPDlgTitle);

        builder.setCancelable(true);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(R.string.OnlyCPDlgMsg);

        final AlertDialog dialog = builder.create();
        final Window window = dialog.getWindow();
        window.setFlags( 
        		WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
        		WindowManager.LayoutParams.FLAG_BLUR_BEHIND
        );      
        return dialog;
    }
}
