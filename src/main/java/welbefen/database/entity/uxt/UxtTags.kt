/*
 * Holds integer tag hashes, and the list is empty when none are given.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UxtTags(
    val tagHashes: List<Int> = ArrayList()
) : Serializable
