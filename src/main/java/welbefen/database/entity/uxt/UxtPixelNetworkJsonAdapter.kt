/*
 * Converts UxtPixelNetwork to and from a JSON object with the keys network, networks and
 * appsSessions, handing each value to a nested Moshi adapter that is built once in the
 * constructor. fromJson reads the keys in any order, stores each value in a local, and builds the
 * object only after endObject. A JSON null therefore fails as soon as it is read, while a missing
 * key fails only at the end. toJson writes the three keys in a fixed order through the same nested
 * adapters.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UxtPixelNetworkJsonAdapter(moshi: Moshi) : JsonAdapter<UxtPixelNetwork>() {
    /**
     * selectName returns the index of a name in this list, so reordering these names means
     * reordering the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("network", "networks", "appsSessions")
    private val uxtNetworkAdapter: JsonAdapter<UxtNetwork> = moshi.adapter(UxtNetwork::class.java, emptySet(), "network")
    private val listOfUxtAppAdapter: JsonAdapter<List<UxtApp>> = moshi.adapter(Types.newParameterizedType(List::class.java, UxtApp::class.java), emptySet(), "networks")
    private val listOfGeoAppRecordAdapter: JsonAdapter<List<GeoAppRecord>> = moshi.adapter(Types.newParameterizedType(List::class.java, GeoAppRecord::class.java), emptySet(), "appsSessions")

    override fun toString(): String {
        return "GeneratedJsonAdapter(UxtPixelNetwork)"
    }

    override fun fromJson(reader: JsonReader): UxtPixelNetwork {
        reader.beginObject()
        var network: UxtNetwork? = null
        var networks: List<UxtApp>? = null
        var appsSessions: List<GeoAppRecord>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, such as an "extra":1 entry, are skipped together with their
                    // whole value rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears more than once, the later value overwrites the earlier one; an
                // explicit null throws instead of leaving the local unset.
                0 -> network = uxtNetworkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("network", "network", reader)
                1 -> networks = listOfUxtAppAdapter.fromJson(reader) ?: throw Util.unexpectedNull("networks", "networks", reader)
                2 -> appsSessions = listOfGeoAppRecordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appsSessions", "appsSessions", reader)
            }
        }
        reader.endObject()
        return UxtPixelNetwork(
            network = network ?: throw Util.missingProperty("network", "network", reader),
            networks = networks ?: throw Util.missingProperty("networks", "networks", reader),
            appsSessions = appsSessions ?: throw Util.missingProperty("appsSessions", "appsSessions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UxtPixelNetwork?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("network")
        uxtNetworkAdapter.toJson(writer, value_.network)
        writer.name("networks")
        listOfUxtAppAdapter.toJson(writer, value_.networks)
        writer.name("appsSessions")
        listOfGeoAppRecordAdapter.toJson(writer, value_.appsSessions)
        writer.endObject()
    }
}
