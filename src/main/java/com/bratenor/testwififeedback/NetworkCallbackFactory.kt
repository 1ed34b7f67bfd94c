/*
 * Builds an Android ConnectivityManager.NetworkCallback whose event methods forward to lambdas
 * supplied by the caller, so a caller passes only the events it needs and the rest stay no-ops.
 * The API level is checked once, at construction, to pick between two anonymous subclasses that
 * differ only in the constructor flag. Each override first calls the superclass method and then
 * the matching lambda, with the same arguments. The returned object does nothing until the caller
 * registers it with ConnectivityManager.
 */
package com.bratenor.testwififeedback

import android.net.ConnectivityManager.NetworkCallback
import android.net.ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

object NetworkCallbackFactory {
    /**
     * Every parameter has a no-op default, so named arguments such as onLost = { ... } are enough.
     * Each call returns a new object, so the caller must keep that reference to unregister it
     * later.
     */
    fun instantiate(onAvailable: (Network) -> Unit = {},
                    onLosing: (Network, Int) -> Unit = { _: Network, _: Int -> },
                    onLost: (Network) -> Unit = { },
                    onUnavailable: () -> Unit = {},
                    onCapabilitiesChanged: (Network, NetworkCapabilities) -> Unit = { _: Network, _: NetworkCapabilities -> },
                    onLinkPropertiesChanged: (Network, LinkProperties) -> Unit = { _: Network, _: LinkProperties -> },
                    onBlockedStatusChanged: (Network, Boolean) -> Unit = { _: Network, _: Boolean -> }
    ): NetworkCallback
    {
        // The flag constructor exists only from API 31 (S), so this check keeps older devices from
        // reaching it. The branch is chosen when the object is created, not per event.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12+ location-sensitive data is only reported to callbacks that ask for it
            object : NetworkCallback(FLAG_INCLUDE_LOCATION_INFO) {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    onAvailable.invoke(network)
                }

                /**
                 * maxMsToLive is passed through unchanged; it is the platform's estimate, in
                 * milliseconds, of how long the network will last.
                 */
                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    onLosing.invoke(network, maxMsToLive)
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    onLost.invoke(network)
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    onUnavailable.invoke()
                }

                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    onCapabilitiesChanged.invoke(network, networkCapabilities)
                }

                override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties)
                    onLinkPropertiesChanged.invoke(network, linkProperties)
                }

                /**
                 * blocked is true when this app's traffic on the network is blocked and false when
                 * that ends.
                 */
                override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                    super.onBlockedStatusChanged(network, blocked)
                    onBlockedStatusChanged.invoke(network, blocked)
                }
            }
        } else {
            // This branch forwards exactly as the one above and differs only in its constructor,
            // so any change to one branch's overrides must be copied to the other.
            object : NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    onAvailable.invoke(network)
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    onLosing.invoke(network, maxMsToLive)
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    onLost.invoke(network)
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    onUnavailable.invoke()
                }

                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    onCapabilitiesChanged.invoke(network, networkCapabilities)
                }

                override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties)
                    onLinkPropertiesChanged.invoke(network, linkProperties)
                }

                override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                    super.onBlockedStatusChanged(network, blocked)
                    onBlockedStatusChanged.invoke(network, blocked)
                }
            }
        }
    }
}
