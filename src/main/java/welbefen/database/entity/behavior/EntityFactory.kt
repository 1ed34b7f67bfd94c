package welbefen.database.entity.behavior

import com.bratenor.behave.TStorageItemType

/**
 * Makes an empty entity of the table that stores a given kind of behaviour record.
 */
object EntityFactory {
    fun createEntity(tStorageItemType: TStorageItemType?): BehaviorBaseEntity? {
        return when (tStorageItemType) {
            TStorageItemType.SIT_WIFI_MEASUREMENT -> WifiMeasurementEntity()
            TStorageItemType.SIT_CELL_MEASUREMENT -> CellMeasurementEntity()
            TStorageItemType.SIT_WIMAX_MEASUREMENT -> WimaxMeasurementEntity()
            TStorageItemType.SIT_NO_CONN_MEASUREMENT -> NoConnMeasurementEntity()
            TStorageItemType.SIT_EVENT -> EventEntity()
            TStorageItemType.SIT_DEVICE_TAG -> DeviceTagReportEntity()
            TStorageItemType.SIT_INCOMPLETE_MEASUREMENTS -> IncompleteMeasurementsEntity()
            else -> null
        }
    }
}
