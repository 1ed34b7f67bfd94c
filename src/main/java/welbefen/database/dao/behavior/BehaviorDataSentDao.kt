/*
 * Declares access to sent-data records keyed by action time: fetching an old record or its id,
 * updating its sent time and format, and reading all records in normal or inverse order.
 */
package welbefen.database.dao.behavior

import welbefen.database.dao.WeFiBaseDao
import welbefen.database.entity.behavior.BehaviorDataSentEntity

interface BehaviorDataSentDao : WeFiBaseDao<BehaviorDataSentEntity> {

    fun getOld(actionTime: Long): BehaviorDataSentEntity

    fun getId(actionTime: Long): Int

    fun updateSentTime(actionTime: Long, sentTime: Long, sentAs:Int)

    override fun read(): List<BehaviorDataSentEntity>

    fun readInverse(): List<BehaviorDataSentEntity>

    override fun deleteAll()

}
