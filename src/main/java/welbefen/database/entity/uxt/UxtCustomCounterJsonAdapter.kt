/*
 * Converts UxtCustomCounter to and from a JSON object with the keys mApiKeyHash, mNameHash and
 * mValue, using one Moshi int adapter for both hashes and a long adapter for the value. While
 * reading, a bit mask records which keys were seen. A complete object is built through the plain
 * constructor. A partial one is built through a reflectively found constructor that also takes the
 * mask, looked up on first need and cached in constructorRef.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UxtCustomCounterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UxtCustomCounter>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mApiKeyHash", "mNameHash",
      "mValue")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "mApiKeyHash")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "mValue")

  @Volatile
  private var constructorRef: Constructor<UxtCustomCounter>? = null

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UxtCustomCounter").append(')') }

  public override fun fromJson(reader: JsonReader): UxtCustomCounter {
    var mApiKeyHash: Int = 0
    var mNameHash: Int = 0
    var mValue: Long = 0L
    // Starts with every bit set, and reading key 0, 1 or 2 clears bit 0, 1 or 2, so a bit still
    // set means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // mApiKeyHash
          mApiKeyHash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mApiKeyHash",
              "mApiKeyHash", reader)
          mask0 = mask0 and 0xfffffffe.toInt() }
        1 -> {
          // mNameHash
          mNameHash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mNameHash",
              "mNameHash", reader)
          mask0 = mask0 and 0xfffffffd.toInt() }
        2 -> {
          // mValue
          mValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mValue", "mValue",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt() }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties present: call the primary constructor, otherwise let defaults fill the rest
    return if (mask0 == 0xfffffff8.toInt()) {
      UxtCustomCounter(
        mApiKeyHash = mApiKeyHash,
        mNameHash = mNameHash,
        mValue = mValue
      )
    } else {
      // Under Kotlin's default-argument convention, this constructor with a trailing int mask and
      // marker uses the default value for each parameter whose mask bit is set.
      val localConstructor: Constructor<UxtCustomCounter> = this.constructorRef ?:
          UxtCustomCounter::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        mApiKeyHash,
        mNameHash,
        mValue,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UxtCustomCounter?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mApiKeyHash")
    intAdapter.toJson(writer, value_.mApiKeyHash)
    writer.name("mNameHash")
    intAdapter.toJson(writer, value_.mNameHash)
    writer.name("mValue")
    longAdapter.toJson(writer, value_.mValue)
    writer.endObject()
  }
}
