package com.bratenor.engine.os.events;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.bratenor.engine.BroadcastWiFiData;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.infra.wifi.WiFiState;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's OS layer: registers the Wi-Fi receivers and the phone-state listener while the
 * engine runs, and keeps what they resolved (the OS state, the last resolved Wi-Fi data, whether
 * profiles may have changed, the last connect request). Resolved states go to the observer.
 */
public class OsContext
{
	/**
	 * Told of every resolved change, on the engine core pool.
	 */
	public interface Observer
	{
		void onWiFiData(BroadcastWiFiData data);

		void onCellDataState(boolean connected, int networkType);
	}

	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.WiFi);

	private final Context m_ctx;
	private final Observer m_observer;
	private final List<EventReceiver> m_receivers = new ArrayList<>();
	private PhoneStateReceiverInterface m_phoneListener;
	private volatile BroadcastWiFiData m_osState = new BroadcastWiFiData(null, WiFiState.DISCONNECTED, "start");
	private volatile BroadcastWiFiData m_lastResolvedWiFiData;
	private volatile boolean m_profilesChanged;
	private volatile String m_lastConnectRequest;
	private volatile boolean m_cellDataConnected;

	public OsContext(Context ctx, Observer observer)
	{
		m_ctx = ctx.getApplicationContext();
		m_observer = observer;
	}

	public Context getContext()
	{
		return m_ctx;
	}

	/**
	 * Creates and registers the Wi-Fi state, supplicant state and network state receivers and the
	 * phone-state listener.
	 */
	public synchronized void start()
	{
		if (!m_receivers.isEmpty())
			return;
		m_receivers.add(new WiFiStateChangedReceiver(this, WifiManager.WIFI_STATE_CHANGED_ACTION));
		m_receivers.add(new SupplicantStateChangedReceiver(this, WifiManager.SUPPLICANT_STATE_CHANGED_ACTION));
		m_receivers.add(new NetworkStateChangedReceiver(this, WifiManager.NETWORK_STATE_CHANGED_ACTION));
		for (EventReceiver r : m_receivers)
			ContextCompat.registerReceiver(m_ctx, r, new IntentFilter(r.getAction()), ContextCompat.RECEIVER_NOT_EXPORTED);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
		{
			m_phoneListener = new PhoneStateReceiverApi31P(new PhoneStateReceiverImpl(this));
			LOG.i("phone state listener registered: ", m_phoneListener.listen());
		}
		LOG.i("OsContext started: ", m_receivers.size(), " receivers");
	}

	/**
	 * Unregisters everything start registered.
	 */
	public synchronized void stop()
	{
		for (EventReceiver r : m_receivers)
		{
			try
			{
				m_ctx.unregisterReceiver(r);
			}
			catch (IllegalArgumentException ignored)
			{
			}
		}
		m_receivers.clear();
		if (m_phoneListener != null)
		{
			m_phoneListener.unListen();
			m_phoneListener = null;
		}
		LOG.i("OsContext stopped");
	}

	public synchronized List<EventReceiver> receivers()
	{
		return new ArrayList<>(m_receivers);
	}

	public BroadcastWiFiData osState()
	{
		return m_osState;
	}

	public BroadcastWiFiData getLastResolvedWiFiData()
	{
		return m_lastResolvedWiFiData;
	}

	public boolean isProfilesChanged()
	{
		return m_profilesChanged;
	}

	public void setProfilesChanged(boolean changed)
	{
		m_profilesChanged = changed;
	}

	public String getLastConnectRequest()
	{
		return m_lastConnectRequest;
	}

	public void setLastConnectRequest(String ssid)
	{
		m_lastConnectRequest = ssid;
	}

	public boolean isCellDataConnected()
	{
		return m_cellDataConnected;
	}

	/**
	 * See EventReceiver.setStateIfNew.
	 */
	synchronized boolean setStateIfNew(BroadcastWiFiData data)
	{
		if (data == null || data.ignoreThisEvent() || data.wifiState() == null)
			return false;
		BroadcastWiFiData current = m_osState;
		if (current.wifiState() == data.wifiState() && sameBssid(current, data))
			return false;
		m_osState = data;
		return true;
	}

	/**
	 * A resolved Wi-Fi state: it becomes the last resolved data, and the observer hears of it when
	 * it differs from the one before. Ignored data changes nothing.
	 */
	void publish(BroadcastWiFiData data)
	{
		if (data == null || data.wifiState() == null || data.ignoreThisEvent())
			return;
		BroadcastWiFiData previous;
		synchronized (this)
		{
			previous = m_lastResolvedWiFiData;
			m_lastResolvedWiFiData = data;
		}
		if (previous != null && previous.wifiState() == data.wifiState() && sameBssid(previous, data))
			return;
		LOG.i("Wi-Fi state resolved: ", previous == null ? null : previous.wifiState(), " -> ", data);
		if (m_observer != null)
			m_observer.onWiFiData(data);
	}

	/**
	 * The mobile data connection went up or down (from the phone-state listener).
	 */
	void setCellDataState(boolean connected, int networkType)
	{
		if (connected == m_cellDataConnected)
			return;
		m_cellDataConnected = connected;
		LOG.i("cell data ", connected ? "connected" : "disconnected", " type=", networkType);
		if (m_observer != null)
			m_observer.onCellDataState(connected, networkType);
	}

	private static boolean sameBssid(BroadcastWiFiData a, BroadcastWiFiData b)
	{
		return a.bssid() == null ? b.bssid() == null : a.bssid().equals(b.bssid());
	}
}
