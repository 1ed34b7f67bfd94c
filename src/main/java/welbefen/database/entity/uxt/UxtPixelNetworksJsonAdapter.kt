/*
 * Reads and writes UxtPixelNetworks as a JSON object that holds the networks and appsSessions
 * lists, passing each list to an element-typed adapter taken from Moshi at construction. fromJson
 * accepts the keys in any order and ignores all others, so a network key like the one
 * UxtPixelNetworkJsonAdapter reads is simply skipped. toJson writes networks first and then
 * appsSessions.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UxtPixelNetworksJsonAdapter(moshi: Moshi) : JsonAdapter<UxtPixelNetworks>() {
    /**
     * selectName returns 0 for networks and 1 for appsSessions, which matches the when branches;
     * any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("networks", "appsSessions")
    private val listOfUxtAppAdapter: JsonAdapter<List<UxtApp>> = moshi.adapter(Types.newParameterizedType(List::class.java, UxtApp::class.java), emptySet(), "networks")
    private val listOfGeoAppRecordAdapter: JsonAdapter<List<GeoAppRecord>> = moshi.adapter(Types.newParameterizedType(List::class.java, GeoAppRecord::class.java), emptySet(), "appsSessions")

    override fun toString(): String {
        return "GeneratedJsonAdapter(UxtPixelNetworks)"
    }

    override fun fromJson(reader: JsonReader): UxtPixelNetworks {
        reader.beginObject()
        var networks: List<UxtApp>? = null
        var appsSessions: List<GeoAppRecord>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a null value, for example "networks":null, throws
                // here rather than falling back to an empty list.
                0 -> networks = listOfUxtAppAdapter.fromJson(reader) ?: throw Util.unexpectedNull("networks", "networks", reader)
                1 -> appsSessions = listOfGeoAppRecordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appsSessions", "appsSessions", reader)
            }
        }
        reader.endObject()
        // A missing list is detected only here, after every key of the object has been read.
        return UxtPixelNetworks(
            networks = networks ?: throw Util.missingProperty("networks", "networks", reader),
            appsSessions = appsSessions ?: throw Util.missingProperty("appsSessions", "appsSessions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UxtPixelNetworks?) {
        if (value_ == null) {
            // Passing null throws; a caller with a nullable value must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("networks")
        listOfUxtAppAdapter.toJson(writer, value_.networks)
        writer.name("appsSessions")
        listOfGeoAppRecordAdapter.toJson(writer, value_.appsSessions)
        writer.endObject()
    }
}
