package com.bratenor.engine.wifi

import android.net.wifi.WifiNetworkSuggestion

object NetworkSuggestionsCreator {
    /** The WPA2 suggestion for ssid with this passphrase (empty: an open network), as a list. */
    @JvmStatic
    fun createWiFiNetworkSuggestion(ssid: String, password: String): List<WifiNetworkSuggestion> {
        val builder = WifiNetworkSuggestion.Builder().setSsid(ssid)
        if (password.length >= 8) builder.setWpa2Passphrase(password)
        return listOf(builder.build())
    }
}
