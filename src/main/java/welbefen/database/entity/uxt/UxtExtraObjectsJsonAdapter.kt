/*
 * Converts UxtExtraObjects to and from a JSON object with the short keys "dev", "ssids", "dName"
 * and "tNames". fromJson matches each key by its index in options. It hands the device value to
 * one adapter and all three lists to one shared list adapter, and it skips unknown keys. Every
 * field is required and must not be null, both when read and when written.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UxtExtraObjectsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UxtExtraObjects>() {
  /**
   * The index of each name must match its branch in fromJson: 0 is "dev" and 3 is "tNames".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dev", "ssids", "dName",
      "tNames")

  private val uxtDeviceAdapter: JsonAdapter<UxtDevice> = moshi.adapter(UxtDevice::class.java,
      emptySet(), "uxtDevice")

  /**
   * This one adapter serves ssids, domainName and tagNames, since all three are
   * List<UxtStringHash>.
   */
  private val listOfUxtStringHashAdapter: JsonAdapter<List<UxtStringHash>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UxtStringHash::class.java),
      emptySet(), "ssids")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UxtExtraObjects").append(')') }

  override fun fromJson(reader: JsonReader): UxtExtraObjects {
    var uxtDevice: UxtDevice? = null
    var ssids: List<UxtStringHash>? = null
    var domainName: List<UxtStringHash>? = null
    var tagNames: List<UxtStringHash>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the matched option index, or -1 for a key not in options.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, naming both the property and its key. If a key
        // repeats, the last value wins.
        0 -> uxtDevice = uxtDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uxtDevice",
            "dev", reader)
        1 -> ssids = listOfUxtStringHashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssids",
            "ssids", reader)
        2 -> domainName = listOfUxtStringHashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domainName",
            "dName", reader)
        3 -> tagNames = listOfUxtStringHashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagNames",
            "tNames", reader)
        -1 -> {
          // Both the key and its value must be consumed so that the next loop reads the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null. For example, a missing "dName" throws and
    // reports domainName.
    return UxtExtraObjects(
        uxtDevice = uxtDevice ?: throw Util.missingProperty("uxtDevice", "dev", reader),
        ssids = ssids ?: throw Util.missingProperty("ssids", "ssids", reader),
        domainName = domainName ?: throw Util.missingProperty("domainName", "dName", reader),
        tagNames = tagNames ?: throw Util.missingProperty("tagNames", "tNames", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UxtExtraObjects?) {
    // Null input is rejected here, so nullable values need the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, whatever order they were read in.
    writer.beginObject()
    writer.name("dev")
    uxtDeviceAdapter.toJson(writer, value_.uxtDevice)
    writer.name("ssids")
    listOfUxtStringHashAdapter.toJson(writer, value_.ssids)
    writer.name("dName")
    listOfUxtStringHashAdapter.toJson(writer, value_.domainName)
    writer.name("tNames")
    listOfUxtStringHashAdapter.toJson(writer, value_.tagNames)
    writer.endObject()
  }
}
