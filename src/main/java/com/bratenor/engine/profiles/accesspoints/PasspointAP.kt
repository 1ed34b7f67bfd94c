package com.bratenor.engine.profiles.accesspoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bratenor.engine.profiles.profileandcredentials.ProfilesAndCredentialsHolder
import com.bratenor.engine.profiles.realms.EapRealm

import java.security.cert.X509Certificate

/**
 *
 * PasspointAP is a class that describes a passpoint access point.
 *
 */
@JsonClass(generateAdapter = true)
open class PasspointAP(
    @Json(name="eapRealm")
    val credentialsId           : String = "",
    val realm                   : String = "realm.example",
    val fqdn                    : String = "",
    val friendlyName            : String = "",
    val eapType                 : Int = 21,
    val nonEapInnerMethod       : String = "MS-CHAP-V2"
) : BaseConnection(ConnectionType.PASSPOINT_CONNECTION, friendlyName) {

    /**
     * Fetched realms win over saved ones. Every lookup goes by credentialsId, which is read from
     * and written to JSON under the name eapRealm.
     */
    open val identity: String get() {
        var credential = ProfilesAndCredentialsHolder.getInstance().fetchedProfilesAndCredentials.eapRealms.getIdentity(credentialsId) // first check if there is a newer version of the realm
        if (credential == null)
            credential = ProfilesAndCredentialsHolder.getInstance().savedProfilesAndCredentials.eapRealms.getIdentity(credentialsId) // check if the realm has been previously saved
        if (credential == null) // neither fetched nor saved - fall back to an empty value
            credential = ""
        return credential
    }

    /**
     * This returns "" rather than null when the realm is unknown, so callers cannot tell a missing
     * password from an empty one.
     */
    open val password: String get() {
        var credential = ProfilesAndCredentialsHolder.getInstance().fetchedProfilesAndCredentials.eapRealms.getPassword(credentialsId) // first check if there is a newer version of the realm
        if (credential == null)
            credential = ProfilesAndCredentialsHolder.getInstance().savedProfilesAndCredentials.eapRealms.getPassword(credentialsId) // check if the realm has been previously saved
        if (credential == null) // neither fetched nor saved - fall back to an empty value
            credential = ""
        return credential
    }

    open val domainSuffixMatch: String get() {
        var domainSuffixMatch = ProfilesAndCredentialsHolder.getInstance().fetchedProfilesAndCredentials.eapRealms.getDomainSuffixMatch(credentialsId) // first check if there is a newer version of the realm
        if (domainSuffixMatch == null)
            domainSuffixMatch = ProfilesAndCredentialsHolder.getInstance().savedProfilesAndCredentials.eapRealms.getDomainSuffixMatch(credentialsId) // check if the realm has been previously saved
        if (domainSuffixMatch == null) // neither fetched nor saved - fall back to an empty value
            domainSuffixMatch = ""
        return domainSuffixMatch
    }

    fun getCaCertificate(): String {
        var caCertificate = ProfilesAndCredentialsHolder.getInstance().fetchedProfilesAndCredentials.eapRealms.getCaCertificate(credentialsId) // first check if there is a newer version of the realm
        if (caCertificate == null)
            caCertificate = ProfilesAndCredentialsHolder.getInstance().savedProfilesAndCredentials.eapRealms.getCaCertificate(credentialsId) // check if the realm has been previously saved
        if (caCertificate == null) // neither fetched nor saved - fall back to an empty value
            caCertificate = ""
        return caCertificate
    }

    /**
     * Unlike the string getters, this has no empty fallback. Null means neither store could supply
     * a certificate.
     */
    open val parsedCaCertificate: X509Certificate? get() = ProfilesAndCredentialsHolder.getInstance().fetchedProfilesAndCredentials.eapRealms.getParsedCaCertificate(credentialsId) // first check if there is a newer version of the realm
                ?: ProfilesAndCredentialsHolder.getInstance().savedProfilesAndCredentials.eapRealms.getParsedCaCertificate(credentialsId)                                                                                                  // check if the realm has been previously saved


    /**
     * Unlike the other lookups, this one consults only the fetched store. It returns null for a
     * realm that exists only in the saved store.
     */
    fun getCredential(): EapRealm? = ProfilesAndCredentialsHolder.getInstance().fetchedProfilesAndCredentials.eapRealms.getEapRealm(credentialsId)

}
