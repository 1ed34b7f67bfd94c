/*
 * Singleton repository for incomplete measurement rows. It fetches its DAO from the database
 * instance on each call, can delete every row, and reads back only the newest stored row.
 */
package welbefen.repository.behavior

import welbefen.database.DataModule
import welbefen.database.dao.behavior.IncompleteMeasurementsDao
import welbefen.database.entity.behavior.IncompleteMeasurementsEntity
import welbefen.repository.base.WeFiBaseRepositoryImpl

object IncompleteMeasurementsRepositoryImpl :
    WeFiBaseRepositoryImpl<IncompleteMeasurementsEntity, IncompleteMeasurementsDao>(),
    IncompleteMeasurementsRepository {

    override fun getDao(): IncompleteMeasurementsDao {
        return DataModule.getDataModuleInstance().databaseInstance.getIncompleteMeasurementsDao()
    }

    /**
     * Overrides the inherited member and clears the rows through the DAO's deleteAll.
     */
    override fun deleteAll() {
        getDao().deleteAll()
    }


    /**
     * The most recently stored state, or null when none is stored.
     */
    fun readNewest(): IncompleteMeasurementsEntity? = getDao().readNewest()
}
