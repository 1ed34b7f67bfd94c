/*
 * Builds Android Passpoint (Hotspot 2.0) settings from a BePasspointNetwork. createPasspointConfig
 * fills a username/password credential with realm, inner method and optional CA certificate, then
 * adds the home service provider. createPasspointSuggestion wraps that configuration in a
 * WifiNetworkSuggestion. Both are stateless companion functions, and each suggestion builds a
 * fresh configuration.
 */
package unnamed

import android.net.wifi.WifiNetworkSuggestion
import android.net.wifi.hotspot2.PasspointConfiguration
import android.net.wifi.hotspot2.pps.Credential
import android.net.wifi.hotspot2.pps.HomeSp
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class PasspointCreator {
    companion object {
        @Throws(CertificateException::class)
        fun createPasspointConfig(passpointAp: BePasspointNetwork): PasspointConfiguration {
            val wifiConfig = PasspointConfiguration()

            val credential = Credential()
            val uc = Credential.UserCredential()
            uc.setUsername(passpointAp.identity)
            // The password is stored Base64-encoded; a null password stays null.
            uc.setPassword(passpointAp.password?.let { Base64.encodeToString(it.toByteArray(), Base64.DEFAULT) })
            // EAP-TTLS
            uc.setEapType(21)
            uc.setNonEapInnerMethod(passpointAp.eapInnerMethod)

            credential.setUserCredential(uc)
            credential.setRealm(passpointAp.realm)
            // Authentication is by username and password only, so the certificate credential,
            // client private key and client chain are all set to null.
            credential.setCertCredential(null)
            // Set CA Cert
            passpointAp.caCert?.let { caCert ->
                var cert: X509Certificate? = null
                val cf = CertificateFactory.getInstance("X.509")
                try {
                    val input: InputStream = ByteArrayInputStream(caCert.toByteArray())
                    // The text may hold several certificates; each loop pass takes one from the
                    // stream, so cert ends as the last one read.
                    while (input.available() > 0) {
                        cert = cf.generateCertificate(input) as X509Certificate
                        println(cert.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                credential.setCaCertificate(cert)
            }
            credential.setClientPrivateKey(null)
            credential.setClientCertificateChain(null)

            wifiConfig.setCredential(credential)

            val homeSP = HomeSp()
            homeSP.setFqdn(passpointAp.homeSpFqdn)
            homeSP.setFriendlyName(passpointAp.homeSpFriendlyName)
            // The same fixed roaming consortium OI is set for every network, whatever the input.
            homeSP.setRoamingConsortiumOis(longArrayOf(0x0000005a03ba0000L))
            wifiConfig.setHomeSp(homeSP)
            return wifiConfig
        }

        @Throws(CertificateException::class)
        fun createPasspointSuggestion(openRoamingAp: BePasspointNetwork): WifiNetworkSuggestion {
            var wifiConfiguration = PasspointCreator.createPasspointConfig(openRoamingAp)

            // Autojoin is enabled from the start with no app interaction, and a null priority
            // falls back to 10.
            return WifiNetworkSuggestion.Builder()
                .setPasspointConfig(wifiConfiguration)
                .setCredentialSharedWithUser(true)
                .setIsAppInteractionRequired(false)
                .setIsInitialAutojoinEnabled(true)
                .setPriority(openRoamingAp.priority ?: 10)
                .build()
        }
    }
}
