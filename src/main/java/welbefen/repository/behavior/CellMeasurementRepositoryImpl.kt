/*
 * A singleton repository for cell measurement rows that fetches its DAO from the database instance
 * on each call and returns the DAO's full read unchanged.
 */
package welbefen.repository.behavior

import welbefen.database.DataModule
import welbefen.database.dao.behavior.CellMeasurementDao
import welbefen.database.entity.behavior.CellMeasurementEntity
import welbefen.repository.base.WeFiBaseRepositoryImpl

object CellMeasurementRepositoryImpl :
    WeFiBaseRepositoryImpl<CellMeasurementEntity, CellMeasurementDao>(), CellMeasurementRepository {

    override fun getDao(): CellMeasurementDao {
        return DataModule.getDataModuleInstance().databaseInstance.getCellMeasurementDao()
    }

    override fun read(): List<CellMeasurementEntity> {
        return getDao().read()
    }
}
