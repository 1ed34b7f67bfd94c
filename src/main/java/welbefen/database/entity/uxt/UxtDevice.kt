package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UxtDevice(
    /**
     * An optional identifier provided by the end-user.
     */
    val ueid: String?,

    /**
     * The vendor of the device supporting the application
     */
    val vendor: String?,

    /**
     * The model of the device supporting the application
     */
    val model: String?,

    /**
     * The operating system version
     */
    val osVersion: String?,

    /**
     * The home carrier of the device.
     */
    val homeCarrier: String?,

    /**
     * Identifier of the SIM operator
     */
    val simOperatorId: String
)
