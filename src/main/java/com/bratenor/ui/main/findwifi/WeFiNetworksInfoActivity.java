package com.bratenor.ui.main.findwifi;

import android.os.Bundle;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.MapsInitializer;
import com.bratenor.base.BaseUtil;
import com.bratenor.infra.WeFiScheduledFuture;
import com.bratenor.infra.WeFiThreadPool;
import com.bratenor.infra.WeFiTimerTask;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.location.LocationDetectedListener;
import com.bratenor.infra.location.WeFiLocationDetector;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeANDSFSearchFilter;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiLocation;
import com.bratenor.sdk.common.WeFiLocationProvider;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.ui.base.GuiSingleWefiApp;
import com.bratenor.ui.base.WeFiActionBarActivity;
import com.bratenor.ui.findwifi.WeFiFindWiFiBaseFragment;
import com.bratenor.wifimap.ui.SearchResultsListAdapter;
import com.bratenor.wifimap.ui.util.WeFiWiFiMapGeneral;
import com.dalberio.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * WeFi class used as a base class for all Activities that displays Wi-Fi networks
 * around us.<br>
 * WeFiWiFiMapActivity extends this class.<br>
 * The active fragment implements {@link WefiNetworksFragment} and the 
 * currently active activity instance extends this class.<br><br>
 * WeFiNetworksInfoActivity implements onSearchResponse, onRequestError and onLocationDetected 
 * in order to interact with the API.<br><br>
 * WeFiNetworksInfoActivity also sets up the search view, creates the SearchResultsListAdapter and holds 
 * the list of Wi-Fi networks passed in the intent extras
 */
public abstract class WeFiNetworksInfoActivity extends WeFiActionBarActivity
						implements LocationDetectedListener
{
	/**
	 * Wifi list key
	 */
	public static final String WIFI_MAP_LIST_EXTRA_KEY = "wifiMapListExtraKey";
	/**
	 * Wifi map list
	 */
	private List< WeANDSFSearchResponse > m_wifiMapList = new ArrayList< WeANDSFSearchResponse >();
	/**
	 * Wefi locator
	 */
	private WeFiLocationDetector m_locationDetector = new WeFiLocationDetector( this, 0L, 100.0F );
	/**
	 * Adapter
	 */
	private SearchResultsListAdapter m_availableListAdapter;
	/**
	 * Last Location
	 */
	private WeFiLocation m_location;
	
	/**
	 * When true, the no-connection message stays hidden even while there is no internet. Set
	 * through setNoConnectionMessage.
	 */
	private boolean m_dsablNoConnMessage = false;

    /**
     * The query entered in the search view
     */
    private String m_freeTextQuery;


	/**
	 * Only set to true by a submitted query in this class, and not reset here.
	 */
	private boolean m_searchTextEntered;

	/**
	 * One-shot 2 s check. It is re-armed each time the check still finds no internet or all
	 * location services off. It is cancelled in onPause or once both are available.
	 */
	private WeFiScheduledFuture m_scheduledNoInternetTask;
	/**
	 * Periodic 15 s check, started in onResume and cancelled in onPause.
	 */
	private WeFiScheduledFuture m_scheduledCheckInternetTask;

	/**
	 * Timer which run once, handles the case in which one of the location services is turned off
	 * and we can neither get location nor do a search of Wi-Fi networks
	 */
	private WeFiTimerTask m_noInternetTimerTask = new WeFiTimerTask( "LocEnblCheck" )
	{
		@Override
		public void onTimerRun()
		{
			LOG.d("Run No Internet Timer");
			// Retries the location lookup only while none is known. It then re-evaluates
			// availability, which may schedule this task again.
			if(m_location == null)
			{
				updateLocation();
			}
			performNetworkServicesAvailability();
		}
	};

	/**
	 * Timer which run every timePeriode and checks if internet is still blocked
	 */
	private WeFiTimerTask m_checkInternetTimerTask = new WeFiTimerTask( "LocEnblCheck" )
	{
		@Override
		public void onTimerRun()
		{
			LOG.d("Run Check Internet Timer");
			// Only an outage triggers the full check. While online this tick does nothing, so the
			// search is not repeated every 15 s.
			boolean isNoInternet = GuiSingleWefiApp.getInstance().isNoInternet();
			if (isNoInternet)
				performNetworkServicesAvailability();
		}
	};
	
	private void updateLocation()
	{
		// The result arrives later through onLocationDetected. m_location therefore gets the last
		// known fix, which may still be null.
		if( m_locationDetector != null )
			m_locationDetector.acquireCurrentLocation( EnumSet.of( WeFiLocationProvider.GPS, WeFiLocationProvider.NETWORK, WeFiLocationProvider.GOOGLE_API ) );
		m_location = WeFiLocationDetector.getLastLocation();
	}

	
	/**
	 * Check if on no connection message to display
	 */
	private void performNetworkServicesAvailability()
	{
		// Timer tasks run off the UI thread, so view changes and the follow-up search are posted
		// to it.
		runOnUiThread( new Runnable()
		{
			@Override
            public void run()
            {
				boolean isNoInternet = true;
				// Net effect: isNoInternet ends up equal to the app's current no-internet state.
				if (isNoInternet && GuiSingleWefiApp.getInstance().isNoInternet())
				{
					isNoInternet = true;
				}
				else
				{
					isNoInternet = false;
				}
				View view = findViewById( getNoInternetMessageViewId() );
				// The message view is optional. Without it, the polling and search handling below
				// still run.
				if( view != null )
				{
	                if( isNoInternet && !m_dsablNoConnMessage )
	                {
	                    view.setVisibility( View.VISIBLE );
	                }
	                else
	                {
	                	view.setVisibility( View.GONE );
	                }
				}
				
                boolean scheduleNewTimer;
                // Keep polling every 2 s while either location services or internet are
                // unavailable. Once both are back, search again and stop polling.
                if((WeFiLocationDetector.isAllLocationServicesDisabled() || isNoInternet))
                	scheduleNewTimer = true;
				else
					scheduleNewTimer = false;
					
                
                if (scheduleNewTimer)
                {
                    scheduleLocEnblCheckTimer();
                }
                else
                {
                	refreshSearch();
                	stopLocEnblCheckTimer();
                }
            }
		});
	}

	/**
	 * Sets the textual message to the user (no connection)
	 * @param text The text displayed to the user
	 * @param dsablView Whether the message view is disabled (hidden)
	 */
	public void setNoConnectionMessage( final CharSequence text, final boolean dsablView )
	{
		// Stored first so later availability checks also keep the view hidden, not just this call.
		m_dsablNoConnMessage  = dsablView;
		TextView tv = findViewById( getNoInternetMessageViewId() );
		if( tv != null )
		{
			tv.setText( text );
			if( m_dsablNoConnMessage )
				tv.setVisibility( View.GONE );
		}
	}

	/**
	 * OnCreate method.<br>
	 * Get results from extras of search.
	 */
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
		super.onCreate( savedInstanceState );
		// Google Maps SDK initialization
		MapsInitializer.initialize( getApplicationContext() );
		// Keeps the empty list when the intent carries no results, so the adapter is not built on
		// null.
		List< WeANDSFSearchResponse > lst = getIntent().getParcelableArrayListExtra( WIFI_MAP_LIST_EXTRA_KEY );
		if( lst != null )
			m_wifiMapList = lst;
    }
	

	/**
	 * Start Search
	 */
	@Override
	public void onResume()
	{
		// The location is read before the adapter is built so the adapter starts with the last
		// known fix, which may be null.
		try
		{
			// Create initial adapter - using searched list from previous activity.
			updateLocation();
			m_availableListAdapter = new SearchResultsListAdapter(this, android.R.id.text1, m_wifiMapList, m_location);
			
			//make search again with new values of time/distance diff            
			refreshSearch();
			performNetworkServicesAvailability();
			// First periodic check after 15 s, then every 15 s until onPause.
			m_scheduledCheckInternetTask = WeFiThreadPool.scheduleFixedRateTask(m_checkInternetTimerTask, 15000L, 15000L );
		}
		catch( Throwable t )
		{
			ErrorReportsMngr.errorReport( t );
		}
		
		// Outside the try so the base class still resumes when setup throws.
		super.onResume();
	}
	
	/**
	 * Schedules the one-time check which handles the case in which one of the location services is turned off
	 * and we can neither get location nor do a search of Wi-Fi networks
	 */
	private void scheduleLocEnblCheckTimer()
	{
		// Runs once after 2000 ms.
		if( m_scheduledNoInternetTask != null )
			m_scheduledNoInternetTask.cancel(false);
		m_scheduledNoInternetTask = WeFiThreadPool.scheduleOneTimeTask(m_noInternetTimerTask, 2000L );
	}
	
	private void stopLocEnblCheckTimer()
	{
		if( m_scheduledNoInternetTask != null )
		{
			// Also interrupts a run in progress. Dropping the reference makes a later stop do
			// nothing.
			m_scheduledNoInternetTask.cancel(true);
			m_scheduledNoInternetTask = null;
		}
	}

	
	/**
	 * On Pause - stops the check timers
	 */
	@Override
	public void onPause()
	{
		try
		{
			stopLocEnblCheckTimer();
			if( m_scheduledCheckInternetTask != null )
			{
				m_scheduledCheckInternetTask.cancel(true);
				m_scheduledCheckInternetTask = null;
			}
		}	
		catch( Throwable t )
		{
			ErrorReportsMngr.errorReport( t );
		}
		
		super.onPause();
	}


	/**
	 * Sets up the search View of the search menu item
	 * 
	 * @param menu The options menu
	 */
	@Override
	public boolean onCreateOptionsMenu( final Menu menu )
	{
		// Get the search view
		final MenuItem searchItem = menu.findItem(getSearchMenuItem());		
		if (searchItem == null)
			return super.onCreateOptionsMenu( menu );
		// The subclass must inflate a menu containing getSearchMenuItem() before calling this, or
		// searchItem is null.
		final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() 
		{
		    @Override
		    public boolean onQueryTextSubmit(String query) 
		    {
		    	setSearchTextEntered(true);
		        m_freeTextQuery = query;
		        refreshSearch();
		        // Removes focus from the search view once the search is sent.
		        searchView.clearFocus();
		        return true;
		    }
		
		    @Override
		    public boolean onQueryTextChange(String newText)
		    {
		        // Typing only records the query; a search is sent on submit, on collapse or on the
		        // next refresh. Returning false keeps the SearchView's default handling.
		        if (TextUtils.isEmpty(newText))
		        {
		            m_freeTextQuery = null;
		        }
		        else
		        {
		            m_freeTextQuery = newText;
		        }
		        return false;
		    }
		});

		MenuItemCompat.setOnActionExpandListener(searchItem,
		        new MenuItemCompat.OnActionExpandListener() 
		        {
	            @Override
	            public boolean onMenuItemActionCollapse(MenuItem item) 
	            {
	            	//Free text filter is null (not filtered)
	            	m_freeTextQuery = null;
			        // Searches again without a text filter so the unfiltered results come back.
			        refreshSearch();
			        return true;
	            }
	
	            @Override
	            public boolean onMenuItemActionExpand(MenuItem item) 
	            {
	                // Returning true lets the item expand.
	                return true;
	            }
		        });
	
		return super.onCreateOptionsMenu( menu );
	}

	void setSearchTextEntered(boolean searchTextEntered)
	{
		m_searchTextEntered = searchTextEntered;
	}
	
	/*
	 * Performs the search in order to refresh the devices list according to the search
	 */
	private void refreshSearch() 
	{
		boolean isNoLocation = false;
		if (m_location != null)
		{
			// Coordinates that BaseUtil flags as no-location are treated as unknown.
			isNoLocation = BaseUtil.isNoLocationValues(m_location.getLatitude(), m_location.getLongitude());
		}
		// With no location object nothing is searched and no message is shown.
		if (m_location != null)
		{
			if (m_availableListAdapter != null) 
				m_availableListAdapter.setLocation(m_location);
			
			
			
			if (!isNoLocation) 
			{	
				WeANDSFSearchFilter searchFilter = WeFiWiFiMapGeneral.getSearchFilter( m_location.getLatitude(), m_location.getLongitude(), getSearchQuery() );
				GuiSingleWefiApp.getInstance().searchNetworksInVicinity( searchFilter ); // search for devices around me
			} 
			else
			{
				// The toast appears only when every location service is off, not merely when the
				// coordinates are unusable.
				if( WeFiLocationDetector.isAllLocationServicesDisabled() )
					Toast.makeText( this, R.string.findwifTurnOnLocationService, Toast.LENGTH_LONG ).show();
			}
		}
	}
	/**
	 * Gets the query entered in the search view
	 */	
    protected String getSearchQuery() 
    {
    	String filter = null;
		
		// A null or empty query gives a null filter. Otherwise the text is wrapped in percent
		// signs, e.g. "cafe" becomes "%cafe%".
		if (!TextUtils.isEmpty(m_freeTextQuery))
			filter = BaseUtil.buildStr( "%", m_freeTextQuery, "%" );
		
		return filter; 
	}

    
    /**
     * Gets list adapter
     */
    public SearchResultsListAdapter getNetworkListAdapter()
    {
        return m_availableListAdapter;
    }

    /**
     * Gets WiFiMapList (list of Wifi networks around)
     */
    public List< WeANDSFSearchResponse > getWifiMapNetworksList()
    {
        return m_wifiMapList;
    }

    /**
     * Gets current WeFiLocation
     * 
     * @return the current location
     */
	public WeFiLocation getLocation()
    {
		// Triggers a lookup only when no location is held, and may still return null.
		if (m_location == null)
		{
			updateLocation();
		}
    	
        return m_location;
    }

	protected boolean searchTextEntered()
	{
		return m_searchTextEntered;
	}
    
	@Override
	public void onSearchResponse( List< WeANDSFSearchResponse > networks )
    {
		//Push list of Wi-Fi networks to list adapter
		m_wifiMapList = networks;
		// Relies on the adapter created in onResume. A null location keeps the adapter's previous
		// one.
		if( m_location != null )
			m_availableListAdapter.setLocation(m_location);
		m_availableListAdapter.setSearchResultsList(m_wifiMapList);
		
		// Forwards to the fragment of the selected tab; none is updated when getNetworkFragment
		// returns null.
		WeFiFindWiFiBaseFragment currentFragment = getNetworkFragment();
		if (currentFragment != null)
			currentFragment.updateWifiMap( networks );
    }

	@Override
	public void onLocationDetected( WeFiLocation loc )
	{
		// Update location
		m_location = loc;
		WeFiFindWiFiBaseFragment currentFragment = getNetworkFragment();
		if (currentFragment != null)
			currentFragment.onLocationDetected( loc );

		if (m_availableListAdapter != null)
			m_availableListAdapter.setLocation(loc);
	}

	@Override
	public void onRequestError( final WeFiRequests reqType, final WeANDSFResults error )
	{
		// On a failed vicinity search the adapter is reset to the last stored list.
		if( reqType.equals( WeFiRequests.SEARCH_NETWORKS_IN_VICINITY ) )
			m_availableListAdapter.setSearchResultsList(m_wifiMapList);
		LOG.d( "WeFiWiFiMapActivity.onRequestError - reqType=,", reqType, "error=", error );
	}

	@Override
	protected void onStop()
	{
		if( m_locationDetector != null )
			m_locationDetector.unregisterLocationListener( null );
    	
    	super.onStop();
	}

	public abstract WeFiFindWiFiBaseFragment getNetworkFragment();

	protected abstract int getNoInternetMessageViewId();
	
	/**
	 * The menu item holding the search view; 0 (the default) when the screen has no search.
	 */
	public int getSearchMenuItem()
	{
		return 0;
	}
}
