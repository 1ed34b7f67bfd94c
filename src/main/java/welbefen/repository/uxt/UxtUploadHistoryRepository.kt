/*
 * Gives implementers a default UXT upload-history DAO lookup from the shared database instance.
 */
package welbefen.repository.uxt

import welbefen.database.DataModule
import welbefen.database.dao.uxt.UxtUploadHistoryDao

interface UxtUploadHistoryRepository {
    fun getDao(): UxtUploadHistoryDao = DataModule.getDataModuleInstance().databaseInstance.uxtHistoryUploadDao
}
