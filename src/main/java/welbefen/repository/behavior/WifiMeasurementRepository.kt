package welbefen.repository.behavior

import welbefen.database.dao.behavior.WifiMeasurementDao
import welbefen.database.entity.behavior.WifiMeasurementEntity

interface WifiMeasurementRepository : ConnMeasurementRepository<WifiMeasurementEntity> {

    override fun getDao(): WifiMeasurementDao

    /**
     * The row with this id, or null.
     */
    fun readSingle(id: Long): WifiMeasurementEntity? = getDao().readSingle(id)
}
