package welbefen.database.entity.behavior

import com.squareup.moshi.JsonClass

/**
 * One code location that changed the internet state of a network, for tracing.
 */
@JsonClass(generateAdapter = true)
data class InetStateTraceEntity(
    var id: Long = 0L,
    var ssid: String,
    var className: String,
    var methodName: String,
    var line: String
) 
