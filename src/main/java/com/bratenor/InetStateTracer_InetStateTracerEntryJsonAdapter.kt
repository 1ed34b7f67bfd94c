/*
 * Moshi adapter for InetStateTracerEntry, whose four fields are all required non-null strings.
 * Reading maps each recognised key to its field and skips unknown keys; an explicit JSON null
 * throws at once, while a key that never appears throws only after the object closes. Writing
 * emits ssid, className, methodName and line in that fixed order.
 */
package com.bratenor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.bratenor.InetStateTracer.InetStateTracerEntry

public class InetStateTracer_InetStateTracerEntryJsonAdapter(moshi: Moshi) :
  JsonAdapter<InetStateTracerEntry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "className", "methodName",
      "line")

  /**
   * One String adapter serves all four fields because each is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ssid")

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("InetStateTracer.InetStateTracerEntry")
      append(')') }

  public override fun fromJson(reader: JsonReader): InetStateTracerEntry {
    var ssid: String? = null
    var className: String? = null
    var methodName: String? = null
    var line: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options: 0 ssid, 1 className, 2 methodName, 3 line, -1
      // unknown.
      when (reader.selectName(options)) {
        0 -> ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid", "ssid",
            reader)
        1 -> className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
            "className", reader)
        2 -> methodName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("methodName",
            "methodName", reader)
        3 -> line = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("line", "line",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field never seen fails here, e.g. an object with ssid, className and methodName but no
    // line throws missingProperty for line.
    return InetStateTracerEntry(
        ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
        className = className ?: throw Util.missingProperty("className", "className", reader),
        methodName = methodName ?: throw Util.missingProperty("methodName", "methodName", reader),
        line = line ?: throw Util.missingProperty("line", "line", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InetStateTracerEntry?) {
    // Null is rejected rather than written; wrap the adapter with nullSafe() for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssid")
    stringAdapter.toJson(writer, value_.ssid)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.name("methodName")
    stringAdapter.toJson(writer, value_.methodName)
    writer.name("line")
    stringAdapter.toJson(writer, value_.line)
    writer.endObject()
  }
}
