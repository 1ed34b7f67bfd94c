/*
 * Defines the behavior-table contract: temp and non-temp lifecycle, processing status, sent and
 * read flags, links to the id table, Hessian results and time-based cleanup. Every member has a
 * body, so a subtype compiles without overriding any of them. If a subtype overrides nothing, its
 * counts report 0 and its reads return null, which a caller cannot tell apart from an empty table.
 */
package welbefen.database.dao.behavior

import com.bratenor.hessian.THesResult

import welbefen.database.dao.WeFiBaseDao
import welbefen.database.enums.BehaviorProcessedStatus

/**
 * Default no-op implementations; each behavior DAO overrides what its table supports
 */
interface BehaviorBaseDao<T> : WeFiBaseDao<T> {

    fun markNotTemp(id: Long) {}

    fun deleteTemps() {}

    fun delete(id: Long) {}

    fun markDeleted(id: Long, timeStamp:Long) {}

    fun countTemps(): Int = 0

    fun countNonTemps(): Int = 0

    fun deleteByTime(crTmLcl:Long) {}

    fun markDeletedTemps(timeStamp:Long) {}

    /**
     * Kotlin overrides cannot redeclare default values, so every subtype inherits this default for
     * exceptionMessage. Callers may therefore omit it through any subtype.
     */
    fun markProcessed(id: Long, processed: BehaviorProcessedStatus, timeStamp:Long, exceptionMessage: String = "") {}


    fun delete(status: BehaviorProcessedStatus) {}

    fun updateIdInIdTable(id: Long, idInIdTable: Long) {}

    fun markSent(id: Long, sent: Boolean, timeStamp:Long) {}

    fun markProcessedByTime(crTmLcl:Long, processed: BehaviorProcessedStatus, timeStamp:Long, exceptionMessage: String) {}

    fun markRead(id: Long, read: Boolean, timeStamp: Long) {}

    fun markRead(read: Boolean, timeStamp: Long) {}

    fun markWaitingBeforeTimestamp(maxTimestamp: Long, newTimestamp: Long, newStatus: BehaviorProcessedStatus) {}

    /**
     * Nullable so the default can return null. Subtypes may narrow it to a non-null entity, which
     * callers of that subtype then receive.
     */
    fun read(id: Long): T? = null

    fun readTemp(): T? = null

    fun recordHessianResult(crTmLcl: Long, hessianResult: THesResult, timeStamp: Long, exceptionMessage: String) {}

}
