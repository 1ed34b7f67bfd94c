/*
 * Default repository operations for behavior records, each forwarding to the BehaviorBaseDao the
 * implementer supplies and stamping System.currentTimeMillis where the DAO takes a time. Rows are
 * addressed either by id or by the creation time crTmLcl, read from a BaseSession or, through
 * getTimeFromEntity, from an entity. Status changes use BehaviorProcessedStatus, and
 * markProcessedByTime deletes a row instead of marking it when the saving mode does not save and
 * the status is HESSIANSUCCESS.
 */
package welbefen.repository.base

import com.bratenor.hessian.THesResult
import com.bratenor.infra.SingleWeFiApp
import welbefen.database.dao.behavior.BehaviorBaseDao
import welbefen.database.entity.behavior.BehaviorBaseEntity
import welbefen.database.enums.BehaviorProcessedStatus
import wefi.cl.BaseSession

interface BehaviorBaseRepository<T>: WeFiBaseRepository<T> {
    override fun getDao():BehaviorBaseDao<T>
    fun markRead(id:Long, read: Boolean)=getDao().markRead(id,read,System.currentTimeMillis())
    fun markRead(read: Boolean)=getDao().markRead(read,System.currentTimeMillis())

    fun markProcessed(id:Long)=markProcessed(id,BehaviorProcessedStatus.READSUCCESSED,"")

    fun markProcessed(id:Long,
                      processed: BehaviorProcessedStatus= BehaviorProcessedStatus.READSUCCESSED,
                      exceptionMessage:String="")=getDao().markProcessed(id,processed,System.currentTimeMillis(),exceptionMessage)

    /**
     * A call with only an id and a status resolves here rather than to the three-argument version,
     * since Kotlin prefers the overload needing no defaults; it forwards an empty message.
     */
    fun markProcessed(id:Long,
                      processed: BehaviorProcessedStatus= BehaviorProcessedStatus.READSUCCESSED)=markProcessed(id,processed,"")

    /**
     * Matches the row by the session's crTmLcl, not by id.
     */
    fun recordHessianResult(entity:BaseSession, hessianResult: THesResult,exceptionMessage:String="")=
            getDao().recordHessianResult(entity.crTmLcl,hessianResult,System.currentTimeMillis(),exceptionMessage)
    fun markSent(id: Long,sent: Boolean)=getDao().markSent(id,sent,System.currentTimeMillis())
    fun delete(id:Long)=getDao().delete(id)
    fun deleteByTime(entity:BaseSession)=getDao().deleteByTime(entity.crTmLcl)
    fun deleteTemps() =getDao().deleteTemps()
    fun countTemps()=getDao().countTemps()
    /**
     * Marks the row read before loading it, so every read also writes to the table.
     */
    fun read(id: Long): T? {
        markRead(id,true)
        return getDao().read(id)
    }

    fun deleteSuccessfullyProcessed()=getDao().delete(BehaviorProcessedStatus.READSUCCESSED)

    /**
     * Clears six statuses plus temporary entries; rows in SENDING, SENDFAILED, SENDSUCCEEDED, READ
     * or INVALIDINETSTATE are not removed by these calls.
     */
    fun deleteAll(){
        getDao().delete(BehaviorProcessedStatus.READSUCCESSED)
        getDao().delete(BehaviorProcessedStatus.READFAILED)
        getDao().delete(BehaviorProcessedStatus.WAITING)
        getDao().delete(BehaviorProcessedStatus.IGNORED)
        getDao().delete(BehaviorProcessedStatus.HESSIANSUCCESS)
        getDao().delete(BehaviorProcessedStatus.HESSIANERROR)
        getDao().deleteTemps()
    }
    /**
     * Only the two read outcomes are cleared; HESSIANSUCCESS and HESSIANERROR rows stay.
     */
    fun deleteAllProcessed(){
        getDao().delete(BehaviorProcessedStatus.READSUCCESSED)
        getDao().delete(BehaviorProcessedStatus.READFAILED)
    }

    fun updateIdInIdTable(id:Long,idInIdTable:Long)=getDao().updateIdInIdTable(id,idInIdTable)
    fun readTemp()=getDao().readTemp()
    fun countNonTemps()=getDao().countNonTemps()
    fun markNotTemp(id: Long)=getDao().markNotTemp(id)

    fun markWaitingBeforeTimestamp(maxTimestamp:Long, newTimestamp:Long,
        newStatus: BehaviorProcessedStatus=BehaviorProcessedStatus.WAITING
    ) =getDao().markWaitingBeforeTimestamp(maxTimestamp, newTimestamp, newStatus)

    /**
     * Example: in DONT_SAVE mode with HESSIANSUCCESS the row at crTmLcl is deleted; with
     * HESSIANERROR, or in either saving mode, it is updated with the status, current time and
     * message.
     */
    fun markProcessedByTime(
        crTmLcl: Long,
        processed: BehaviorProcessedStatus = BehaviorProcessedStatus.READSUCCESSED,
        exceptionMessage: String
    ){
        // When behaviour data isn't kept, successfully sent entries are removed instead of marked
        if (SingleWeFiApp.getInstance().getBehaviorDataSaveMode().shouldSave() ||
                processed!= BehaviorProcessedStatus.HESSIANSUCCESS)
            getDao().markProcessedByTime(
            crTmLcl,
            processed,
            System.currentTimeMillis(),
            exceptionMessage
        )
        else getDao().deleteByTime(crTmLcl)

    }

    fun markProcessedByTime(
        entity: BaseSession,
        processed: BehaviorProcessedStatus = BehaviorProcessedStatus.READSUCCESSED,
        exceptionMessage: String
    )=
        markProcessedByTime(entity.crTmLcl,processed,exceptionMessage)

    /**
     * Goes through getTimeFromEntity so each subtype decides which field holds the creation time.
     */
    fun markProcessedByTime(
        entity: BehaviorBaseEntity,
        processed: BehaviorProcessedStatus,
        exceptionMessage: String
    )=
        markProcessedByTime(getTimeFromEntity(entity),processed,exceptionMessage)

    fun getTimeFromEntity(entity:BehaviorBaseEntity):Long
}
