/*
 * Exposes behaviour data-id rows through a singleton that forwards each query or delete straight
 * to the DAO, with no caching or extra logic. The DAO is looked up from the data module's database
 * instance on every call rather than held in a field, so no DAO reference outlives a call.
 */
package welbefen.repository.behavior

import com.bratenor.behave.TStorageItemType
import welbefen.database.DataModule
import welbefen.database.dao.behavior.BehaviorDataIdDao
import welbefen.database.entity.behavior.BehaviorBaseEntity
import welbefen.database.entity.behavior.BehaviorDataIdEntity
import welbefen.repository.BehaviorDataIdRepository
import welbefen.repository.base.WeFiBaseRepositoryImpl

object BehaviorDataIdRepositoryImpl : WeFiBaseRepositoryImpl<BehaviorDataIdEntity, BehaviorDataIdDao>(),
    BehaviorDataIdRepository {

    override fun getDao(): BehaviorDataIdDao {
        return DataModule.getDataModuleInstance().databaseInstance.getBehaviorDataIdDao()
    }

    override fun read(): List<BehaviorDataIdEntity> {
        return getDao().read()
    }

    /**
     * Returns 0 for any entity, so no row of this repository yields a time to callers of this time
     * hook.
     */
    override fun getTimeFromEntity(entity: BehaviorBaseEntity): Long {
        return 0L
    }

    fun getNextByType(type: TStorageItemType): BehaviorDataIdEntity? {
        return getDao().getNextByType(type)
    }

    fun deleteByType(type: TStorageItemType) {
        getDao().deleteByType(type)
    }

    fun getNext(): BehaviorDataIdEntity? {
        return getDao().getNext()
    }

    fun getUnread(): List<BehaviorDataIdEntity> {
        return getDao().getUnread()
    }

    fun getWaiting(): List<BehaviorDataIdEntity> {
        return getDao().getWaiting()
    }

    fun getTempsByType(type: TStorageItemType): BehaviorDataIdEntity? {
        return getDao().getTempsByType(type)
    }

    /**
     * Counts unread rows across all the given types in one DAO call; the array is passed on as is,
     * empty or not.
     */
    fun getUnreadCount(types: Array<TStorageItemType>): Int {
        return getDao().getUnreadCount(types)
    }

    fun deleteByIds(ids: MutableList<Long>) {
        return getDao().deleteByIds(ids)
    }

}
