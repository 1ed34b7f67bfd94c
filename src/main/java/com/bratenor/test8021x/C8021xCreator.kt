package com.bratenor.test8021x

import android.content.Context
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.net.wifi.hotspot2.PasspointConfiguration
import android.net.wifi.hotspot2.pps.Credential
import android.net.wifi.hotspot2.pps.HomeSp
import android.os.Build
import android.util.Log
import com.bratenor.engine.wifi.NetworkSuggestionsCreator
import java.util.Base64
import kotlin.jvm.JvmStatic

/**
 * Registers and removes a C8021xAP with the system, choosing the API by SDK level.
 */
class C8021xCreator {
    companion object {
        fun getTAG(): String? {
            return TAG
        }

        private const val TAG = "Partitions"

        /**
         * add passpoint suggestion to the system.
         * Handle Build.VERSION_CODES.R and below differently
         * @returns the status code of addNetworkSuggestions on R and above, -1 otherwise
         */
        @JvmStatic
        fun addC8021xAPSuggestion(
            context: Context,
            c8021xAP: C8021xAP
        ): Int {
            // The result stays -1 below R, because addOrUpdatePasspointConfiguration returns
            // nothing, and also on any exception.
            var ret = -1
                Log.d(TAG, "addPasspointSuggestion. friendly name = ${c8021xAP.friendlyName}")
                val wifiManager = context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val addNetworkSuggestionsStatusCode: Int =
                            wifiManager.addNetworkSuggestions(
                                arrayListOf(createPasspointSuggestion(c8021xAP))
                            )
                        ret = addNetworkSuggestionsStatusCode
                        Log.d(
                            TAG,
                            "addPasspointSuggestion. friendly name = ${c8021xAP.friendlyName} result = $addNetworkSuggestionsStatusCode"
                        )
                    } else {
                        // An invalid configuration throws here. The catch below logs it and leaves
                        // the result at -1.
                        wifiManager.addOrUpdatePasspointConfiguration(createC8021xAPConfig(
                            c8021xAP))

                        Log.d(
                            TAG,
                            "addPasspointSuggestion. friendly name = ${c8021xAP.friendlyName} success"
                        )
                    }
                } catch (e:Exception) {
                    Log.d(
                        TAG,
                        "addPasspointSuggestion. friendly name = ${c8021xAP.friendlyName} false. message = ${e.message}"
                    )
                    e.printStackTrace()

                }

            return ret

        }



        fun createC8021xAPConfig(
            c8021xAP: C8021xAP,
            isRemove: Boolean = false
        ): PasspointConfiguration {
            val configuration = PasspointConfiguration()
            // Credential.
            // Set the Username.
            // And  Password.
            val credential = Credential()
            val userCredential = Credential.UserCredential()
            userCredential.username=c8021xAP.identity
            // Stores the Base64 of the UTF-8 password with no line breaks, for example "test"
            // becomes "dGVzdA==".
            userCredential.setPassword(
                Base64.getEncoder().encodeToString(
                    c8021xAP.password.toByteArray()))
            userCredential.setEapType(c8021xAP.eapType)
            // This replaces the value set by the previous call, so eapMethod is what takes effect.
            userCredential.setEapType(c8021xAP.eapMethod)
            userCredential.setNonEapInnerMethod(c8021xAP.nonEapInnerMethod);
            // Set the username and password to credential.
            credential.setUserCredential(userCredential)
            // Set the Realm.
            credential.setRealm(c8021xAP.realm)
            // Only the user credential and realm authenticate. The client certificate and key are
            // cleared, and the CA certificate is null when none parses.
            credential.setCertCredential(null); // no certificate is used.
            credential.setCaCertificate(c8021xAP.parsedCaCertificate);
            credential.setClientPrivateKey(null);
            credential.setClientCertificateChain(null);

            configuration.setCredential(credential)

            // set HomeSP.
            val homeSP = HomeSp()
            // Set the FQDN.
            homeSP.fqdn = c8021xAP.fqdn
            // Set the friendlyName (or also known as alias)
            homeSP.friendlyName = c8021xAP.friendlyName
            configuration.setHomeSp(homeSP)
            return configuration

        }

        /**
         * Removes the passpoint info: as a network suggestion on R and above, as a Passpoint
         * configuration below.
         * @param c8021xAP the passpoint suggested
         * @return the status code of removeNetworkSuggestions on R and above, 0 otherwise
         */
        @JvmStatic

        fun removePasspointSuggestion(
            context: Context,

            c8021xAP: C8021xAP
        ): Int {
            // There is no try/catch here, so platform exceptions reach the caller.
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            var ret = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val addNetworkSuggestionsStatusCode: Int =
                    wifiManager.removeNetworkSuggestions(
                        arrayListOf(
                            createPasspointSuggestion(c8021xAP, true)
                        )
                    )
                ret = addNetworkSuggestionsStatusCode
            } else {
                // Below R, this removes the Passpoint configuration keyed by fqdn. It returns
                // nothing, so the result stays 0.
                wifiManager.removePasspointConfiguration(c8021xAP.fqdn)
            }
            return ret
        }

        fun createPasspointSuggestion(
            c8021xAP: C8021xAP,
            isRemove: Boolean = false
        ): WifiNetworkSuggestion {

            val passpointConfig: PasspointConfiguration = createC8021xAPConfig(c8021xAP, isRemove)
            // With app interaction required, the platform sends this app its post-connection
            // broadcast for the network.
            return WifiNetworkSuggestion.Builder().setPasspointConfig(passpointConfig)
                .setIsAppInteractionRequired(true)
                .build()
        }
    }
}
