/*
 * Deletes internet-state trace rows through the DAO, either with no argument or for a given list,
 * and returns the DAO's nullable count as is. It implements its interface directly, without the
 * shared base repository class.
 */
package welbefen.repository.behavior

import welbefen.database.DataModule
import welbefen.database.dao.behavior.InetStateTracerDao
import welbefen.database.entity.behavior.InetStateTraceEntity

class InetStateTraceRepositoryImpl
    : InetStateTraceRepository {

        // A shared instance is held by the companion.
        companion object {
            val instance = InetStateTraceRepositoryImpl()
        }

        override fun getDao(): InetStateTracerDao {
            return DataModule.getDataModuleInstance().databaseInstance.getInetStateTracerDao()
        }

        override fun delete(): Int? {
            return getDao().delete()
        }

        override fun delete(items: List<InetStateTraceEntity>): Int? {
            return getDao().delete(items)
        }
}
