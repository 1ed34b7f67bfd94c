/*
 * Adds a Passpoint network suggestion, built from the bundled BE_DUMMY_PROFILE JSON, to the system
 * Wi-Fi suggestions and then schedules ProfileFetchJob, as an SDK direct action. A boolean in the
 * SUGGESTED_NETWORKS_PREFS shared preferences makes the action run only until that flag is set.
 * After that, activate returns at its start until the app's data is cleared. The JSON is parsed
 * with Gson into BeOpenRoaming and handed to OpenRoamingCreator.createPasspointSuggestion. That
 * step runs only on Android R (API 30) and later, so on older versions only the job is scheduled.
 */
package com.bratenor.engine.sdk.callback

import android.content.Context
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import com.google.gson.Gson
import com.bratenor.engine.openroaming.BeOpenRoaming
import com.bratenor.engine.profiles.ProfileFetchJob
import com.bratenor.engine.sdk.SdkClient
import com.bratenor.engine.sdk.SdkEventsHandler
import com.bratenor.engine.sdk.action.SdkDirectRunnable
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.sdk.common.WeFiSdkClientIdentity
import unnamed.OpenRoamingCreator

class SubscribeToSuggestedNetworksRunnable(
    clntId: WeFiSdkClientIdentity,
    clntsColl: SdkEventsHandler
) : SdkDirectRunnable(clntId, clntsColl) {

    companion object {
        const val SUGGESTED_NETWORKS_PREFS = "SUGGESTED_NETWORKS_PREFS"
        const val SUGGESTED_NETWORKS_ALLOWED = "SUGGESTED_NETWORKS_ALLOWED"

        /**
         * This is the JSON object that Gson maps onto BeOpenRoaming's fields. roamingConsortiumOIs
         * is a list of numbers. The backslash-n sequences inside caCert become real newlines once
         * Gson unescapes the JSON, which turns the certificate into a multi-line PEM block.
         */
        private const val BE_DUMMY_PROFILE = "{\n" +
                "    \"caCert\": \"-----BEGIN CERTIFICATE-----\\nMIIDxTCCAq2gAwIBAgIBADANBgkqhkiG9w0BAQsFADCBgzELMAkGA1UEBhMCVVMx\\nEDAOBgNVBAgTB0FyaXpvbmExEzARBgNVBAcTClNjb3R0c2RhbGUxGjAYBgNVBAoT\\nEUdvRGFkZHkuY29tLCBJbmMuMTEwLwYDVQQDEyhHbyBEYWRkeSBSb290IENlcnRp\\nZmljYXRlIEF1dGhvcml0eSAtIEcyMB4XDTA5MDkwMTAwMDAwMFoXDTM3MTIzMTIz\\nNTk1OVowgYMxCzAJBgNVBAYTAlVTMRAwDgYDVQQIEwdBcml6b25hMRMwEQYDVQQH\\nEwpTY290dHNkYWxlMRowGAYDVQQKExFHb0RhZGR5LmNvbSwgSW5jLjExMC8GA1UE\\nAxMoR28gRGFkZHkgUm9vdCBDZXJ0aWZpY2F0ZSBBdXRob3JpdHkgLSBHMjCCASIw\\nDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAL9xYgjx+lk09xvJGKP3gElY6SKD\\nE6bFIEMBO4Tx5oVJnyfq9oQbTqC023CYxzIBsQU+B07u9PpPL1kwIuerGVZr4oAH\\n/PMWdYA5UXvl+TW2dE6pjYIT5LY/qQOD+qK+ihVqf94Lw7YZFAXK6sOoBJQ7Rnwy\\nDfMAZiLIjWltNowRGLfTshxgtDj6AozO091GB94KPutdfMh8+7ArU6SSYmlRJQVh\\nGkSBjCypQ5Yj36w6gZoOKcUcqeldHraenjAKOc7xiID7S13MMuyFYkMlNAJWJwGR\\ntDtwKj9useiciAF9n9T521NtYJ2/LOdYq7hfRvzOxBsDPAnrSTFcaUaz4EcCAwEA\\nAaNCMEAwDwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAQYwHQYDVR0OBBYE\\nFDqahQcQZyi27/a9BUFuIMGU2g/eMA0GCSqGSIb3DQEBCwUAA4IBAQCZ21151fmX\\nWWcDYfF+OwYxdS2hII5PZYe096acvNjpL9DbWu7PdIxztDhC2gV7+AJ1uP2lsdeu\\n9tfeE8tTEH6KRtGX+rcuKxGrkLAngPnon1rpN5+r5N9ss4UXnT3ZJE95kTXWXwTr\\ngIOrmgIttRD02JDHBHNA7XIloKmf7J6raBKZV8aPEjoJpL1E/QYVN8Gb5DKj7Tjo\\n2GTzLH4U/ALqn83/B2gX2yKQOC16jdFU8WnjXzPKej17CuPKf1855eJ1usV2GDPO\\nLPAvTK33sefOT6jEm0pUBsV/fdUID+Ic/n4XuKxe9tQWskMJDE32p2u0mYRlynqI\\n4uJEvlz36hz1\\n-----END CERTIFICATE-----\\n\",\n" +
                "    \"realm\": \"dummy.openroaming.example\",\n" +
                "    \"priority\": 3,\n" +
                "    \"type\": \"OPENROAMING\",\n" +
                "    \"friendlyName\": \"Example Default OpenRoaming\",\n" +
                "    \"eapUserName\": \"EAP_USER_ID_PLACEHOLDER@beta.openroaming.example\",\n" +
                "    \"eapPassword\": \"EAP_PASSWORD_PLACEHOLDER\",\n" +
                "    \"eapType\": \"TTLS\",\n" +
                "    \"eapInnerMethod\": \"MS-CHAP-V2\",\n" +
                "    \"fqdn\": \"premnet.example\",\n" +
                "    \"roamingConsortiumOIs\": [\n" +
                "      386609577984\n" +
                "    ]\n" +
                "  }"

    }

    override fun nullCallbackAllowed() = false

    override fun activate(clnt: SdkClient, clntId: WeFiSdkClientIdentity) {
        val sharedPreferences = SingleWeFiApp.getInstance().App()
            .getSharedPreferences(SUGGESTED_NETWORKS_PREFS, Context.MODE_PRIVATE)
        // The default of false means the first run on a device carries on past this check.
        val allowed = sharedPreferences.getBoolean(SUGGESTED_NETWORKS_ALLOWED, false)
        if (allowed)
            return //already allowed

        val preferences = SingleWeFiApp.getInstance().App()
            .getSharedPreferences(SUGGESTED_NETWORKS_PREFS, Context.MODE_PRIVATE)
        // The flag is written before the suggestion is built or added, so if either step throws,
        // later calls still return early and never try again.
        val editor = preferences.edit()
        editor.putBoolean(SUGGESTED_NETWORKS_ALLOWED, true)
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // second activate in the same process already sees true.
        editor.apply()

        val profile =
            Gson().fromJson(BE_DUMMY_PROFILE, BeOpenRoaming::class.java)
        val openRoamingSuggestionNetwork: WifiNetworkSuggestion
        // Both building and adding the suggestion are limited to API 30 and later, and nothing is
        // added below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            openRoamingSuggestionNetwork =
                OpenRoamingCreator.createPasspointSuggestion(profile, true)

            // let only wraps the single suggestion in a one-element list, the form that
            // addNetworkSuggestions takes.
            val suggestion = openRoamingSuggestionNetwork.let { listOf(it) }
            val wifiManager: WifiManager =
                SingleWeFiApp.getInstance().App().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager.addNetworkSuggestions(suggestion)
        }
        // schedule the job that fetches profiles.
        ProfileFetchJob.scheduleJob(
            SingleWeFiApp.getInstance().App()
        )
    }
}
