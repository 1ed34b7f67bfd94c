/*
 * Converts UxtHostedApp to and from a JSON object with the keys appName, hostedVersion and
 * wefiVersion. It uses a String adapter and a primitive long adapter that are taken from Moshi
 * once, at construction. fromJson reads the keys in any order into nullable locals, skips unknown
 * keys and builds the object only after the object closes. An explicit null or a missing key
 * throws. toJson writes the three keys in a fixed order.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UxtHostedAppJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UxtHostedApp>() {
    /**
     * The index of each name here is the branch number in fromJson: 0 is appName, 1 is
     * hostedVersion and 2 is wefiVersion.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appName", "hostedVersion", "wefiVersion")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "appName")
    /**
     * This one adapter serves both version fields, and it is bound to the primitive long type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "hostedVersion")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UxtHostedApp").append(')')
    }

    override fun fromJson(reader: JsonReader): UxtHostedApp {
        // A null local means the key has not been seen yet, which is how a missing key is told
        // apart after the loop.
        var appName: String? = null
        var hostedVersion: Long? = null
        var wefiVersion: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName",
                        "appName", reader)
                1 -> hostedVersion = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hostedVersion", "hostedVersion", reader)
                2 -> wefiVersion = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("wefiVersion", "wefiVersion", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"appName":"x","hostedVersion":3} leaves wefiVersion null, so
        // missingProperty throws instead of building a partial object.
        return UxtHostedApp(
            appName = appName ?: throw Util.missingProperty("appName", "appName", reader),
            hostedVersion = hostedVersion ?: throw Util.missingProperty("hostedVersion",
                    "hostedVersion", reader),
            wefiVersion = wefiVersion ?: throw Util.missingProperty("wefiVersion", "wefiVersion",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UxtHostedApp?) {
        if (value_ == null) {
            // To write null, callers must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        stringAdapter.toJson(writer, value_.appName)
        writer.name("hostedVersion")
        longAdapter.toJson(writer, value_.hostedVersion)
        writer.name("wefiVersion")
        longAdapter.toJson(writer, value_.wefiVersion)
        writer.endObject()
    }
}
