package welbefen.database.entity.incomingEvents


/**
 * A connectivity change the app observed (type, action, SSID).
 */
data class Connection(
    var id: Long = 0L,
    var timestamp: Long,
    var type: String,
    var action: String,
    var ssid: String?
) 
