/*
 * Shows five child fragments in a FragmentTabHost built in onCreateView: map, list, scan list,
 * speed test and a fifth tab chosen by package name. Scan state, location fixes, Wi-Fi map results
 * and speed-test results are passed down to the children that exist. The children are never held
 * directly; each is found by its tag in the fragment manager the host was set up with. On a tab
 * change, the titles are recoloured and a no-connection message goes to the host activity, which
 * is cast to both HomeScreenActivity and WeFiNetworksInfoActivity. Each scan update refreshes the
 * connected BSSID, which is kept in a static string.
 */
package com.bratenor.ui.main.homescreen;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import com.bratenor.infra.WeFiVersionManager;
import com.bratenor.sdk.common.SpeedTestData;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiLocation;
import com.bratenor.types.Bssid;
import com.bratenor.ui.WefiSpeedTest;
import com.bratenor.ui.base.GuiSingleWefiApp;
import com.bratenor.ui.findwifi.WeFiCSpireFragment;
import com.bratenor.ui.findwifi.WeFiFindWiFiBaseFragment;
import com.bratenor.ui.findwifi.WeFiFindWifiListFragment;
import com.bratenor.ui.findwifi.WeFiFindWifiMapFragment;
import com.bratenor.ui.findwifi.WeFiFindWifiMgr;
import com.bratenor.ui.findwifi.WeFiHuboneFragment;
import com.bratenor.ui.findwifi.WeFiIWirelessFragment;
import com.bratenor.ui.findwifi.WeFiScanListFragment;
import com.bratenor.ui.findwifi.WeFiSpeedTestFragment;
import com.bratenor.ui.main.findwifi.WeFiNetworksInfoActivity;
import com.dalberio.R;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenTabsFragment extends HomeScreenFragment implements WeFiFindWiFiBaseFragment, WefiSpeedTest {

	/**
	 * Tab tags double as fragment tags: FragmentTabHost adds each child under its tab's tag, and
	 * that is how subFragments, updateWifiMapByScan and OnResults find the children.
	 */
	private static final String	ListTabTag				= "listTabTag";
	private static final String	SpeedTestTabTag			= "speedTestTab";
	private static final String	MapTabTag				= "mapTabTag";
	private static final String	ScanTabTag				= "scanTabTag";
	private static final String	HubOneTabTag			= "hubone";
	/**
	 * The fifth tab uses this tag and the CSPireTabName title, whichever fragment class is picked
	 * for it.
	 */
	private static final String	CspireTabTag			= "scpire";

	private static final String	CSPireTabName			= "Cspire POC";
	
	/**
	 * Scratch list that subFragments rebuilds on every call, so its contents hold only until the
	 * next call.
	 */
	private List<WeFiFindWiFiBaseFragment>	m_subFragments	= new ArrayList<WeFiFindWiFiBaseFragment>();
	private FragmentTabHost		m_tabHost;
	/**
	 * Static, so it is shared by all instances and outlives this fragment. It stays empty until a
	 * scan update finds a connected BSSID.
	 */
	static String s_connectedBssid = ""; 

	@Override
	void initFragment(WeFiExtendedState wefiExtendedState) {
		updateWifiMapByScan(wefiExtendedState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		m_tabHost = new FragmentTabHost(activity);
		// The host is built in code rather than inflated. Tab content goes into R.id.tabcontent
		// through getFragmentManager(), the same manager used later to find the children by tag.
		m_tabHost.setup(activity, getFragmentManager(), R.id.tabcontent);
		FragmentManager fm = activity.getSupportFragmentManager();
		final Resources res = getResources();
		m_tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Runs on each tab switch. A long toast also asks for location whenever the
				// find-Wi-Fi manager has no location yet.
				setCurrentTabInfo(tabId, fm, res);
				if(WeFiFindWifiMgr.getInstance().getLocation() == null)
					Toast.makeText(activity, R.string.findwifTurnOnLocationService, Toast.LENGTH_LONG).show();

			}

		});

		//setting map tab
		addTab(MapTabTag, R.string.wifiMapMap, getResources().getDrawable(R.drawable.ic_menu_mapmode), WeFiFindWifiMapFragment.class);

		// setting list tab
		addTab(ListTabTag, R.string.wifiMapList, getResources().getDrawable(R.drawable.ic_menu_mapmode), WeFiFindWifiListFragment.class);

		// setting scan list tab
		addTab(ScanTabTag, R.string.scanList, getResources().getDrawable(R.drawable.ic_menu_mapmode), WeFiScanListFragment.class);

		// setting speed test tab
		addTab(SpeedTestTabTag, R.string.speedTestTitle, getResources().getDrawable(R.drawable.ic_menu_mapmode), WeFiSpeedTestFragment.class);

		// setting the package specific tab
		if (WeFiVersionManager.getPackageName().equals("com.hubone.wefiapp")) {
			// Every branch adds the fifth tab (index 4) under the same tag and title; only the
			// fragment class depends on the installed package name.
			addTab(CspireTabTag, CSPireTabName, getResources().getDrawable(R.drawable.ic_menu_mapmode), WeFiHuboneFragment.class);

		} else {
			if (WeFiVersionManager.getPackageName().equals("com.bratenor.iwireless")) {
					addTab(CspireTabTag, CSPireTabName, getResources().getDrawable(R.drawable.ic_menu_mapmode),
							WeFiIWirelessFragment.class);
				
			} else {
			addTab(CspireTabTag, CSPireTabName, getResources().getDrawable(R.drawable.ic_menu_mapmode), WeFiCSpireFragment.class);
			}
		}

		// Indexes follow the addTab order above: map 0, list 1, scan 2, speed test 3, package tab
		// 4. When no location permission is needed, the scan list opens first.
		if (((HomeScreenActivity)getActivity()).getIsLocationPermissionNeeded()==false) {
			m_tabHost.setCurrentTab(2);
			setCurrentTabInfo(ScanTabTag, fm, res);
		} else {
			if (WeFiVersionManager.getPackageName().equals("com.cspire.wefiapp") || WeFiVersionManager.getPackageName().equals("com.hubone.wefiapp") || WeFiVersionManager.getPackageName().equals("com.bratenor.iwireless")) {
				// setCurrentTabInfo goes by the current index, so it highlights tab 4 and sends
				// the map no-connection wording with no list flag.
				m_tabHost.setCurrentTab(4);
				setCurrentTabInfo(ListTabTag, fm, res);
			}
			else {
				m_tabHost.setCurrentTab(0);
				setCurrentTabInfo(MapTabTag, fm, res);
			}
		}
		// The tab host itself is the fragment's view.
		return m_tabHost;
	}

	/**
	 * The tabId argument is not read; the highlighting and the message follow the host's current
	 * tab index. Only index 1 uses the list wording and reports whether the Wi-Fi map list has
	 * entries; every other tab reports none.
	 */
	private void setCurrentTabInfo(String tabId, FragmentManager fm, Resources res) {
		boolean isListAvailable = false;
		for (int i = 0; i < m_tabHost.getTabWidget().getChildCount(); i++) {
			View tabView = m_tabHost.getTabWidget().getChildAt(i);
			// Each indicator gets zero height, which hides it, and each title is reset to the
			// minor colour before the current title is recoloured.
			m_tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 0;
			TextView tv = tabView.findViewById(android.R.id.title);
			tv.setTextColor(res.getColor(R.color.weFiMinorColor));
		}
		TextView tv = (TextView) m_tabHost.getTabWidget().getChildAt(m_tabHost.getCurrentTab()).findViewById(android.R.id.title);
		tv.setTextColor(res.getColor(R.color.wefiPrimaryColor));
		tv.getText();

		String noConnectionString = getString(R.string.findwifiMapNoConnection);
		// The host must be a WeFiNetworksInfoActivity here, or this cast throws
		// ClassCastException.
		WeFiNetworksInfoActivity weFiNetworksInfoActivity = (WeFiNetworksInfoActivity) getActivity();
		if (getCurrentTab() == 1) {
			noConnectionString = getString(R.string.findwifiListNoConnection);
			List<WeANDSFSearchResponse> wifiMapResuts = WeFiFindWifiMgr.getInstance().getWifiMapNetworksList();
			// A null list and an empty list both give false, so the activity is told no list is
			// available.
			isListAvailable = wifiMapResuts != null && !wifiMapResuts.isEmpty();

		}
		weFiNetworksInfoActivity.setNoConnectionMessage(noConnectionString, isListAvailable);
	}

	/**
	 * Resource-id overload: the title id is turned into text before the tab is added.
	 */
	private void addTab(String tabTag, int title, Drawable tabIcon, Class<?> fragmentClass) {
		TabHost.TabSpec spec = m_tabHost.newTabSpec(tabTag);
		spec.setIndicator(getString(title));
		m_tabHost.addTab(spec, fragmentClass, null);
	}
	
	/**
	 * String overload for titles that are not resources, such as the fifth tab's.
	 */
	private void addTab(String tabTag, String title, Drawable tabIcon, Class<?> fragmentClass) {
		TabHost.TabSpec spec = m_tabHost.newTabSpec(tabTag);
		spec.setIndicator(title);
		m_tabHost.addTab(spec, fragmentClass, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// setCurrentTab, getCurrentTab and setCurrentTabInfo all read m_tabHost, so none may run
		// between onDestroyView and the next onCreateView.
		m_tabHost = null;
	}

	public void openAvailableNetworksActivity() {

	}

	public void onSearchResponse(List<WeANDSFSearchResponse> networksList) {

	}

	@Override
	public void updateWifiMap(List<WeANDSFSearchResponse> networksList) {
		// Only the map, list and scan children that are currently added receive the list.
		for (WeFiFindWiFiBaseFragment fragment : subFragments()) {
			if (fragment != null) {
				fragment.updateWifiMap(networksList);
			} else {
				LOG.w("updateWifiMap: Fragment is null");
			}
		}
	}

	/**
	 * The tab host makes a tab's fragment when the tab is first shown, in the manager it was set up
	 * with, so the list is refilled from there by tag. A tab not shown is detached and is left out;
	 * it reads the latest data when it is shown again.
	 */
	private List<WeFiFindWiFiBaseFragment> subFragments() {
		m_subFragments.clear();
		FragmentManager manager = getFragmentManager();
		for (String tag : new String[] { MapTabTag, ListTabTag, ScanTabTag }) {
			// A null manager, as when this fragment is not attached, yields no children instead of
			// throwing.
			Fragment fragment = manager == null ? null : manager.findFragmentByTag(tag);
			if (fragment instanceof WeFiFindWiFiBaseFragment && fragment.isAdded())
				m_subFragments.add((WeFiFindWiFiBaseFragment) fragment);
		}
		return m_subFragments;
	}

	@Override
	public void updateWifiMapByScan(WeFiExtendedState wefiExtendedState) {
		// The BSSID cache is refreshed even when the state is null; only the relay to the children
		// is skipped.
		setCurrentBssid();
		if (wefiExtendedState != null) {

			FragmentManager manager = getFragmentManager();

			// Unlike subFragments, this lookup has no isAdded check, so a detached child still
			// gets the state. Each cast assumes its tag holds that class.
			WeFiFindWifiMapFragment mapFragment = (WeFiFindWifiMapFragment) manager.findFragmentByTag(MapTabTag);
			if (mapFragment != null) {
				mapFragment.updateWifiMapByScan(wefiExtendedState);
			}

			WeFiFindWifiListFragment listFragment = (WeFiFindWifiListFragment) manager.findFragmentByTag(ListTabTag);
			if (listFragment != null) {
				listFragment.updateWifiMapByScan(wefiExtendedState);
			}

			WeFiScanListFragment scanListFragment = (WeFiScanListFragment) manager.findFragmentByTag(ScanTabTag);
			if (scanListFragment != null) {
				scanListFragment.updateWifiMapByScan(wefiExtendedState);
			}
		}
	}

	@Override
	public void onLocationDetected(WeFiLocation location) {
		for (WeFiFindWiFiBaseFragment fragment : subFragments()) {
			if (fragment != null) {
				fragment.onLocationDetected(location);
			} else {
				LOG.w("onLocationDetected: Fragment is null");
			}
		}
	}

	public boolean existLocation() {
		return false;
	}

	@Override
	void updateFragment(WeFiExtendedState wefiExtendedState) {
		updateWifiMapByScan(wefiExtendedState);
	}

	public void setCurrentTab(int tabIndex) {
		// tabIndex follows the addTab order set in onCreateView.
		m_tabHost.setCurrentTab(tabIndex);
	}

	public int getCurrentTab() {
		return m_tabHost.getCurrentTab();
	}

	private void setCurrentBssid() {
		Bssid currentBssid = GuiSingleWefiApp.getInstance().WiFiCmds().getConnectedBSSID();
		// A null result keeps the previous value, so the last known BSSID is still returned after
		// a disconnect.
		if (currentBssid != null)
			s_connectedBssid = currentBssid.toString();
	}

	/**
	 * Static, so other classes can read the BSSID from the last scan update without a reference to
	 * this fragment.
	 */
	public static String getCurrentBssid() {
		return s_connectedBssid;
	}

	@Override
	public void OnResults(SpeedTestData r) {
		// Speed-test results go only to the speed-test child, found by its tag. They are dropped
		// if that tab's fragment has not been created yet.
		WeFiSpeedTestFragment listFragment = (WeFiSpeedTestFragment) getFragmentManager().findFragmentByTag(SpeedTestTabTag);
		if (listFragment != null) {
			listFragment.OnResults(r);
		}
	}

}
