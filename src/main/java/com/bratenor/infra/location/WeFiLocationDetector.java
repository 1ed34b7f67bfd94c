package com.bratenor.infra.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.permissions.WeFiPermissionMgr;
import com.bratenor.sdk.common.WeFiLocation;
import com.bratenor.sdk.common.WeFiLocationProvider;
import com.google.android.gms.location.LocationServices;

import java.util.EnumSet;

/**
 * Finds the device location through the GPS and network providers and Google's fused location,
 * and tells its listener. The last location found is kept for the whole process.
 */
public class WeFiLocationDetector
{
	private static volatile WeFiLocation s_lastLocation;

	private final LocationDetectedListener m_listener;
	private final long m_minTimeMs;
	private final float m_minDistanceM;
	private LocationListener m_osListener;

	public WeFiLocationDetector(LocationDetectedListener listener, long minTimeMs, float minDistanceM)
	{
		m_listener = listener;
		m_minTimeMs = minTimeMs;
		m_minDistanceM = minDistanceM;
	}

	/**
	 * The last location any detector found, or null.
	 */
	public static WeFiLocation getLastLocation()
	{
		return s_lastLocation;
	}

	private static LocationManager locationManager()
	{
		return (LocationManager) SingleWeFiApp.getInstance().App().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * True when neither the GPS nor the network provider is on.
	 */
	public static boolean isAllLocationServicesDisabled()
	{
		LocationManager lm = locationManager();
		return lm == null || (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	/**
	 * Asks the given providers for the location (needs a location permission; without one nothing
	 * is asked). Each answer updates the last location and goes to the listener.
	 */
	@SuppressWarnings("MissingPermission")
	public void acquireCurrentLocation(EnumSet<WeFiLocationProvider> providers)
	{
		if (!WeFiPermissionMgr.isLocationPermitted())
			return;
		LocationManager lm = locationManager();
		if (lm != null)
		{
			if (m_osListener == null)
			{
				m_osListener = new LocationListener()
				{
					@Override
					public void onLocationChanged(Location location)
					{
						onLocation(location);
					}

					@Override
					public void onStatusChanged(String provider, int status, Bundle extras)
					{
					}

					@Override
					public void onProviderEnabled(String provider)
					{
					}

					@Override
					public void onProviderDisabled(String provider)
					{
					}
				};
			}
			if (providers.contains(WeFiLocationProvider.GPS) && lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, m_minTimeMs, m_minDistanceM, m_osListener, Looper.getMainLooper());
			if (providers.contains(WeFiLocationProvider.NETWORK) && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, m_minTimeMs, m_minDistanceM, m_osListener, Looper.getMainLooper());
			Location last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (last == null)
				last = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (last != null)
				onLocation(last);
		}
		if (providers.contains(WeFiLocationProvider.GOOGLE_API))
		{
			try
			{
				LocationServices.getFusedLocationProviderClient(SingleWeFiApp.getInstance().App())
						.getLastLocation().addOnSuccessListener(location -> {
							if (location != null)
								onLocation(location);
						});
			}
			catch (Throwable ignored)
			{
				// no Google Play services here
			}
		}
	}

	private void onLocation(Location location)
	{
		WeFiLocation loc = new WeFiLocation(location.getLatitude(), location.getLongitude());
		s_lastLocation = loc;
		if (m_listener != null)
			m_listener.onLocationDetected(loc);
	}

	/**
	 * Stops the location updates this detector asked for. The argument is not used.
	 */
	public void unregisterLocationListener(LocationListener unused)
	{
		LocationManager lm = locationManager();
		if (lm != null && m_osListener != null)
			lm.removeUpdates(m_osListener);
	}
}
