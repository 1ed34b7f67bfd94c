/*
 * Access point of the open connection type, defined only by SSID and priority, with a
 * Moshi-generated adapter.
 */
package com.bratenor.engine.profiles.accesspoints

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenAP(
    val ssid: String = "",
    val priority: Int = 1
): BaseConnection(ConnectionType.OPEN_CONNECTION, ssid)
{ }
