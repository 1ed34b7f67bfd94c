/*
 * Shows the holding activity's Wi-Fi search results in a ListView and starts a nearby search when
 * a usable location arrives. onCreateView inflates the layout and registers the fragment with the
 * holding activity. onActivityCreated stores that activity and binds its shared adapter to the
 * list. Because the activity pushes results into that adapter, this fragment never holds the
 * network data itself.
 */
package com.bratenor.wifimap.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bratenor.base.BaseUtil;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.location.LocationDetectedListener;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.sdk.common.WeANDSFSearchFilter;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiLocation;
import com.bratenor.ui.base.GuiSingleWefiApp;
import com.bratenor.wifimap.ui.util.WeFiWiFiMapGeneral;

import java.util.List;

public class WeFiWiFiMapListFragment extends Fragment  implements LocationDetectedListener, WefiNetworksFragment
{
	private WeFiNetworksInfoActivity m_networksActivity;

	private static final LoggerWrapper LOG = LoggerWrapper.getLogger( LogSection.Gui );


	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		LOG.d("WeFiWiFiMapListFragment.onCreateView started");
		
		View fragmentView = null;
		
		try
		{
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself; if inflation fails, the error is reported and null is returned.
			fragmentView = inflater.inflate( R.layout.wifi_map_list_layout, container, false );
		}
		catch( Throwable e )
		{
			ErrorReportsMngr.errorReport( e );
		}
		
		// Let the holding activity pass this fragment to the currently displayed fragment
		WeFiNetworksInfoActivity holdingActivity = (WeFiNetworksInfoActivity)getActivity();
		// Registration happens even when inflation failed.
		holdingActivity.addFragment(this);
	
		return fragmentView;
	}
	
	@Override
	public void onActivityCreated( Bundle savedInstanceState )
	{
		super.onActivityCreated( savedInstanceState );

		LOG.d("WeFiWiFiMapListActivity.onActivityCreated started");

		// The activity is stored before updateWifiMap, since binding the list needs its adapter
		// and later searches need its query.
		m_networksActivity = (WeFiNetworksInfoActivity)getActivity();
		
		updateWifiMap( null );
	}
	
	/**
	 * Initialize the ListView for the first time
	 */
	private void initNetworksList()
	{
		View view = getView();
		// getView is null when onCreateView produced no view, and binding is then skipped.
		if( view != null )
		{
			ListView networksListView = (ListView)view.findViewById( R.id.searchResultsListView );
			networksListView.setAdapter(m_networksActivity.getNetworkListAdapter());
		}
	}

	/**
	 * Called when location is detected
	 */
	@Override
	public void onLocationDetected( WeFiLocation loc )
	{
		// A null location or one that BaseUtil reports as having no location values starts no
		// search; otherwise the search uses the activity's current free-text filter.
		if (loc != null && !BaseUtil.isNoLocationValues(loc.getLatitude(), loc.getLongitude()))
		{
			// Search for Wi-Fi networks near our location 
			WeANDSFSearchFilter searchFilter = WeFiWiFiMapGeneral.getSearchFilter( loc.getLatitude(), loc.getLongitude(), m_networksActivity.getSearchQuery() );
			GuiSingleWefiApp.getInstance().searchNetworksInVicinity( searchFilter ); // search for devices around me
		}
	}

	@Override
	public void updateWifiMap( List< WeANDSFSearchResponse > networks )
	{
		try
		{
			// The networks argument is not used: the activity already pushed the results into the
			// shared adapter, so binding that adapter is enough.
			initNetworksList();
		}
		catch( Throwable e )
		{
			ErrorReportsMngr.errorReport( e );
		}
	}

	@Override
	public void addFragment( WefiNetworksFragment fragment )
	{
		
	}
	
	

}
