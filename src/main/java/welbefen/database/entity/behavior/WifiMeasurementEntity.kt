package welbefen.database.entity.behavior

import com.bratenor.types.Bssid
import com.bratenor.types.hes.TEncMode
import com.bratenor.util.types.Ssid

/**
 * A closed (or temporary) Wi-Fi session as stored in the WifiMeasurement table.
 */
data class WifiMeasurementEntity(
    override var id: Long = 0L,
    var timeStamp: Long = 0L,
    var apIpAddress: String? = null,
    var apConnTm: Long = 0L,
    var bssid: Bssid? = null,
    var cnr: Long = 0L,
    var connDev: Int = 0,
    var connDevMask: Long = 0L,
    var connected: Boolean = false,
    var connectedTime: Long = 0L,
    var encType: TEncMode? = null,
    var internetFailure: Boolean = false,
    var operatorFriendlyName: String? = null,
    var profileStatus: Byte = 0,
    var ssid: Ssid? = null,
    var venueName: String? = null,
    var inetStateTrace: String? = null
) : ConnMeasurementEntity() {
    override fun asPairsList(): List<Pair<String, String>> = listOf(
            Pair("id", "$id"),
            Pair("timeStamp", "$timeStamp"),
            Pair("apIpAddress", "$apIpAddress"),
            Pair("apConnTm", "$apConnTm"),
            Pair("bssid", "$bssid"),
            Pair("cnr", "$cnr"),
            Pair("connDev", "$connDev"),
            Pair("connDevMask", "$connDevMask"),
            Pair("connected", "$connected"),
            Pair("connectedTime", "$connectedTime"),
            Pair("Enc Type", "$encType"),
            Pair("internetFailure", "$internetFailure"),
            Pair("operatorFriendlyName", "$operatorFriendlyName"),
            Pair("profileStatus", "$profileStatus"),
            Pair("ssid", "$ssid"),
            Pair("venueName", "$venueName"),
            Pair("inetStateTrace", "$inetStateTrace")
    ) + super.asPairsList()
}
