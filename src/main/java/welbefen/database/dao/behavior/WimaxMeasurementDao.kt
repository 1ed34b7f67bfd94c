/*
 * Declares access to wimax measurement rows on BehaviorMeasurementsBaseDao. It adds a batch create
 * returning a list of ids and redeclares processing, temp handling, read and sent flags, deletion,
 * id-table links, time-based cleanup and Hessian results without bodies, so an implementation must
 * provide each one. All its time-keyed methods name their first parameter crTmLcl. Both reads and
 * readTemp return non-null types.
 */
package welbefen.database.dao.behavior

import com.bratenor.hessian.THesResult

import welbefen.database.entity.behavior.WimaxMeasurementEntity
import welbefen.database.enums.BehaviorProcessedStatus

interface WimaxMeasurementDao : BehaviorMeasurementsBaseDao<WimaxMeasurementEntity>{

    /*
       ***********************************************************************************************************************

                                                   Creating

       ************************************************************************************************************************
*/

    fun create(suggestedNetworkList: MutableList<WimaxMeasurementEntity>) : MutableList<Long>


    /*
        ***********************************************************************************************************************

                                              Marking

           ************************************************************************************************************************
      */
    override fun markProcessed(id: Long, processed: BehaviorProcessedStatus, timeStamp:Long, exceptionMessage: String)


    /**
     * Sets the entry's tempEntry to false
     */
    override fun markNotTemp(id: Long)

    override fun markRead(id:Long, read:Boolean, timeStamp:Long)

    override fun markRead(read:Boolean, timeStamp:Long)

/*
    ***********************************************************************************************************************

                                           Querying

       ************************************************************************************************************************
  */

    override fun read(): MutableList<WimaxMeasurementEntity>

    /**
     * Non-null return, so callers through this interface do no null check for a missing id.
     */
    override fun read(id:Long): WimaxMeasurementEntity

    override fun deleteTemps()

    override fun markDeletedTemps(timeStamp: Long)

    override fun delete(id: Long)


    override fun delete(status: BehaviorProcessedStatus)


    override fun markDeleted(id: Long, timeStamp: Long)

    override fun updateIdInIdTable(id: Long, idInIdTable: Long)

    override fun markSent(id: Long, sent: Boolean, timeStamp: Long)

    override fun recordHessianResult(crTmLcl: Long, hessianResult: THesResult, timeStamp: Long, exceptionMessage: String)


    /**
     * Uses crTmLcl, as recordHessianResult and markProcessedByTime do, so one named argument works
     * for all three.
     */
    override fun deleteByTime(crTmLcl: Long)

    override fun markProcessedByTime(crTmLcl: Long, processed: BehaviorProcessedStatus, timeStamp: Long, exceptionMessage: String)

    /**
     * Non-null return; what happens when no temp entry exists is up to the implementation.
     */
    override fun readTemp(): WimaxMeasurementEntity

    override fun countNonTemps(): Int

    override fun countTemps(): Int

    override fun deleteAll()

}
