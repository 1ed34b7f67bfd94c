/*
 * Bundles one UxtNetwork with lists of UxtApp and GeoAppRecord entries for JSON.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UxtPixelNetwork(
    val network: UxtNetwork,
    val networks: List<UxtApp>,
    val appsSessions: List<GeoAppRecord>
)
