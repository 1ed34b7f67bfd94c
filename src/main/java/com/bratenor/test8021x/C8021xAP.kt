/*
 * Describes one WPA2-Enterprise (802.1X) network and turns it into Android enterprise configs and
 * Wi-Fi network suggestions. Constructor values override the ones inherited from PasspointAP, and
 * an empty identity, password or domain suffix falls back to the parent's value. eapConfig builds
 * a WifiEnterpriseConfig from these values and the parsed CA certificate, and both suggestion
 * builders pass that config to WifiNetworkSuggestion.Builder. fromJson builds instances with Moshi
 * and returns a default instance if anything fails.
 */
package com.bratenor.test8021x

import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiEnterpriseConfig
import android.net.wifi.WifiNetworkSuggestion
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.bratenor.engine.profiles.accesspoints.PasspointAP
import com.bratenor.util.infra.TextUtil
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import kotlin.text.Charsets

class C8021xAP(
    val ssid: String="SingleDigits",
    identity: String = "user@network.example",
    password: String = "test",
    val encryptionType: String = "",
    val domainName: String = "network.example",
    val anonymousIdentity: String = "anonymous@network.example",
    val naiRealmNames: List<String> = listOf(),
    val eapMethod: Int=WifiEnterpriseConfig.Eap.TTLS,
    val phase2: Int=WifiEnterpriseConfig.Phase2.MSCHAPV2,
    val roamingConsortiumOIs: List<String> = listOf(),
    val tlsTrustedServerNames: List<String> = listOf(),
    val caCertificateString: String="",
    val priority: Int=10,
    domainSuffixMatch: String="network.example",
    credentialsId: String = "",
    ):PasspointAP(credentialsId) {

    // An empty identity, password or domain (a partition profile) is the eapRealm's, from the holder.
    private val identityArg = identity
    private val passwordArg = password
    private val domainSuffixMatchArg = domainSuffixMatch
    /**
     * These are getters, so the fallback to the parent is read on every access rather than fixed
     * at construction.
     */
    override val identity: String get() = identityArg.ifEmpty { super.identity }
    override val password: String get() = passwordArg.ifEmpty { super.password }
    override val domainSuffixMatch: String get() = domainSuffixMatchArg.ifEmpty { super.domainSuffixMatch }

    override val parsedCaCertificate: X509Certificate?
        get() {
            // With an empty string, the parent's certificate (which may be null) is used
            // unchanged.
            if (caCertificateString.isEmpty()) return super.parsedCaCertificate
            // the string may hold several certificates; the last one parsed is returned
            var x509Certificate: X509Certificate? = null
            val inputStream: InputStream =
                ByteArrayInputStream(caCertificateString.toByteArray(Charsets.UTF_8))
            val certFactory = CertificateFactory.getInstance("X.509")
            try {
                // On a ByteArrayInputStream, available() gives the unread byte count, so each
                // generateCertificate call consumes one encoded certificate until the buffer is
                // used up.
                while (inputStream.available() > 0) {
                    x509Certificate = certFactory.generateCertificate(inputStream) as
                            X509Certificate
                    System.out.println(x509Certificate.toString())
                }
            } catch (e:Exception){
                // If a later certificate fails to parse, the one read before it is still returned.
                // If the first one fails, the result is null.
                e.printStackTrace()
            }
            return x509Certificate
        }
    companion object{

        /**
         * create the object from json data.
         * Any error will return a default instance and print the stack trace
         */
        fun fromJson(json:String):C8021xAP {
            return try {

                val moshi = Moshi.Builder().build()
                val adapter: JsonAdapter<C8021xAP> =
                    moshi.adapter(C8021xAP::class.java)
                // A null result, such as for the JSON literal null, throws here and so also ends
                // in the default instance below.
                adapter.fromJson(json)!!
            } catch (e:Exception){
                e.printStackTrace()
                val partner= C8021xAP()
                partner

            }

        }

    }
    val quotedSsid: String get() = TextUtil.convertToQuotedString(TextUtil.removeDoubleQuotes(ssid))

    @Throws(SecurityException::class)
    fun eapConfig():WifiEnterpriseConfig{
        val config = WifiEnterpriseConfig()
        config.realm =realm
        config.domainSuffixMatch=domainSuffixMatch
        config.anonymousIdentity = anonymousIdentity
        config.identity =identity
        config.password =password

        config.phase2Method=phase2
        config.eapMethod=eapMethod
        // The CA string is parsed again on every call to eapConfig.
        config.caCertificate= parsedCaCertificate
        return config
    }
    fun suggestion(oldFormat:Boolean): WifiNetworkSuggestion? {
        // The two formats differ. The old one forces TTLS with MSCHAPV2 and may return null. The
        // new one uses the configured methods and priority, and it can throw.
        return  if (oldFormat)
            suggestionOldFormat()
        else
            suggestionNewFormat()
    }

    fun suggestionOldFormat(): WifiNetworkSuggestion? {
        val wifiConfig =
            WifiConfiguration()
        // The bitsets are cleared first so that only the values set below remain.
        wifiConfig.allowedAuthAlgorithms.clear()
        wifiConfig.allowedGroupCiphers.clear()
        wifiConfig.allowedKeyManagement.clear()
        wifiConfig.allowedPairwiseCiphers.clear()
        wifiConfig.allowedProtocols.clear()
        wifiConfig.SSID = ssid
        wifiConfig.enterpriseConfig = eapConfig()

        //set WPA-2 enterprise 8021x settings
        wifiConfig.enterpriseConfig.identity = identity
        wifiConfig.enterpriseConfig.password = password
        // This overrides the eapMethod and phase2 chosen in eapConfig, so in this format the
        // constructor's eapMethod and phase2 are ignored.
        wifiConfig.enterpriseConfig.eapMethod = WifiEnterpriseConfig.Eap.TTLS
        wifiConfig.enterpriseConfig.phase2Method = WifiEnterpriseConfig.Phase2.MSCHAPV2
        // Only the SSID and enterpriseConfig of wifiConfig reach the suggestion. These cipher, key
        // and protocol bitsets and the status are set but never passed on.
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
        wifiConfig.status = WifiConfiguration.Status.ENABLED
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP)
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X)
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
        var wifiNetworkSuggestion: WifiNetworkSuggestion? =null
        try {
            wifiNetworkSuggestion = WifiNetworkSuggestion.Builder()
                .setSsid(ssid)
                .setIsAppInteractionRequired(true)
                .setWpa2EnterpriseConfig(wifiConfig.enterpriseConfig)
                .build()


        } catch (e:Exception){
            // Builder failures are caught and printed, so callers get null and must check for it.
            e.printStackTrace()
        }

        return wifiNetworkSuggestion
    }
    /**
     * There is no catch here, so an exception from the Builder, including one from eapConfig,
     * reaches the caller.
     */
    fun suggestionNewFormat(): WifiNetworkSuggestion {
        val networkSuggestion =
            WifiNetworkSuggestion.Builder().setSsid(ssid)
                .setWpa2EnterpriseConfig(eapConfig())
                .setPriority(priority)
                .build()
        return networkSuggestion
    }
}
