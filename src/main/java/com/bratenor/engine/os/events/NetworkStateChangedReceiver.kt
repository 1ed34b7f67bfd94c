/*
 * Turns a Wi-Fi network-state broadcast into a BroadcastWiFiData that the engine treats as a state
 * change or as an ignored event. getExtraData reads the NetworkInfo and BSSID extras and asks the
 * wifi command object for the SSID and IP, and on a disconnect for the supplicant state. From
 * these it picks CONNECTED, DISCONNECTED or no state, passes the result through setStateIfNew, and
 * records the transition in the events database and the log. inReceive then checks the event's
 * BSSID against the BSSID the device reports as connected and hands the data, or a corrected copy,
 * to setExtraData. m_osCtx's lastResolvedWiFiData decides how a disconnect is read.
 */
package com.bratenor.engine.os.events

import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import com.bratenor.behave.EventsStorageRoom
import com.bratenor.engine.BroadcastWiFiData
import com.bratenor.engine.util.General
import com.bratenor.infra.BroadcastExtraData
import com.bratenor.infra.os.factories.OsObjects
import com.bratenor.infra.wifi.WiFiState
import com.bratenor.sdk.common.WeFiDataConnectionType
import com.bratenor.types.Bssid
import com.bratenor.infra.PoolExecutor
import com.bratenor.util.infra.TextUtil
import welbefen.database.entity.incomingEvents.OldEvents

class NetworkStateChangedReceiver(osCtx: OsContext?, action: String?) :
    EventReceiver(
        osCtx, action,
        PoolExecutor.ENGINE_CORE
    ) {
    companion object {
        private const val TAG = "NetworkStateChangedReceiver"
    }

    /**
     * Starts as an ignored event with no state, BSSID or supplicant state. Only the CONNECTED
     * branch and a qualifying DISCONNECTED branch clear ignoreThisEvent. Other detailed states,
     * and CONNECTED with an IP of 0, return an ignored event with a null state.
     */
    override fun getExtraData(context: Context, intent: Intent): BroadcastExtraData {
        val o_cmd = OsObjects.factory().wifiCmds()
        val net_state_string = StringBuilder()
        // Profiles are marked changed on every broadcast, including ones that end up ignored.
        m_osCtx.setProfilesChanged(true)
        var bssid: Bssid? = null
        var wifiState: WiFiState? = null
        var ip = 0
        var supplicantState: SupplicantState? = null
        var ignoreThisEvent = true
        var previousEventState: BroadcastWiFiData? = null
        // The broadcast must carry EXTRA_NETWORK_INFO; the !! on detailedState below throws a
        // NullPointerException when it is missing.
        val networkInfo =
            intent.getParcelableExtra<Parcelable>(WifiManager.EXTRA_NETWORK_INFO) as NetworkInfo?
        val bssidAsString = intent.getStringExtra(WifiManager.EXTRA_BSSID)
        var ssid = o_cmd.getConnectedSSID()
        // This IP gates the CONNECTED branch: a value of 0 leaves the event ignored even when the
        // detailed state is CONNECTED.
        ip = o_cmd.getIp()
        val dStt = networkInfo!!.detailedState
        net_state_string.append("Net: ").append(dStt).append(",").append(bssidAsString).append(",")
            .append(ssid).append(",").append("IP=").append(ip).append(",")
            .append(General.networkInfoToString(networkInfo))
        Log.d(
            TAG,
            "ssid: $ssid" +
                    " State: " + dStt.toString().padEnd(18, '\u0000')
        )
        Log.d(
            "Statuses", "timestamp: " + System.currentTimeMillis()
                    + " source: " + TAG.padEnd(30, '\u0000')
                    + " ssid: " + networkInfo.extraInfo
                    + " bssid: " + bssidAsString
                    + " dStt: " + dStt
        )
        //here support for "unknow ssid" - just ignore this event
        if (("<unknown ssid>" == networkInfo.extraInfo && TextUtils.isEmpty(bssidAsString))) {
            ignoreThisEvent = true
            wifiState = null
            bssid = null
            supplicantState = null
            previousEventState = null
        } else if (NetworkInfo.DetailedState.CONNECTED == dStt && 0 != ip) {
            wifiState = WiFiState.CONNECTED
            bssid = extractBssid(bssidAsString)
            ignoreThisEvent = false
            supplicantState = null
            //support the case where disconnect comes from supplicant_state_changed.inactive, therefore the disconnect event is missing
        } else if (NetworkInfo.DetailedState.DISCONNECTED == dStt) {
            wifiState = null
            bssid = null
            ignoreThisEvent = true
            // The supplicant state is read only on a disconnect; the other branches leave it null,
            // and that null is what the log shows for them.
            supplicantState = o_cmd.getSupplicantState()

            // dStt is DISCONNECTED: report DISCONNECTED when the supplicant is inactive, or when it is
            // scanning/unknown and the previous state was connected
            val suppStateInactive = (supplicantState == SupplicantState.INACTIVE
                    || supplicantState == SupplicantState.DORMANT
                    || supplicantState == SupplicantState.DISCONNECTED)
            val supStateIsScanOrNull = (supplicantState == null
                    || supplicantState == SupplicantState.SCANNING || supplicantState == SupplicantState.UNINITIALIZED || supplicantState == SupplicantState.INVALID)
            // A missing previous state counts as connected. Example: supplicant SCANNING with last
            // state CONNECTED gives DISCONNECTED. SCANNING with last state DISCONNECTED stays
            // ignored with a null state. DORMANT gives DISCONNECTED whatever the last state.
            previousEventState = m_osCtx.lastResolvedWiFiData
            val previousStateConnected = (previousEventState == null
                    || previousEventState?.wifiState() == WiFiState.CONNECTED)
            net_state_string.append(", SuppStt=").append(supplicantState)
                .append(", previousSttIsConnected=").append(previousStateConnected)
            if (suppStateInactive || (supStateIsScanOrNull && previousStateConnected)) {
                wifiState = WiFiState.DISCONNECTED
                ignoreThisEvent = false
                bssid = null
                LOG.i("Got network disconnected but supplicant event was not received - changing to DISCONNECTED")
            }
        }
        val bData: BroadcastWiFiData =
            BroadcastWiFiData(bssid, wifiState, net_state_string.toString(), ignoreThisEvent)
        // The boolean from setStateIfNew is recorded negated as the end ignore status; bData keeps
        // the ignore flag chosen above and is returned as built.
        val osState = setStateIfNew(bData)

        //Log the stateChange in the database
        try {
            // Storage errors are printed and swallowed, so the data is still returned.
            // previousEventState is set only in the DISCONNECTED branch, so elsewhere the stored
            // previous state is the text "null". The new state is also "null" whenever wifiState
            // is null.
            EventsStorageRoom.storeOldEvent(
                OldEvents(
                    0,
                    System.currentTimeMillis(),
                    TAG,
                    wifiState.toString(),
                    previousEventState?.wifiState().toString(),
                    TextUtil.removeDoubleQuotes(ssid.toString()),  // without double quotes
                    ignoreThisEvent,
                    !osState
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d(
            "Statuses", "timestamp: " + System.currentTimeMillis()
                    + " source: " + TAG.padEnd(30, '\u0000')
                    + " from state: " + (String.format("%-17s", previousEventState?.wifiState()))
                    + " to   state: " + String.format("%-17s", wifiState)
                    + " supStt: " + supplicantState
                    + " ssid: " + TextUtil.removeDoubleQuotes(ssid.toString())
                    + " startIgnoreStatus: " + ignoreThisEvent
                    + " endIgnoreStatus: " + !osState
        )
        return bData
    }

    /**
     * Parses a non-empty broadcast BSSID; for a null or empty one it falls back to the BSSID the
     * wifi command object reports as connected.
     */
    private fun extractBssid(bssidAsString: String?): Bssid? {
        return if (!TextUtils.isEmpty(bssidAsString)) Bssid.FromString(
            bssidAsString
        ) else OsObjects.factory().wifiCmds()
            .getConnectedBSSID()
    }

    /**
     * The cast requires a BroadcastWiFiData. Every ignored event getExtraData builds has a null
     * state, so for those only an error is logged and setExtraData is not called.
     */
    override fun inReceive(context: Context, intent: Intent, extraData: BroadcastExtraData) {
        val o_cmd = OsObjects.factory().wifiCmds()
        var bssid: Bssid? = null
        val bData = extraData as BroadcastWiFiData
        bssid = o_cmd.getConnectedBSSID()
        val ssid = o_cmd.getConnectedSSID()
        val activeNw = OsObjects.factory().connectivityMngr()
            .getNetworkInfo(WeFiDataConnectionType.WIFI)
        if (bData.wifiState() != null) {
            val netBssid = bData.bssid()
            // A CONNECTED event is corrected only when both BSSIDs are known, the Wi-Fi network
            // reports connected, and the two differ. The replacement carries the device's BSSID
            // and CONNECTED, without the event's text or ignore flag.
            if (bssid != null && netBssid != null && activeNw.isConnected && WiFiState.CONNECTED == bData.wifiState() && bssid != netBssid) {
                LOG.e(
                    "WRONG BSSID!!! Actually connected to bssid: ", bssid,
                    " but event is connected to: ", bData.bssid()
                )
                val fixedBData = BroadcastWiFiData(bssid, WiFiState.CONNECTED)
                setExtraData(fixedBData)
            } else {
                setExtraData(bData)
            }
        } else {
            LOG.e("m_networkStateChangedReceiver::inReceive bData is null")
        }
    }

    override fun getTag(): String {
        return TAG
    }
}
