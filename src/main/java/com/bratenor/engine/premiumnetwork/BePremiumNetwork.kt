/*
 * Holds one premium network entry as Gson parses it from the server's JSON array, with each field
 * bound to the JSON key of the same name.
 */
package com.bratenor.engine.premiumnetwork

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null rather than
 * failing the parse.
 */
data class BePremiumNetwork(
    @SerializedName("anonymousIdentity")
    val anonymousIdentity: String?,
    @SerializedName("caCert")
    val caCert: String?,
    @SerializedName("domainSuffixMatch")
    val domainSuffixMatch: String?,
    @SerializedName("eapMethod")
    val eapMethod: String?,
    @SerializedName("encryptionType")
    val encryptionType: String?,
    @SerializedName("identity")
    val identity: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("phase2Method")
    val phase2Method: String?,
    @SerializedName("priority")
    val priority: Int?,
    @SerializedName("realm")
    val realm: String?,
    @SerializedName("ssid")
    val ssid: String?
)
