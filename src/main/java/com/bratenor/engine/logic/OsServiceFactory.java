package com.bratenor.engine.logic;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import com.bratenor.infra.os.factories.ConnectivityCommands;
import com.bratenor.infra.os.factories.TelephonyCommands;
import com.bratenor.sdk.common.WeFiDataConnectionType;

import com.bratenor.infra.os.factories.CellCommands;
import com.bratenor.infra.os.factories.OsObjectsItf;
import com.bratenor.infra.os.factories.WiFiCommands;
import com.bratenor.types.Bssid;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The engine's OS objects: Wi-Fi and telephony commands over Android's managers.
 */
public class OsServiceFactory implements OsObjectsItf
{
	private final WiFiCommands m_wifiCmds;
	private final CellCommands m_cellCmds;
	private final LocationManager m_locationMgr;
	private final ConnectivityCommands m_connCmds;
	private final TelephonyCommands m_telCmds;

	public OsServiceFactory(Context ctx)
	{
		final Context appCtx = ctx.getApplicationContext();
		final WifiManager wifi = (WifiManager) appCtx.getSystemService(Context.WIFI_SERVICE);
		final TelephonyManager tel = (TelephonyManager) appCtx.getSystemService(Context.TELEPHONY_SERVICE);
		m_locationMgr = (LocationManager) appCtx.getSystemService(Context.LOCATION_SERVICE);
		final ConnectivityManager conn = (ConnectivityManager) appCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
		m_wifiCmds = new WiFiCommands()
		{
			@Override
			public String getConnectedSSID()
			{
				WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
				return info == null ? null : info.getSSID();
			}

			@Override
			public int getIp()
			{
				WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
				return info == null ? 0 : info.getIpAddress();
			}

			@Override
			public SupplicantState getSupplicantState()
			{
				WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
				return info == null ? null : info.getSupplicantState();
			}

			@Override
			@SuppressWarnings("deprecation")
			public boolean isConnected()
			{
				NetworkInfo ni = conn == null ? null : conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				return ni != null && ni.isConnected();
			}

			@Override
			public Bssid getConnectedBSSID()
			{
				WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
				return info == null || info.getBSSID() == null ? null : Bssid.FromString(info.getBSSID());
			}

			@Override
			@SuppressWarnings("deprecation")
			public void disableAllNetworks()
			{
				for (WifiConfiguration conf : getConfiguredNets())
					wifi.disableNetwork(conf.networkId);
			}

			/**
			 * Empty without the permission to read them.
			 */
			@Override
			@SuppressWarnings("deprecation")
			public List<WifiConfiguration> getConfiguredNets()
			{
				try
				{
					List<WifiConfiguration> nets = wifi == null ? null : wifi.getConfiguredNetworks();
					return nets == null ? new ArrayList<>() : nets;
				}
				catch (SecurityException e)
				{
					return new ArrayList<>();
				}
			}
		};
		m_cellCmds = new CellCommands()
		{
			/**
			 * Empty without the permission to read it.
			 */
			@Override
			@SuppressWarnings("deprecation")
			public String getSimSerialNumber()
			{
				try
				{
					return tel == null ? "" : tel.getSimSerialNumber();
				}
				catch (SecurityException e)
				{
					return "";
				}
			}

			@Override
			public String getSimOperatorName()
			{
				return tel == null ? "" : tel.getSimOperatorName();
			}
		};
		m_connCmds = new ConnectivityCommands()
		{
			@Override
			@SuppressWarnings("deprecation")
			public NetworkInfo getNetworkInfo(WeFiDataConnectionType type)
			{
				if (conn == null)
					return null;
				return conn.getNetworkInfo(type == WeFiDataConnectionType.WIFI ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE);
			}
		};
		m_telCmds = telephonyCommands(tel);
	}

	/**
	 * Telephony callbacks run on the engine core pool.
	 */
	private static TelephonyCommands telephonyCommands(final TelephonyManager tel)
	{
		return new TelephonyCommands()
		{
			private final java.util.Set<TelephonyCallback> m_listening = java.util.concurrent.ConcurrentHashMap.newKeySet();

			@Override
			public boolean listen(TelephonyCallback callback)
			{
				if (tel == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
					return false;
				try
				{
					tel.registerTelephonyCallback(com.bratenor.infra.PoolExecutor.ENGINE_CORE.executor(), callback);
					m_listening.add(callback);
					return true;
				}
				catch (SecurityException e)
				{
					return false;
				}
				catch (RuntimeException e)
				{
					// the callback failed on the state the OS handed it at registration (a value the
					// OS left out): it stays unregistered
					tel.unregisterTelephonyCallback(callback);
					return false;
				}
			}

			@Override
			public boolean unListen(TelephonyCallback callback)
			{
				if (tel == null || !m_listening.remove(callback))
					return false;
				tel.unregisterTelephonyCallback(callback);
				return true;
			}
		};
	}

	@Override
	public ConnectivityCommands connectivityMngr()
	{
		return m_connCmds;
	}

	@Override
	public TelephonyCommands telephonyMgr()
	{
		return m_telCmds;
	}

	@Override
	public WiFiCommands wifiCmds()
	{
		return m_wifiCmds;
	}

	@Override
	public CellCommands cellCmds()
	{
		return m_cellCmds;
	}

	@Override
	public LocationManager locationManager()
	{
		return m_locationMgr;
	}

	@Override
	public String getUUID()
	{
		return UUID.randomUUID().toString();
	}
}
