/*
 * Shows the visible Wi-Fi access points as a sectioned list and keeps the Wi-Fi and auto-connect
 * toggle buttons in step with the latest WeFiExtendedState. Each state callback (init,
 * scanUpdated, wiFiIsOn, connectStateChanged) first stores the state with setState and then
 * redraws from getState(). drawState is the central redraw: it picks the Wi-Fi on or off path,
 * rebuilds the list through scanUpdated and sets the auto or manual look. A scan rebuild sorts
 * each AP into one of four lists in addSpot and then adds them to the adapter in a fixed section
 * order, each section headed by its title.
 */
package com.bratenor.wefi;

import analytics.AnalyticsManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.bratenor.sdk.common.WeFiAPInfo;
import com.bratenor.sdk.common.WeFiApCategories;
import com.bratenor.sdk.common.WeFiConnectionState;
import com.bratenor.sdk.common.WeFiExtendedApInfo;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.wefi.dialog.ApPrefDialog;

import java.util.ArrayList;

import logic.Engine;
import logic.ServerState;
import logic.SpotsFilterType;

import sdk.Client2Engine;

import util.General;

public class SpotsListView extends WeFiActivity implements IWiFiGUIHandler{
	/**
	 * Set only once the layout is built, and cleared in onDestroy; isVisible reads it so other
	 * code can tell whether this screen exists.
	 */
	public static SpotsListView view = null;
	static final int UNKNOWN_SECTION = -1;
	static final int VERIFIED_SECTION = 0;	
	static final int OPEN_SECTION = 1;
	static final int CAPTIVE_SECTION = 2;
	static final int LOCKED_SECTION = 3;
	
	private ListView m_spotsList;
    private ToggleButton m_ButtonAuto;
    private ToggleButton m_ButtonWiFi;
    private APCellAdapter m_APCellAdapter;
    
	private ArrayList<WeFiAPInfo> m_verifiedAPS = new ArrayList<WeFiAPInfo>(10);
	private ArrayList<WeFiAPInfo> m_openAPS = new ArrayList<WeFiAPInfo>(10);
	private ArrayList<WeFiAPInfo> m_cafeAPS = new ArrayList<WeFiAPInfo>(10);
	private ArrayList<WeFiAPInfo> m_lockedAPS = new ArrayList<WeFiAPInfo>(10);
    
    private WeFiAPInfo m_selApInfo;
	private boolean m_hasPass;

	private ApPrefDialog m_apPrefDialog;

	private boolean m_LastScanEmpty = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			boolean fromNotif = getIntent().getBooleanExtra("fromNotificationBar", false);
			// When not opened from the notification bar and the landing page has no live instance,
			// the app is restarted and no layout is set, so every view field stays null.
			if (!fromNotif && LandPageView.m_view == null){
				WeFiApp.restart(this);
			} else {
				setContentView(R.layout.spotslist);
				view = this;
				// create the cell adapter
				m_APCellAdapter = new APCellAdapter(this);
				
				m_spotsList = (ListView) findViewById(R.id.ListViewSpots);
				
				m_ButtonAuto = (ToggleButton) findViewById(R.id.ButtonAutoCon);
				m_ButtonAuto.setTextOff(getString(R.string.TurnAutoConOnShort));
				m_ButtonAuto.setTextOn(getString(R.string.TurnAutoConOffShort));
				m_ButtonWiFi = (ToggleButton) findViewById(R.id.ButtonWifi);
				m_ButtonWiFi.setTextOff(getString(R.string.WiFiOff));
				m_ButtonWiFi.setTextOn(getString(R.string.WiFiOn));
		
				m_ButtonWiFi.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						onButtonWiFiClicked();
					}
				});
		
				m_ButtonAuto.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						onButtonAutoConClicked();
					}
				});
	
				// Runs before the adapter is attached, so the first scan fills m_APCellAdapter
				// before the list shows it.
				drawState();
	
				m_spotsList.setAdapter(m_APCellAdapter);
				m_spotsList.setTextFilterEnabled(true);
				m_spotsList.setScrollingCacheEnabled(false);//fix list flickering
				m_spotsList.setCacheColorHint(1); //fix list flickering
				m_spotsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView parent,View v, int position, long id) {
						onListItemClick(v, position, id);
					}
				});
			}
		} catch (Exception e) {
			Client2Engine.crashReport(e);
		}
	}

	@Override
	protected void onDestroy() {
		view = null;
		super.onDestroy();
	}

	@Override
	public void init(WeFiExtendedState wefiState, ServerState serverState) {
		setState(wefiState);
	}

	@Override
	public void scanUpdated(WeFiExtendedState wefiState) {
		setState(wefiState);
		scanUpdated();
	}
	
	@Override
	public void wiFiIsOn(WeFiExtendedState wefiState) {
		setState(wefiState);
		wiFiIsOn();
		
	}
	private void wiFiIsOn() {
		try {
			// Sets the auto-connect button from the stored state's mode, so it must run after
			// setState.
			if (getState().getAutoMode()) {
			    setAutoModeGUI();
			} else {
			    setManualModeGUI();
			}
			dismissPopup();
			m_ButtonWiFi.setChecked(true);
		} catch (Exception e) {
			Client2Engine.crashReport(e);
		}
	}
	
	void onButtonAutoConClicked() {
		try {
		    s_SSIDOfManualSpot = null;
			
		    // Without a state, there is no current mode to toggle, so the press is only logged.
		    if (getState() == null) {
		    	LOG.w("AutoConnect button pressed when WeFiExtendedState is null");
		    } else {
			    // Pressing in auto mode switches to manual; pressing in manual mode starts
			    // auto-connect and, if Wi-Fi is off, offers to turn it on.
			    if (getState().getAutoMode()) {
			    	AnalyticsManager.getInstance().trackEventManualButton();
			    	Client2Engine.setManualMode();
			    	setManualModeGUI();
			    	// When not connected, the list is refreshed so its cells redraw for manual
			    	// mode.
			    	if (!Engine.wifiCmds().isConnected())
			    		m_APCellAdapter.notifyDataSetChanged();
			    } else {
		    		AnalyticsManager.getInstance().trackEventAutoButton();
			    	Client2Engine.autoConnect();
			    	setAutoModeGUI();
			    	if (getState().getWeFiConnectionState() == WeFiConnectionState.WIFI_OFF)
			    		showTurnWiFiOnAlert();
			    }
		    }
		} catch (Exception e) {
			Client2Engine.crashReport(e);
		}
	}
	
	protected void setAutoModeGUI() {    
	    m_ButtonAuto.setChecked(true);
	    // Dark green text marks auto-connect as on, and red text in setManualModeGUI marks it as
	    // off.
	    m_ButtonAuto.setTextColor(Color.rgb(1, 78, 0));	    
	}
	
	protected void setManualModeGUI() {    
	    m_ButtonAuto.setChecked(false);
	    m_ButtonAuto.setTextColor(Color.rgb(255, 0, 0));
	}

	void onButtonWiFiClicked() {
		if (getState() == null) {
			LOG.w("WiFi button pressed when WeFiExtendedState is null");
		} else {
			try {
			    //check if wifi is still on
			    if (getState().getWeFiConnectionState() != WeFiConnectionState.WIFI_OFF) {
					turnWiFiOff();
			    } else {
					turnWiFiOn();
			   }
			} catch (Exception e) {
				Client2Engine.crashReport(e);
			}
		}
	}

	@Override
	protected Dialog onCreateDialog( int id ) {
		// Only DLG_CP_ONLY is built here, with an OK button that just closes it; every other id is
		// built by the superclass.
		DlgIds dlgId = DlgIds.fromId(id);
		Dialog        dlg = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		switch( dlgId )
		{
		case DLG_CP_ONLY:
			builder.setPositiveButton(R.string.OnlyCPDlgOKBtn, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			dlg = setAndReturnOnlyCpDlg(builder);
			break;
			
		default:
			dlg = super.onCreateDialog(id);
			break;
		}

		return dlg;
	}
	
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        
        // Called each time the dialog is shown, so the first button of the AP info dialog is
        // disabled again on every show while m_hasPass is true.
        if (m_hasPass && id == DlgIds.DLG_AP_INFO.getId()) {
            AlertDialog ad = (AlertDialog) dialog;
            ad.getButton(AlertDialog.BUTTON1).setEnabled(false);
        }
        super.onPrepareDialog(id, dialog);
    }	

	protected void onListItemClick(View v, int position, long id)  {
		try {
			APCellView cellView = (APCellView) v;
			// Header rows are skipped, so only real AP cells open the preferences dialog.
			if (cellView != null && !cellView.isListHeader()) {
				m_selApInfo = ((APCellView) v).apInfo();
				showApDialog( m_selApInfo );
			}
		} catch (Exception e) {
			Client2Engine.crashReport(e);
		}
	}

	private void showApDialog ( WeFiAPInfo apInfo) {
		// Any open preferences dialog is closed first so that only one is on screen.
		if (m_apPrefDialog != null) {
			m_apPrefDialog.dismiss();
		}

		// The BSSID of the active AP, or null when there is none, goes to ApPrefDialog with the
		// selected AP.
		String bssid = null;
		if(getActiveAp() != null) {
			bssid = getActiveAp().getBSSIDAsString();
		}
		m_apPrefDialog = new ApPrefDialog(this, apInfo, bssid);

		m_apPrefDialog.show();

	}

	
	private void clearScan(){
		m_verifiedAPS.removeAll(m_verifiedAPS);
		m_openAPS.removeAll(m_openAPS);
		m_cafeAPS.removeAll(m_cafeAPS);
		m_lockedAPS.removeAll(m_lockedAPS);
		m_APCellAdapter.clear();
	}
	
	private void scanUpdated() { 
		try {
			// The count comes from Engine.m_apListMan, not from the state. Example: a scan with 5
			// APs fills the list; an empty scan keeps those 5 and sets the flag; a second empty
			// scan clears the list and resets the flag.
			if ((!m_LastScanEmpty && Engine.m_apListMan.getApNumByFilter(SpotsFilterType.ALL) == 0)) {
				// On the first empty scan do not clear the AP list,
				// just mark the scan as empty
				m_LastScanEmpty = true;
			} else {
				// clear scanned spots before we run the scan
				m_LastScanEmpty = false;
				clearScan();
	
				// check state before reading the visible APs
				if((getState() != null)  && (getState().getWeFiConnectionState() != WeFiConnectionState.WIFI_OFF)) {
					WeFiAPInfo[] apLst = getState().getVisibleAPList();
					if (apLst != null) {
						for (WeFiAPInfo wefiAp : apLst) {
							addSpot(wefiAp);
						}
					}
				}
				// Sections are added in the order verified, open, captive, locked, each title just
				// before its APs, matching the section constants above.
				m_APCellAdapter.addVerifiedTitle();
				updateAdapter(m_verifiedAPS, VERIFIED_SECTION);
				m_APCellAdapter.addOpenTitle();
				updateAdapter(m_openAPS, OPEN_SECTION);
				m_APCellAdapter.addCaptiveTitle();
				updateAdapter(m_cafeAPS, CAPTIVE_SECTION);
				m_APCellAdapter.addLockedTitle();
				updateAdapter(m_lockedAPS, LOCKED_SECTION);
				
				m_APCellAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Client2Engine.crashReport(e);
		}
	} 
	
	/**
	 * Assigns an AP to exactly one list. The checks run in order: inaccessible locked APs first,
	 * then captive portals, then unverified APs whose category is UNKNOWN or DEFAULT go to open,
	 * and all others go to verified. Example: a verified captive portal goes to the cafe list,
	 * because the captive check comes before the verified one.
	 */
	private void addSpot(WeFiAPInfo currAP)
	{
		
		boolean isCp = false;
		if(currAP.getWeFiExtendedApInfo() != null) {
			isCp = currAP.getWeFiExtendedApInfo().getIsCaptivePortal();
		}
		// An AP with no extended info keeps category UNKNOWN and is not a captive portal, so
		// unless locked it lands in open when unverified.
		WeFiApCategories cat = WeFiApCategories.UNKNOWN;
		WeFiExtendedApInfo exInfo = currAP.getWeFiExtendedApInfo();
		if (exInfo != null)
			cat = exInfo.getCategory();
		if (General.isInAccessibleLocked(currAP)) {
			// Add to Locked
			m_lockedAPS.add(currAP);
		} 
		else if (isCp){
			// Add to cafe
			m_cafeAPS.add(currAP);
		}
		else if (!currAP.getVerified() && (cat == WeFiApCategories.UNKNOWN || cat == WeFiApCategories.DEFAULT)) {
			// Add to Open
			m_openAPS.add(currAP);
		} else { // has values for isCP cat or verified
			m_verifiedAPS.add(currAP);
		}
	}

	private void updateAdapter(ArrayList<WeFiAPInfo> iAPArray, int section) {
		for (WeFiAPInfo currAP : iAPArray) {
			m_APCellAdapter.add(currAP, section);
		}
	}

	/**
	 * The same id is used to add the refresh item, to find it in onPrepareOptionsMenu and to match
	 * it in onOptionsItemSelected.
	 */
	private final int MENU_ITEM_REFRESH = 5;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);	//use superclass menu
		MenuItem item = menu.add(1, MENU_ITEM_REFRESH, 0, R.string.refreshMenuStr);
		item.setIcon(android.R.drawable.ic_menu_rotate);

		return true;
	}

	//change menu dynamic
	@Override
	public boolean onPrepareOptionsMenu(  Menu menu ){
		super.onPrepareOptionsMenu(menu);

		MenuItem menuItem = menu.findItem(MENU_ITEM_REFRESH);
		// Refresh is enabled only while Wi-Fi is not WIFI_OFF, and disabled when there is no
		// state.
		if(menuItem != null && getState() != null) {
			WeFiConnectionState conState = getState().getWeFiConnectionState();    
			menuItem.setEnabled(conState != WeFiConnectionState.WIFI_OFF);    
		} else if(getState() == null) {
			menuItem.setEnabled(false);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		if (super.onOptionsItemSelected(item)) {
			result = true;
		} else {
			switch (item.getItemId()) {
			// Refresh only asks the engine for a new scan; the list is rebuilt when scanUpdated is
			// later called with the new state.
			case MENU_ITEM_REFRESH:
				Client2Engine.refresh();
				break;
			}

			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	public static boolean isVisible() {
		// Returns true only if the activity exists and its list is currently shown on screen.
		return (view != null && view.m_spotsList.isShown());
	}
	
	@Override
	public void serverStateChanged( ServerState serverState, WeFiExtendedState wefiState ) {

	}

	// Keep local pointer to the state last set
	@Override
	public void connectStateChanged(WeFiExtendedState wefiState) {
		setState(wefiState);
		drawState();
	}

	public void wiFiIsOff() {
		try {
			// Wi-Fi off clears the remembered manual spot, any wait popup and every AP list, and
			// then redraws the empty list.
			s_SSIDOfManualSpot = null;
			dismissPopup();
			m_ButtonWiFi.setChecked(false);
			clearScan();
			m_APCellAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			Client2Engine.crashReport(e);
		}
	}
	
    @Override
    public void drawState() {
    	// A null state is drawn the same way as Wi-Fi being off.
    	if (getState() == null) {
    		m_ButtonWiFi.setChecked(false);
			wiFiIsOff();
    	} else {
		    if (getState().getWeFiConnectionState() != WeFiConnectionState.WIFI_OFF) {
			    m_ButtonWiFi.setChecked(true);
			    // The list is rebuilt before wiFiIsOn, which again sets the mode buttons and
			    // closes any popup.
			    scanUpdated();
			    wiFiIsOn();
			    m_APCellAdapter.notifyDataSetChanged();
		    } else {
			    m_ButtonWiFi.setChecked(false);
			    wiFiIsOff();
		    }
		    
		    if (getState().getAutoMode()) {
		    	setAutoModeGUI();
		    } else {
		    	setManualModeGUI();
		    }
		    
		    // Runs on every redraw with a state, whether Wi-Fi is on or off.
		    openCaptiveWebPageIfNeeded();
    	}      
    } 
}
