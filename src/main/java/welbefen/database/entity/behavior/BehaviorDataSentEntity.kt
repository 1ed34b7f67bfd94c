package welbefen.database.entity.behavior

import java.io.Serializable

/**
 * When a behaviour record (wifi session sentAs 1, event sentAs 2) was saved and sent; shown in the developer screens.
 */
data class BehaviorDataSentEntity(
    var id: Long = 0L,
    var actionTime: Long,
    var ssid: String? = null,
    var savedTime: Long = 0L,
    var sentTime: Long? = null,
    var sentAs: Int? = null,
    var inetState: Int = 0,
    var netTechnology: Int = 0,
    var connectionMode: Int = 0,
    var lng: Double? = null,
    var lat: Double? = null
) : Serializable 
