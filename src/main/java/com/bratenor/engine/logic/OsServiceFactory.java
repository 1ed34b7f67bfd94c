package com.bratenor.engine.logic;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.bratenor.infra.os.factories.CellCommands;
import com.bratenor.infra.os.factories.OsObjectsItf;
import com.bratenor.infra.os.factories.WiFiCommands;
import com.bratenor.types.Bssid;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's OS objects: Wi-Fi and telephony commands over Android's managers.
 */
public class OsServiceFactory implements OsObjectsItf
{
	private final WiFiCommands m_wifiCmds;
	private final CellCommands m_cellCmds;

	public OsServiceFactory(Context ctx)
	{
		final Context appCtx = ctx.getApplicationContext();
		final WifiManager wifi = (WifiManager) appCtx.getSystemService(Context.WIFI_SERVICE);
		final TelephonyManager tel = (TelephonyManager) appCtx.getSystemService(Context.TELEPHONY_SERVICE);
		m_wifiCmds = new WiFiCommands()
		{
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
}
