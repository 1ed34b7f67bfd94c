package welbefen.database.entity.behavior

import com.bratenor.hessian.THesResult
import welbefen.database.enums.BehaviorProcessedStatus

/**
 * The columns every behaviour table shares: the row's send lifecycle (read, processed, sent,
 * deleted, lastAction), whether it is a temporary entry of a running session, and the server's
 * last answer for it.
 */
abstract class BehaviorBaseEntity : java.io.Serializable {
    abstract var id: Long
    var read: Boolean = false
    var processed: BehaviorProcessedStatus = BehaviorProcessedStatus.WAITING
    var sent: Boolean = false
    var deleted: Boolean = false
    var tempEntry: Boolean = false
    var lastAction: Long = System.currentTimeMillis()
    var idInIdTable: Long = 0L
    var exceptionMessage: String = ""
    var hessianResult: THesResult? = null

    open fun asPairsList(): List<Pair<String, String>> = listOf(
            Pair("read", "$read"),
            Pair("processed", "$processed"),
            Pair("sent", "$sent"),
            Pair("deleted", "$deleted"),
            Pair("tempEntry", "$tempEntry"),
            Pair("Last Action Local Time", "$lastAction"),
            Pair("idInIdTable", "$idInIdTable"),
            Pair("exceptionMessage", "$exceptionMessage"),
            Pair("hessian result", "$hessianResult")
    )
}
