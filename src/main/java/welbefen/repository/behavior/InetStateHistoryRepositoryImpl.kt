/*
 * Singleton that reads the stored internet state for an SSID, fetching its DAO from the database
 * instance on each call.
 */
package welbefen.repository.behavior

import welbefen.database.DataModule
import welbefen.database.dao.behavior.InetStateHistoryDao
import welbefen.database.entity.behavior.InetStateHistoryEntity
import welbefen.repository.base.WeFiBaseRepositoryImpl

object InetStateHistoryRepositoryImpl
    : WeFiBaseRepositoryImpl<InetStateHistoryEntity, InetStateHistoryDao>(){

        override fun getDao(): InetStateHistoryDao {
            return DataModule.getDataModuleInstance().databaseInstance.getInetStateHistoryDao()
        }


        /**
         * The stored state of this SSID, or null.
         */
        fun readSingle(ssid: String): InetStateHistoryEntity? = getDao().readSingle(ssid)

        // Looks up by the entity's SSID alone, so it returns the stored row for that SSID, which
        // may differ from the passed entity in its other fields, or null.
        fun readSingle(entity: InetStateHistoryEntity): InetStateHistoryEntity? = readSingle(entity.ssid)
}
