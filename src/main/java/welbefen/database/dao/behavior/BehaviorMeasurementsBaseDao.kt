package welbefen.database.dao.behavior

/**
 * Base of the DAOs of measurement, event and device-tag tables.
 */
interface BehaviorMeasurementsBaseDao<T> : BehaviorBaseDao<T> {

    /**
     * Newest rows first.
     */
    fun readDescending(): MutableList<T>
}
