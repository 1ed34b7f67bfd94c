/*
 * Converts UxtTags to and from JSON. Because tagHashes has a default value, fromJson records in a
 * bit mask whether the key was read. If it was read, the plain constructor is called. If it was
 * not, a reflective call to Kotlin's default-argument constructor supplies the empty list; that
 * Constructor is looked up once and cached in constructorRef.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UxtTagsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UxtTags>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tagHashes")

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "tagHashes"
    )

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("UxtTags").append(')')
    }

    override fun fromJson(reader: JsonReader): UxtTags {
        var tagHashes: List<Int>? = null
        // All bits are set (-1); bit 0 still set means tagHashes was not read and needs its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tagHashes = listOfIntAdapter.fromJson(reader)
                    if (tagHashes == null) {
                        throw Util.unexpectedNull(
                            "tagHashes", "tagHashes", reader
                        )
                    }
                    // Clearing bit 0 turns -1 into 0xFFFFFFFE, which is -2 as an Int.
                    mask0 = mask0 and 0x01.inv()
                }
            }
        }
        reader.endObject()
        // For {"tagHashes":[3,5]} the mask is -2, so the direct constructor runs; for {} it stays
        // -1, so the reflective branch applies the default.
        return if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return UxtTags(
                tagHashes = tagHashes as List<Int>,
            )
        } else {
            // The signature (List, int, marker) selects the constructor that takes a default mask.
            // Two threads may both look it up at the same time; each stores an equivalent
            // Constructor.
            val localConstructor: Constructor<UxtTags> = this.constructorRef ?:
                UxtTags::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // tagHashes is null here, and bit 0 of mask0 tells the constructor to replace it with
            // the default ArrayList; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                tagHashes,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UxtTags?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tagHashes")
        // The list is always written, even when it is empty.
        listOfIntAdapter.toJson(writer, value_.tagHashes)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<UxtTags>? = null
}
