/*
 * Converts UxtDomains to and from a JSON object with a single "domains" key, passing the list
 * itself to a Moshi adapter for List<UxtDomain> that is built once in the constructor. Reading
 * walks the object's names, keeps only "domains" and skips every other pair, while writing emits
 * just that one key. A null or absent list raises an exception instead of producing an object.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UxtDomainsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UxtDomains>() {

    /**
     * selectName returns 0 for "domains" and -1 for any other name, which the when branches below
     * rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("domains")
    /**
     * Looked up once and reused for every call, so element handling is whatever adapter Moshi
     * holds for UxtDomain.
     */
    private val listOfUxtDomainAdapter: JsonAdapter<List<UxtDomain>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UxtDomain::class.java), emptySet(), "domains")

    override fun fromJson(reader: JsonReader): UxtDomains {
        var domains_: List<UxtDomain>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> domains_ = listOfUxtDomainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domains", "domains",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"x":1} the loop only skips, domains_ stays null and this throws; a repeated
        // "domains" key keeps its last value.
        return UxtDomains(domains = domains_ ?: throw Util.missingProperty("domains", "domains", reader))
    }

    override fun toJson(writer: JsonWriter, value_: UxtDomains?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("domains")
        listOfUxtDomainAdapter.toJson(writer, value_.domains)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length of "GeneratedJsonAdapter(UxtDomains)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("UxtDomains").append(')')
    }
}
