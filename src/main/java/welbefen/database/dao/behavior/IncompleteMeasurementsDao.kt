/*
 * Declares access to incomplete measurement rows: a read of the newest entry, a batch create
 * returning a list of ids, and the shared temp, processed, sent, read, deleted and id-table
 * operations. Those are redeclared without bodies, so an implementation must supply them.
 */
package welbefen.database.dao.behavior

import welbefen.database.entity.behavior.IncompleteMeasurementsEntity
import welbefen.database.enums.BehaviorProcessedStatus

interface IncompleteMeasurementsDao : BehaviorMeasurementsBaseDao<IncompleteMeasurementsEntity> {
    /**
     * return the newest Incomplete entry
     */
    fun readNewest(): IncompleteMeasurementsEntity

    /**
     * Non-null return, so callers through this interface do no null check for a missing id.
     */
    override fun read(id: Long): IncompleteMeasurementsEntity

    fun create(suggestedNetworkList: MutableList<IncompleteMeasurementsEntity>) : MutableList<Long>

    override fun deleteAll()

    override fun countNonTemps(): Int

    override fun countTemps(): Int


    override fun markProcessed(id: Long, processed: BehaviorProcessedStatus, timeStamp: Long, exceptionMessage: String)


    /**
     * Sets the entry's tempEntry to false
     */
    override fun markNotTemp(id: Long)

    override fun deleteTemps()

    override fun markDeletedTemps(timeStamp: Long)

    override fun delete(id: Long)


    override fun delete(status: BehaviorProcessedStatus)


    override fun markDeleted(id: Long, timeStamp: Long)

    override fun updateIdInIdTable(id: Long, idInIdTable: Long)

    override fun markSent(id: Long, sent: Boolean, timeStamp: Long)

    override fun markRead(id: Long, read: Boolean, timeStamp: Long)

    /**
     * Returns a MutableList, so callers may change the returned list directly.
     */
    override fun read(): MutableList<IncompleteMeasurementsEntity>

    override fun markRead(read: Boolean, timeStamp: Long)

}
