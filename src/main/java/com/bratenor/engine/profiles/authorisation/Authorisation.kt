/*
 * Holds a JWT string and parses it from JSON with a new Moshi instance on each call; a JSON null
 * literal makes the !! throw.
 */
package com.bratenor.engine.profiles.authorisation

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class Authorisation (val jwt: String) {
    companion object {
        fun fromJson(json: String): Authorisation {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(Authorisation::class.java)
            return jsonAdapter.fromJson(json)!!
        }
    }
}
