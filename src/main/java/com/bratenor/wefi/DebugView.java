/*
 * Debug screen with three tabs: a live log, an engine cache list (favorites, captive portals,
 * verified spots) and a user list (home and blocked spots). onCreate builds the tabs and both list
 * adapters only when LandPageView.m_view is set, and otherwise restarts the app. cacheUpdated
 * refills both lists from the Client2Engine collections. A long press parses the pressed row's
 * text into an SSID and a MAC that onContextItemSelected uses to remove that entry. The options
 * menu is rebuilt for the current tab on each prepare, and its Clear items empty the engine lists
 * and then refresh.
 */
package com.bratenor.wefi;

import android.app.TabActivity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import aplists.APInfo;

import java.util.List;

import logic.Engine;

import sdk.Client2Engine;

import userCache.SavedAP;

public class DebugView extends TabActivity {

	/**
	 * Item ids for the options and context menus. onOptionsItemSelected reaches them only after
	 * WeFiActivity.processMenuSelection returns false for an item.
	 */
	static final public int MENU_ITEM_MAIL_LOG = 7;
	static final public int MENU_ITEM_MAIL_SAVED_LOG = 8;
	static final public int MENU_ITEM_MAIL_CRASH_LOG = 9;
	static final public int MENU_ITEM_CLEAR_LOG = 5;
	static final public int MENU_ITEM_SAVE_LOG = 6;
	static final public int MENU_ITEM_CLEAR_FAV = 10;
	static final public int MENU_ITEM_CLEAR_CAP = 11;
	static final public int MENU_ITEM_CLEAR_VER = 12;
	static final public int MENU_ITEM_CLEAR_ALL = 13;
	static final public int MENU_ITEM_CLEAR_HOME = 14;
	static final public int MENU_ITEM_CLEAR_BLOCK = 15;
	static final public int MENU_ITEM_CLEAR_USER_ALL = 16;  //home & blocked
	static final public int MENU_ITEM_REMOVE = 24;
	
	private TabHost m_tabHost;
	private ListView m_spotsList;
	private ListView m_userSpotsList;
	private CacheAPCellAdapter m_CacheAPCellAdapter;
	private UserCacheAPCellAdapter m_userCacheAPCellAdapter;
	
	/**
	 * Written by onCreateContextMenu and read by onContextItemSelected for the same long press. If
	 * a row fails to parse, no Remove item is offered and these keep their earlier values.
	 */
	private String ssidOfMenuItem="";
	private String macOfMenuItem="";
	
	/**
	 * Points at the live instance from onCreate until onDestroy, and is null otherwise.
	 */
	static public DebugView view = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the landing page the app state is not ready, so the app restarts instead of
		// building this screen.
		if (LandPageView.m_view != null){
			try{
				setContentView(R.layout.debuginfoview);
				DebugView.view = this;
				WeFiActivity.addView(this);
				
				m_tabHost = (TabHost) findViewById(android.R.id.tabhost);
		
				// Tab indices 0 (log), 1 (cache) and 2 (user) follow this add order, and
				// onPrepareOptionsMenu and onContextItemSelected switch on those indices.
				m_tabHost.addTab(m_tabHost.newTabSpec("Logs").setIndicator("Log").setContent(R.id.TextViewLog));
				m_tabHost.addTab(m_tabHost.newTabSpec("Cache").setIndicator("Cache").setContent(R.id.ListViewSpots));
				m_tabHost.addTab(m_tabHost.newTabSpec("User Cache").setIndicator("User").setContent(R.id.ListViewUserSpots));
				
				TextView view = (TextView) findViewById(R.id.TextViewLog);
				view.setBackgroundColor(Color.BLUE);
				view.setTextColor(Color.WHITE);
				ScrollView sv = (ScrollView) findViewById(R.id.ScrollView01);
				sv.setBackgroundColor(Color.BLUE);
				EventsHandler eventsHandler = WeFiApp.getEventsHandler();
				// Hands the log text view and its scroll view to the shared events handler, which
				// writes log text into them.
				eventsHandler.setTextView(view,sv);
				
				m_spotsList = (ListView) findViewById(R.id.ListViewSpots);	
				m_userSpotsList = (ListView) findViewById(R.id.ListViewUserSpots);
				
				m_tabHost.setCurrentTab(0);
				m_CacheAPCellAdapter = new CacheAPCellAdapter();			
				m_spotsList.setAdapter(m_CacheAPCellAdapter);
				m_spotsList.setTextFilterEnabled(true);
				
				m_userCacheAPCellAdapter = new UserCacheAPCellAdapter();			
				m_userSpotsList.setAdapter(m_userCacheAPCellAdapter);
				m_userSpotsList.setTextFilterEnabled(true);
				
				registerForContextMenu(m_spotsList);
				registerForContextMenu(m_userSpotsList);
				// Fills both lists once the adapters are attached.
				cacheUpdated();
				
			} catch (Exception e) {
				// Any failure is reported and the screen stays partly built.
				Client2Engine.crashReport(e);
			}
		} else {
			WeFiApp.restart(this);
		}
	}
	@Override
	protected void onDestroy() {
 		DebugView.view = null;
		super.onDestroy();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		try {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
			
			String s;
			if (m_spotsList == v)
				s = (String) m_CacheAPCellAdapter.getItem(info.position);
			else
				s = (String) m_userCacheAPCellAdapter.getItem(info.position);
			
			// For a row like "Home" 00:11:22:33:44:55, the last quote is at 5, so the SSID is
			// substring(1,5) = Home. The last colon is at 21, so the MAC is substring(7,24), all
			// 17 characters. The parse assumes the row starts with a quote and that no colon
			// follows the MAC.
			int posOfMac = s.lastIndexOf("\"");
			if (posOfMac != -1){
				int posOfMACEnd = s.lastIndexOf(":");
				if (posOfMACEnd != -1){
					ssidOfMenuItem = s.substring(1,posOfMac);
					macOfMenuItem = s.substring(posOfMac + 2, posOfMACEnd + 3);
					menu.setHeaderTitle(ssidOfMenuItem);
					menu.add(0, MENU_ITEM_REMOVE, 0, "Remove");
				}
			}
		} catch (Exception e) {
			Client2Engine.crashReport(e);
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int id = item.getItemId();
		try {
			switch(id) {
			case MENU_ITEM_REMOVE:
				AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
				
				// Only tab 1 counts as the engine cache; any other current tab is treated as the
				// user list.
				boolean cacheTab = (m_tabHost.getCurrentTab() == 1);
				
				if (cacheTab){ //cache
					// For a favorite, the saved password is blanked before the favorite itself is
					// removed.
					if (m_CacheAPCellAdapter.isFavSpot(info.position)){
						Client2Engine.updatePassword(macOfMenuItem, "");
						Client2Engine.removeFav(macOfMenuItem);
					} else {
						if (m_CacheAPCellAdapter.isCaptiveSpot(info.position))
							Client2Engine.removeCaptive(macOfMenuItem);
						else
							Client2Engine.removeVerified(macOfMenuItem);
					}
				} else { //user cache
					if (m_userCacheAPCellAdapter.isHomeSpot(info.position))
						Client2Engine.updateHomeState(macOfMenuItem, ssidOfMenuItem, false);
					else
						Client2Engine.updateBlockedState(macOfMenuItem, ssidOfMenuItem, false);
				}
				// Rebuilds the lists so the removed row disappears.
				cacheUpdated();
				break;
			}
		} catch (Exception e) {
			Client2Engine.crashReport(e);
		}
		return true;
	}
	
	/**
	 * The title rows and sections are added in a fixed order, so row positions mix titles and
	 * entries. The adapters' isFavSpot, isCaptiveSpot and isHomeSpot are asked about those same
	 * positions.
	 */
	public void cacheUpdated(){
		try {
			//Cache
			m_CacheAPCellAdapter.clear();
			m_CacheAPCellAdapter.addPasswordTitle();
			// Only favorites pass true to debugStr; captive and verified rows pass false.
			updateAdapter(Client2Engine.favCache(), true);
			m_CacheAPCellAdapter.addCaptiveTitle();
			updateAdapter(Client2Engine.captiveCache(), false);
			m_CacheAPCellAdapter.addVerifiedTitle();
			updateAdapter(Client2Engine.verifiedCache(), false);
			m_CacheAPCellAdapter.notifyDataSetChanged();
			
			//User cache
			m_userCacheAPCellAdapter.clear();
			m_userCacheAPCellAdapter.addHomeTitle();
			updateUserAdapter(Client2Engine.homeSpots());
			m_userCacheAPCellAdapter.addVBlockedTitle();
			updateUserAdapter(Client2Engine.blockedSpots());
			m_userCacheAPCellAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			Client2Engine.crashReport(e);
		}
	}
	
	/**
	 * Appends each saved spot's debug string as one user list row.
	 */
	private void updateUserAdapter(List<SavedAP> iAPArray){
		for (SavedAP currAP : iAPArray) {            
    		m_userCacheAPCellAdapter.add(currAP.debugStr());
        }
	}
	
	/**
	 * Appends each access point's debug string, built with the given flag, as one cache list row.
	 */
	private void updateAdapter(List<APInfo> iAPArray, boolean pass){
		for (APInfo currAP : iAPArray) {            
            m_CacheAPCellAdapter.add(currAP.debugStr(pass));
        }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Clearing on every prepare keeps items from the previous tab from piling up or lingering.
		menu.clear();
		switch(m_tabHost.getCurrentTab()){
		case 0: //log tab
			MenuItem mailMenu = menu.add(0, MENU_ITEM_MAIL_LOG, 0, "Mail");
			mailMenu.setIcon(android.R.drawable.ic_menu_send);
			MenuItem mailSavedMenu = menu.add(0, MENU_ITEM_MAIL_SAVED_LOG, 0, "Mail Saved");
			mailSavedMenu.setIcon(android.R.drawable.ic_menu_send);
			MenuItem mailCrashMenu = menu.add(0, MENU_ITEM_MAIL_CRASH_LOG, 0, "Mail Crash");
			mailCrashMenu.setIcon(android.R.drawable.ic_menu_send);
			MenuItem clearMenu = menu.add(0, MENU_ITEM_CLEAR_LOG, 0, "Clear");
			clearMenu.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
			MenuItem saveMenu = menu.add(0, MENU_ITEM_SAVE_LOG, 0, "Save");
			saveMenu.setIcon(android.R.drawable.ic_menu_save);
			// The log tab puts its own items before the shared WeFiActivity items; the cache tabs
			// add the shared items first and then a Clear submenu.
			WeFiActivity.createOptionsMenu(menu);
			WeFiActivity.prepareOptionsMenu(menu);
			break;
		case 1: //cache (sdk) tab
			WeFiActivity.createOptionsMenu(menu);
			WeFiActivity.prepareOptionsMenu(menu);
			SubMenu subMenu = menu.addSubMenu("Clear");
			subMenu.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
			subMenu.add(0, MENU_ITEM_CLEAR_FAV, 0, "Favorites");
			subMenu.add(0, MENU_ITEM_CLEAR_CAP, 0, "Captive Portals");
			subMenu.add(0, MENU_ITEM_CLEAR_VER, 0, "Verified Spots");
			subMenu.add(0, MENU_ITEM_CLEAR_ALL, 0, "All Data");
			break;
		case 2: //user cache (sdk) tab
			WeFiActivity.createOptionsMenu(menu);
			WeFiActivity.prepareOptionsMenu(menu);
			SubMenu subUserMenu = menu.addSubMenu("Clear");
			subUserMenu.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
			subUserMenu.add(0, MENU_ITEM_CLEAR_HOME, 0, "Home Spots");
			subUserMenu.add(0, MENU_ITEM_CLEAR_BLOCK, 0, "Blocked Spots");
			subUserMenu.add(0, MENU_ITEM_CLEAR_USER_ALL, 0, "All Data");
			break;
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Shared menu handling gets the first chance, and this switch runs only for items it did
		// not take. The method returns true in every case.
		if (!WeFiActivity.processMenuSelection(item, this)){
			switch (item.getItemId()) {
			case MENU_ITEM_MAIL_LOG:
				Client2Engine.mailLog(this);
				break;
			case MENU_ITEM_MAIL_SAVED_LOG:
				Client2Engine.mailSavedLog(this);
				break;
			case MENU_ITEM_MAIL_CRASH_LOG:
				Client2Engine.mailCrashLog(this);
				break;
			case MENU_ITEM_SAVE_LOG:
				Client2Engine.saveLog();
				break;
			case MENU_ITEM_CLEAR_LOG:
				// The log is cleared through Engine directly, unlike the other actions, which go
				// through Client2Engine.
				Engine.clearLog();
				break;
			case MENU_ITEM_CLEAR_FAV:
				// Each Clear case calls clear on the returned list and then refreshes, so both
				// tabs show the lists as they now stand.
				Client2Engine.favCache().clear();
				cacheUpdated();
				break;
			case MENU_ITEM_CLEAR_CAP:
				Client2Engine.captiveCache().clear();
				cacheUpdated();
				break;
			case MENU_ITEM_CLEAR_VER:
				Client2Engine.verifiedCache().clear();
				cacheUpdated();
				break;
			case MENU_ITEM_CLEAR_ALL:
				Client2Engine.favCache().clear();
				Client2Engine.captiveCache().clear();
				Client2Engine.verifiedCache().clear();
				cacheUpdated();
				break;
			case MENU_ITEM_CLEAR_HOME:
				Client2Engine.homeSpots().clear();
				cacheUpdated();
				break;
			case MENU_ITEM_CLEAR_BLOCK:
				Client2Engine.blockedSpots().clear();
				cacheUpdated();
				break;
			case MENU_ITEM_CLEAR_USER_ALL:
				// Clears both user lists before a single refresh.
				Client2Engine.homeSpots().clear();
				Client2Engine.blockedSpots().clear();
				cacheUpdated();
				break;
			}
		}
		return true;
	}
	
}
