/*
 * A serializable wrapper around a pixel list, mapped to JSON by UxtPixelsJsonAdapter.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UxtPixels(
        val uxtPixels: List<UxtPixel>
): Serializable
