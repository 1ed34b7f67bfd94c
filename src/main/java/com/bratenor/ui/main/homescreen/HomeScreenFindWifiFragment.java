/*
 * Home-screen fragment that lists Wi-Fi networks near the device and opens a map of them.
 * onCreateView inflates the layout and looks up its views, and onActivityCreated wires the map
 * button. initFragment then creates a location detector and the list adapter. Each detected
 * location, and any cached last location at start, triggers a vicinity search through the app
 * singleton. The results arrive in onSearchResponse, which feeds them to the adapter and hides the
 * progress bar. The map button passes the stored results to the map activity only when a last
 * location exists and Google Play services are available.
 */
package com.bratenor.ui.main.homescreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.location.LocationDetectedListener;
import com.bratenor.infra.location.WeFiLocationDetector;
import com.bratenor.sdk.common.WeANDSFSearchFilter;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiLocation;
import com.bratenor.sdk.common.WeFiWiFiState;
import com.bratenor.ui.base.GuiSingleWefiApp;
import com.bratenor.ui.main.R;
import com.bratenor.wifimap.ui.SearchResultsListAdapter;
import com.bratenor.wifimap.ui.WeFiWiFiMapActivity;
import com.bratenor.wifimap.ui.util.WeFiWiFiMapGeneral;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenFindWifiFragment extends HomeScreenFragment {

	private Button m_findwifShowMapButton;
	private WeFiLocationDetector m_locationDetector;
	private ListView m_nearestNetworksList;
	private View m_progressBarView;
	private SearchResultsListAdapter m_nearestNetworksListAdapter;
	private List<WeANDSFSearchResponse> m_availableNetworksList;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		try {
			m_fragmentView = inflater.inflate(
					R.layout.home_screen_find_wifi_fragment_layout, container,
					false);

			// The views found here are used later by initShowMapButton and
			// initNearestNetworksList, so this must succeed before those run. Any failure is
			// reported rather than rethrown.
			findComponents();
		} catch (Throwable e) {
			ErrorReportsMngr.errorReport(e);
		}

		return m_fragmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {
			initShowMapButton();
		} catch (Throwable e) {
			ErrorReportsMngr.errorReport(e);
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		// The detector exists only after initFragment has run.
		if (m_locationDetector != null) {
			m_locationDetector.unregisterLocationListener(null);
		}
	}

	@Override
	void initFragment(WeFiExtendedState state) {
		initLocationDetector();
		initNearestNetworksList();
	}

	@Override
	void updateFragment(WeFiExtendedState state) {
	}

	/**
	 * A null response keeps the previous list. The adapter is then refreshed with the last known
	 * results, or with the empty list from initNearestNetworksList, and the progress bar is hidden
	 * in every case.
	 */
	void onSearchResponse(List<WeANDSFSearchResponse> networks) {
		if (networks != null) {
			m_availableNetworksList = networks;
		}

		setNearestNetworksList();
		showProgressBar(false);
	}

	void openAvailableNetworksActivity() {
		// If the status is anything other than SUCCESS, Google Play services shows its own error
		// dialog for that status instead of opening the map.
		int available = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(m_homeScreenActivity);

		if (available == ConnectionResult.SUCCESS) {
			Intent availableNetworksIntent = new Intent(m_homeScreenActivity,
					WeFiWiFiMapActivity.class);
			// The results go to the map activity as a parcelable list.
			availableNetworksIntent.putParcelableArrayListExtra(
					"wifiMapListExtraKey",
					(ArrayList) m_availableNetworksList);
			// The map activity is asked to show its list only when isConnectedNetwork reports no
			// usable connection.
			availableNetworksIntent.putExtra(
					"wifiMapShowListKey",
					!isConnectedNetwork(m_homeScreenActivity.getState()));
			startActivity(availableNetworksIntent);
		} else {
			GooglePlayServicesUtil.getErrorDialog(available,
					m_homeScreenActivity, 0).show();

		}
	}

	/**
	 * Requires both a detector created by initFragment and a static last location from
	 * WeFiLocationDetector.
	 */
	boolean existLocation() {
		return m_locationDetector != null
				&& WeFiLocationDetector.getLastLocation() != null;

	}

	private void findComponents() {
		m_progressBarView = findViewCheckNoNull(R.id.networksListProgressBarLayout);
		m_findwifShowMapButton = (Button)findViewCheckNoNull(R.id.findwifiShowMapButton);
		m_nearestNetworksList = (ListView) findViewCheckNoNull(R.id.nearestNetworksList);
	}

	private void initLocationDetector() {
		m_locationDetector = new WeFiLocationDetector(
				new LocationDetectedListener() {

					@Override
					public void onLocationDetected(WeFiLocation loc) {
						if (m_nearestNetworksListAdapter != null) {
							m_nearestNetworksListAdapter.setLocation(loc);
						}
						WeANDSFSearchFilter searchFilter = WeFiWiFiMapGeneral
								.getSearchFilter(loc.getLatitude(),
										loc.getLongitude(), null);
						GuiSingleWefiApp.getInstance().searchNetworksInVicinity(
								searchFilter);
					}

				}, 0, 100);

		// If a cached location already exists, a search starts at once instead of waiting for the
		// first callback.
		m_locationDetector.acquireCurrentLocation();
		if (WeFiLocationDetector.getLastLocation() != null) {
			WeANDSFSearchFilter searchFilter = WeFiWiFiMapGeneral
					.getSearchFilter(WeFiLocationDetector.getLastLocation()
							.getLatitude(), WeFiLocationDetector
							.getLastLocation().getLongitude(), null);
			GuiSingleWefiApp.getInstance()
					.searchNetworksInVicinity(searchFilter);
		}
	}

	private void initShowMapButton() {
		m_findwifShowMapButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without any known location the map would have no centre, so the user is asked to
				// turn on location services instead.
				if (WeFiLocationDetector.getLastLocation() != null) {
					openAvailableNetworksActivity();
				} else {
					Toast.makeText(m_homeScreenActivity,
							R.string.findwifTurnOnLocationService,
							Toast.LENGTH_LONG).show();
				}
				
			}
		});
	}

	private void initNearestNetworksList() {
		// The adapter reads this list's size, so an empty list replaces null before the adapter is
		// built.
		if (m_availableNetworksList == null) {
			m_availableNetworksList = new ArrayList<WeANDSFSearchResponse>();
		}

		WeFiLocation lastLocation = WeFiLocationDetector.getLastLocation();

		m_nearestNetworksListAdapter = new SearchResultsListAdapter(m_homeScreenActivity,
				android.R.id.text1, m_availableNetworksList, lastLocation);
		m_nearestNetworksList.setAdapter(m_nearestNetworksListAdapter);

		// With no location, no search has been started and no response will hide the spinner. The
		// list is therefore shown right away with only the adapter's appended text rows.
		if (lastLocation == null) {
			showProgressBar(false);
			setNearestNetworksList();
		}
	}

	private void setNearestNetworksList() {
		m_nearestNetworksListAdapter
				.setSearchResultsList((m_availableNetworksList));
	}

	private void showProgressBar(boolean showProgressBar) {
		// The progress bar and the list are mutually exclusive: exactly one of them is visible.
		m_progressBarView.setVisibility(showProgressBar ? View.VISIBLE : View.GONE);
		m_nearestNetworksList.setVisibility(!showProgressBar
				? View.VISIBLE : View.GONE);
	}

	private boolean isConnectedNetwork(WeFiExtendedState state) {
		// Because && binds tighter than ||, this is true when Wi-Fi is connected and not
		// NO_INTERNET, or when cellular is connected. For example, Wi-Fi in NO_INTERNET together
		// with cellular connected still gives true.
		return (state != null && (state.isWiFiConnected()
				&& !state.getWiFiState().equals(WeFiWiFiState.NO_INTERNET) || state
					.isCellConnected()));
	}

}
