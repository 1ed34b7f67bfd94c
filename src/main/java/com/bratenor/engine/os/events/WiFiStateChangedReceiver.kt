/*
 * Turns each Wi-Fi state broadcast into the receiver's extra data. getExtraData runs first: it
 * reads the old and new states from the intent, updates shared OsContext state, records the
 * transition as an OldEvents row, logs it, and returns the WiFi params object. inReceive later
 * gets that same object and stores it through setExtraData.
 */
package com.bratenor.engine.os.events

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.util.Log

import com.bratenor.behave.EventsStorageRoom
import com.bratenor.engine.BroadcastWiFiData
import com.bratenor.infra.BroadcastExtraData
import com.bratenor.infra.PoolExecutor
import com.bratenor.util.infra.TextUtil

import welbefen.database.entity.incomingEvents.OldEvents

class WiFiStateChangedReceiver(osCtx: OsContext, action: String?) :
    EventReceiver(osCtx, action, PoolExecutor.ENGINE_CORE) {

    private val TAG = "WiFiStateChangedReceiver"
    /**
     * Indexed directly by the WifiManager state ints, which run 0 to 4 in this order; for example,
     * state 3 with previous 2 reads as ENABLED from ENABLING.
     */
    private val stateStrings = arrayOf("DISABLING", "DISABLED", "ENABLING", "ENABLED", "UNKNOWN")
    override fun getExtraData(context: Context, intent: Intent): BroadcastExtraData {
        // Every Wi-Fi state broadcast flags profiles as changed, whatever the new state is.
        m_osCtx.setProfilesChanged(true)
        val wiFiParams = getWiFiParams()
        val wifiState = intent.getIntExtra(
            WifiManager.EXTRA_WIFI_STATE,
            WifiManager.WIFI_STATE_UNKNOWN
        )
        val previousWifiState =
            intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)

        // Only a full disable drops the pending connect request; DISABLING and the other states
        // keep it.
        if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
            m_osCtx.setLastConnectRequest(null)
            LOG.d("setting m_lastConnectRequest to null when WIFI_STATE_DISABLED")
        }

        setStateIfNew(wiFiParams)

        wiFiParams.setLogInfo(
            "State=" + wifiState +
                    " prev=" + previousWifiState + " (0-Dsblng, 1-Dsbld, 2-Enblng, 3-Enbld, 4-Unkwn)"
        )

        Log.d(TAG,
            "WiFi State: " + stateStrings[wifiState].padEnd(18) +
                    " previousState: " + stateStrings[previousWifiState]
        )

        val ssid =
            (context.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.ssid

        // The stored row takes its SSID from the current connection info with double quotes
        // stripped. It also records the ignore flag as it stands after setStateIfNew has run.
        EventsStorageRoom.storeOldEvent(
            OldEvents(
                0L,
                timestamp =  System.currentTimeMillis(),
                source = TAG,
                state = stateStrings[wifiState],
                oldState = stateStrings[previousWifiState],
                ssid = TextUtil.removeDoubleQuotes(ssid),
                startIgnoreStatus = wiFiParams.ignoreThisEvent(),
            )
        )

        // Debugging
        val sysWiFiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wiFiInfo = sysWiFiManager.connectionInfo
        Log.d("Statuses",
            "timestamp: " + System.currentTimeMillis() +
                    " source: " + (TAG.padEnd(30)) +
                    " from state: " + (stateStrings[previousWifiState].padEnd(17)) +
                    " to   state: " + ((String.format("%-17s", stateStrings[wifiState].padEnd(17)))) +
                    " ssid: " + TextUtil.removeDoubleQuotes(wiFiInfo.ssid)+ " endIgnoreStatus: " + wiFiParams.ignoreThisEvent()
        )
        return wiFiParams
    }

    override fun inReceive(context: Context, intent: Intent, extraData: BroadcastExtraData) {
        // Expects the object built by getExtraData; any other BroadcastExtraData type would fail
        // this cast.
        setExtraData(extraData as BroadcastWiFiData)
    }
}
