package com.bratenor.engine.device.dualsim

import android.content.Context
import com.bratenor.engine.profiles.RequestBaseNewBe

/** base + "device/api/dualsim/commands": the device's pending SIM commands. */
class DualsimGetCommandsListRequestUrl(context: Context) : RequestBaseNewBe(context) {
    init {
        endPoint = "${base}device/api/dualsim/commands"
    }

    fun asString(): String = endPoint
}

/** base + "device/api/dualsim/commands/status": a command's status report. */
class DualsimGetCommandStatusRequestUrl(context: Context) : RequestBaseNewBe(context) {
    init {
        endPoint = "${base}device/api/dualsim/commands/status"
    }

    fun asString(): String = endPoint
}
