/*
 * Converts a GeoAppRecord to and from a JSON object with Moshi. The String, Long and Byte adapters
 * are fetched from Moshi once, at construction, and both directions share them. fromJson matches
 * each key against the options table, collects values into nullable locals, and builds the record
 * only after the whole object is read. Any of the eight properties that is null or absent makes it
 * throw. toJson writes all eight in a fixed order.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Kotlin Codegen for GeoAppRecord JSON from moshi JsonAdapter
 */
class GeoAppRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeoAppRecord>() {
    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson; for example, "totalRx" yields 4, and a key not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appName", "engagementId", "recordStartTime", "recorderDuration", "totalRx", "totalTx", "startReason", "endReason"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),"appName"
    )
    /**
     * This single adapter serves all five Long properties, even though it is requested under the
     * first one's name.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(),"engagementId"
    )
    private val byteAdapter: JsonAdapter<Byte> = moshi.adapter(
        Byte::class.javaPrimitiveType, emptySet(),"startReason"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GeoAppRecord)"

    /**
     * The locals stay null until their key appears, so a missing key can be told apart from a
     * present one. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): GeoAppRecord {
        var appName: String? = null
        var engagementId: Long? = null
        var recordStartTime: Long? = null
        var recorderDuration: Long? = null
        var totalRx: Long? = null
        var totalTx: Long? = null
        var startReason: Byte? = null
        var endReason: Byte? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any property throws at once, before the rest of the object is
                // read.
                0 -> appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName", "appName", reader)
                1 -> engagementId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("engagementId", "engagementId", reader)
                2 -> recordStartTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordStartTime", "recordStartTime", reader)
                3 -> recorderDuration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recorderDuration", "recorderDuration", reader)
                4 -> totalRx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRx", "totalRx", reader)
                5 -> totalTx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTx", "totalTx", reader)
                6 -> startReason = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startReason", "startReason", reader)
                7 -> endReason = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endReason", "endReason", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the loop resumes at the next
                    // name; unknown keys are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        // Missing-property checks run only after the whole object is read, in constructor argument
        // order, so an absent appName is reported before an absent totalTx.
        reader.endObject()
        @Suppress("IfThenToElvis")
        return GeoAppRecord(
            appName = appName ?: throw Util.missingProperty("appName", "appName", reader),
            engagementId = engagementId ?: throw Util.missingProperty("engagementId", "engagementId", reader),
            recordStartTime = recordStartTime ?: throw Util.missingProperty("recordStartTime", "recordStartTime", reader),
            recorderDuration = recorderDuration ?: throw Util.missingProperty("recorderDuration", "recorderDuration", reader),
            totalRx = totalRx ?: throw Util.missingProperty("totalRx", "totalRx", reader),
            totalTx = totalTx ?: throw Util.missingProperty("totalTx", "totalTx", reader),
            startReason = startReason ?: throw Util.missingProperty("startReason", "startReason", reader),
            endReason = endReason ?: throw Util.missingProperty("endReason", "endReason", reader)
        )
    }

    /**
     * A null record throws instead of writing JSON null. Keys are always written in the same
     * order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: GeoAppRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("appName")
        stringAdapter.toJson(writer, value_.appName)
        writer.name("engagementId")
        longAdapter.toJson(writer, value_.engagementId)
        writer.name("recordStartTime")
        longAdapter.toJson(writer, value_.recordStartTime)
        writer.name("recorderDuration")
        longAdapter.toJson(writer, value_.recorderDuration)
        writer.name("totalRx")
        longAdapter.toJson(writer, value_.totalRx)
        writer.name("totalTx")
        longAdapter.toJson(writer, value_.totalTx)
        writer.name("startReason")
        byteAdapter.toJson(writer, value_.startReason)
        writer.name("endReason")
        byteAdapter.toJson(writer, value_.endReason)
        writer.endObject()
    }
}
