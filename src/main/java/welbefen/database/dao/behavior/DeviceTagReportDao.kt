/*
 * Declares access to device tag report rows on BehaviorMeasurementsBaseDao. It adds a batch create
 * that returns a list of ids, and it redeclares the temp, read, processed, sent, deleted and
 * id-table operations without bodies, so an implementation must provide each one. Its time-keyed
 * calls, deleteByTime and recordHessianResult, name their first parameter firstSet, so
 * named-argument callers must use that name. Both read overloads have non-null return types.
 */
package welbefen.database.dao.behavior

import com.bratenor.hessian.THesResult

import welbefen.database.entity.behavior.DeviceTagReportEntity
import welbefen.database.enums.BehaviorProcessedStatus

interface DeviceTagReportDao : BehaviorMeasurementsBaseDao<DeviceTagReportEntity> {

    /*
        ***********************************************************************************************************************

                                                   Creating

       ************************************************************************************************************************
*/


    fun create(deviceTagReportEntities: MutableList<DeviceTagReportEntity>) : MutableList<Long>


    /*
        ***********************************************************************************************************************

                                            Marking

       ************************************************************************************************************************
*/

    override fun markRead(id:Long, read:Boolean, timeStamp:Long)

    override fun markRead(read:Boolean, timeStamp:Long)


    /*
        ***********************************************************************************************************************

                                               Querying

           ************************************************************************************************************************
      */


    override fun read(): List<DeviceTagReportEntity>

    /**
     * Non-null return, so callers through this interface do no null check; what happens when the
     * id is absent is up to the implementation.
     */
    override fun read(id:Long): DeviceTagReportEntity


    override fun deleteAll()

    override fun countNonTemps(): Int

    override fun countTemps(): Int

    /**
     * The parameter is named firstSet, so a named-argument call through DeviceTagReportDao must
     * write firstSet = rather than the name used by other measurement DAOs.
     */
    override fun deleteByTime(firstSet: Long)



    /**
     * Sets the entry's tempEntry to false
     */
    override fun markNotTemp(id: Long)

    override fun deleteTemps()

    override fun markDeletedTemps(timeStamp: Long)

    override fun delete(id: Long)


    override fun delete(status: BehaviorProcessedStatus)


    override fun markProcessed(id: Long, processed: BehaviorProcessedStatus, timeStamp: Long, exceptionMessage: String)

    override fun markDeleted(id: Long, timeStamp: Long)

    override fun updateIdInIdTable(id: Long, idInIdTable: Long)

    override fun markSent(id: Long, sent: Boolean, timeStamp: Long)

    /**
     * Uses the same firstSet name as deleteByTime, so one time value can be passed to both under
     * the same argument name.
     */
    override fun recordHessianResult(firstSet: Long, hessianResult: THesResult, timeStamp: Long, exceptionMessage: String)
}
