/*
 * Reads and writes UxtDevice as a JSON object with six string keys through Moshi. Five keys go
 * through a nullable string adapter, and a null or absent key leaves that field null.
 * simOperatorId uses a non-null adapter: an explicit JSON null throws as soon as it is read, and
 * an absent key throws after the object is closed. Unknown keys are skipped, and a repeated key
 * keeps its last value.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UxtDeviceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UxtDevice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ueid", "vendor", "model",
      "osVersion", "homeCarrier", "simOperatorId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ueid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "simOperatorId")

  /**
   * 31 is the exact length of GeneratedJsonAdapter(UxtDevice): 21 + 9 + 1 characters.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UxtDevice").append(')') }

  public override fun fromJson(reader: JsonReader): UxtDevice {
    var ueid: String? = null
    var vendor: String? = null
    var model: String? = null
    var osVersion: String? = null
    var homeCarrier: String? = null
    // Kept nullable so that, after the loop, null can only mean the key never appeared.
    var simOperatorId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ueid = nullableStringAdapter.fromJson(reader)
        1 -> vendor = nullableStringAdapter.fromJson(reader)
        2 -> model = nullableStringAdapter.fromJson(reader)
        3 -> osVersion = nullableStringAdapter.fromJson(reader)
        4 -> homeCarrier = nullableStringAdapter.fromJson(reader)
        5 -> simOperatorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("simOperatorId",
            "simOperatorId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UxtDevice(
        ueid = ueid,
        vendor = vendor,
        model = model,
        osVersion = osVersion,
        homeCarrier = homeCarrier,
        simOperatorId = simOperatorId ?: throw Util.missingProperty("simOperatorId", "simOperatorId", reader)
    )
  }

  /**
   * Writes every key in a fixed order and passes nullable fields through as they are, but a null
   * UxtDevice itself is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: UxtDevice?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ueid")
    nullableStringAdapter.toJson(writer, value_.ueid)
    writer.name("vendor")
    nullableStringAdapter.toJson(writer, value_.vendor)
    writer.name("model")
    nullableStringAdapter.toJson(writer, value_.model)
    writer.name("osVersion")
    nullableStringAdapter.toJson(writer, value_.osVersion)
    writer.name("homeCarrier")
    nullableStringAdapter.toJson(writer, value_.homeCarrier)
    writer.name("simOperatorId")
    stringAdapter.toJson(writer, value_.simOperatorId)
    writer.endObject()
  }
}
