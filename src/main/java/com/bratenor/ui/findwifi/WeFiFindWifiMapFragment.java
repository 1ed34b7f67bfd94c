package com.bratenor.ui.findwifi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiLocation;
import com.dalberio.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * "Map" tab: a Google map with the hotspots of the last vicinity search. Where Google Play
 * services are missing (no map can be drawn) the tab says so.
 */
public class WeFiFindWifiMapFragment extends Fragment implements WeFiFindWiFiBaseFragment, OnMapReadyCallback
{
	private static final String MAP_TAG = "wifiMap";
	private static final float ZOOM = 15f;

	private TextView m_statusText;
	private GoogleMap m_map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.find_wifi_map_fragment_layout, container, false);
		m_statusText = view.findViewById(R.id.mapStatusText);
		int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext());
		if (available != ConnectionResult.SUCCESS)
		{
			m_statusText.setText(R.string.wifiMapNoPlayServices);
			m_statusText.setVisibility(View.VISIBLE);
			return view;
		}
		m_statusText.setText(R.string.wifiMapLoading);
		SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentByTag(MAP_TAG);
		if (mapFragment == null)
		{
			mapFragment = SupportMapFragment.newInstance();
			getChildFragmentManager().beginTransaction().replace(R.id.mapContainer, mapFragment, MAP_TAG).commitNow();
		}
		mapFragment.getMapAsync(this);
		return view;
	}

	@Override
	public void onMapReady(GoogleMap map)
	{
		m_map = map;
		m_statusText.setVisibility(View.GONE);
		WeFiLocation location = WeFiFindWifiMgr.getInstance().getLocation();
		if (location != null)
			onLocationDetected(location);
		updateWifiMap(WeFiFindWifiMgr.getInstance().getWifiMapNetworksList());
	}

	@Override
	public void updateWifiMap(List<WeANDSFSearchResponse> networks)
	{
		if (m_map == null || networks == null)
			return;
		m_map.clear();
		for (WeANDSFSearchResponse network : networks)
		{
			if (network.getVenue() == null)
				continue;
			m_map.addMarker(new MarkerOptions().title(network.getSSID())
					.position(new LatLng(network.getVenue().getLatitude(), network.getVenue().getLongitude())));
		}
	}

	@Override
	public void updateWifiMapByScan(WeFiExtendedState state)
	{
		// scanned networks have no position to show on the map
	}

	@Override
	public void onLocationDetected(WeFiLocation location)
	{
		if (m_map != null && location != null)
			m_map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), ZOOM));
	}
}
