package com.bratenor.engine.os.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

import com.bratenor.engine.BroadcastWiFiData;
import com.bratenor.infra.BroadcastExtraData;
import com.bratenor.infra.BroadcastLogData;
import com.bratenor.infra.PoolExecutor;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.infra.os.factories.OsObjects;
import com.bratenor.infra.wifi.WiFiState;
import com.bratenor.types.Bssid;

/**
 * A receiver of one OS broadcast action, registered by the engine's OsContext. Each broadcast is
 * handled on the receiver's pool: getExtraData turns it into data (and stores its record), then
 * inReceive hands the resolved state to the OsContext through setExtraData. Data that is only a
 * log line (BroadcastLogData) stops after getExtraData.
 */
public abstract class EventReceiver extends BroadcastReceiver
{
	protected final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.WiFi);
	protected final OsContext m_osCtx;
	private final String m_action;
	private final PoolExecutor m_pool;

	public EventReceiver(OsContext osCtx, String action, PoolExecutor pool)
	{
		m_osCtx = osCtx;
		m_action = action;
		m_pool = pool;
	}

	public String getAction()
	{
		return m_action;
	}

	public String getTag()
	{
		return getClass().getSimpleName();
	}

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		if (intent == null || !m_action.equals(intent.getAction()))
			return;
		m_pool.executor().execute(() -> handle(context, intent));
	}

	private void handle(Context context, Intent intent)
	{
		try
		{
			BroadcastExtraData extraData = getExtraData(context, intent);
			if (extraData == null || extraData instanceof BroadcastLogData)
			{
				LOG.d(getTag(), ": ", extraData);
				return;
			}
			inReceive(context, intent, extraData);
		}
		catch (Throwable t)
		{
			LOG.e(getTag(), ": handling ", intent.getAction(), " failed: ", t);
		}
	}

	/**
	 * Reads the broadcast; stores its record. Runs on the receiver's pool.
	 */
	public abstract BroadcastExtraData getExtraData(Context context, Intent intent);

	/**
	 * Publishes what getExtraData resolved, through setExtraData.
	 */
	public abstract void inReceive(Context context, Intent intent, BroadcastExtraData extraData);

	/**
	 * The OS state becomes the data's state when it is a new one; false when the data is ignored,
	 * has no state or repeats the current state.
	 */
	protected boolean setStateIfNew(BroadcastWiFiData data)
	{
		return m_osCtx.setStateIfNew(data);
	}

	/**
	 * The resolved Wi-Fi state goes to the engine.
	 */
	protected void setExtraData(BroadcastWiFiData data)
	{
		m_osCtx.publish(data);
	}

	/**
	 * The Wi-Fi card's state now: DISABLED/DISABLING while it is off or going off, CONNECTED with
	 * the access point while connected, otherwise DISCONNECTED.
	 */
	protected BroadcastWiFiData getWiFiParams()
	{
		WifiManager wifi = (WifiManager) m_osCtx.getContext().getSystemService(Context.WIFI_SERVICE);
		int cardState = wifi == null ? WifiManager.WIFI_STATE_UNKNOWN : wifi.getWifiState();
		if (cardState == WifiManager.WIFI_STATE_DISABLED)
			return new BroadcastWiFiData(null, WiFiState.DISABLED, "card disabled");
		if (cardState == WifiManager.WIFI_STATE_DISABLING)
			return new BroadcastWiFiData(null, WiFiState.DISABLING, "card disabling");
		Bssid bssid = OsObjects.factory().wifiCmds().getConnectedBSSID();
		if (bssid != null && OsObjects.factory().wifiCmds().isConnected())
			return new BroadcastWiFiData(bssid, WiFiState.CONNECTED, "card connected");
		return new BroadcastWiFiData(null, WiFiState.DISCONNECTED, "card state " + cardState);
	}

	/**
	 * The Wi-Fi state a supplicant state stands for. While the card is off (or the supplicant state
	 * is unknown) it is the card's state.
	 */
	protected BroadcastWiFiData getWiFiParams(SupplicantState supplicantState)
	{
		BroadcastWiFiData card = getWiFiParams();
		if (supplicantState == null || card.wifiState() == WiFiState.DISABLED || card.wifiState() == WiFiState.DISABLING)
			return card;
		String log = "supplicant " + supplicantState;
		switch (supplicantState)
		{
			case COMPLETED:
				return new BroadcastWiFiData(OsObjects.factory().wifiCmds().getConnectedBSSID(), WiFiState.CONNECTED, log);
			case AUTHENTICATING:
			case ASSOCIATING:
			case ASSOCIATED:
			case FOUR_WAY_HANDSHAKE:
			case GROUP_HANDSHAKE:
				return new BroadcastWiFiData(OsObjects.factory().wifiCmds().getConnectedBSSID(), WiFiState.ASSOCIATING, log);
			case INTERFACE_DISABLED:
				return new BroadcastWiFiData(null, WiFiState.DISABLED, log);
			default:
				return new BroadcastWiFiData(null, WiFiState.DISCONNECTED, log);
		}
	}
}
