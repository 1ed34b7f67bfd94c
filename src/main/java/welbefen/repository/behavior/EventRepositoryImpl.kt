/*
 * Singleton repository for behaviour events that keys every time-based operation on the event's
 * local time, evTmLcl. Stored EventEntity rows and outgoing EventReq objects can both be marked
 * processed. An EventReq's Hessian result is recorded under its own evTmLcl, so a request and its
 * stored event meet on the same key.
 */
package welbefen.repository.behavior

import com.bratenor.hessian.THesResult
import welbefen.database.DataModule
import welbefen.database.dao.behavior.EventDao
import welbefen.database.entity.behavior.BehaviorBaseEntity
import welbefen.database.entity.behavior.EventEntity
import welbefen.database.enums.BehaviorProcessedStatus
import welbefen.repository.base.BehaviorBaseRepository
import welbefen.repository.base.WeFiBaseRepositoryImpl
import wefi.cl.EventReq

object EventRepositoryImpl : WeFiBaseRepositoryImpl<EventEntity, EventDao>(), BehaviorBaseRepository<EventEntity>,
    EventRepository {

    override fun getDao(): EventDao {
        return DataModule.getDataModuleInstance().databaseInstance.getEventDao()
    }

    override fun read(): List<EventEntity> {
        return getDao().read()
    }

    /**
     * Because of the cast, only an EventEntity may be passed; any other BehaviorBaseEntity throws
     * ClassCastException.
     */
    override fun getTimeFromEntity(entity: BehaviorBaseEntity): Long {
        return (entity as EventEntity).evTmLcl
    }

    fun markProcessedByTime(
        entity: EventEntity,
        processed: BehaviorProcessedStatus,
        exceptionMessage: String
    ) {
        markProcessedByTime(entity.evTmLcl, processed, exceptionMessage)
    }

    /**
     * Lets a request be marked without first loading its stored event, since only evTmLcl is
     * needed.
     */
    fun markProcessedByTime(
        entity: EventReq,
        processed: BehaviorProcessedStatus,
        exceptionMessage: String
    ) {
        markProcessedByTime(entity.evTmLcl, processed, exceptionMessage)
    }

    fun recordHessianResult(
        entity: EventReq,
        hessianResult: THesResult,
        exceptionMessage: String = ""
    ) {
        // The result is stamped with the current clock time, and the message is empty unless one
        // is given.
        getDao().recordHessianResult(
            entity.evTmLcl,
            hessianResult,
            System.currentTimeMillis(),
            exceptionMessage
        )
    }

}
