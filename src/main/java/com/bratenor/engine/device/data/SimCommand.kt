/*
 * Gson-mapped command made of a type string and a data object. The data field is typed by the
 * SimCommandData marker, which both nested classes implement, so it can hold either one.
 */
package com.bratenor.engine.device.data

import com.google.gson.annotations.SerializedName

data class SimCommand(
    @SerializedName("data")
    val data: SimCommandData?,

    @SerializedName("type")
    val type: String?
) {

    data class ChangeSimCommand(
        @SerializedName("defaultData")
        val defaultData: String?,
        @SerializedName("defaultVoice")
        val defaultVoice: String?,
        @SerializedName("identifier")
        val identifier: String?
    ) : SimCommandData

    /**
     * Holds a single nullable seconds value; it stays null when the JSON has no seconds key.
     */
    data class ChangeSimFrequencyCommand(
        @SerializedName("seconds")
        val seconds: Long?
    ) : SimCommandData

}
