/*
 * Groups a device with lists of UxtStringHash values for SSIDs, domain names and tag names, each
 * required in JSON.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * In JSON the device, domain names and tag names appear under the short keys dev, dName and
 * tNames, while ssids keeps its own name.
 */
@JsonClass(generateAdapter = true)
data class UxtExtraObjects(
        @Json(name = "dev")
        val uxtDevice: UxtDevice,
        val ssids: List<UxtStringHash>,
        @Json(name = "dName")
        val domainName: List<UxtStringHash>,
        @Json(name = "tNames")
        val tagNames: List<UxtStringHash>
)
