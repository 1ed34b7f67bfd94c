/*
 * Maps UxtPixels to a one-key JSON object, {"uxtPixels":[...]}, and leaves the list elements to a
 * UxtPixel list adapter taken from Moshi. Reading skips unknown keys and requires uxtPixels to be
 * present and not null; an empty array is accepted and gives an empty list. Writing emits that
 * single key.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UxtPixelsJsonAdapter(moshi: Moshi) : JsonAdapter<UxtPixels>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uxtPixels")
    private val listOfUxtPixelAdapter: JsonAdapter<List<UxtPixel>> = moshi.adapter(Types.newParameterizedType(List::class.java, UxtPixel::class.java), emptySet(), "uxtPixels")

    override fun toString(): String {
        return "GeneratedJsonAdapter(UxtPixels)"
    }

    override fun fromJson(reader: JsonReader): UxtPixels {
        reader.beginObject()
        var uxtPixels: List<UxtPixel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If uxtPixels appears twice, only the last array is kept.
                0 -> uxtPixels = listOfUxtPixelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uxtPixels", "uxtPixels", reader)
            }
        }
        reader.endObject()
        return UxtPixels(
            uxtPixels = uxtPixels ?: throw Util.missingProperty("uxtPixels", "uxtPixels", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UxtPixels?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uxtPixels")
        // The list is written as it is; the JSON for each element comes from the adapter that
        // Moshi resolved for UxtPixel.
        listOfUxtPixelAdapter.toJson(writer, value_.uxtPixels)
        writer.endObject()
    }
}
