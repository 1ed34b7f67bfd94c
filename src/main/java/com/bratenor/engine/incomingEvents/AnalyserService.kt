/*
 * Turns network callbacks into a timeline of connection start and end rows, and keeps a raw record
 * of each callback. Both logConnected overloads check the app's save mode, strip quotes from the
 * SSID and pass the callback to doLogConnected. That method sorts the current link into Wi-Fi,
 * Wi-Fi without internet, cellular or none, using capability transport info on Android 12+ and the
 * older ConnectivityManager lookups otherwise. parseData compares that result with the previous
 * type, SSID and network held in fields and writes Connection rows through createEntry. The OnLost
 * internet-check callback also updates these same fields.
 */
package com.bratenor.engine.incomingEvents

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.android.volley.VolleyError
import com.bratenor.behave.EventsStorageRoom
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.net.util.CheckInternetCallback
import com.bratenor.net.util.WfInternetChecker
import com.bratenor.testwififeedback.NetworkCallbacks
import com.bratenor.util.infra.TextUtil
import com.bratenor.util.infra.WeFiUtil
import java.text.SimpleDateFormat
import java.util.Date
import welbefen.database.entity.incomingEvents.CallbacksReceived
import welbefen.database.entity.incomingEvents.Connection
import welbefen.repository.incomingEvents.CallbacksReceivedRepositoryImpl

class AnalyserService : Service() {

    /**
     * Clients that bind get this instance back and call logConnected on it directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): AnalyserService = this@AnalyserService
    }

    /**
     * Type of the link whose Start row is open. The initial Unknown is not None, so parseData's
     * End paths treat it as an open link.
     */
    private var previousConnectionType: ConnectionType = ConnectionType.Unknown
    private var previousSsid: String? = null
    private var previousNetwork: Network? = null
    private val TAG = "AnalyserService"
    /**
     * Android reports this text when the Wi-Fi name is not available; such names are replaced by
     * previousSsid or are not recorded.
     */
    private val UKNOWN_SSID = "<unknown ssid>"

    override fun onBind(intent: Intent): IBinder {
        Log.d(TAG, "onBind")
        return binder
    }

    /**
     * Property initializers run when the service is constructed, so binder is set before onBind
     * can return it.
     */
    private val binder = LocalBinder()

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
    }

    /**
     * Only writes tag and message to logcat; nothing is stored.
     */
    fun receiveMessage(tag: String, message: String) {
        try {
            Log.d(TAG, "$tag: $message")
        } catch (e: Exception) {
            Log.d(TAG, "Exception: ${e.message ?: ""}")
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
    }

    /**
     * Records every call as OnCapabilitiesChanged with no Network. When shouldSave() is false,
     * nothing is logged or stored.
     */
    fun logConnected(source: String, networkCapabilities: NetworkCapabilities? = null, ssid: String? = null, timestamp: Long = System.currentTimeMillis()){
        if(SingleWeFiApp.getInstance().behaviorDataSaveMode.shouldSave())
            doLogConnected(source, NetworkCallbacks.OnCapabilitiesChanged, networkCapabilities = networkCapabilities, ssid = TextUtil.removeDoubleQuotes(ssid), timestamp = timestamp)
    }
    fun logConnected(source: String, callbackName: NetworkCallbacks, network: Network? = null, networkCapabilities: NetworkCapabilities? = null, ssid: String? = null, timestamp: Long = System.currentTimeMillis()){
        if(SingleWeFiApp.getInstance().behaviorDataSaveMode.shouldSave())
            doLogConnected(source = source, callbackName = callbackName, network = network, networkCapabilities = networkCapabilities, ssid = TextUtil.removeDoubleQuotes(ssid), timestamp = timestamp)
    }


    /**
     * Builds one CallbacksReceived record, fills its capability or legacy info fields, lets
     * parseData classify the link and update state, then stores the record on every path.
     */
    private fun doLogConnected(source: String, callbackName: NetworkCallbacks, network: Network? = null, networkCapabilities: NetworkCapabilities? = null, ssid: String? = null, timestamp: Long = System.currentTimeMillis()){

        Log.d(TAG, "doLogNetworkCapabilitiesData $callbackName  sdk: ${Build.VERSION.SDK_INT} networkCapabilities is null: ${networkCapabilities == null} transportInfo is null: ${(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || networkCapabilities?.transportInfo == null)} hasWifi: ${networkCapabilities?.hasTransport(
            NetworkCapabilities.TRANSPORT_WIFI)} hasCell: ${networkCapabilities?.hasTransport(
            NetworkCapabilities.TRANSPORT_CELLULAR)}")

        // A null network is stored as the text "null" because of the string template.
        val callbacksReceived = CallbacksReceived(0L, timestamp, source, callbackName.toString(), "$network")

        // transportInfo exists from Android 10, but this branch needs Android 12. Android 10 and
        // 11 devices take the legacy path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && networkCapabilities?.transportInfo != null) {

            callbacksReceived.networkCapabilities = networkCapabilities.toString()

            if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
                // When the reported name is the unknown marker, previousSsid is used instead.
                // parseData then sees an unchanged SSID and writes nothing.
                val ssid = TextUtil.removeDoubleQuotes((networkCapabilities.transportInfo as WifiInfo).ssid)
                parseData(callbackName, timestamp, callbacksReceived, connectionType = ConnectionType.WiFi, network = network, ssid = if(ssid == UKNOWN_SSID) previousSsid else ssid)
            } else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
                parseData(callbackName, timestamp, callbacksReceived, connectionType = ConnectionType.Cell, network = network)
            } else {
                parseData(callbackName, timestamp, callbacksReceived, connectionType = ConnectionType.None, network = network)
            }

        } else {
            // The legacy path asks by network type rather than by the callback's Network.
            val info = (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            val wifiInfo = (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(ConnectivityManager.TYPE_WIFI)

            callbacksReceived.cellInfo = "$info"
            callbacksReceived.wifiInfo = "$wifiInfo"

            // Order of checks: connected Wi-Fi, then Wi-Fi present but not connected with a
            // caller-supplied SSID (WiFiNoInt), then connected mobile, else None. Example: Wi-Fi
            // info present, not connected, ssid "Home" gives WiFiNoInt "Home".
            if(wifiInfo != null && wifiInfo.isConnected){
                val ssid = TextUtil.removeDoubleQuotes(((if (applicationContext != null) applicationContext.getSystemService(Context.WIFI_SERVICE) else null) as WifiManager).connectionInfo.ssid)
                parseData(callbackName, timestamp, callbacksReceived, connectionType = ConnectionType.WiFi, network = network, ssid = if(ssid == UKNOWN_SSID) previousSsid else ssid)
            } else if(wifiInfo != null && !wifiInfo.isConnected && ssid != null) {
                parseData(callbackName, timestamp, callbacksReceived, connectionType = ConnectionType.WiFiNoInt, network = network, ssid = TextUtil.removeDoubleQuotes(ssid))
            } else if(info != null && info.isConnected){
                parseData(callbackName, timestamp, callbacksReceived, connectionType = ConnectionType.Cell, network = network)
            } else {
                parseData(callbackName, timestamp, callbacksReceived, connectionType = ConnectionType.None, network = network)
            }
        }
        // parseData's early returns stay inside parseData, so each doLogConnected call stores
        // exactly one record. Its ssid is set only by the branches that assign it.
        storeCallback(callbacksReceived)
    }

    //        if cell - and previous is wifi - wifi should stop + cell should exist now as out of wf
    //              if same cell - do nothing
    //        if wifi - and previous is cell - cell should stop + wifi should be active
    //              if other wf (disconnected should be handled here)
    //              if same wf do nothing
    private fun parseData(callbackName: NetworkCallbacks, timestamp: Long, callbacksReceived: CallbacksReceived, connectionType: ConnectionType, network: Network? = null, ssid: String? = null){

        // Branch order decides the result. OnLost is checked first. Then OnLosing, and Wi-Fi whose
        // SSID is null or equals previousSsid, return without rows.
        Log.d(TAG, "parseData callbackName: $callbackName connectionType: $connectionType ssid: $ssid previousConnectionType: $previousConnectionType previousSsid: $previousSsid")

        if (callbackName == NetworkCallbacks.OnLost) {
            // An End row is written only when the lost Network is the one recorded in
            // previousNetwork.
            if(previousConnectionType != ConnectionType.None && previousNetwork == network){
                createEntry(tag = callbackName, connectionType = previousConnectionType, connectionActionType = ConnectionActionType.End, ssid = previousSsid, timestamp = timestamp)
                previousConnectionType= ConnectionType.None
                previousSsid = null
                previousNetwork = network
                // The check reports back later. hasInternet writes a Cell Start with the OnLost
                // timestamp and reassigns the fields when it runs. noInternet leaves the state at
                // None.
                WfInternetChecker.checkInternet(this, object  : CheckInternetCallback{
                    override fun hasInternet(newIpAddress: String, previousIpAddress: String) {
                        createEntry(tag = callbackName, connectionType = ConnectionType.Cell, connectionActionType = ConnectionActionType.Start, timestamp = timestamp)
                        previousConnectionType= ConnectionType.Cell
                        previousSsid = null
                        previousNetwork = (this@AnalyserService.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork
                    }
                    override fun noInternet(error: VolleyError, previousIpAddress: String) {
                    }
                })
            }

        } else if(callbackName == NetworkCallbacks.OnLosing || connectionType == ConnectionType.WiFi && (ssid == previousSsid || ssid == null)){
//            ignore same wifi
            return
        } else if(connectionType == ConnectionType.WiFi && previousConnectionType == ConnectionType.WiFi){

            // Reached only with a new, non-null SSID. Example: previous "Home", now "Office" gives
            // End "Home" then Start "Office". A null previousSsid still gets an End row with no
            // name.
            if(previousSsid != UKNOWN_SSID) {
                createEntry(
                    tag = callbackName,
                    connectionType = ConnectionType.WiFi,
                    connectionActionType = ConnectionActionType.End,
                    ssid = previousSsid,
                    timestamp = timestamp
                )
            }
            if(ssid != UKNOWN_SSID) {
                createEntry(
                    tag = callbackName,
                    connectionType = ConnectionType.WiFi,
                    connectionActionType = ConnectionActionType.Start,
                    ssid = ssid,
                    timestamp = timestamp
                )

                previousSsid = TextUtil.removeDoubleQuotes(ssid)
                previousConnectionType = ConnectionType.WiFi
                previousNetwork = network
            } else {
                // previousConnectionType stays WiFi, so the next named Wi-Fi callback comes back
                // to this branch.
                previousSsid = null
            }
            callbacksReceived.ssid = TextUtil.removeDoubleQuotes(ssid)
        } else if(connectionType == ConnectionType.WiFi){
            // Moving from cell or Wi-Fi without internet closes that row before the Wi-Fi start is written.
            if(previousConnectionType == ConnectionType.Cell || previousConnectionType == ConnectionType.WiFiNoInt){
                createEntry(tag = callbackName, connectionType = previousConnectionType, connectionActionType = ConnectionActionType.End, ssid = previousSsid, timestamp = timestamp)
            }
            // Unlike the Wi-Fi-to-Wi-Fi branch, this compares the quote-stripped SSID with the
            // marker.
            if(TextUtil.removeDoubleQuotes(ssid) != UKNOWN_SSID) {
                createEntry(
                    tag = callbackName,
                    connectionType = ConnectionType.WiFi,
                    connectionActionType = ConnectionActionType.Start,
                    ssid = ssid,
                    timestamp = timestamp
                )
                previousSsid = TextUtil.removeDoubleQuotes(ssid)
                previousConnectionType = ConnectionType.WiFi
                previousNetwork = network
            } else {
                previousSsid = null
                // With no usable name, no Start is written. The state becomes None, even if a Cell
                // row was just closed above.
                previousConnectionType = ConnectionType.None
                previousNetwork = network
            }
            callbacksReceived.ssid = TextUtil.removeDoubleQuotes(ssid)
        } else if(connectionType == ConnectionType.WiFiNoInt){
            callbacksReceived.ssid = TextUtil.removeDoubleQuotes(ssid)
            // A repeat of the same no-internet SSID writes no rows, but the record still keeps the
            // SSID.
            if(previousConnectionType == ConnectionType.WiFiNoInt && previousSsid == TextUtil.removeDoubleQuotes(ssid)) return
            // A previous None or Unknown has no row to close, so only the Start below is written.
            if(previousConnectionType == ConnectionType.WiFi || previousConnectionType == ConnectionType.Cell || previousConnectionType == ConnectionType.WiFiNoInt){
                createEntry(tag = callbackName, connectionType = previousConnectionType, connectionActionType = ConnectionActionType.End, ssid = previousSsid, timestamp = timestamp)
            }
            createEntry(tag = callbackName, connectionType = ConnectionType.WiFiNoInt, connectionActionType = ConnectionActionType.Start, ssid = TextUtil.removeDoubleQuotes(ssid), timestamp = timestamp)
            previousSsid = TextUtil.removeDoubleQuotes(ssid)
            previousConnectionType = ConnectionType.WiFiNoInt
            previousNetwork = network
        } else if(connectionType == ConnectionType.Cell && previousConnectionType == ConnectionType.Cell){
            // Cell after Cell writes no rows and leaves the state unchanged.
            callbacksReceived.ssid = null
        } else if(connectionType == ConnectionType.Cell){
            if(previousConnectionType == ConnectionType.WiFi || previousConnectionType == ConnectionType.WiFiNoInt){
                createEntry(tag = callbackName, connectionType = previousConnectionType, connectionActionType = ConnectionActionType.End, ssid = previousSsid, timestamp = timestamp)
            }
            // From None or Unknown, only this Start is written.
            createEntry(tag = callbackName, connectionType = ConnectionType.Cell, connectionActionType = ConnectionActionType.Start, timestamp = timestamp)
            previousConnectionType = ConnectionType.Cell
            previousSsid = null
            previousNetwork = network
            callbacksReceived.ssid = null
        } else if(connectionType == ConnectionType.None && previousConnectionType != ConnectionType.None
                    && previousConnectionType != ConnectionType.WiFiNoInt){
            // A previous WiFiNoInt is left open and keeps its state when the link becomes None. A
            // previous Unknown gets an End row typed Unknown.
            createEntry(tag = callbackName, connectionType = previousConnectionType, connectionActionType = ConnectionActionType.End, ssid = previousSsid, timestamp = timestamp)
            previousConnectionType = ConnectionType.None
            previousSsid = null
            previousNetwork = network
        }
    }


    /**
     * Logs the action with an HH:mm:ss time and the current stack trace, then stores a Connection
     * row with id 0. A storage exception is only logged, and callers update their state fields
     * either way.
     */
    private fun createEntry(tag: NetworkCallbacks, connectionType: ConnectionType, connectionActionType: ConnectionActionType, ssid: String? = null, timestamp: Long = System.currentTimeMillis()) {

        val tagStr = "$TAG - createEntry"
        val formattedDateTime = formatDate(timestamp)
        val stackTraceStr = WeFiUtil.getStackTraceStr()

        Log.d(tagStr, "createEntry - $tag - $formattedDateTime - action: $connectionActionType type: $connectionType ssid: $ssid   $stackTraceStr")

        try {
            // The SSID is stripped of quotes again here, whichever branch supplied it.
            EventsStorageRoom.storeNewEvent(Connection(0L, timestamp, connectionType.toString(), connectionActionType.toString(), TextUtil.removeDoubleQuotes(ssid)))
        } catch (e: Exception) {
            Log.d(TAG, "$tag exception: ${e.message}")
        }
    }

    private fun storeCallback(callbacksReceived: CallbacksReceived){
        // No try/catch here, so a failure while saving the record is thrown back to the
        // logConnected caller.
        CallbacksReceivedRepositoryImpl.create(callbacksReceived)
    }

    private fun formatDate(datetime: Long?): String {
        // Only the time of day is shown, in the default time zone. Example: a timestamp at
        // 14:05:09 local time gives "14:05:09". A null value gives an empty string.
        return if (datetime == null) "" else SimpleDateFormat("HH:mm:ss").format(Date(datetime))
    }
}
