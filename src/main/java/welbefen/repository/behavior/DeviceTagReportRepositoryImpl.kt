/*
 * Singleton repository for device tag reports that uses each tag's firstSet value as its time key.
 * A stored entity and a request DeviceTag can both be marked processed, and a DeviceTag can also
 * be given a Hessian result. Each overload reduces its argument to firstSet before the time-keyed
 * call, and the DAO is fetched from the database instance on every call.
 */
package welbefen.repository.behavior

import com.bratenor.hessian.THesResult
import welbefen.database.DataModule
import welbefen.database.dao.behavior.DeviceTagReportDao
import welbefen.database.entity.behavior.BehaviorBaseEntity
import welbefen.database.entity.behavior.DeviceTagReportEntity
import welbefen.database.enums.BehaviorProcessedStatus
import welbefen.repository.base.WeFiBaseRepositoryImpl
import wefi.cl.DeviceTag

object DeviceTagReportRepositoryImpl :
    WeFiBaseRepositoryImpl<DeviceTagReportEntity, DeviceTagReportDao>(),
    DeviceTagReportRepository {

    override fun getDao(): DeviceTagReportDao {
        return DataModule.getDataModuleInstance().databaseInstance.getDeviceTagReportDao()
    }

    /**
     * A device tag's time key is firstSet, as in markProcessedByTime below.
     */
    override fun getTimeFromEntity(entity: BehaviorBaseEntity): Long {
        return (entity as DeviceTagReportEntity).firstSet
    }

    /**
     * Both overloads hand firstSet to the overload that takes a time, so a stored report and a
     * DeviceTag with equal firstSet resolve to the same key.
     */
    fun markProcessedByTime(
        entity: DeviceTagReportEntity,
        processed: BehaviorProcessedStatus,
        exceptionMessage: String
    ) {
        markProcessedByTime(entity.firstSet, processed, exceptionMessage)
    }

    fun markProcessedByTime(
        entity: DeviceTag,
        processed: BehaviorProcessedStatus,
        exceptionMessage: String
    ) {
        markProcessedByTime(entity.firstSet, processed, exceptionMessage)
    }

    fun recordHessianResult(
        entity: DeviceTag,
        hessianResult: THesResult,
        exceptionMessage: String = ""
    ) {
        // The current clock time is stored alongside the result, and an omitted message defaults
        // to an empty string.
        getDao().recordHessianResult(
            entity.firstSet,
            hessianResult,
            System.currentTimeMillis(),
            exceptionMessage
        )
    }

}
