/*
 * Maps a storage item type to the repository object that handles rows of that type, so a caller
 * can choose a repository at run time from the type alone. Each branch returns a Kotlin object
 * cast to a star-projected base repository, and any type without a branch gives null.
 */
package welbefen.database

import com.bratenor.behave.TStorageItemType

import welbefen.repository.base.BehaviorBaseRepository
import welbefen.repository.behavior.CellMeasurementRepositoryImpl
import welbefen.repository.behavior.DeviceTagReportRepositoryImpl
import welbefen.repository.behavior.EventRepositoryImpl
import welbefen.repository.behavior.IncompleteMeasurementsRepositoryImpl
import welbefen.repository.behavior.NoConnMeasurementRepositoryImpl
import welbefen.repository.behavior.WifiMeasurementRepositoryImpl
import welbefen.repository.behavior.WimaxMeasurementRepositoryImpl

object RepositoryFactory {

    @Suppress("UNCHECKED_CAST")
    fun getRepository(tStorageItemType: TStorageItemType?): BehaviorBaseRepository<*>? {
        // Seven types have a repository. A null type and every other enum value fall through to
        // else and return null, so callers must handle a null result.
        return when (tStorageItemType) {
            TStorageItemType.SIT_WIFI_MEASUREMENT -> WifiMeasurementRepositoryImpl as BehaviorBaseRepository<*>
            TStorageItemType.SIT_EVENT -> EventRepositoryImpl as BehaviorBaseRepository<*>
            TStorageItemType.SIT_CELL_MEASUREMENT -> CellMeasurementRepositoryImpl as BehaviorBaseRepository<*>
            TStorageItemType.SIT_WIMAX_MEASUREMENT -> WimaxMeasurementRepositoryImpl as BehaviorBaseRepository<*>
            TStorageItemType.SIT_NO_CONN_MEASUREMENT -> NoConnMeasurementRepositoryImpl as BehaviorBaseRepository<*>
            TStorageItemType.SIT_DEVICE_TAG -> DeviceTagReportRepositoryImpl as BehaviorBaseRepository<*>
            TStorageItemType.SIT_INCOMPLETE_MEASUREMENTS -> IncompleteMeasurementsRepositoryImpl as BehaviorBaseRepository<*>
            else -> null
        }
    }
}
