/*
 * Gson-mapped reply that carries a command id and a command. The command's data is typed as
 * ChangeSim, which holds SIM identifiers, a timestamp and an optional frequency in seconds.
 * CommandType.getValueFromBeType turns the command's raw type string into an enum.
 */
package com.bratenor.engine.device.data

import com.google.gson.annotations.SerializedName

data class SimCommandResponse(
    @SerializedName("commandId")
    val commandId: String?,
    @SerializedName("command")
    val command: BeSimCommand?) {

    data class BeSimCommand(
        @SerializedName("type")
        val type: String?,
        @SerializedName("data")
        val data: ChangeSim)

    data class ChangeSim(
        @SerializedName("defaultData")
        val defaultData: String,
        @SerializedName("defaultVoice")
        val defaultVoice: String,
        @SerializedName("identifier")
        val identifier: String,
        @SerializedName("timestamp")
        val timestamp: String,
        @SerializedName("frequency")
        val frequencySeconds: Long?
    ) {

    }

    data class ChangeFrequncy(
        @SerializedName("frequency")
        val frequencySeconds: Long?) : SimCommandDate() {

    }


    enum class CommandType(val type: String) {
        CHANGE_SIM("SIMChange"),
        CHANGE_FREQUENCY_TYPE("ChangeCMDFrequency"),
        UNKNOWN("UNKNOWN");

        companion object {
            /**
             * Scans the constants in declaration order and compares each type string exactly, so
             * case matters. For example, "SIMChange" returns CHANGE_SIM, while "simchange" matches
             * nothing.
             */
            fun getValueFromBeType(type: String): CommandType {
                values().forEach {
                    if(it.type == type) {
                        return it
                    }
                }
                // An unmatched string yields UNKNOWN rather than null or an exception.
                return UNKNOWN
            }
        }
    }
}
