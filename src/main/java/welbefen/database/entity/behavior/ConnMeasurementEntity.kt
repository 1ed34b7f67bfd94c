package welbefen.database.entity.behavior

import com.bratenor.types.hes.TInetState
import welbefen.database.entity.MsrBaseEntity

/**
 * Adds the columns of a session on a network (its internet state and candidate data) to the
 * measured-session columns; base of the Wi-Fi, cell and WiMAX measurement tables.
 */
abstract class ConnMeasurementEntity : MsrBaseEntity() {
    var tInetState: TInetState? = null
    var activeMode: String? = null
    var createExtraVirtualSessions: Boolean = false
    var bestCandidateType: String? = null
    var bestCandidateGradeCnr: String? = null

    override fun asPairsList(): List<Pair<String, String>> = listOf(
            Pair("inetState", "$tInetState"),
            Pair("activeMode", "$activeMode"),
            Pair("createExtraVirtualSessions", "$createExtraVirtualSessions"),
            Pair("bestCandidateType", "$bestCandidateType"),
            Pair("bestCandidateGradeCnr", "$bestCandidateGradeCnr")
    ) + super.asPairsList()
}
