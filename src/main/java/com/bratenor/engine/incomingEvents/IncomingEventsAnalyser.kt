/*
 * Binds an analyser service when constructed and, once that binding is delivered, registers a
 * connectivity callback whose every network event is forwarded to the service's logConnected. The
 * order is fixed: init starts the bind, onServiceConnected stores the service and then registers
 * the callback, and stop unregisters the callback and unbinds. The connection object and stop
 * share analyserService, mBound and networkCallback.
 */
package com.bratenor.engine.incomingEvents

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.IBinder

import com.bratenor.testwififeedback.NetworkCallbackFactory
import com.bratenor.testwififeedback.NetworkCallbacks

class IncomingEventsAnalyser(private val context: Context) {
    val TAG = IncomingEventsAnalyser::class.java.simpleName
    private var previousConnectionType: ConnectionType = ConnectionType.Unknown
    private var previousSsid: String? = null

    private val UKNOWN_SSID = "<unknown ssid>"

    /***The analyser service-connection object. */
    private val connection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // We've bound to the analyser service, cast the IBinder and get its instance.
            // a binding that hands over no analyser binder leaves the service unbound
            val binder = service as? AnalyserService.LocalBinder ?: return
            // The service is stored before the callback is registered, so no network event can
            // reach logNetworkCapabilitiesData while analyserService is still uninitialised.
            analyserService = binder.getService()
            mBound = true

            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With two transport types, a network matches if it has either Wi-Fi or cellular
            // transport.
            val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()

            // Every lambda forwards to logNetworkCapabilitiesData. All but onCapabilitiesChanged
            // look up the current capabilities, which can be null, for example in onLost once the
            // network is gone. onUnavailable has no network to pass.
            networkCallback = NetworkCallbackFactory.instantiate(
                    onAvailable = { network: Network -> logNetworkCapabilitiesData("NetworkCallback", NetworkCallbacks.OnAvailable, network, connectivityManager.getNetworkCapabilities(network)) },
                    onLosing = { network: Network, maxMsToLive: Int -> logNetworkCapabilitiesData("NetworkCallback", NetworkCallbacks.OnLosing, network, connectivityManager.getNetworkCapabilities(network)) },
                    onLost = { network: Network -> logNetworkCapabilitiesData("NetworkCallback", NetworkCallbacks.OnLost, network, connectivityManager.getNetworkCapabilities(network)) },
                    onUnavailable = { logNetworkCapabilitiesData("NetworkCallback", NetworkCallbacks.OnUnavailable) },
                    onCapabilitiesChanged = { network: Network, networkCapabilities: NetworkCapabilities ->
                        logNetworkCapabilitiesData(
                            "NetworkCallback",
                            NetworkCallbacks.OnCapabilitiesChanged,
                            network,
                            networkCapabilities
                        )
                    },
                    onLinkPropertiesChanged = { network: Network, linkProperties: LinkProperties -> logNetworkCapabilitiesData("NetworkCallback", NetworkCallbacks.OnLinkPropertiesChanged, network, connectivityManager.getNetworkCapabilities(network)) },
                    onBlockedStatusChanged = { network: Network, blocked: Boolean -> logNetworkCapabilitiesData("NetworkCallback", NetworkCallbacks.OnBlockedStatusChanged, network, connectivityManager.getNetworkCapabilities(network)) }
                )
            // The field was assigned on the line above, so the !! does not throw here. Keeping the
            // same object in the field is what lets stop unregister it.
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback!!)
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            // Only the flag is cleared; the callback stays registered and analyserService keeps
            // its old reference.
            mBound = false
        }
    }

    /***The engine's Analyser service. Bound to be able to use its API.*/
    private lateinit var analyserService: AnalyserService

    /**The state of the Analyser service-connection. */
    private var mBound: Boolean = false

    /** The callback registered once the service is bound; null before and after. */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Unregisters the network callback and unbinds the analyser service (the engine stops).
     */
    fun stop() {
        // The callback is null if the service never connected, so nothing is unregistered in that
        // case.
        networkCallback?.let {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        // Clearing the field means a second stop call does not unregister the same callback again.
        networkCallback = null
        try {
            // A second stop call, or one after the binding failed, makes unbindService throw
            // IllegalArgumentException.
            context.unbindService(connection)
        } catch (e: IllegalArgumentException) {
            // not bound
        }
        mBound = false
    }


    init {
        val intent = Intent(context, AnalyserService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running. onServiceConnected arrives
        // later, after the constructor has returned.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Callers must wait until the service is connected, because reading the lateinit
     * analyserService earlier throws UninitializedPropertyAccessException.
     */
    internal fun logNetworkCapabilitiesData(source: String, callbackName: NetworkCallbacks, network: Network? = null, networkCapabilities: NetworkCapabilities? = null) {
        analyserService.logConnected(source, callbackName, network, networkCapabilities)
    }


}
