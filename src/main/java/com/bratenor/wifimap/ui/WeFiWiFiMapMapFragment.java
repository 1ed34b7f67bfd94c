package com.bratenor.wifimap.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.sdk.common.WeANDSFApCategories;
import com.bratenor.sdk.common.WeANDSFSearchFilter;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeANDSFVenue;
import com.bratenor.sdk.common.WeFiLocation;
import com.bratenor.ui.base.GuiSingleWefiApp;
import com.bratenor.wifimap.ui.util.WeFiWiFiMapGeneral;
import com.bratenor.wifimap.ui.util.WeFiWiFiMapNetwork;

import java.util.List;
import java.util.Map;

/**
 * Map view of the networks list; it registers with its parent activity, which must be a
 * WeFiNetworksInfoActivity, and does no map work until onMapReady has supplied m_map.
 */
public class WeFiWiFiMapMapFragment extends SupportMapFragment implements WefiNetworksFragment, OnMapReadyCallback
{
    private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui);
    private static final float MIN_ZOOM_LEVEL = 13.0f; //minimum allowed zoom level

    private WeFiNetworksInfoActivity m_networksActivity;
    private Map<WeANDSFApCategories, BitmapDescriptor> m_categories;
    private WeFiLocation m_mapLocation;
    private float m_mapZoomLevel = 16.0f;
    private boolean m_doneFirstTime = false;
    private Marker m_lastSelectedMarker;
    private WeFiLocation m_prevLocation;

    private GoogleMap m_map;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The map arrives later in onMapReady; until then setMap returns without drawing, and
        // onMapReady itself does not draw.
        getMapAsync(this);
    }

    /**
     * Create the view for this fragment
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LOG.d("WeFiWiFiMapMapFragment.onCreateView started");
        View result = super.onCreateView(inflater, container, savedInstanceState);

        //register with the parent activity to control updates
        WeFiNetworksInfoActivity holdingActivity = (WeFiNetworksInfoActivity) getActivity();
        holdingActivity.addFragment(this);

        return result;
    }

    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        LOG.d("WeFiWiFiMapMapFragment.onActivityCreated started");
        try
        {
            //obtain the parent activity for use in executing UI updates on the UI thread
            m_networksActivity = (WeFiNetworksInfoActivity)getActivity();

            //get the list of categories to be used to determine the icons to display for each network
            if (m_categories==null) m_categories = WeFiWiFiMapNetwork.getPublicCategoriesIcons(m_networksActivity);

            setMap();
        }
        catch (Throwable e) { ErrorReportsMngr.errorReport(e); } //ensure that app isn't shut down
    }

    public void addFragment(WefiNetworksFragment weFiWiFiMapMapFragment) {} //no-op

    /**
     * Call setMap on the UI thread when a location change event is received
     */
    public void onLocationDetected(WeFiLocation loc)
    {
        // The location argument is not used; setMap reads the location from the activity. This
        // needs m_networksActivity, which is set only in onActivityCreated.
        m_networksActivity.runOnUiThread(new Runnable()
        {
            public void run() { setMap(); }
        });
    }

    /**
     * Call setMap on the UI thread when new map data is received
     */
    public void updateWifiMap(List<WeANDSFSearchResponse> networks)
    {
        // The list argument is not used; setMap redraws from the activity's current list.
        m_networksActivity.runOnUiThread(new Runnable()
        {
            public void run() { setMap(); }
        });
    }

    /**
     * Set up the map fragment and display any networks in the current field of view
     */
    @SuppressWarnings("deprecation")
    private void setMap()
    {
        if (m_map==null)
        {
            LOG.d("WeFiWiFiMapMapFragment.setMap: map is null");
            return;
        }

        //first time through get the current location and set up the map accordingly
        if (m_mapLocation == null)
        {
            //get the current location
            m_mapLocation = m_networksActivity.getLocation();
        }

        //if we have a location and the map hasn't been initialized yet, initialize map and a few variables
        if (m_mapLocation!=null && !m_doneFirstTime)
        {
            // One-time setup, so the listeners below are installed only once.
            m_doneFirstTime = true;

            // A separate copy, so moving the camera, which changes m_mapLocation in place, does
            // not change it. setZoomLevel needs it to be non-null.
            if (m_prevLocation==null)
            {
                //this will be initialized the first time we get a previously detected location. The
                //map zoom level will always initialize at 16
                m_prevLocation = new WeFiLocation();
                m_prevLocation.setLatitude(m_mapLocation.getLatitude());
                m_prevLocation.setLongitude(m_mapLocation.getLongitude());
            }

            m_mapZoomLevel = 16.0f;
            m_map.setMyLocationEnabled(true); //shows the current location (blue dot)
            m_map.setMapType(GoogleMap.MAP_TYPE_NORMAL); //show the map detail

            //move the map to the current location and set the initial zoom factor
            m_map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(m_mapLocation.getLatitude(), m_mapLocation.getLongitude()), m_mapZoomLevel));

            //need to check the initial zoom level
            setZoomLevel();

            // Every camera move, including those made by setZoomLevel and centerMap, starts a new
            // vicinity search. Its results come back through updateWifiMap, which clears and
            // redraws the markers.
            m_map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener()
            {
                public void onCameraChange(CameraPosition position)
                {
                    //get the current map centre and zoom setting
                    LatLng location = position.target;
                    // m_mapLocation follows the map centre from here on, not the device, and is
                    // never reloaded from the activity.
                    m_mapLocation.setLatitude(location.latitude);
                    m_mapLocation.setLongitude(location.longitude);
                    m_mapZoomLevel = position.zoom;

                    //need to check for a minimum zoom level
                    setZoomLevel();

                    //use the map centre as the search criteria for WiFi map networks
                    WeANDSFSearchFilter searchFilter = WeFiWiFiMapGeneral.getSearchFilter(
                            location.latitude, location.longitude, m_networksActivity.getSearchQuery());
                    GuiSingleWefiApp.getInstance().searchNetworksInVicinity(searchFilter);
                }
            });

            m_lastSelectedMarker = null;

            m_map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener()
            {
                public boolean onMarkerClick(Marker selectedMarker)
                {
                    m_lastSelectedMarker = selectedMarker;
                    // Returning false keeps the default behaviour of centring on the marker and
                    // showing its info window.
                    return false;
                }
            });

            // A tap on empty map clears the selection, so no info window is reopened on the next
            // redraw.
            m_map.setOnMapClickListener(new GoogleMap.OnMapClickListener()
            {
                public void onMapClick(LatLng latLng)
                {
                    m_lastSelectedMarker = null;
                }
            });
        }

        // clear() removes every marker, including the selected one. For that reason addNetworks
        // matches it again by title and snippet.
        m_map.clear();

        List<WeANDSFSearchResponse> networks = m_networksActivity.getWifiMapNetworksList();

        //add network markers to the map
        addNetworks(networks);

        //center the map on a matching search result
        centerMap(networks);
    }

    /**
     * Check if the current zoom level is less than min; if it is,
     * reset the zoom level to the min level and move camera to previous location
     */
    private void setZoomLevel()
    {
        // For example, a pinch out to zoom 12.5 jumps back to the last accepted centre at zoom 13.
        // That move raises another camera change at zoom 13, which is then accepted.
        if (m_mapZoomLevel < MIN_ZOOM_LEVEL)
        {
            //don't allow map zooming below MIN_ZOOM_LEVEL
            m_map.moveCamera(CameraUpdateFactory.newLatLngZoom(new
                            LatLng(m_prevLocation.getLatitude(), m_prevLocation.getLongitude()),
                            MIN_ZOOM_LEVEL));
        }
        else
        {
            //keep track of the last location so as to reset the location if the zoom factor goes
            //below MIN_ZOOM_LEVEL
            m_prevLocation.setLatitude(m_mapLocation.getLatitude());
            m_prevLocation.setLongitude(m_mapLocation.getLongitude());
        }
    }

    /**
     * Add a marker for each network, using the icon of its category
     */
    private void addNetworks(List<WeANDSFSearchResponse> networks)
    {
        // Only the first marker matching the last selection reopens its info window.
        boolean checkMarkerInfoWindow = true;

        for (WeANDSFSearchResponse network : networks)
        {
            //create a new marker for the current network
            Marker curMarker = m_map.addMarker(new MarkerOptions()
                    .title(network.getSSID())
                    .snippet(WeFiWiFiMapNetwork.getNetworkAddress(network.getVenue()))
                    .icon(m_categories.get(network.getCategory()))
                    .position(new LatLng(network.getVenue().getLatitude(), network.getVenue().getLongitude()))
                            //center the marker icon on the location
                    .anchor(0.5f, 0.5f));

            if (checkMarkerInfoWindow && m_lastSelectedMarker != null &&
                m_lastSelectedMarker.getTitle().equals(curMarker.getTitle()) &&
                m_lastSelectedMarker.getSnippet().equals(curMarker.getSnippet()))
            {
                curMarker.showInfoWindow();
                checkMarkerInfoWindow = false;
            }
        }
    }

    /**
     * Center the map on the first matching network when something has been typed into the
     * search text view
     */
    private void centerMap(List<WeANDSFSearchResponse> networks)
    {
        // The search flag is cleared only while the fragment is visible. A search typed while it
        // is hidden still centres the map on the next visible redraw.
        if (isVisible())
        {
            if (m_networksActivity.searchTextEntered())
            {
                if (networks != null && networks.size() > 0)
                {
                    WeANDSFSearchResponse network = networks.get(0);

                    WeANDSFVenue loc = network.getVenue();
                    if (loc != null)
                    {
                        LOG.d("centerMap: ssid=", network.getSSID(),
                              ", addr=", WeFiWiFiMapNetwork.getNetworkAddress(network.getVenue()),
                              ", lat=", loc.getLatitude(), ", lng=", loc.getLongitude());
                        m_map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(loc.getLatitude(), loc.getLongitude())));
                    }
                }
            }
            // Cleared even when nothing was centred, so each search entry centres at most once.
            m_networksActivity.setSearchTextEntered(false);
        }
    }

    @Override
    public void onMapReady(GoogleMap map)
    {
        // No drawing happens here; markers appear on the next location or network update.
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        m_map = map;
        m_map.getUiSettings().setMapToolbarEnabled(false);
        LOG.d("WeFiWiFiMapMapFragment.onMapReady");
    }
}
