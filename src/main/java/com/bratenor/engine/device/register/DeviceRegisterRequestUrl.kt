package com.bratenor.engine.device.register

import android.content.Context
import com.bratenor.engine.profiles.RequestBaseNewBe

class DeviceRegisterRequestUrl(context: Context): RequestBaseNewBe(context) {

    init {
        // The path is appended directly, so getBase() must end with a slash.
        setEndPoint("${getBase()}device/api/devices")
    }

    fun asString() = getEndPoint()

}
