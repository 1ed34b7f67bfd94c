package welbefen.database.entity


/**
 * A JSON document fetched from the backend (authorisation, partition details), by type and subtype.
 */
data class WeFiPartitionsData(
    var type: PartitionsDataType,
    var subtype: String,
    var timestamp: Long,
    var json: String
) {
    var id: Long = 0L

    enum class PartitionsDataType {
        TYPE_AUTHORISATION,
        TYPE_PARTITION_DETAILS
    }
}
