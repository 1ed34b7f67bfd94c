/*
 * Singleton repository for Wi-Fi measurement rows that forwards reads and deletes to the DAO. When
 * an internet state is learned for an SSID, it updates the matching rows together with a
 * processing status chosen from that state's validity.
 */
package welbefen.repository.behavior

import com.bratenor.types.hes.TInetState
import welbefen.database.DataModule
import welbefen.database.dao.behavior.WifiMeasurementDao
import welbefen.database.entity.behavior.WifiMeasurementEntity
import welbefen.database.enums.BehaviorProcessedStatus
import welbefen.repository.base.WeFiBaseRepositoryImpl

object WifiMeasurementRepositoryImpl : WeFiBaseRepositoryImpl<WifiMeasurementEntity, WifiMeasurementDao>(), WifiMeasurementRepository {
    override fun getDao(): WifiMeasurementDao = DataModule.getDataModuleInstance().databaseInstance.wifiMeasurementDao

    override fun deleteAll() {
        getDao().deleteAll()
    }

    fun getEmpties(): List<WifiMeasurementEntity> = getDao().getEmpties()

    fun getLastTemp(): WifiMeasurementEntity = getDao().getLastTemp()

    /**
     * A valid state gives WAITING and an invalid one gives INVALIDINETSTATE; oldTinetState
     * defaults to INS_UNKNOWN and is passed to the DAO alongside the new state.
     */
    fun updateTInetState(ssid: String, tInetState: TInetState, oldTinetState: TInetState = TInetState.INS_UNKNOWN) {
        getDao().updateTInetState(ssid, tInetState, oldTinetState, if (tInetState.isValid()) BehaviorProcessedStatus.WAITING else BehaviorProcessedStatus.INVALIDINETSTATE)
    }
}
