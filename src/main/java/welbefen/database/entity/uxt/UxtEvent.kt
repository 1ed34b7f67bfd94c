/*
 * Event record with an integer id and five string parameters, all required in JSON.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UxtEvent(
        val eventId: Int,
        val param1: String,
        val param2: String,
        val param3: String,
        val param4: String,
        val param5: String
)
