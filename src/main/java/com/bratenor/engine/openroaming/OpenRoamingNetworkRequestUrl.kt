/*
 * Builds the per-device openroaming profile-settings URL by adding a fixed path and the device id
 * to the inherited base.
 */
package com.bratenor.engine.openroaming

import android.content.Context
import com.bratenor.engine.profiles.RequestBaseNewBe

class OpenRoamingNetworkRequestUrl(context: Context, deviceID: String) : RequestBaseNewBe(context) {
    init {
        endPoint = "${base}net/api/profileSettings/openroaming/$deviceID"
    }
    fun asString() = endPoint
}
