package welbefen.database.entity.behavior


/**
 * A WiMAX session as stored in the WimaxMeasurement table.
 */
data class WimaxMeasurementEntity(
    override var id: Long = 0L
) : ConnMeasurementEntity() {
    override fun asPairsList(): List<Pair<String, String>> = listOf(
            Pair("id", "$id")
    ) + super.asPairsList()
}
