package welbefen.database.entity

import com.bratenor.sdk.common.WeFiAPInfo
import com.bratenor.types.hes.TEncMode

/**
 * A network the backend suggests, with the credentials to join it.
 */
data class WeFiSuggestedNetwork(
    var ssid: String?,
    var bssid: String?,
    var password: String?,
    var tEncMode: TEncMode?,
    var eapConfig: WeFiAPInfo.EapConfig?
) {
    var id: Long? = null
}
