package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * One UXT pixel: what the device did during one stay in one location cell (screen, calls, motion,
 * traffic, networks and app sessions, precise locations).
 */
@JsonClass(generateAdapter = true)
data class UxtPixel(
    val accuracyAverage: Int = 0,
    val accuracyBest: Int = 0,
    val accuracySamples: Int = 0,
    val accuracyTotal: Long = 0L,
    val accuracyWorse: Int = 0,
    val activeNetwork: UxtNetwork? = null,
    val altitude: Double? = null,
    val avgRx: Int = 0,
    val avgTx: Int = 0,
    val barPressure: Int = 0,
    val bearing: Float? = null,
    val creationTime: Long = 0L,
    val customCounters: List<UxtCustomCounter>? = null,
    val durationMillis: Long = 0L,
    val entryTimestamp: Long = 0L,
    val incomingCallStart: Long = 0L,
    val isScreenOn: Boolean = false,
    val isScreenUnlocked: Boolean = false,
    val lonIndex: Int = 0,
    val locUpdateTime: Long = 0L,
    val latIndex: Int = 0,
    val maxMotionType: Byte = 0,
    val maxMotionTypeConfidence: Byte = 0,
    val maxRx: Int = 0,
    val maxTx: Int = 0,
    val minMotionType: Byte = 0,
    val minMotionTypeConfidence: Byte = 0,
    val numEndedCalls: Byte = 0,
    val numIncomingCalls: Byte = 0,
    val numOfScans: Byte = 0,
    val numOutgoingCalls: Byte = 0,
    val numPreciseLocations: Int = 0,
    val numUnansweredCalls: Byte = 0,
    val outgoingCallStart: Long = 0L,
    val pixelEvents: List<UxtEvent>,
    val pixelNetworks: List<UxtPixelNetwork>,
    val preciseLocationBestAccuracy: Int = 0,
    val preciseLocationLastTimestamp: Long = 0L,
    val preciseLocations: List<UxtPreciseLocation>? = null,
    val screenStateStart: Long = 0L,
    val speed: Float? = null,
    val sumIncomingDuration: Int = 0,
    val sumOutgoingDuration: Int = 0,
    val totalScreenOffMillis: Long = 0L,
    val totalScreenOnMillis: Long = 0L,
    val totalUserPresentMillis: Long = 0L,
    val userPresentStart: Long = 0L
) : Serializable
