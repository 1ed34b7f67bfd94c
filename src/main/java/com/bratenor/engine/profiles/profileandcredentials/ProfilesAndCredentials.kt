/*
 * Models a partition's profiles and credential realms as read and written by Moshi, with the JSON
 * key credentials mapped to eapRealms. Instances can be merged with +=.
 */
package com.bratenor.engine.profiles.profileandcredentials

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.bratenor.engine.profiles.profiles.Profiles
import com.bratenor.engine.profiles.profiles.plusAssign
import com.bratenor.engine.profiles.realms.EapRealms
import com.bratenor.engine.profiles.realms.plusAssign

/**
 * Because the adapter is generated, fields missing from the JSON take the defaults below.
 */
@JsonClass(generateAdapter = true)
data class ProfilesAndCredentials (
    val profiles: Profiles = Profiles(),
    @Json(name = "credentials") val eapRealms:  EapRealms  = EapRealms()
) {

    companion object {
        /**
         * Any parse error, or a JSON literal null that trips the !!, yields an empty instance, so
         * callers cannot tell bad input from an empty partition.
         */
        fun fromJson(json: String): ProfilesAndCredentials {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(ProfilesAndCredentials::class.java)
            var profilesAndCredentials: ProfilesAndCredentials
            try {
                profilesAndCredentials = jsonAdapter.fromJson(json)!!
            } catch (e: Exception) {
                e.printStackTrace()
                profilesAndCredentials = ProfilesAndCredentials()
            }
            return profilesAndCredentials
        }

        fun toJson(profilesAndCredentials: ProfilesAndCredentials): String {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(ProfilesAndCredentials::class.java)
            return jsonAdapter.toJson(profilesAndCredentials)!!
        }
    }

    /**
     * Both properties are val, so += merges other's contents into this instance's existing
     * Profiles and EapRealms objects.
     */
    operator fun plusAssign(other: ProfilesAndCredentials) {
        this.profiles += other.profiles
        this.eapRealms += other.eapRealms
    }
}
