package com.bratenor.engine.profiles.passpoint

import android.content.Context
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.net.wifi.hotspot2.PasspointConfiguration
import android.net.wifi.hotspot2.pps.Credential
import android.net.wifi.hotspot2.pps.HomeSp
import android.os.Build
import android.util.Log

import com.bratenor.engine.profiles.accesspoints.PasspointAP
import com.bratenor.engine.wifi.NetworkSuggestionsCreator
import com.bratenor.infra.SingleWeFiApp

import java.util.Base64

/**
 * Builds Passpoint configurations and Wi-Fi network suggestions from a PasspointAP and registers
 * them with or removes them from WifiManager.
 */
class PasspointCreator {

    companion object {
        val TAG = "Partitions"

        fun createPasspointConfig(passpointAP: PasspointAP, isRemove: Boolean = false): PasspointConfiguration
        {
            Log.d(TAG, "Passpoint - Create Config friendly name = ${passpointAP.friendlyName} fqdn = ${passpointAP.fqdn}")

            val passpointConfiguration = PasspointConfiguration()
            val credential = Credential()

            // the password is handed over base64-encoded
            val userCredential = Credential.UserCredential()
            userCredential.username = passpointAP.identity
            userCredential.password = Base64.getEncoder().encodeToString(passpointAP.password?.toByteArray())
            userCredential.eapType = passpointAP.eapType
            userCredential.nonEapInnerMethod = passpointAP.nonEapInnerMethod

            credential.setUserCredential(userCredential)
            credential.realm = passpointAP.getRealm()
            // Only the username/password credential is filled. The certificate and client-key
            // fields stay null so the configuration carries a single credential type.
            credential.certCredential = null
            // CA certificate the device uses to validate the authentication server.
            credential.caCertificate = passpointAP.getParsedCaCertificate()
            credential.clientPrivateKey = null
            credential.clientCertificateChain = null

            passpointConfiguration.credential = credential

            val Home_Sp = HomeSp()
            Home_Sp.fqdn = passpointAP.fqdn
            Home_Sp.friendlyName = passpointAP.friendlyName

            passpointConfiguration.homeSp = Home_Sp

            return passpointConfiguration
        }

        @JvmStatic
        fun removePasspointSuggestion(passpointAP: PasspointAP) : Int {
            val wifiManager = SingleWeFiApp.getInstance().App().getApplicationContext().getSystemService(Context.WIFI_SERVICE)
            // On API 30 (R) and later the entry is removed as a suggestion rebuilt from the same
            // AP, and WifiManager's status code is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                return (wifiManager as WifiManager).removeNetworkSuggestions(listOf(createPasspointSuggestion(passpointAP, true)))

            (wifiManager as WifiManager).removeNetworkSuggestions(NetworkSuggestionsCreator.createWiFiNetworkSuggestion(passpointAP.friendlyName, passpointAP.password))
            wifiManager.removeNetworkSuggestions(NetworkSuggestionsCreator.createWiFiNetworkSuggestion(passpointAP.fqdn, passpointAP.password))
            return 0
        }

        @JvmStatic
        fun addPasspointSuggestion(passpointAP: PasspointAP)
        {
            Log.d(TAG, "addPasspointSuggestion. friendly name = ${passpointAP.friendlyName}")
            val wn =
                SingleWeFiApp.getInstance().App().applicationContext
                    .applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            try {
                // API 30+ registers a network suggestion. Older releases add the configuration
                // directly. Failures in either path are only logged and never reach the caller.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val result = wn.addNetworkSuggestions(listOf(createPasspointSuggestion(passpointAP)))
                    Log.d(TAG, "addPasspointSuggestion. friendly name = ${passpointAP.friendlyName} result = $result")
                } else {
                    wn.addOrUpdatePasspointConfiguration(createPasspointConfig(passpointAP))
                    Log.d(TAG, "addPasspointSuggestion. friendly name = ${passpointAP.friendlyName} success")
                }
            } catch (e: Exception) {
                Log.d(
                    TAG,
                    "addPasspointSuggestion. friendly name = ${passpointAP.friendlyName} false. message = ${e.message}"
                )
                e.printStackTrace()
            }
        }

        fun createPasspointSuggestion(passpointAP: PasspointAP, isRemove: Boolean = false): WifiNetworkSuggestion {
            // Add and remove both build the suggestion here, so the two stay identical.
            val passpointConfiguration = createPasspointConfig(passpointAP, isRemove)

            val passpointSuggestion = WifiNetworkSuggestion.Builder()
                .setPasspointConfig(passpointConfiguration)
                .setIsAppInteractionRequired(true)
                .build()
            return passpointSuggestion
        }

    }
}
