/*
 * Gives implementers a default UXT DAO lookup from the shared database instance.
 */
package welbefen.repository.uxt

import welbefen.database.DataModule
import welbefen.database.dao.uxt.UxtDao

interface UxtRepository {
    fun getDao(): UxtDao = DataModule.getDataModuleInstance().databaseInstance.uxtDao
}
