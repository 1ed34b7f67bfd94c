/*
 * Serializable holder of a required domain list, mapped to JSON by Moshi.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UxtDomains(
        val domains: List<UxtDomain>
) : Serializable
