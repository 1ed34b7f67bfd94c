package welbefen.database.entity.incomingEvents


/**
 * A Wi-Fi state broadcast: the new and old state, and whether the start and end of it were ignored.
 */
data class OldEvents(
    var id: Long = 0L,
    var timestamp: Long,
    var source: String,
    var state: String,
    var oldState: String?,
    var ssid: String?,
    var startIgnoreStatus: Boolean = false,
    var endIgnoreStatus: Boolean = false
) 
