package welbefen.database.entity.incomingEvents


/**
 * A network callback the app received, with the network details it carried.
 */
data class CallbacksReceived(
    var id: Long = 0L,
    var timestamp: Long,
    var source: String?,
    var callbackName: String,
    var network: String
) {
    var networkCapabilities: String? = null
    var cellInfo: String? = null
    var wifiInfo: String? = null
    var ssid: String? = null
}
