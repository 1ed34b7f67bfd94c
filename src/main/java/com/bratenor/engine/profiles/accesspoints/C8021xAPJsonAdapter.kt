/*
 * Reads and writes C8021xAP as JSON for Moshi. fromJson matches each key to an index in options
 * and stores the value in a local. It clears one bit of mask0 for each constructor parameter it
 * sees. At the end it calls the primary constructor if all six parameters were present, or the
 * cached default-filling constructor otherwise. netId is not a constructor parameter and is
 * applied after construction. toJson writes the six fields plus netId. Unknown keys are skipped,
 * and an explicit JSON null for any known key throws.
 */
package com.bratenor.engine.profiles.accesspoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class C8021xAPJsonAdapter(
    moshi: Moshi
) : JsonAdapter<C8021xAP>() {
    /**
     * The order of these names sets the indices that selectName returns, so it must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ssid", "priority",
            "eapRealm", "anonymousIdentity", "eapMethod", "phase2Method", "netId")


    /**
     * This single adapter serves every String field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "ssid")


    /**
     * This single adapter serves every Int field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "priority")

    /**
     * Caches the reflective constructor lookup. Two threads racing only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<C8021xAP>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("C8021xAP").append(')') }

    override fun fromJson(reader: JsonReader): C8021xAP {
        reader.beginObject()
        var ssid: String? = null
        // The zeros are placeholders. When a field's mask bit stays set, the default-filling
        // constructor ignores the placeholder and uses the declared default.
        var priority: Int? = 0
        var credentialsId: String? = null
        var anonymousIdentity: String? = null
        var eapMethod: Int? = 0
        var phase2Method: Int? = 0
        // A null here means the key was absent, and the constructed object's own netId is kept.
        var netId: Int? = null

        // Every bit starts set, meaning "use default". Bits 0 to 5 map to ssid, priority,
        // credentialsId, anonymousIdentity, eapMethod and phase2Method.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid",
                            "ssid", reader)

                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                            "priority", reader)

                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    credentialsId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credentialsId",
                            "eapRealm", reader)

                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    anonymousIdentity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anonymousIdentity",
                            "anonymousIdentity", reader)

                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    eapMethod = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eapMethod",
                            "eapMethod", reader)

                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    phase2Method = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phase2Method",
                            "phase2Method", reader)

                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    // This branch clears no mask bit because netId is set after construction.
                    netId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netId",
                            "netId", reader)

                }
            }
        }
        reader.endObject()
        val result : C8021xAP
        // 0xffffffc0 is the value with the low six bits cleared, meaning all six parameters were
        // read. Example: JSON without priority leaves mask0 at 0xffffffc2, so the default-filling
        // path runs and priority becomes 1.
        if (mask0 == 0xffffffc0.toInt()) {
            // All constructor parameters were present
            result = C8021xAP(ssid as String, priority as Int, credentialsId as String, anonymousIdentity as String,
                    eapMethod as Int, phase2Method as Int)
        } else {
            // Some parameters are missing, use the defaults-filling synthetic constructor
            val localConstructor: Constructor<C8021xAP> = this.constructorRef
                ?: C8021xAP::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor takes the six values, the mask as an extra int and a marker argument
            // passed as null. Set mask bits make it substitute the declared defaults.
            val instance = localConstructor.newInstance(ssid, priority, credentialsId, anonymousIdentity,
                eapMethod, phase2Method, mask0, null)
            result = instance
        }
        // This runs after either constructor path, so a netId from the JSON always overrides the
        // constructed value.
        result.netId = netId ?: result.netId
        return result
    }

    override fun toJson(writer: JsonWriter, value_: C8021xAP?) {
        // Nullable values must be written through a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ssid")
        stringAdapter.toJson(writer, value_.ssid)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("eapRealm")
        // The eapRealm key matches what fromJson reads, so the object round-trips.
        stringAdapter.toJson(writer, value_.credentialsId)
        writer.name("anonymousIdentity")
        stringAdapter.toJson(writer, value_.anonymousIdentity)
        writer.name("eapMethod")
        intAdapter.toJson(writer, value_.eapMethod)
        writer.name("phase2Method")
        intAdapter.toJson(writer, value_.phase2Method)
        writer.name("netId")
        // Only credentialsId is written, never the password or other values looked up through the
        // holder.
        intAdapter.toJson(writer, value_.netId)
        writer.endObject()
    }
}
