package com.bratenor.engine.device.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson fills properties reflectively, bypassing Kotlin's null
 * checks, so any key missing from the JSON stays null.
 */
data class SimInfo(
    @SerializedName("cell")
    val cell: Cell?,
    @SerializedName("device")
    val device: Device?,
    @SerializedName("wifi")
    val wifi: Wifi?
) {
    data class Cell(
        @SerializedName("count")
        val count: Int?,
        @SerializedName("isDataEnabled")
        val isDataEnabled: Boolean?,
        @SerializedName("slots")
        val slots: List<Slot>?
    ) {
        data class Slot(
            @SerializedName("ICCID")
            val ICCID: String?,
            @SerializedName("ID")
            val ID: Int?,
            @SerializedName("IMEI")
            val IMEI: String?,
            @SerializedName("IMSI")
            val IMSI: String?,
            @SerializedName("isDefaultData")
            val isDefaultData: Boolean?,
            @SerializedName("isDefaultVoice")
            val isDefaultVoice: Boolean?,
            @SerializedName("MSISDN")
            val MSISDN: String?,
            @SerializedName("SERIAL")
            val SERIAL: String?
        )
    }

    data class Device(
        @SerializedName("AdID")
        val adID: String?,
        @SerializedName("IMEI")
        val iMEI: List<String?>?
    )

    /**
     * The "availibleNetworks" key keeps this exact spelling; the serialized name must match the
     * JSON key or the list reads as null.
     */
    data class Wifi(
        @SerializedName("availibleNetworks")
        val availibleNetworks: List<AvailibleNetwork?>?,
        @SerializedName("isWifiEnabled")
        val isWifiEnabled: Boolean?
    ) {
        /**
         * signal is kept as a String, so callers must parse it before comparing strengths.
         */
        data class AvailibleNetwork(
            @SerializedName("connected")
            val connected: Boolean?,
            @SerializedName("encrypted")
            val encrypted: Boolean?,
            @SerializedName("SSID")
            val sSID: String?,
            @SerializedName("signal")
            val signal: String?
        )
    }
}
