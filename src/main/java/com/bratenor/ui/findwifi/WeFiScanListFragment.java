package com.bratenor.ui.findwifi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratenor.sdk.common.WeANDSFNetworkInfo;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiLocation;
import com.bratenor.ui.base.GuiSingleWefiApp;
import com.dalberio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * "Nearby" tab: the Wi-Fi networks of the engine's last scan, strongest first; the connected one
 * is marked.
 */
public class WeFiScanListFragment extends Fragment implements WeFiFindWiFiBaseFragment
{
	private ArrayAdapter<String> m_adapter;
	private TextView m_emptyText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.scan_list_fragment_layout, container, false);
		ListView list = view.findViewById(R.id.scanListView);
		m_emptyText = view.findViewById(R.id.scanListEmptyText);
		list.setEmptyView(m_emptyText);
		m_adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
		list.setAdapter(m_adapter);
		try
		{
			updateWifiMapByScan(GuiSingleWefiApp.getInstance().getGuiEventsHandler().getWefiState());
		}
		catch (UnsupportedOperationException e)
		{
			// GUI not initialised: nothing to show yet
		}
		return view;
	}

	@Override
	public void updateWifiMapByScan(WeFiExtendedState state)
	{
		if (m_adapter == null || state == null)
			return;
		WeANDSFNetworkInfo active = state.getActiveAP();
		List<String> rows = new ArrayList<>();
		for (WeANDSFNetworkInfo net : state.getScanResults())
		{
			boolean connected = active != null && net.getBSSIDAsString() != null && net.getBSSIDAsString().equalsIgnoreCase(active.getBSSIDAsString());
			rows.add(getString(connected ? R.string.scanListRowConnected : R.string.scanListRow, net.getSSID(), net.getRssi()));
		}
		m_adapter.clear();
		m_adapter.addAll(rows);
		m_emptyText.setText(state.getScanResults().isEmpty() && state.getWiFiState() == com.bratenor.sdk.common.WeFiWiFiState.DISABLED
				? R.string.scanListWifiOff : R.string.scanListEmpty);
	}

	@Override
	public void updateWifiMap(List<WeANDSFSearchResponse> networks)
	{
		// search results are not part of the scan list
	}

	@Override
	public void onLocationDetected(WeFiLocation location)
	{
		// the scan list does not depend on the location
	}
}
