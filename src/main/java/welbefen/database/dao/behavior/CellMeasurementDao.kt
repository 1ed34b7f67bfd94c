/*
 * Declares access to the cell measurement table on top of ConnMeasurementDao. It adds a batch
 * create and redeclares its inherited operations without bodies, so an implementation must supply
 * each one: reads, temp handling, read and sent flags, processing status, id-table links,
 * time-based cleanup and Hessian results. read(id), readTemp and readDescending have non-null
 * return types, so callers do no null check and the empty-table case is up to the implementation.
 */
package welbefen.database.dao.behavior

import com.bratenor.hessian.THesResult

import welbefen.database.entity.behavior.CellMeasurementEntity
import welbefen.database.enums.BehaviorProcessedStatus

interface CellMeasurementDao :  ConnMeasurementDao<CellMeasurementEntity> {





    /*
        ***********************************************************************************************************************

                                                   Creating

       ************************************************************************************************************************
*/


    fun create(suggestedNetworkList: MutableList<CellMeasurementEntity>) : MutableList<Long>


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


    override fun read(): List<CellMeasurementEntity>

    override fun read(id:Long): CellMeasurementEntity

    /**
     * The return type is non-null, so a caller cannot learn from a null that no temp entry exists.
     */
    override fun readTemp(): CellMeasurementEntity

    override fun readDescending(): MutableList<CellMeasurementEntity>

    override fun deleteAll()

    override fun countNonTemps(): Int

    override fun countTemps(): Int

    override fun deleteByTime(crTmLcl: Long)




    override fun markProcessed(id: Long, processed: BehaviorProcessedStatus, timeStamp: Long, exceptionMessage: String)

    /**
     * Takes both a cutoff timestamp and the timestamp to write. Which rows the cutoff selects and
     * which status they move to is up to the implementation.
     */
    override fun markWaitingBeforeTimestamp(maxTimestamp: Long, newTimestamp: Long, newStatus: BehaviorProcessedStatus)


    /**
     * Sets the entry's tempEntry to false
     */
    override fun markNotTemp(id: Long)

    override fun deleteTemps()

    override fun markDeletedTemps(timeStamp: Long)

    override fun delete(id: Long)


    override fun delete(status: BehaviorProcessedStatus)


    /**
     * The parameter is spelled crTmLc here, so a named-argument call through CellMeasurementDao
     * must use crTmLc, not crTmLcl as in deleteByTime.
     */
    override fun markProcessedByTime(crTmLc: Long, processed: BehaviorProcessedStatus, timeStamp:Long, exceptionMessage: String)

    override fun markDeleted(id: Long, timeStamp: Long)

    override fun updateIdInIdTable(id: Long, idInIdTable: Long)

    override fun markSent(id: Long, sent: Boolean, timeStamp: Long)

    /**
     * As in markProcessedByTime, named arguments must use crTmLc when called through this
     * interface.
     */
    override fun recordHessianResult(crTmLc: Long, hessianResult: THesResult, timeStamp: Long, exceptionMessage: String)

}
