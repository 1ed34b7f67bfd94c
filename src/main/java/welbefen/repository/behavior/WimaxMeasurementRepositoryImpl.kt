/*
 * Singleton repository for Wimax measurement rows that inherits its general behaviour from
 * WeFiBaseRepositoryImpl, adding only a delete-all and a DAO taken from the shared database
 * instance on every call.
 */
package welbefen.repository.behavior

import welbefen.database.DataModule
import welbefen.database.dao.behavior.WimaxMeasurementDao
import welbefen.database.entity.behavior.WimaxMeasurementEntity
import welbefen.repository.base.WeFiBaseRepositoryImpl

object WimaxMeasurementRepositoryImpl :
    WeFiBaseRepositoryImpl<WimaxMeasurementEntity, WimaxMeasurementDao>(), WimaxMeasurementRepository {
    override fun getDao(): WimaxMeasurementDao =
        DataModule.getDataModuleInstance().databaseInstance.wimaxMeasurementDao

    override fun deleteAll() {
        getDao().deleteAll()
    }
}
