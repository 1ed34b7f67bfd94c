/*
 * Converts UxtStringHash to and from a JSON object with two keys. fromJson collects values in
 * nullable locals, skips unknown keys and builds the object after the closing brace. mString may
 * be absent or null, but mHash must be present and non-null.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UxtStringHashJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UxtStringHash>() {
    /**
     * Index 0 is mString and index 1 is mHash, which must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mString",
        "mHash"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "mString"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "mHash"
    )

    /**
     * 35 = 21 for "GeneratedJsonAdapter(" + 13 for "UxtStringHash" + 1 for ')'.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UxtStringHash").append(')')
    }

    override fun fromJson(reader: JsonReader): UxtStringHash {
        var mString: String? = null
        var mHash: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // There is no null check, so both a missing key and "mString":null give a null
                // mString.
                0 -> mString = nullableStringAdapter.fromJson(reader)
                1 -> {
                    mHash = intAdapter.fromJson(reader)
                    // "mHash":null fails here, while a missing mHash key fails only after
                    // endObject, in the constructor call.
                    if (mHash == null) {
                        throw Util.unexpectedNull(
                            "mHash", "mHash", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        return UxtStringHash(
            mString = mString,
            mHash = mHash ?: throw Util.missingProperty("mHash", "mHash", reader)
        )
    }

    /**
     * Both keys are always written, and a null mString is written as JSON null unless the writer
     * drops nulls.
     */
    override fun toJson(writer: JsonWriter, value_: UxtStringHash?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mString")
        nullableStringAdapter.toJson(writer, value_.mString)
        writer.name("mHash")
        intAdapter.toJson(writer, value_.mHash)
        writer.endObject()
    }
}
