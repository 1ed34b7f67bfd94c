package com.bratenor.ui.findwifi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiLocation;
import com.bratenor.ui.main.findwifi.WeFiNetworksInfoActivity;
import com.bratenor.wifimap.ui.SearchResultsListAdapter;
import com.dalberio.R;

import java.util.List;

/**
 * "Hotspots" tab: the hotspots the last vicinity search found, in the activity's search-results
 * list.
 */
public class WeFiFindWifiListFragment extends Fragment implements WeFiFindWiFiBaseFragment
{
	private ListView m_list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.find_wifi_list_fragment_layout, container, false);
		m_list = view.findViewById(R.id.hotspotsListView);
		m_list.setEmptyView(view.findViewById(R.id.hotspotsListEmptyText));
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// the activity makes its adapter in its own onResume
		SearchResultsListAdapter adapter = adapter();
		if (adapter != null && m_list.getAdapter() != adapter)
			m_list.setAdapter(adapter);
	}

	private SearchResultsListAdapter adapter()
	{
		return getActivity() instanceof WeFiNetworksInfoActivity ? ((WeFiNetworksInfoActivity) getActivity()).getNetworkListAdapter() : null;
	}

	@Override
	public void updateWifiMap(List<WeANDSFSearchResponse> networks)
	{
		SearchResultsListAdapter adapter = adapter();
		if (adapter != null && networks != null)
			adapter.setSearchResultsList(networks);
	}

	@Override
	public void updateWifiMapByScan(WeFiExtendedState state)
	{
		// the hotspots come from the search, not from the scan
	}

	@Override
	public void onLocationDetected(WeFiLocation location)
	{
		SearchResultsListAdapter adapter = adapter();
		if (adapter != null)
			adapter.setLocation(location);
	}
}
