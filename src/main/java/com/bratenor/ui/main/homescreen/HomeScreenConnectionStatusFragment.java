package com.bratenor.ui.main.homescreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratenor.sdk.common.WeANDSFNetworkInfo;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiWiFiState;
import com.dalberio.R;
import com.dalberio.databinding.HomeScreenConnectionStatusFragmentLayoutBinding;

/**
 * The top of the home screen: the Wi-Fi network the device is connected to, or why it is not,
 * and whether mobile data is up.
 */
public class HomeScreenConnectionStatusFragment extends HomeScreenFragment
{
	private HomeScreenConnectionStatusFragmentLayoutBinding m_binding;
	private WeFiExtendedState m_state;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		m_binding = HomeScreenConnectionStatusFragmentLayoutBinding.inflate(inflater, container, false);
		m_fragmentView = m_binding.getRoot();
		m_binding.networkNameTextView.setText("");
		m_binding.networkStatusTextView.setText(R.string.statusWaitingForEngine);
		m_binding.btnStayConnected.setVisibility(View.GONE);
		m_binding.connectionButton.setVisibility(View.GONE);
		if (m_state != null)
			show(m_state);
		return m_fragmentView;
	}

	@Override
	void initFragment(WeFiExtendedState wefiExtendedState)
	{
		updateFragment(wefiExtendedState);
	}

	@Override
	void updateFragment(WeFiExtendedState wefiExtendedState)
	{
		m_state = wefiExtendedState;
		if (m_binding != null && wefiExtendedState != null)
			show(wefiExtendedState);
	}

	private void show(WeFiExtendedState state)
	{
		WeANDSFNetworkInfo active = state.getActiveAP();
		if (state.isWiFiConnected() && active != null)
		{
			m_binding.networkNameTextView.setText(active.getSSID());
			m_binding.networkStatusTextView.setText(R.string.statusConnected);
		}
		else
		{
			m_binding.networkNameTextView.setText("");
			m_binding.networkStatusTextView.setText(state.getWiFiState() == WeFiWiFiState.DISABLED
					? R.string.statusWifiOff : R.string.statusNotConnected);
		}
		m_binding.cellWifiAvailableTextView.setText(state.isCellConnected() ? R.string.statusCellConnected : R.string.statusCellNotConnected);
	}

	/**
	 * Shows the connection again (the connection mode changed).
	 */
	public void refreshStayConnectedStatus()
	{
		if (m_binding != null && m_state != null)
			show(m_state);
	}

	public void onUGMUpdateFinished(WeFiExtendedState state)
	{
		updateFragment(state);
	}

	/**
	 * Hides the "hide" hint (the permission it asked for was granted).
	 */
	public void hideTvHide()
	{
		if (m_binding != null)
			m_binding.tvHide.setVisibility(View.GONE);
	}
}
