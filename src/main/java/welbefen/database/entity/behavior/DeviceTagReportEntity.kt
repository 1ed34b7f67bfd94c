package welbefen.database.entity.behavior


/**
 * A device tag waiting to be reported, keyed by the time it was first set.
 */
data class DeviceTagReportEntity(
    override var id: Long = 0L,
    var firstSet: Long = 0L,
    var name: String? = null,
    var value: String? = null
) : BehaviorBaseEntity() {
    override fun asPairsList(): List<Pair<String, String>> = listOf(
            Pair("id", "$id"),
            Pair("firstSet", "$firstSet"),
            Pair("name", "$name"),
            Pair("value", "$value")
    ) + super.asPairsList()
}
