/*
 * Holds one network profile that Gson parses from the openroaming profile-settings response, with
 * each property bound to its JSON key through SerializedName.
 */
package com.bratenor.engine.openroaming

import com.google.gson.annotations.SerializedName

/**
 * Every property except eapPassword is nullable, so a key missing from an entry comes through as
 * null.
 */
data class BeOpenRoaming(
    @SerializedName("caCert")
    val caCert: String?,
    @SerializedName("eapInnerMethod")
    val eapInnerMethod: String?,
    @SerializedName("eapPassword")
    val eapPassword: String,
    @SerializedName("eapType")
    val eapType: String?,
    @SerializedName("eapUserName")
    val eapUserName: String?,
    @SerializedName("fqdn")
    val fqdn: String?,
    @SerializedName("friendlyName")
    val friendlyName: String?,
    @SerializedName("priority")
    val priority: Int?,
    @SerializedName("realm")
    val realm: String?,
    @SerializedName("roamingConsortiumOIs")
    val roamingConsortiumOIs: List<Long>?,
)
