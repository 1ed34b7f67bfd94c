/*
 * Immutable header record that Moshi reads and writes as JSON under the short keys given by @Json.
 * It also implements Java Serializable.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UxtHeader(

    @Json(name = "ver")
    val version: Int,

    @Json(name = "sTmp")
    val startTimestamp: Long,

    @Json(name = "eTmp")
    val endTimestamp: Long,

    val ueid: Int,

    val cnc: Int,

    @Json(name = "pBF")
    val permsBitFlag: Long,

    @Json(name = "vHsh")
    val vendorHash: Int,

    @Json(name = "mHsh")
    val modelHash: Int,

    @Json(name = "osHsh")
    val osVersionHash: Int,

    @Json(name = "s5G")
    val isDeviceSupports5G: Boolean,

    val os: Byte,

    @Json(name = "hcHsh")
    val homeCarriedHash: Int,

    @Json(name = "nTyp")
    val networksType: Byte,

    @Json(name = "sSet")
    val appsSessionsSettings: Byte,

    @Json(name = "cPLoc")
    val collectPreciseLocations: Byte,

    @Json(name = "plMin")
    val preciseLocationMinAccuracy: Byte,

    @Json(name = "simO")
    val simOperatorId: String

) : Serializable
