/*
 * Moshi adapter converting InetStateTraceEntries to and from a JSON object with "entries" and
 * "current" keys. Reading matches each key against options, skips unknown keys and tracks whether
 * the defaulted constructor parameter was seen in a bit mask. If entries was present the
 * constructor is called directly, otherwise a reflective defaults constructor, cached after first
 * lookup, fills it in. current is not a constructor parameter, so it is assigned afterwards.
 * Writing always emits both keys in the same order.
 */
package com.bratenor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.bratenor.InetStateTracer.InetStateTraceEntries
import java.lang.reflect.Constructor
import welbefen.database.entity.behavior.InetStateTraceEntity

public class InetStateTracer_InetStateTraceEntriesJsonAdapter(moshi: Moshi) :
  JsonAdapter<InetStateTraceEntries>() {
  /**
   * The order here fixes the indices selectName returns: 0 for entries, 1 for current, -1 for
   * anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entries", "current")

  private val listOfInetStateTraceEntityAdapter:
      JsonAdapter<List<InetStateTraceEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      InetStateTraceEntity::class.java), emptySet(), "entries")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "current")

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("InetStateTracer.InetStateTraceEntries")
      append(')') }

  @Volatile
  private var constructorRef: Constructor<InetStateTraceEntries>? = null

  public override fun fromJson(reader: JsonReader): InetStateTraceEntries {
    var entries: List<InetStateTraceEntity>? = null
    var current: Int? = null
    // All bits start set, meaning every defaulted parameter is treated as missing until its key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entries = listOfInetStateTraceEntityAdapter.fromJson(reader)
 ?: throw Util.unexpectedNull("entries", "entries", reader)
          // Clears bit 0 only: -1 and 0xfffffffe leaves 0xfffffffe, the value the check after the
          // loop looks for.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // No mask bit here because current has no constructor parameter; it is applied after
        // construction.
        1 -> current = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current",
            "current", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: InetStateTraceEntries
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result = InetStateTraceEntries(
          entries = entries as List<InetStateTraceEntity>
      )
    } else {
      // Missing defaulted parameters, go through the synthetic defaults constructor
      val localConstructor: Constructor<InetStateTraceEntries> = this.constructorRef
          ?: InetStateTraceEntries::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // With bit 0 still set, the null entries is ignored and the Kotlin default mutableListOf()
      // is used; two threads racing on the cache at worst look the constructor up twice.
      result = localConstructor.newInstance(entries, mask0, null)
    }
    // Absent "current" keeps whatever the constructor produced, which is 0.
    result.current = current ?: result.current
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: InetStateTraceEntries?) {
    // A null value is rejected here; callers needing null output must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entries")
    listOfInetStateTraceEntityAdapter.toJson(writer, value_.entries)
    writer.name("current")
    intAdapter.toJson(writer, value_.current)
    writer.endObject()
  }
}
