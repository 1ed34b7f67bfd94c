package welbefen.database.entity.behavior

import welbefen.database.entity.MsrBaseEntity

/**
 * A period without any connection, stored in the NoConnMeasurement table.
 */
data class NoConnMeasurementEntity(
    override var id: Long = 0L,
    var lastTimestamp: Long = 0L
) : MsrBaseEntity() {
    override fun asPairsList(): List<Pair<String, String>> = listOf(
            Pair("id", "$id"),
            Pair("lastTimestamp", "$lastTimestamp")
    ) + super.asPairsList()
}
