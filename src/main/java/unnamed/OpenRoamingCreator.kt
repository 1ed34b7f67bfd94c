/*
 * Turns a BeOpenRoaming entry into an Android PasspointConfiguration and wraps that in a
 * WifiNetworkSuggestion. createPasspointSuggestion calls createPasspointConfig, which fills a
 * username and password credential with the realm and an optional CA certificate. It also adds a
 * home provider with a fixed roaming consortium OI. The suggestion builder then sets the sharing
 * and join flags and the priority.
 */
package unnamed

import android.net.wifi.WifiNetworkSuggestion
import android.net.wifi.hotspot2.PasspointConfiguration
import android.net.wifi.hotspot2.pps.Credential
import android.net.wifi.hotspot2.pps.HomeSp
import android.util.Base64

import com.bratenor.engine.openroaming.BeOpenRoaming

import java.nio.charset.StandardCharsets
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class OpenRoamingCreator {
    companion object {
        fun createPasspointConfig(openRoamingAp: BeOpenRoaming, isRemove: Boolean = false): PasspointConfiguration {
            val passPointConfig = PasspointConfiguration()

            val credential = Credential()
            val userCredential = Credential.UserCredential()
            userCredential.username = openRoamingAp.eapUserName
            // The password is stored Base64-encoded from its UTF-8 bytes rather than as plain
            // text, and eapType is set to the fixed value 21.
            userCredential.password = Base64.encodeToString(openRoamingAp.eapPassword.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
            userCredential.eapType = 21
            userCredential.nonEapInnerMethod = openRoamingAp.eapInnerMethod
            credential.userCredential = userCredential
            credential.realm = openRoamingAp.realm
            credential.certCredential = null
            // Runs only when CA text is present. Each generateCertificate call reads one
            // certificate from the stream, so only the last one is kept. A parse error ends the
            // loop, prints the trace, and leaves the last certificate parsed before it, or null.
            openRoamingAp.caCert?.let {
                val cf: CertificateFactory = CertificateFactory.getInstance("X.509")
                var caCert: X509Certificate? = null
                try {
                    val input = it.toByteArray(Charsets.UTF_8).inputStream()
                    while (input.available() > 0) {
                        caCert = cf.generateCertificate(input) as X509Certificate // Mutating ca at every member, picking the last one
                        println(caCert.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                credential.caCertificate = caCert
            }
            credential.clientPrivateKey = null
            credential.clientCertificateChain = null
            passPointConfig.credential = credential

            val homeSp = HomeSp()
            homeSp.fqdn = openRoamingAp.fqdn
            homeSp.friendlyName = openRoamingAp.friendlyName
            // The roaming consortium list holds a single fixed OI.
            homeSp.roamingConsortiumOis = longArrayOf(0x5A03BA0000L)
            passPointConfig.homeSp = homeSp

            return passPointConfig
        }

        fun createPasspointSuggestion(openRoamingAp: BeOpenRoaming, isRemove: Boolean = false): WifiNetworkSuggestion {
            var passpointConfig = createPasspointConfig(openRoamingAp, isRemove)
            var builder = WifiNetworkSuggestion.Builder()
                .setPasspointConfig(passpointConfig)
                .setCredentialSharedWithUser(true)
                .setIsAppInteractionRequired(false)
                .setIsInitialAutojoinEnabled(true)
                .setPriority(openRoamingAp.priority?.toInt() ?: 10)

            return builder.build()
        }
    }
}
