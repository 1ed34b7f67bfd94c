package com.bratenor.engine.profiles.accesspoints

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * ProtectedAP is a class that describes a protected (WPA / WPA2) access point.
 *
 */
@JsonClass(generateAdapter = true)
data class ProtectedAP(
    val ssid                    : String = "",
    val priority                : Int  = 1,
    @Json(name="wpaPsk")
    val password                : String = ""
) : BaseConnection(ConnectionType.PROTECTED_CONNECTION, ssid)
