package com.bratenor.infra.os.factories

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import com.bratenor.engine.profiles.accesspoints.BaseConnection
import com.bratenor.engine.profiles.accesspoints.OpenAP
import com.bratenor.engine.profiles.accesspoints.PasspointAP
import com.bratenor.engine.profiles.accesspoints.ProtectedAP
import com.bratenor.engine.profiles.passpoint.PasspointCreator
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.test8021x.C8021xAP
import com.bratenor.util.infra.TextUtil

/** Adds and removes the networks of fetched profiles on the device. */
interface WiFiCoreMethods {
    fun addNetworks(networks: List<BaseConnection>)
    fun removeNetworks(networks: List<BaseConnection>)
}

object WiFiImplBuilder {
    @JvmStatic
    fun getWiFiCoreMethods(context: Context): WiFiCoreMethods = SuggestionsWiFiCoreMethods()
}

/**
 * From API 29 open, WPA2, 802.1X and Passpoint profiles become network suggestions (Passpoint below
 * API 30 a Passpoint configuration). Below API 29 open and WPA2 profiles are added as configured
 * networks and keep the netId they got.
 */
private class SuggestionsWiFiCoreMethods : WiFiCoreMethods {
    // the process's application, as PasspointCreator uses for Passpoint
    private val wifiManager get() = SingleWeFiApp.getInstance().App().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    override fun addNetworks(networks: List<BaseConnection>) {
        networks.filterIsInstance<PasspointAP>().filter { it !is C8021xAP }.forEach { PasspointCreator.addPasspointSuggestion(it) }
        val others = networks.filter { it !is PasspointAP || it is C8021xAP }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val suggestions = others.mapNotNull { suggestion(it) }
            if (suggestions.isNotEmpty()) wifiManager.addNetworkSuggestions(suggestions)
        } else {
            others.forEach { network -> configuration(network)?.let { network.netId = wifiManager.addNetwork(it) } }
        }
    }

    override fun removeNetworks(networks: List<BaseConnection>) {
        networks.filterIsInstance<PasspointAP>().filter { it !is C8021xAP }.forEach { PasspointCreator.removePasspointSuggestion(it) }
        val others = networks.filter { it !is PasspointAP || it is C8021xAP }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val suggestions = others.mapNotNull { suggestion(it) }
            if (suggestions.isNotEmpty()) wifiManager.removeNetworkSuggestions(suggestions)
        } else {
            others.filter { it.netId != -1 }.forEach { wifiManager.removeNetwork(it.netId) }
        }
    }

    private fun suggestion(network: BaseConnection): WifiNetworkSuggestion? = when (network) {
        is OpenAP -> WifiNetworkSuggestion.Builder().setSsid(network.ssid).setPriority(network.priority).build()
        is ProtectedAP -> WifiNetworkSuggestion.Builder().setSsid(network.ssid).setWpa2Passphrase(network.password)
            .setPriority(network.priority).build()
        is C8021xAP -> network.suggestionNewFormat()
        else -> null
    }

    @Suppress("DEPRECATION")
    private fun configuration(network: BaseConnection): WifiConfiguration? {
        val config = WifiConfiguration()
        when (network) {
            is OpenAP -> { config.SSID = TextUtil.convertToQuotedString(network.ssid); config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE) }
            is ProtectedAP -> { config.SSID = TextUtil.convertToQuotedString(network.ssid); config.preSharedKey = TextUtil.convertToQuotedString(network.password) }
            is C8021xAP -> { config.SSID = network.quotedSsid; config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP); config.enterpriseConfig = network.eapConfig() }
            else -> return null
        }
        return config
    }
}
