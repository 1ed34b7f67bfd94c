/*
 * Converts OpenAP values to and from JSON objects with the keys ssid, priority and netId, using a
 * string adapter and an int adapter taken once from the Moshi instance. fromJson matches each key
 * by its position in the options table and clears a bit in a mask for each constructor argument it
 * reads. It then builds the object through the plain constructor or, if any argument is missing,
 * through a reflectively found constructor that fills in defaults. netId is set as a property
 * after construction, and toJson writes all three keys in a fixed order.
 */
package com.bratenor.engine.profiles.accesspoints

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [OpenAP].
 */
public class OpenAPJsonAdapter(moshi: Moshi) : JsonAdapter<OpenAP>() {
  /**
   * selectName returns the position of a key in this list, so its order must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "priority", "netId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "ssid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

  @Volatile
  private var constructorRef: Constructor<OpenAP>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("OpenAP").append(')')
  }

  override fun fromJson(reader: JsonReader): OpenAP {
    var ssid: String? = null
    var priority: Int? = 0
    var netId: Int? = null
    // Bit 0 stands for ssid and bit 1 for priority; a bit that stays set tells the constructor to
    // use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid", "ssid", reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          priority = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("priority", "priority", reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        // netId has no mask bit because it is not a constructor argument.
        2 -> netId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netId", "netId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only ssid read, mask0 is 0xfffffffe rather than 0xfffffffc, so the reflective
    // branch runs and priority takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // Every defaulted parameter was read, so the primary constructor can be used directly.
      return OpenAP(
          ssid as String,
          priority as Int
      ).apply {
        // A missing netId keeps the value the new object already has.
        this.netId = netId ?: this.netId
      }
    } else {
      // The constructor with the trailing int mask and marker parameters is looked up once and
      // cached for later calls.
      val localConstructor: Constructor<OpenAP> = this.constructorRef ?:
          OpenAP::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          ssid,
          priority,
          mask0,
          null
      ).apply {
        this.netId = netId ?: this.netId
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: OpenAP?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssid")
    stringAdapter.toJson(writer, value_.ssid)
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    writer.name("netId")
    intAdapter.toJson(writer, value_.netId)
    writer.endObject()
  }
}
