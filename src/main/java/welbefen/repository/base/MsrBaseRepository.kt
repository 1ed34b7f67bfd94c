/*
 * Specializes behavior repositories to MsrBaseEntity rows, keyed by their crTmLcl.
 */
package welbefen.repository.base

import welbefen.database.entity.MsrBaseEntity
import welbefen.database.entity.behavior.BehaviorBaseEntity
import welbefen.database.enums.BehaviorProcessedStatus

interface MsrBaseRepository<T>: BehaviorBaseRepository<T> {
    /**
     * Writes straight to the DAO without the save-mode check of the base markProcessedByTime; a
     * null crTmLcl throws.
     */
    fun markProcessedByTime(it: MsrBaseEntity, processed: BehaviorProcessedStatus, exceptionMessage: String)=
        getDao().markProcessedByTime(it.crTmLcl!!, processed, System.currentTimeMillis(), exceptionMessage)

    /**
     * Entities that are not MsrBaseEntity throw ClassCastException.
     */
    override fun getTimeFromEntity(entity: BehaviorBaseEntity)=(entity as MsrBaseEntity).crTmLcl!!
}
