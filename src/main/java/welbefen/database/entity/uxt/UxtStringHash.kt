/*
 * Pairs a nullable string with a required integer hash.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UxtStringHash(
    val mString: String?,

    val mHash: Int
)
