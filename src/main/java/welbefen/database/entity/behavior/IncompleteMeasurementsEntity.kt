package welbefen.database.entity.behavior

import com.bratenor.behave.LayerTwoConn
import com.bratenor.behave.TWeFiState

/**
 * The behaviour manager state of a running session, kept so a restart can resume it.
 */
data class IncompleteMeasurementsEntity(
    override var id: Long = 0L,
    var weFiConnnectingStart: Long = 0L,
    var apStart: Long = 0L,
    var cellSession: LayerTwoConn? = null,
    var wimaxSession: LayerTwoConn? = null,
    var wifiSession: LayerTwoConn? = null,
    var weFiOwnTraffic: LayerTwoConn? = null,
    var weFiState: TWeFiState? = null,
    var cellDecisionCounter: Int = 0,
    var weFiStartsConnectingAfterCellDecision: Boolean = false,
    var weFiShutDown: Boolean = false
) : BehaviorBaseEntity() {
    override fun asPairsList(): List<Pair<String, String>> = listOf(
            Pair("id", "$id"),
            Pair("weFiConnnectingStart", "$weFiConnnectingStart"),
            Pair("apStart", "$apStart"),
            Pair("cellSession", "$cellSession"),
            Pair("wimaxSession", "$wimaxSession"),
            Pair("wifiSession", "$wifiSession"),
            Pair("weFiOwnTraffic", "$weFiOwnTraffic"),
            Pair("weFiState", "$weFiState"),
            Pair("cellDecisionCounter", "$cellDecisionCounter"),
            Pair("weFiStartsConnectingAfterCellDecision", "$weFiStartsConnectingAfterCellDecision"),
            Pair("weFiShutDown", "$weFiShutDown")
    ) + super.asPairsList()
}
