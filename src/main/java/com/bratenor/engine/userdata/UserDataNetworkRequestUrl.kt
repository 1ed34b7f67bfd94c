/*
 * Builds a device's user-data endpoint by appending the device id path to the inherited base
 * string.
 */
package com.bratenor.engine.userdata

import android.content.Context
import com.bratenor.engine.profiles.RequestBaseNewBe

class UserDataNetworkRequestUrl(context: Context, deviceID: String): RequestBaseNewBe(context)
{
    init
    {
        endPoint = base + "device/api/devices/externalUserData/$deviceID"
    }

    fun asString(): String = endPoint
}
