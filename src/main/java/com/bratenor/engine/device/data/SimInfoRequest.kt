package com.bratenor.engine.device.data

import com.google.gson.annotations.SerializedName

/**
 * _id is private: it is set only through the constructor and leaves only as the serialized "id".
 * Gson omits null fields by default.
 */
data class SimInfoRequest(
    @SerializedName("id")
    private val _id: String? = null,
    @SerializedName("imei")
    val imei: String? = null,
    @SerializedName("iccid")
    val iccid: String? = null,
    @SerializedName("msisdn")
    val msisdn: String? = null,
    @SerializedName("serial")
    val serial: String? = null,
    @SerializedName("imsi")
    val imsi: String? = null,
    @SerializedName("operator")
    val operator: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null
)
