/*
 * Declares access to measurement rows of the NoConn kind on BehaviorMeasurementsBaseDao. It adds a
 * batch create returning a list of ids and redeclares reading, counting, temp handling, read and
 * sent flags, processing status, deletion, id-table links and Hessian results without bodies, so
 * an implementation must provide each one. The reads and readTemp have non-null return types. The
 * time-keyed methods do not spell their parameter the same way, which matters for named-argument
 * calls.
 */
package welbefen.database.dao.behavior

import com.bratenor.hessian.THesResult

import welbefen.database.entity.behavior.NoConnMeasurementEntity
import welbefen.database.enums.BehaviorProcessedStatus

interface NoConnMeasurementDao : BehaviorMeasurementsBaseDao<NoConnMeasurementEntity> {

    /*
        ***********************************************************************************************************************

                                                       Creating

           ************************************************************************************************************************
    */

    fun create(suggestedNetworkList: MutableList<NoConnMeasurementEntity>) : MutableList<Long>


    /*
        ***********************************************************************************************************************

                                               Querying

           ************************************************************************************************************************
      */

    override fun read(): MutableList<NoConnMeasurementEntity>

    /**
     * Non-null return, so callers through this interface do no null check for a missing id.
     */
    override fun read(id:Long): NoConnMeasurementEntity

    /**
     * Non-null return, so a caller cannot learn from a null that no temp entry exists; that case
     * is up to the implementation.
     */
    override fun readTemp(): NoConnMeasurementEntity

    override fun countNonTemps(): Int

    override fun countTemps(): Int


    /**
     * Named crTmLcl, matching recordHessianResult but not markProcessedByTime.
     */
    override fun deleteByTime(crTmLcl: Long)

    /*
    ***********************************************************************************************************************

                                         Marking

    ************************************************************************************************************************
*/

    override fun markRead(id:Long, read:Boolean, timeStamp:Long)

    override fun markRead(read:Boolean, timeStamp:Long)

    /**
     * Sets the entry's tempEntry to false
     */
    override fun markNotTemp(id: Long)

    override fun deleteTemps()

    override fun markDeletedTemps(timeStamp: Long)

    override fun delete(id: Long)


    override fun delete(status: BehaviorProcessedStatus)

    /**
     * delete everything in the table
     */
    override fun deleteAll()

    override fun markProcessed(id: Long, processed: BehaviorProcessedStatus, timeStamp:Long, exceptionMessage: String)

    override fun markDeleted(id: Long, timeStamp: Long)

    override fun updateIdInIdTable(id: Long, idInIdTable: Long)

    override fun markSent(id: Long, sent: Boolean, timeStamp: Long)

    override fun recordHessianResult(crTmLcl: Long, hessianResult: THesResult, timeStamp: Long, exceptionMessage: String)

    /**
     * Spelled crTmLc here, while deleteByTime and recordHessianResult use crTmLcl, so a
     * named-argument call must use each method's own spelling.
     */
    override fun markProcessedByTime(crTmLc: Long, processed: BehaviorProcessedStatus, timeStamp: Long, exceptionMessage: String)

}
