/*
 * Wraps a list of hosted apps under the JSON key apps.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UxtHostedApps(
    val apps: List<UxtHostedApp>
)
