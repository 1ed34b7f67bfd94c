/*
 * Adds default methods that mark connection measurements as processed or store a Hessian result,
 * each keyed by the entity's local creation time and stamped with the current clock time.
 */
package welbefen.repository.behavior

import com.bratenor.hessian.THesResult
import welbefen.database.entity.behavior.ConnMeasurementEntity
import welbefen.database.enums.BehaviorProcessedStatus
import welbefen.repository.base.ConnBaseRepository

interface ConnMeasurementRepository<T> : ConnBaseRepository<T> {
    /**
     * The entity is cast to ConnMeasurementEntity, so a T of any other type throws
     * ClassCastException; a null crTmLcl is sent as key 0.
     */
    fun markProcessedByTime(entity: T, processed: BehaviorProcessedStatus, exceptionMessage: String) {
        getDao().markProcessedByTime(
            (entity as ConnMeasurementEntity).crTmLcl ?: 0,
            processed, System.currentTimeMillis(), exceptionMessage
        )
    }



    fun recordHessianResult(entity: ConnMeasurementEntity, hessianResult: THesResult, exceptionMessage: String = "") {
        getDao().recordHessianResult(
            entity.crTmLcl ?: 0,
            hessianResult,
            System.currentTimeMillis(),
            exceptionMessage)
    }
}
