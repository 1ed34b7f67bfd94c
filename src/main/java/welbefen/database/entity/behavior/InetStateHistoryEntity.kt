package welbefen.database.entity.behavior

import com.bratenor.types.hes.TInetState

/**
 * The last internet state seen on a network, one row per SSID.
 */
data class InetStateHistoryEntity(
    var ssid: String,
    var inetState: TInetState = TInetState.INS_UNKNOWN,
    var timestamp: Long = System.currentTimeMillis()
) 
