/*
 * Shows nearby Wi-Fi networks on a screen with two action bar tabs, a map and a list, and builds
 * on the base activity's location, search and internet-check logic. onCreate switches the action
 * bar to tab navigation, pads the content area and creates each fragment once. Each tab's listener
 * swaps its fragment into the content container and swaps the tab's icon. getNetworkFragment maps
 * the selected tab's tag back to its fragment, so base-class search results and location updates
 * reach only the visible tab. onResume lets the base class resume first and then starts an
 * internet test.
 */
package com.bratenor.wifimap.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.View;

import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.sdk.common.WeFiActivityType;
import com.bratenor.ui.base.GuiSingleWefiApp;

public class WeFiWiFiMapActivity extends WeFiNetworksInfoActivity
{
	private WeFiWiFiMapListFragment m_listFragment;
	private WeFiWiFiMapMapFragment m_mapFragment;
	
	private static final String LIST_TAB_TAG = "listTabTag";
	private static final String MAP_TAB_TAG = "mapTabTag";
	public static final String WIFI_MAP_SHOW_LIST_KEY = "wifiMapShowListKey";


    @Override
    protected void onCreate( final Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        LOG.d("WeFiWiFiMapActivity.onCreate started");

        // Any exception during action bar or layout setup is reported rather than thrown, which
        // can leave the screen only partly set up.
        try
        {
	       	setActionBar();

		    // Only horizontal padding is set, on the same content container that the tab fragments
		    // are placed into.
		    View androidContent = findViewById( android.R.id.content );
			int padding = getResources().getDimensionPixelOffset(R.dimen.activityLargeHorizontalMargin);
			androidContent.setPadding(padding, 0, padding, 0);
		    androidContent.setBackgroundResource( R.color.screenBackground );

	    	setActionBarTabs();	
        }
        catch( Exception e )
        {
        	ErrorReportsMngr.errorReport( e );
        }
    }
    
    @Override
    public void onStart() 
    {
    	super.onStart();
    	
    	LOG.d("WeFiWiFiMapActivity.onStart started");
    }
    
    @Override
    public void onResume() 
    {
    	// The base resume runs first, so the adapter, the search and the periodic internet check
    	// already exist when the internet test is requested.
    	super.onResume();
    	
    	LOG.d("WeFiWiFiMapActivity.onResume started");
    	
        // do this just to trigger internet check
        GuiSingleWefiApp.getInstance().doInternetTest();
    }
    
    @Override
	public boolean onCreateOptionsMenu( final Menu menu )
	{
		// The menu is inflated before the base call, because the base method looks up the search
		// item by the id from getSearchMenuItem and skips the search setup when that item is
		// absent.
		getMenuInflater().inflate( R.menu.wifi_map_menu, menu );
		return super.onCreateOptionsMenu( menu );
	}

    
    /**
     * Set ActionBar properties according to the activity's style
     */
    private void setActionBar()
    {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setIcon(R.drawable.actionbar_logo);
    }
    
    /**
     * Programmatically create/add the map and list tabs.
     * The map tab is added first, so it is the default tab at startup
     */
    private void setActionBarTabs()
    {
	    ActionBar actionBar = getSupportActionBar();
	    	
    	// Both fragments are created once and kept, so switching tabs reuses the same instances,
    	// and getNetworkFragment returns the objects the tab listeners display.
    	m_listFragment = (WeFiWiFiMapListFragment) Fragment.instantiate( this, WeFiWiFiMapListFragment.class.getName() );
    	m_mapFragment = (WeFiWiFiMapMapFragment) Fragment.instantiate( this, WeFiWiFiMapMapFragment.class.getName() );
    	    	
	    actionBar.addTab( actionBar.newTab()
                  .setTag( MAP_TAB_TAG )
                  .setText( R.string.wifiMapMap )
                  .setIcon( R.drawable.ic_menu_mapmode )
                  .setTabListener( new TabListener<Fragment>( m_mapFragment
                											, R.drawable.ic_menu_mapmode_selected
                											, R.drawable.ic_menu_mapmode	) ) );
								
    	actionBar.addTab( actionBar.newTab()
                  .setTag( LIST_TAB_TAG )
                  .setText( R.string.wifiMapList )
                  .setIcon( R.drawable.ic_menu_sort_by_size )
                  .setTabListener( new TabListener<Fragment>( m_listFragment
                											, R.drawable.ic_menu_sort_by_size_selected
                											, R.drawable.ic_menu_sort_by_size	) ) );
    }    
	    
    /**
     * TabListener class - support fragments for tabs
     */
    private class TabListener<T extends Fragment> implements ActionBar.TabListener
    {
		
	    private Fragment m_fragment;
	    private int m_selectedIconId;
	    private int m_unselectedIconId;
	
	    public TabListener(Fragment fragment, int selectedIconId, int unselectedIconId)
	    {
			m_fragment = fragment;
			m_selectedIconId = selectedIconId;
			m_unselectedIconId = unselectedIconId;
	    }
	    
	    @Override
	    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft)
	    {}
	    
	    @Override
	    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft)
	    {
		    // Replacing whatever occupies the content container keeps exactly one tab fragment
		    // shown; the action bar commits the supplied transaction.
		    ft.replace(android.R.id.content, m_fragment);
		    
		    tab.setIcon( m_selectedIconId );
	    }
	    @Override
	    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft)
	    {
		    // Only the icon changes here; the old fragment leaves the container when the next
		    // selected tab replaces it.
		    tab.setIcon( m_unselectedIconId );
	    }
    }
    
    @Override
	public void initFailed( final WeFiEventsInitFailedReason failedReason, final String failedDescription )
	{
		super.initFailed( failedReason, failedDescription );
    	// After the base handling, the failure reason and description are reported, and the screen
    	// is closed.
    	ErrorReportsMngr.errorReport( new Throwable( "WeFiwifiMapActivity.initFailed, failedReason - " + failedReason + " ," +
    			"failedDescription - " + failedDescription ) );
		finish();
	}
    
    @Override
    public WeFiActivityType getActivityType()
    {
    	return WeFiActivityType.FIND_WIFI_ACTIVITY;
    }
    
    @Override
    public WefiNetworksFragment getNetworkFragment()
    {
    	WefiNetworksFragment result = null;
    	
    	ActionBar actionBar = getSupportActionBar();	
		Object selectedTab = actionBar.getSelectedTab().getTag();
		// The tag set in setActionBarTabs picks the fragment; a tab with any other tag yields
		// null, which the base class checks before forwarding updates.
		if (LIST_TAB_TAG.equals(selectedTab))
		{
			result = m_listFragment;	
		}
		else if (MAP_TAB_TAG.equals(selectedTab))
		{
			result = m_mapFragment;	
		}
		
		
		return result;
    }
    
	@Override
	public int getSearchMenuItem()
	{
		// The base class wires its search view listeners to this menu item; the base default of 0
		// means no search.
		return R.id.action_search;
	}

	@Override
	protected int getNoInternetMessageViewId()
	{
		// The base class looks up the no-connection message by this id and changes its visibility
		// only when a view is found.
		return 0;
	}	
}
