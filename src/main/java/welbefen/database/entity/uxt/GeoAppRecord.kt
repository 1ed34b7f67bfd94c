package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass

/** Represents App Usage Record for a particular App */
@JsonClass(generateAdapter = true)
data class GeoAppRecord(
    val appName: String,
    val engagementId: Long,
    val recordStartTime: Long,
    val recorderDuration: Long,
    val totalRx: Long,
    val totalTx: Long,
    val startReason: Byte,
    val endReason: Byte,
)
