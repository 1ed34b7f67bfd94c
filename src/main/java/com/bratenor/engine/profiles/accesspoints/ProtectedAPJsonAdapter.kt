/*
 * Reads and writes ProtectedAP as a JSON object with the keys ssid, priority, wpaPsk and netId,
 * using String and Int adapters taken from the given Moshi instance. fromJson records in a bit
 * mask which of the first three keys were present. From that mask it chooses either the plain
 * three-argument constructor or a reflectively found default-arguments constructor, and it assigns
 * netId after construction. toJson writes all four fields in a fixed order.
 */
package com.bratenor.engine.profiles.accesspoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProtectedAPJsonAdapter(moshi: Moshi) : JsonAdapter<ProtectedAP>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * the names would remap the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ssid", "priority", "wpaPsk", "netId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "ssid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "priority")

    /**
     * Filled the first time the default-arguments constructor is needed. It is volatile so a value
     * stored by one thread is seen by others, and concurrent first calls only repeat the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProtectedAP>? = null
            override fun toString(): String {
            return "GeneratedJsonAdapter(ProtectedAP)"}

                override fun fromJson(reader: JsonReader): ProtectedAP {
                var ssid: String? = null
                // Starts at 0 rather than null, so a missing priority still passes a non-null Int
                // to the reflective constructor, which ignores it because its mask bit stays set.
                var priority: Int? = 0
                var password: String? = null
                var netId: Int? = null
                // Starts with every bit set, and bits 0, 1 and 2 are cleared as ssid, priority and
                // wpaPsk are read. Any bit still set tells the default-arguments constructor to
                // use that parameter's default. netId has no bit because it is not a constructor
                // argument.
                var mask0 = -1
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        0 -> {
                            ssid = stringAdapter.fromJson(reader)
                            if (ssid == null) {
                                throw Util.unexpectedNull("ssid", "ssid", reader)
                            }
                            mask0 = mask0 and 1.inv()}
                        1 -> {
                            priority = intAdapter.fromJson(reader)
                            if (priority == null) {
                                throw Util.unexpectedNull("priority", "priority", reader)
                            }
                            mask0 = mask0 and 2.inv()}
                        2 -> {
                            password = stringAdapter.fromJson(reader)
                            if (password == null) {
                                throw Util.unexpectedNull("password", "wpaPsk", reader)
                            }
                            mask0 = mask0 and 4.inv()}
                        3 -> {
                            netId = intAdapter.fromJson(reader)
                            if (netId == null) {
                                throw Util.unexpectedNull("netId", "netId", reader)
                            }
                            }
                        -1 -> {
                            // Unknown keys are skipped, so extra fields in the JSON do not make
                            // parsing fail.
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
            // -8 means bits 0 to 2 are all clear, i.e. all three keys were present. Example: JSON
            // with ssid and wpaPsk but no priority gives mask0 = -1 & ~1 & ~4 = -6, so bit 1 is
            // still set, the reflective path runs and priority gets its default.
            val result = if (mask0 == -8) ProtectedAP(
                        ssid as String,
                        priority!!,
                        password as String) else {
                val localConstructor: Constructor<ProtectedAP>? = constructorRef
                if (localConstructor == null) {
                        // The parameter types match the default-arguments constructor: the three
                        // values, then the int mask, then the marker type. The trailing null in
                        // newInstance fills the marker slot.
                        constructorRef = ProtectedAP::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        constructorRef!!
                }
                else {
                    localConstructor
                }.newInstance(ssid, priority, password, mask0, null)
            }
                // A missing netId key keeps whatever value the constructor gave the property.
                result.netId = netId ?: result.netId
            return result
            }

                override fun toJson(writer: JsonWriter, value_: ProtectedAP?) {
                if (value_ == null) {
                        // Null values are rejected here; a nullSafe() wrapper around this adapter
                        // handles null before it reaches this method.
                        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                    }
                    writer.beginObject()
                    writer.name("ssid")
                    stringAdapter.toJson(writer, value_!!.ssid)
                    writer.name("priority")
                    intAdapter.toJson(writer, value_!!.priority)
                    writer.name("wpaPsk")
                    stringAdapter.toJson(writer, value_!!.password)
                    writer.name("netId")
                    intAdapter.toJson(writer, value_!!.netId)
        writer.endObject()}}
