/*
 * Declares access to event rows on BehaviorMeasurementsBaseDao. It redeclares the marking, temp,
 * deletion, counting, id-table and Hessian-result operations without bodies, so an implementation
 * must provide each one. Every time-keyed call in this file names its parameter evTmLcl. Both
 * reads return non-null types, and the list read returns a MutableList.
 */
package welbefen.database.dao.behavior

import com.bratenor.hessian.THesResult

import welbefen.database.entity.behavior.EventEntity
import welbefen.database.enums.BehaviorProcessedStatus

interface EventDao : BehaviorMeasurementsBaseDao<EventEntity> {



    /*
       ***********************************************************************************************************************

                                              Marking

           ************************************************************************************************************************
      */

    override fun markProcessed(id: Long, processed: BehaviorProcessedStatus, timeStamp: Long, exceptionMessage: String)

    override fun markSent(id: Long, sent: Boolean, timeStamp: Long)

    override fun markRead(id: Long, read: Boolean, timeStamp: Long)

    override fun markRead(read:Boolean, timeStamp: Long)

    override fun markDeleted(id: Long, timeStamp: Long)

    /**
     * Sets the entry's tempEntry to false
     */
    override fun markNotTemp(id: Long)

    override fun deleteTemps()

    override fun markDeletedTemps(timeStamp: Long)


    override fun delete(status: BehaviorProcessedStatus)

    /**
     * Named evTmLcl, as in recordHessianResult and markProcessedByTime, so named-argument calls
     * through EventDao use that name consistently.
     */
    override fun deleteByTime(evTmLcl: Long)


    override fun countTemps(): Int

    override fun countNonTemps(): Int

    override fun delete(id: Long)

    override fun recordHessianResult(evTmLcl: Long, hessianResult: THesResult, timeStamp: Long, exceptionMessage: String)

    override fun updateIdInIdTable(id: Long, idInIdTable: Long)

    override fun markProcessedByTime(evTmLcl: Long, processed: BehaviorProcessedStatus, timeStamp: Long, exceptionMessage: String)

    /**
     * A MutableList return lets callers add or remove entries in the returned list without copying
     * it.
     */
    override fun read(): MutableList<EventEntity>

    override fun read(id: Long): EventEntity

}
