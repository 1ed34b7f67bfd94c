/*
 * Counter value keyed by two integer hashes; Moshi generates its JSON adapter.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UxtCustomCounter(
        val mApiKeyHash: Int = 0,
        val mNameHash: Int = 0,
        val mValue: Long = 0
)
