/*
 * Pairs the app list with session records; Moshi maps it through UxtPixelNetworksJsonAdapter.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UxtPixelNetworks(
        val networks: List<UxtApp>,
        val appsSessions: List<GeoAppRecord>
)
