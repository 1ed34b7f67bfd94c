/*
 * Singleton repository over no-connection measurement rows: each call fetches the DAO from the
 * shared database instance, then reads or clears rows, or pulls a row's local creation time.
 */
package welbefen.repository.behavior

import welbefen.database.DataModule
import welbefen.database.dao.behavior.NoConnMeasurementDao
import welbefen.database.entity.behavior.BehaviorBaseEntity
import welbefen.database.entity.behavior.NoConnMeasurementEntity
import welbefen.repository.base.WeFiBaseRepositoryImpl

object NoConnMeasurementRepositoryImpl :
    WeFiBaseRepositoryImpl<NoConnMeasurementEntity, NoConnMeasurementDao>(), NoConnMeasurementRepository {
    override fun getDao(): NoConnMeasurementDao =
        DataModule.getDataModuleInstance().databaseInstance.noConnMeasurementDao

    override fun read(): List<NoConnMeasurementEntity> = getDao().read()

    override fun deleteAll() {
        getDao().deleteAll()
    }

    /**
     * The cast is unchecked, so any other entity subtype throws ClassCastException, and a null
     * crTmLcl throws NullPointerException.
     */
    override fun getTimeFromEntity(entity: BehaviorBaseEntity): Long {
        return (entity as NoConnMeasurementEntity).crTmLcl!!
    }
}
