/*
 * Describes an 802.1X Wi-Fi access point by SSID, priority, credentials id, anonymous identity and
 * EAP and phase-2 method codes. In JSON, credentialsId is read and written under the key
 * "eapRealm". Secrets are not stored on the object. The getters look up credentialsId in
 * ProfilesAndCredentialsHolder's fetched set first, then in its saved set. Each access repeats the
 * lookup, so the values follow whatever the holder holds at that moment.
 */
package com.bratenor.engine.profiles.accesspoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bratenor.engine.profiles.profileandcredentials.ProfilesAndCredentialsHolder
import java.security.cert.X509Certificate

/**
 * Moshi uses the generated C8021xAPJsonAdapter, and the constructor defaults fill any keys missing
 * from the JSON.
 */
@JsonClass(generateAdapter = true)
data class C8021xAP(
    val ssid: String = "",
    val priority: Int = 1,
    @Json(name="eapRealm") val credentialsId: String = "",
    val anonymousIdentity: String = "anon",
    val eapMethod: Int = 2,
    val phase2Method: Int = 3
): BaseConnection(ConnectionType.C8021X_CONNECTION, ssid)
{
    /**
     * The value from the fetched set wins when it is not null. Otherwise the saved set is used,
     * and "" is returned when neither set has an entry for credentialsId.
     */
    val password: String
        get() {
            var value = ProfilesAndCredentialsHolder.getInstance().fetchedProfilesAndCredentials.eapRealms.getPassword(
                credentialsId
            )
            if (value == null) {
                value = ProfilesAndCredentialsHolder.getInstance().savedProfilesAndCredentials.eapRealms.getPassword(
                    credentialsId
                )
                if (value == null) value = ""
            }
            return value
        }
    /**
     * Uses the same fetched-then-saved-then-"" fallback as password.
     */
    val identity: String
        get() {
            var value = ProfilesAndCredentialsHolder.getInstance().fetchedProfilesAndCredentials.eapRealms.getIdentity(
                credentialsId
            )
            if (value == null) {
                value = ProfilesAndCredentialsHolder.getInstance().savedProfilesAndCredentials.eapRealms.getIdentity(
                    credentialsId
                )
                if (value == null) value = ""
            }
            return value
        }
    /**
     * Uses the same fallback chain, so an unknown credentialsId yields "" rather than null.
     */
    val domainSuffixMatch: String
        get() {
            var value = ProfilesAndCredentialsHolder.getInstance().fetchedProfilesAndCredentials.eapRealms.
                                getDomainSuffixMatch(credentialsId)
            if (value == null) {
                value = ProfilesAndCredentialsHolder.getInstance().savedProfilesAndCredentials.eapRealms.
                    getDomainSuffixMatch(credentialsId)
                if (value == null) value = ""
            }
            return value
        }

    /**
     * Returns the certificate as a string, or "" when neither set has it.
     */
    val caCertificate: String
        get() {
            var value = ProfilesAndCredentialsHolder.getInstance().fetchedProfilesAndCredentials.eapRealms.
                              getCaCertificate(credentialsId)
            if (value == null) {
                value = ProfilesAndCredentialsHolder.getInstance().savedProfilesAndCredentials.eapRealms.
                    getCaCertificate(credentialsId)
                if (value == null) value = ""
            }
            return value
        }

    /**
     * Has no empty fallback, so this returns null when neither set has a parsed certificate, and
     * callers must handle that.
     */
    val parsedCaCertificate: X509Certificate?
        get() {
            var value = ProfilesAndCredentialsHolder.getInstance().fetchedProfilesAndCredentials.eapRealms.
                              getParsedCaCertificate(credentialsId)
            if (value == null) {
                value = ProfilesAndCredentialsHolder.getInstance().savedProfilesAndCredentials.eapRealms.
                    getParsedCaCertificate(credentialsId)
            }
            return value
        }
}
