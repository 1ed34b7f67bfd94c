/*
 * Declares access to behavior data id rows, each tied to a TStorageItemType. It extends
 * BehaviorBaseDao directly and redeclares most of its defaults without bodies, which makes them
 * abstract, so an implementation must handle read, sent and processed flags, temp cleanup,
 * counting and id-table links itself. It adds queries for unread, waiting and next entries, an
 * unread count over several types, and deletes by id list or by type.
 */
package welbefen.database.dao.behavior

import com.bratenor.behave.TStorageItemType

import welbefen.database.entity.behavior.BehaviorDataIdEntity
import welbefen.database.enums.BehaviorProcessedStatus

interface BehaviorDataIdDao: BehaviorBaseDao<BehaviorDataIdEntity> {

    /*
      ***********************************************************************************************************************

                                             Marking

          ************************************************************************************************************************
     */

    override fun markRead(id:Long, read: Boolean, timeStamp:Long)

    override fun markRead(read:Boolean, timeStamp:Long)

    /**
     * Unlike the other overrides here, this one keeps an empty body. An implementation that does
     * not override it leaves the row untouched.
     */
    override fun markDeleted(id: Long, timeStamp: Long) {}

    override fun markDeletedTemps(timeStamp: Long)

    override fun markProcessed(id: Long, processed: BehaviorProcessedStatus, timeStamp: Long, exceptionMessage: String)

    override fun markSent(id: Long, sent: Boolean, timeStamp: Long)

    override fun updateIdInIdTable(id: Long, idInIdTable: Long)


    /*
         ***********************************************************************************************************************

                                                Querying

             ************************************************************************************************************************
        */

    fun getUnread(): List<BehaviorDataIdEntity>

    /**
     * With both defaults, a bare call asks for WAITING status with tempEntry false. Pass tempEntry
     * = true to ask for temp entries instead.
     */
    fun getWaiting(status: BehaviorProcessedStatus = BehaviorProcessedStatus.WAITING, tempEntry:Boolean = false) : List<BehaviorDataIdEntity>

    fun getTempsByType(type: TStorageItemType) : BehaviorDataIdEntity

    fun getNextByType(type: TStorageItemType): BehaviorDataIdEntity

    fun getNext(): BehaviorDataIdEntity

    fun getUnreadCount(types: Array<TStorageItemType>): Int

    override fun read(): List<BehaviorDataIdEntity>

    /**
     * Narrows the base's nullable read to a non-null entity, so callers through this interface
     * skip the null check.
     */
    override fun read(id: Long): BehaviorDataIdEntity

    /**
     * Declared without a body, so the base default of 0 no longer applies and each implementation
     * must count for itself.
     */
    override fun countNonTemps(): Int

    override fun countTemps(): Int

    override fun delete(id: Long)

    override fun delete(status: BehaviorProcessedStatus)

    fun deleteByIds(ids: List<Long>)

    fun deleteByType(type: TStorageItemType)

    override fun deleteTemps()

}
