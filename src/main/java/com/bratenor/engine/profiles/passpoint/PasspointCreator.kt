/*
 * Turns access-point records into Android Passpoint configurations and installs or removes them.
 * Each createPasspointConfig fills a UserCredential, Credential and HomeSp and joins them in a
 * PasspointConfiguration, and each createPasspointSuggestion wraps that config in a
 * WifiNetworkSuggestion. addPasspointSuggestion and removePasspointSuggestion pick a path by API
 * level: from Android 11 (R) they use network suggestions, and below it they use WifiManager's
 * add-or-update and remove-by-FQDN Passpoint calls. BePasspointNetwork records get fixed TTLS,
 * consortium and auto-join settings, while PasspointAP records take their EAP settings as given.
 */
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

import unnamed.BePasspointNetwork

import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64

class PasspointCreator {

    companion object {
        val TAG = "Partitions"

        /**
         * Identity, EAP type, inner method, realm, parsed CA certificate, FQDN and friendly name
         * are copied straight from the access point.
         */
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
            credential.realm = passpointAP.realm
            // Certificate-credential and client key and chain fields are cleared, so the
            // credential holds only the username/password part plus the CA certificate.
            credential.certCredential = null
            credential.caCertificate = passpointAP.parsedCaCertificate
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
            // From Android 11 the suggestion is rebuilt from the same access point, so its config
            // carries the same fields as the one addPasspointSuggestion added. The platform's
            // STATUS_NETWORK_SUGGESTIONS_* code is passed straight back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                return (wifiManager as WifiManager).removeNetworkSuggestions(listOf(createPasspointSuggestion(passpointAP, true)))

            // Below Android 11 the config is removed by FQDN. Success is reported as 0, the same
            // value as STATUS_NETWORK_SUGGESTIONS_SUCCESS, and the IllegalArgumentException thrown
            // when nothing matches becomes the remove-invalid status, so both paths return the
            // same kind of code.
            return try {
                (wifiManager as WifiManager).removePasspointConfiguration(passpointAP.fqdn)
                0
            } catch (e: IllegalArgumentException) {
                Log.d(TAG, "removePasspointSuggestion. fqdn = ${passpointAP.fqdn} false. message = ${e.message}")
                WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_REMOVE_INVALID
            }
        }

        @JvmStatic
        fun addPasspointSuggestion(passpointAP: PasspointAP)
        {
            Log.d(TAG, "addPasspointSuggestion. friendly name = ${passpointAP.friendlyName}")
            val wn =
                SingleWeFiApp.getInstance().App().applicationContext
                    .applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Failures on either path are logged and swallowed, and the Android 11+ status is only
            // logged, so callers get no sign of whether the network was added.
            try {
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

        /**
         * Serves both the add and the remove path on Android 11+; unlike the BePasspointNetwork
         * variant, it marks app interaction as required.
         */
        fun createPasspointSuggestion(passpointAP: PasspointAP, isRemove: Boolean = false): WifiNetworkSuggestion {
            val passpointConfiguration = createPasspointConfig(passpointAP, isRemove)

            val passpointSuggestion = WifiNetworkSuggestion.Builder()
                .setPasspointConfig(passpointConfiguration)
                .setIsAppInteractionRequired(true)
                .build()
            return passpointSuggestion
        }

        /**
         * A Passpoint network from the backend's passpoint list: EAP-TTLS with the network's inner
         * method, the last certificate of caCert that parses, and the OpenRoaming consortium OI.
         */
        @Throws(CertificateException::class)
        fun createPasspointConfig(passpointAp: BePasspointNetwork): PasspointConfiguration {
            val userCredential = Credential.UserCredential()
            userCredential.username = passpointAp.identity
            // A null password leaves the field null instead of being encoded.
            userCredential.password = passpointAp.password?.let { android.util.Base64.encodeToString(it.toByteArray(), android.util.Base64.DEFAULT) }
            userCredential.eapType = 21 // EAP-TTLS
            userCredential.nonEapInnerMethod = passpointAp.eapInnerMethod
            val credential = Credential()
            credential.userCredential = userCredential
            credential.realm = passpointAp.realm
            passpointAp.caCert?.let { caCert ->
                var cert: X509Certificate? = null
                try {
                    val input = caCert.byteInputStream()
                    // Certificates are read one after another from the same stream while bytes
                    // remain, and each one overwrites cert. An exception ends the loop, so cert
                    // keeps the certificate parsed before it, or stays null if the first fails,
                    // and is still assigned below. For example, a text holding a good certificate
                    // followed by a broken one yields the good one.
                    while (input.available() > 0) cert = CertificateFactory.getInstance("X.509").generateCertificate(input) as X509Certificate
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                credential.caCertificate = cert
            }
            val homeSp = HomeSp()
            homeSp.fqdn = passpointAp.homeSpFqdn
            homeSp.friendlyName = passpointAp.homeSpFriendlyName
            homeSp.roamingConsortiumOis = longArrayOf(0x0000005a03ba0000L)
            return PasspointConfiguration().apply { this.credential = credential; this.homeSp = homeSp }
        }

        /** Auto-joined, shared with the user, no app interaction; priority 10 when the network has none. */
        @Throws(CertificateException::class)
        fun createPasspointSuggestion(passpointAp: BePasspointNetwork): WifiNetworkSuggestion =
            WifiNetworkSuggestion.Builder()
                .setPasspointConfig(createPasspointConfig(passpointAp))
                .setCredentialSharedWithUser(true)
                .setIsAppInteractionRequired(false)
                .setIsInitialAutojoinEnabled(true)
                .setPriority(passpointAp.priority ?: 10)
                .build()
    }
}
