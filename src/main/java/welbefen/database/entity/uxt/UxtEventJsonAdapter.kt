/*
 * Reads and writes UxtEvent as a flat JSON object with keys eventId and param1 through param5. One
 * int adapter and one string adapter are taken from Moshi at construction and shared by all the
 * fields. fromJson gathers each value into a nullable local in whatever order the keys arrive and
 * skips unknown keys. It builds the event only once all six have been seen. toJson writes the six
 * keys in a fixed order, and an explicit JSON null or a missing key for any field raises an
 * exception.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UxtEventJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UxtEvent>() {

    /**
     * selectName returns the position in this list, so the when cases 0 to 5 must keep this order;
     * -1 means a name not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventId", "param1", "param2",
            "param3", "param4", "param5")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "eventId")

    /**
     * One string adapter serves all five params, though it is requested under the name param1.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "param1")

    /**
     * Locals start null so that after the loop null means the key never appeared; a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): UxtEvent {
        var eventId: Int? = null
        var param1: String? = null
        var param2: String? = null
        var param3: String? = null
        var param4: String? = null
        var param5: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId", reader)
                }
                1 -> {
                    param1 = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("param1", "param1", reader)
                }
                2 -> {
                    param2 = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("param2", "param2", reader)
                }
                3 -> {
                    param3 = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("param3", "param3", reader)
                }
                4 -> {
                    param4 = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("param4", "param4", reader)
                }
                5 -> {
                    param5 = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("param5", "param5", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"eventId":3,"param1":"a"} leaves param2 null, so this throws missingProperty
        // for param2 and no event is built.
        return UxtEvent(
                eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
                param1 = param1 ?: throw Util.missingProperty("param1", "param1", reader),
                param2 = param2 ?: throw Util.missingProperty("param2", "param2", reader),
                param3 = param3 ?: throw Util.missingProperty("param3", "param3", reader),
                param4 = param4 ?: throw Util.missingProperty("param4", "param4", reader),
                param5 = param5 ?: throw Util.missingProperty("param5", "param5", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UxtEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this declared order, whatever order they were read in.
        writer.beginObject()
        writer.name("eventId")
        intAdapter.toJson(writer, value_.eventId)
        writer.name("param1")
        stringAdapter.toJson(writer, value_.param1)
        writer.name("param2")
        stringAdapter.toJson(writer, value_.param2)
        writer.name("param3")
        stringAdapter.toJson(writer, value_.param3)
        writer.name("param4")
        stringAdapter.toJson(writer, value_.param4)
        writer.name("param5")
        stringAdapter.toJson(writer, value_.param5)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of "GeneratedJsonAdapter(UxtEvent)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UxtEvent").append(')')
    }
}
