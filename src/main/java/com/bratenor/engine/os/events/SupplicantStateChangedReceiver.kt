/*
 * Turns a supplicant-state broadcast into Wi-Fi state data for the engine, and reports completed
 * connections to a bound AnalyserService. Construction binds to the service; the ServiceConnection
 * stores the instance and sets mBound, which getExtraData checks before calling it. getExtraData
 * returns an ignored log record for some scanning or inactive events. Otherwise it maps the
 * supplicant state through getWiFiParams and holds CONNECTED back unless the last state was
 * already CONNECTED. It then records the transition in the events database. inReceive pushes the
 * data, inserting a DISCONNECTED step first when a connected device starts associating.
 */
package com.bratenor.engine.os.events

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import androidx.core.content.ContextCompat
import com.bratenor.behave.EventsStorageRoom
import com.bratenor.engine.BroadcastWiFiData
import com.bratenor.engine.incomingEvents.AnalyserService
import com.bratenor.infra.BroadcastExtraData
import com.bratenor.infra.BroadcastLogData
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.infra.wifi.WiFiState
import com.bratenor.infra.PoolExecutor
import com.bratenor.util.infra.TextUtil
import welbefen.database.entity.incomingEvents.OldEvents

class SupplicantStateChangedReceiver(osCtx: OsContext?, action: String?) :
    EventReceiver(
        osCtx, action,
        PoolExecutor.ENGINE_CORE
    ) {


    private val TAG: String = "SupplicantStateChangedReceiver"
    /**
     * Set by the connection callbacks; getExtraData reads it before touching analyserService.
     */
    private var mBound: Boolean = false
    /**
     * Uninitialized until the service connects; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analyserService: AnalyserService


    private val connection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {

            // Bound to AnalyserService, cast the IBinder and get the service instance.
            // a binding that hands over no analyser binder leaves the service unbound
            var binder: AnalyserService.LocalBinder = service as? AnalyserService.LocalBinder ?: return
            // analyserService is assigned only here; getExtraData reads it only once mBound is true.
            analyserService = binder.getService()
            mBound = true

            var connectivityService: ConnectivityManager =
                SingleWeFiApp.getInstance().App().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            mBound = false
        }

    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running, so mBound becomes true only after
     * that asynchronous connection.
     */
    init {
        val intent = Intent(
            SingleWeFiApp.getInstance().App(),
            AnalyserService::class.java
        )
        SingleWeFiApp.getInstance().App()
            .bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    override fun getExtraData(context: Context, intent: Intent): BroadcastExtraData {

        // Profiles are marked changed on every broadcast, including ones that end up ignored.
        m_osCtx.setProfilesChanged(true)
        val supplicantState =
            intent.getParcelableExtra<Parcelable?>(WifiManager.EXTRA_NEW_STATE) as SupplicantState?
        val applicationContext = context.applicationContext

        var wifiManager: WifiManager =
            applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // This connection info supplies the SSID and IP for the log, the database row and the
        // analyser report.
        var connectionInfo = wifiManager.connectionInfo

        Log.d(
            TAG, "ssid: " + connectionInfo.ssid + " state: " +
                    (java.lang.String.valueOf(supplicantState)).padEnd(18, '\u0000')
                    + " ip: " + connectionInfo.ipAddress
        )


        // With no last resolved state, scanning and inactive events go through getWiFiParams like
        // any other. Example: INACTIVE with last state CONNECTED returns an ignored
        // BroadcastLogData, while INACTIVE with last state DISABLING continues below.
        if ((SupplicantState.SCANNING == supplicantState || SupplicantState.INACTIVE == supplicantState) && null != m_osCtx.lastResolvedWiFiData) {
            // scanning/inactive supplicant events are ignored unless wifi is disabling or disabled
            if (WiFiState.DISABLING != m_osCtx.lastResolvedWiFiData?.wifiState() && WiFiState.DISABLED != m_osCtx.lastResolvedWiFiData?.wifiState()
            ) {
                LOG.i("m_supplicantStateChangedReceiver - supStt from intent=", supplicantState.toString(), " wifiState != DISABLING or DISABLED - ignoring this event")
                return BroadcastLogData("Supplicant State Changed - ignore sup=$supplicantState", true)
            }
        }
            val bData: BroadcastWiFiData = getWiFiParams(supplicantState)
            var issueNotFound: Boolean = true
            // Example: last state DISCONNECTED or absent and getWiFiParams giving CONNECTED yields
            // OBTAINING_IPADDR. The network-state receiver reports CONNECTED only once it sees a
            // nonzero IP.
            if (m_osCtx.lastResolvedWiFiData != null && WiFiState.CONNECTED == m_osCtx.lastResolvedWiFiData?.wifiState()) {
                issueNotFound = false
            }
            val bw = WiFiState.CONNECTED == bData.wifiState()
            // The previous state is attached before any downgrade, so it holds the last resolved
            // state.
            bData.setLastState(m_osCtx.lastResolvedWiFiData?.wifiState())
            if (bw && issueNotFound) {
                bData.setWifiState(WiFiState.OBTAINING_IPADDR)
                LOG.d("Final state was changed from CONNECTED to OBTAINING_IPADDR, waiting for network CONNECTED event")
            }
            val osState = setStateIfNew(bData)
            // The ignore flag becomes the negated result of setStateIfNew, so the stored and
            // logged end status follow that call.
            bData.ignoreThisEvent(!osState)

            //Log the stateChange in the database
            var supplicantStateChangedTime: Long = System.currentTimeMillis()
            // The wifi state is padded with NUL characters to 17 characters before storage. The
            // same timestamp goes to the analyser report below. Errors from storage propagate out
            // of getExtraData.
            EventsStorageRoom.storeOldEvent(
                OldEvents(
                    0,
                    supplicantStateChangedTime,
                    TAG,
                    bData.wifiState().toString().padEnd(17, '\u0000'),  //padding wifiState to 17 characters
                    m_osCtx.lastResolvedWiFiData?.wifiState()?.toString(),
                    TextUtil.removeDoubleQuotes(connectionInfo.ssid),  // without double quotes
                    false,
                    bData.ignoreThisEvent()
                )
            )

            Log.d(
                "Statuses", "timestamp: " + System.currentTimeMillis()
                        + " source: " + TAG
                        + " from State: " + m_osCtx.lastResolvedWiFiData?.wifiState()?.toString()
                        + " to   state: " + bData.wifiState().toString().padEnd(17, '\u0000')
                        + " ssid: " + TextUtil.removeDoubleQuotes(connectionInfo.ssid)
                        + " startIgnoreStatus: unset"
                        + " endIgnoreStatus: " + bData.ignoreThisEvent()
            )


            // report the completed connection to the analyser service
            if (supplicantState == SupplicantState.COMPLETED && mBound) {

                // The mBound check guards the lateinit analyserService; the capabilities passed
                // are null when no connectivity manager is available.
                var connectivityManager: ConnectivityManager? =
                    ContextCompat.getSystemService(context, ConnectivityManager::class.java)

                var activeNetwork = connectivityManager?.activeNetwork
                var networkCapabilities = connectivityManager?.getNetworkCapabilities(activeNetwork)
                connectivityManager?.getLinkProperties(activeNetwork)

                analyserService.logConnected(TAG, networkCapabilities, connectionInfo.ssid, supplicantStateChangedTime)

            }
            return bData

    }

    override fun inReceive(context: Context, intent: Intent, extraData: BroadcastExtraData) {

        // The cast requires a BroadcastWiFiData.
        val bData: BroadcastWiFiData = extraData as BroadcastWiFiData

        // This compares against osState(), not lastResolvedWiFiData. The DISCONNECTED data is set
        // before the real data, so a CONNECTED-to-ASSOCIATING jump reaches setExtraData as a
        // disconnect followed by associating.
        if (WiFiState.CONNECTED == m_osCtx.osState().wifiState() && WiFiState.ASSOCIATING == bData.wifiState()) {
            LOG.d("!!! after connected state the first wifi state that was received is associating - first trigger Disconnected state")
            setExtraData(BroadcastWiFiData(null, WiFiState.DISCONNECTED, ""))
        }
        setExtraData(bData)
    }
}
