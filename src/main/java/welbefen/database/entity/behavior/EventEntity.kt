package welbefen.database.entity.behavior


/**
 * An engine event waiting to be reported, keyed by its local time evTmLcl.
 */
data class EventEntity(
    override var id: Long = 0L,
    var evTmLcl: Long = 0L,
    var evType: Int = 0,
    var ssid: String? = null
) : BehaviorBaseEntity() {
    override fun asPairsList(): List<Pair<String, String>> = listOf(
            Pair("id", "$id"),
            Pair("evTmLcl", "$evTmLcl"),
            Pair("evType", "$evType"),
            Pair("ssid", "$ssid")
    ) + super.asPairsList()
}
