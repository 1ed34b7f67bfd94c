package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * One precise location fix taken inside a UXT pixel.
 */
@JsonClass(generateAdapter = true)
data class UxtPreciseLocation(
    val mTimestamp: Long,
    val mLatitude: Double,
    val mLongitude: Double,
    val mAccuracy: Int,
    val hasBearing: Boolean,
    val bearing: Float?,
    val hasSpeed: Boolean,
    val speed: Float?,
    val hasAltitude: Boolean,
    val altitude: Double?
) : Serializable
