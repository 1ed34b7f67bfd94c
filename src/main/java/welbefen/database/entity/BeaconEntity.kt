package welbefen.database.entity


/**
 * A beacon file body waiting to be uploaded, with the prefix of its file name.
 */
data class BeaconEntity(
    var content: String,
    var filenamePrefix: String,
    var id: Long = 0L
) 
