/*
 * Adds no members; CellMeasurementDao and WifiMeasurementDao share it as a supertype.
 */
package welbefen.database.dao.behavior

interface ConnMeasurementDao <T>: BehaviorMeasurementsBaseDao<T>
