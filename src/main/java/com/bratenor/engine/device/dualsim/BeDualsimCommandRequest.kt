package com.bratenor.engine.device.dualsim

import com.google.gson.annotations.SerializedName

/** Body of the dual-SIM commands request: the client's CNC and the SIM slots it has now. */
data class BeDualsimCommandRequest(
    @SerializedName("confidentialCnc") val confidentialCnc: Int?,
    @SerializedName("sims") val sims: List<SimInfo>
) {
    data class SimInfo(
        @SerializedName("iccid") val iccid: String,
        @SerializedName("imsi") val imsi: String,
        @SerializedName("imei") val imei: String,
        @SerializedName("msisdn") val msisdn: String,
        @SerializedName("id") val id: Int,
        @SerializedName("isDefaultData") val isDefaultData: Boolean,
        @SerializedName("isDefaultVoice") val isDefaultVoice: Boolean
    )
}

/** Body of a command's status report, with the SIM slots after the command ran. */
data class BeDualsimCommandStatusRequest(
    @SerializedName("commandId") val commandId: String,
    @SerializedName("status") val status: String,
    @SerializedName("sims") val sims: List<BeDualsimCommandRequest.SimInfo>?
)
