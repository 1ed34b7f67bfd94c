/*
 * Maps each MeasurementType value to a new instance of the matching measurement or report class,
 * returned as a BehaviorBase.
 */
package com.bratenor.behave

object MeasurementFactory {
    fun create(measurementType: MeasurementType) : BehaviorBase {
        // This when is used as an expression with no else branch, so adding a MeasurementType
        // constant fails to compile until a branch is added here.
        return when(measurementType){
            MeasurementType.WIFI -> WifiMeasurement.Create()
            MeasurementType.WIMAX -> WimaxMeasurement.Create()
            MeasurementType.CELL -> CellMeasurement.Create()
            MeasurementType.DEVICE_TAG -> DeviceTagReport.Create()
            MeasurementType.EVENT -> Event.Create()
            MeasurementType.NO_CONN -> NoConnMeasurement.Create()
            MeasurementType.NO_RUNNING -> NoRunningMeasurement.Create()
        }
    }
}
