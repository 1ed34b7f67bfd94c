/*
 * Converts UxtHeader objects to and from a JSON object that uses short keys, with each key mapped
 * to one constructor property. The options table fixes the key order, and fromJson depends on
 * selectName returning a position in that table, so every when branch number must match its key's
 * position. Reading stores each value in a nullable local and rejects explicit JSON nulls as it
 * goes. It builds UxtHeader only after the object closes, and fails if any key was absent. Writing
 * emits every property in the same key order, using per-type adapters obtained from the Moshi
 * instance passed in.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UxtHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<UxtHeader>() {
  /**
   * Positions 0 to 16 here are the indices that selectName returns, so "ver" is 0 and "simO" is
   * 16. Inserting a key in the middle shifts every later index, and the when branches in fromJson
   * must then be renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ver", "sTmp", "eTmp", "ueid",
      "cnc", "pBF", "vHsh", "mHsh", "osHsh", "s5G", "os", "hcHsh", "nTyp", "sSet", "cPLoc",
      "plMin", "simO")

  /**
   * One Int adapter is shared by ver, ueid, cnc, vHsh, mHsh, osHsh and hcHsh, even though only the
   * version property is named here.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "version")

  /**
   * This adapter is shared by sTmp, eTmp and pBF.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "startTimestamp")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDeviceSupports5G")

  /**
   * This adapter is shared by os, nTyp, sSet, cPLoc and plMin.
   */
  private val byteAdapter: JsonAdapter<Byte> = moshi.adapter(Byte::class.javaPrimitiveType,
      emptySet(), "os")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "simOperatorId")

  /**
   * The capacity of 31 is exactly the length of the label: "GeneratedJsonAdapter(" has 21
   * characters, "UxtHeader" has 9 and ")" has 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UxtHeader").append(')')
  }

  /**
   * A null local means the key has not been seen yet. If a key appears twice, the later value
   * overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): UxtHeader {
    var version: Int? = null
    var startTimestamp: Long? = null
    var endTimestamp: Long? = null
    var ueid: Int? = null
    var cnc: Int? = null
    var permsBitFlag: Long? = null
    var vendorHash: Int? = null
    var modelHash: Int? = null
    var osVersionHash: Int? = null
    var isDeviceSupports5G: Boolean? = null
    var os: Byte? = null
    var homeCarriedHash: Int? = null
    var networksType: Byte? = null
    var appsSessionsSettings: Byte? = null
    var collectPreciseLocations: Byte? = null
    var preciseLocationMinAccuracy: Byte? = null
    var simOperatorId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching position in options, or -1 for a name that is not in the
      // table.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once instead of being treated as a missing key, so
        // a header with "ver": null fails even though the key is present.
        0 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "ver",
            reader)
        1 -> startTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "startTimestamp", "sTmp", reader)
        2 -> endTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "endTimestamp", "eTmp", reader)
        3 -> ueid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ueid", "ueid",
            reader)
        4 -> cnc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cnc", "cnc", reader)
        5 -> permsBitFlag = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "permsBitFlag", "pBF", reader)

        6 -> vendorHash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendorHash",
            "vHsh", reader)

        7 -> modelHash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelHash",
            "mHsh", reader)

        8 -> osVersionHash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "osVersionHash", "osHsh", reader)

        9 -> isDeviceSupports5G = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isDeviceSupports5G", "s5G", reader)

        10 -> os = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
        11 -> homeCarriedHash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "homeCarriedHash", "hcHsh", reader)

        12 -> networksType = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "networksType", "nTyp", reader)

        13 -> appsSessionsSettings = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "appsSessionsSettings", "sSet", reader)

        14 -> collectPreciseLocations = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "collectPreciseLocations", "cPLoc", reader)

        15 -> preciseLocationMinAccuracy = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "preciseLocationMinAccuracy", "plMin", reader)

        16 -> simOperatorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "simOperatorId", "simO", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unknown key, and skipValue consumes its entire value, including
          // any nested object or array, so the loop resumes at the next key. Extra keys are
          // ignored rather than rejected, and they are lost on a later toJson.
          reader.skipValue()
        }
      }
    }
    // Presence checks run only after the whole object has been consumed, so missing keys are
    // reported after all other parsing succeeds.
    reader.endObject()
    // The elvis checks run in argument order, so only the first absent property is reported; for
    // example, if both ueid and cnc are missing, the error names ueid.
    return UxtHeader(
        version = version ?: throw Util.missingProperty("version", "ver", reader),
        startTimestamp = startTimestamp ?: throw Util.missingProperty("startTimestamp", "sTmp",
            reader),
        endTimestamp = endTimestamp ?: throw Util.missingProperty("endTimestamp", "eTmp", reader),
        ueid = ueid ?: throw Util.missingProperty("ueid", "ueid", reader),
        cnc = cnc ?: throw Util.missingProperty("cnc", "cnc", reader),
        permsBitFlag = permsBitFlag ?: throw Util.missingProperty("permsBitFlag", "pBF", reader),
        vendorHash = vendorHash ?: throw Util.missingProperty("vendorHash", "vHsh", reader),
        modelHash = modelHash ?: throw Util.missingProperty("modelHash", "mHsh", reader),
        osVersionHash = osVersionHash ?: throw Util.missingProperty("osVersionHash", "osHsh",
            reader),
        isDeviceSupports5G = isDeviceSupports5G ?: throw Util.missingProperty("isDeviceSupports5G",
            "s5G", reader),
        os = os ?: throw Util.missingProperty("os", "os", reader),
        homeCarriedHash = homeCarriedHash ?: throw Util.missingProperty("homeCarriedHash", "hcHsh",
            reader),
        networksType = networksType ?: throw Util.missingProperty("networksType", "nTyp", reader),
        appsSessionsSettings = appsSessionsSettings ?:
            throw Util.missingProperty("appsSessionsSettings", "sSet", reader),
        collectPreciseLocations = collectPreciseLocations ?:
            throw Util.missingProperty("collectPreciseLocations", "cPLoc", reader),
        preciseLocationMinAccuracy = preciseLocationMinAccuracy ?:
            throw Util.missingProperty("preciseLocationMinAccuracy", "plMin", reader),
        simOperatorId = simOperatorId ?: throw Util.missingProperty("simOperatorId", "simO", reader)
    )
  }

  /**
   * Null is refused outright; callers that need to write null must wrap this adapter with
   * nullSafe, as the message says.
   */
  override fun toJson(writer: JsonWriter, _value: UxtHeader?) {
    if (_value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is always written, in the same key order as the options table, so output from
    // toJson is always accepted by fromJson.
    writer.beginObject()
    writer.name("ver")
    intAdapter.toJson(writer, _value.version)
    writer.name("sTmp")
    longAdapter.toJson(writer, _value.startTimestamp)
    writer.name("eTmp")
    longAdapter.toJson(writer, _value.endTimestamp)
    writer.name("ueid")
    intAdapter.toJson(writer, _value.ueid)
    writer.name("cnc")
    intAdapter.toJson(writer, _value.cnc)
    writer.name("pBF")
    longAdapter.toJson(writer, _value.permsBitFlag)
    writer.name("vHsh")
    intAdapter.toJson(writer, _value.vendorHash)
    writer.name("mHsh")
    intAdapter.toJson(writer, _value.modelHash)
    writer.name("osHsh")
    intAdapter.toJson(writer, _value.osVersionHash)
    writer.name("s5G")
    booleanAdapter.toJson(writer, _value.isDeviceSupports5G)
    writer.name("os")
    byteAdapter.toJson(writer, _value.os)
    writer.name("hcHsh")
    intAdapter.toJson(writer, _value.homeCarriedHash)
    writer.name("nTyp")
    byteAdapter.toJson(writer, _value.networksType)
    writer.name("sSet")
    byteAdapter.toJson(writer, _value.appsSessionsSettings)
    writer.name("cPLoc")
    byteAdapter.toJson(writer, _value.collectPreciseLocations)
    writer.name("plMin")
    byteAdapter.toJson(writer, _value.preciseLocationMinAccuracy)
    writer.name("simO")
    stringAdapter.toJson(writer, _value.simOperatorId)
    writer.endObject()
  }
}
