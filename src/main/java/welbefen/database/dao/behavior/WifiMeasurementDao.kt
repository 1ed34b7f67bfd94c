/*
 * Declares access to wifi measurement rows on ConnMeasurementDao. It adds a batch create, an
 * update keyed by ssid that swaps one TInetState for another, queries and a delete for empty
 * entries, a last-temp read and a single read by Long key. Its inherited reading, counting, temp,
 * flag, processing, id-table and Hessian-result operations are redeclared without bodies, so an
 * implementation must supply them. Most reads here, including readTemp, getLastTemp and
 * readSingle, return non-null types.
 */
package welbefen.database.dao.behavior

import com.bratenor.hessian.THesResult
import com.bratenor.types.hes.TInetState

import welbefen.database.entity.behavior.WifiMeasurementEntity
import welbefen.database.enums.BehaviorProcessedStatus

interface WifiMeasurementDao : ConnMeasurementDao<WifiMeasurementEntity> {


    /*
          ***********************************************************************************************************************

                                                 Creating

             ************************************************************************************************************************
        */

    fun create(suggestedNetworkList: MutableList<WifiMeasurementEntity>) : MutableList<Long>


    /*
        ***********************************************************************************************************************

                                            Marking

       ************************************************************************************************************************
*/

    override fun markRead(id:Long, read:Boolean, timeStamp:Long)

    override fun markRead(read:Boolean, timeStamp:Long)

    /**
     * Takes the new and old TInetState together with a target status. A call that omits
     * currentStatus passes WAITING.
     */
    fun updateTInetState(ssid:String, tInetState: TInetState, oldTInetState: TInetState, status: BehaviorProcessedStatus, currentStatus: BehaviorProcessedStatus = BehaviorProcessedStatus.WAITING)

    /*
        ***********************************************************************************************************************

                                               Querying

           ************************************************************************************************************************
      */

    override fun read(): List<WifiMeasurementEntity>

    override fun read(id:Long): WifiMeasurementEntity

    /**
     * Non-null return, so the case with no temp entry is up to the implementation, not a null
     * check by the caller.
     */
    override fun readTemp(): WifiMeasurementEntity

    override fun readDescending(): MutableList<WifiMeasurementEntity>

    override fun deleteAll()

    override fun countNonTemps(): Int

    override fun countTemps(): Int

    /**
     * Named crTmLcl, while markProcessedByTime and recordHessianResult use crTmLc, so
     * named-argument calls must match each method's spelling.
     */
    override fun deleteByTime(crTmLcl: Long)

    override fun markProcessed(id: Long, processed: BehaviorProcessedStatus, timeStamp: Long, exceptionMessage: String)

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
     * Spelled crTmLc, the same as recordHessianResult, so these two can share one named argument.
     */
    override fun markProcessedByTime(crTmLc: Long, processed: BehaviorProcessedStatus, timeStamp:Long, exceptionMessage: String)

    override fun markDeleted(id: Long, timeStamp: Long)

    override fun updateIdInIdTable(id: Long, idInIdTable: Long)




    override fun markSent(id: Long, sent: Boolean, timeStamp: Long)

    override fun recordHessianResult(crTmLc: Long, hessianResult: THesResult, timeStamp: Long, exceptionMessage: String)


    /**
     * Returns the entries that deleteEmpties would act on. Read them first if they are needed,
     * because deleteEmpties returns nothing.
     */
    fun getEmpties(): List<WifiMeasurementEntity>

    fun deleteEmpties()

    /**
     * Non-null return; the case with no temp entry is left to the implementation.
     */
    fun getLastTemp(): WifiMeasurementEntity

    /**
     * Takes a Long key and returns a non-null entity, so callers do no null check.
     */
    fun readSingle(key:Long): WifiMeasurementEntity

}
