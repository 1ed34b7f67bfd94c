/*
 * Converts `UxtNetwork` to and from a flat JSON object of 41 keys using Moshi. `fromJson` reads
 * keys in any order and matches each one by index against a fixed name table. It holds each value
 * in a nullable local and builds the object only after the whole JSON object has been consumed,
 * throwing if any key is absent or null. `toJson` writes every property under the same key names,
 * in the same fixed order. Four delegate adapters (byte, int, long, string), taken from the
 * `Moshi` instance at construction, do the per-value conversion. So when a property is added or
 * renamed, the name table, the `when` branches, the constructor call and the writes must all
 * change together.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * See [UxtNetwork]
 */
class UxtNetworkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UxtNetwork>() {
  /**
   * The position of each name here is the index `selectName` returns, so entry 0 `netId0` through
   * entry 40 `ssid` must line up with the `when` branches in `fromJson`. Inserting a name in the
   * middle shifts every later index and routes values to the wrong locals. Keys match exactly,
   * including case, so incoming JSON must carry the spelling `NnumApps` as written.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("netId0", "netId1", "netId2",
      "netId3", "netId4", "netId5", "netProp6", "netProp7", "netProp8", "netProp9", "netProp10",
      "rx", "tx", "avgRx", "avgTx", "maxRx", "maxTx", "avgRssi", "quality", "totalDurationSeconds",
      "avgLatency", "numOfAppearances", "numOfSuccessConn", "avgConnAssocTime", "avgConnDhcpTime",
      "avgConnInetTime", "failAssocAttempts", "failDhcpAttempts", "failInetAttempts", "minEcio",
      "maxBer", "minLinkSpeed", "signalOfBadNetTrans", "ecioOfMaxSignal", "berOfMaxSignal",
      "linkSpeedOfMaxSignal", "maxSignal", "wiFiFrequency", "NnumApps", "numAppSessions", "ssid")

  /**
   * `Byte::class.java` is the primitive byte type, so Moshi's built-in byte adapter is used. It
   * accepts integers from -128 to 255 and writes the low eight bits unsigned, so a stored -1 is
   * written as 255 and 255 reads back as -1. This one adapter serves every byte property, not only
   * `netId0`, which is just the label passed to the lookup.
   */
  private val byteAdapter: JsonAdapter<Byte> = moshi.adapter(Byte::class.java, emptySet(), "netId0")

  /**
   * One int adapter is shared by all `Int` properties. A JSON number that is fractional or outside
   * the `Int` range makes the read fail instead of being truncated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "netId1")

  /**
   * Shared by `netId3` and the six traffic fields `rx` through `maxTx`, so a value beyond the
   * `Int` range, such as 5000000000, is kept whole.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "netId3")

  /**
   * Used only for `ssid`, the single `String` property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ssid")

  /**
   * 32 is the initial buffer capacity and exactly fits the result: "GeneratedJsonAdapter(" is 21
   * characters, "UxtNetwork" is 10 and ")" is 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UxtNetwork").append(')')
  }

  /**
   * Expects the reader to be positioned at the start of an object, consumes that object whole, and
   * only then constructs `UxtNetwork`. A type or range error from a delegate adapter propagates
   * out with the reader left partway through the object.
   */
  override fun fromJson(reader: JsonReader): UxtNetwork {
    // Every local starts as null to mean "not seen yet". The checks in the constructor call rely
    // on this, which is why even primitive values are held in nullable types here.
    var netId0: Byte? = null
    var netId1: Int? = null
    var netId2: Int? = null
    var netId3: Long? = null
    var netId4: Byte? = null
    var netId5: Byte? = null
    var netProp6: Byte? = null
    var netProp7: Byte? = null
    var netProp8: Byte? = null
    var netProp9: Byte? = null
    var netProp10: Byte? = null
    var rx: Long? = null
    var tx: Long? = null
    var avgRx: Long? = null
    var avgTx: Long? = null
    var maxRx: Long? = null
    var maxTx: Long? = null
    var avgRssi: Byte? = null
    var quality: Byte? = null
    var totalDurationSeconds: Int? = null
    var avgLatency: Int? = null
    var numOfAppearances: Byte? = null
    var numOfSuccessConn: Byte? = null
    var avgConnAssocTime: Int? = null
    var avgConnDhcpTime: Int? = null
    var avgConnInetTime: Int? = null
    var failAssocAttempts: Byte? = null
    var failDhcpAttempts: Byte? = null
    var failInetAttempts: Byte? = null
    var minEcio: Int? = null
    var maxBer: Byte? = null
    var minLinkSpeed: Int? = null
    var signalOfBadNetTrans: Int? = null
    var ecioOfMaxSignal: Int? = null
    var berOfMaxSignal: Byte? = null
    var linkSpeedOfMaxSignal: Int? = null
    var maxSignal: Int? = null
    var wiFiFrequency: Int? = null
    var NnumApps: Int? = null
    var numAppSessions: Int? = null
    var ssid: String? = null
    // `run` makes `reader` the receiver, so `beginObject`, `hasNext`, `selectName` and `endObject`
    // act on the same reader that is passed to each delegate adapter.
    reader.run {
      // Throws if the next token is not the start of an object, for example an array or a JSON
      // null.
      beginObject()
      // `hasNext` turns false at the closing brace. An empty object `{}` therefore skips the loop
      // entirely and fails at the first missing property, `netId0`.
      while (hasNext()) {
        // `selectName` consumes a matching name and returns its index in `options`. A repeated key
        // simply overwrites the earlier value, so `{"rx":1,"rx":2}` leaves `rx` at 2.
        when (selectName(options)) {
          0 -> {
            // A null from the delegate adapter throws here, naming the property and the reader's
            // path. Null is therefore rejected at read time instead of being reported later as
            // missing; every branch below follows the same pattern.
            netId0 = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netId0",
                "netId0", reader)
          }
          1 -> {
            netId1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netId1",
                "netId1", reader)
          }
          2 -> {
            netId2 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netId2",
                "netId2", reader)
          }
          3 -> {
            netId3 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netId3",
                "netId3", reader)
          }
          4 -> {
            netId4 = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netId4",
                "netId4", reader)
          }
          5 -> {
            netId5 = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netId5",
                "netId5", reader)
          }
          6 -> {
            netProp6 = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netProp6",
                "netProp6", reader)
          }
          7 -> {
            netProp7 = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netProp7",
                "netProp7", reader)
          }
          8 -> {
            netProp8 = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netProp8",
                "netProp8", reader)
          }
          9 -> {
            netProp9 = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netProp9",
                "netProp9", reader)
          }
          10 -> {
            netProp10 = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netProp10",
                "netProp10", reader)
          }
          11 -> {
            // The key and the property share the same name throughout this adapter, which is why
            // both name arguments to `unexpectedNull` are identical.
            rx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rx", "rx", reader)
          }
          12 -> {
            tx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tx", "tx", reader)
          }
          13 -> {
            avgRx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avgRx",
                "avgRx", reader)
          }
          14 -> {
            avgTx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avgTx",
                "avgTx", reader)
          }
          15 -> {
            maxRx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxRx",
                "maxRx", reader)
          }
          16 -> {
            maxTx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTx",
                "maxTx", reader)
          }
          17 -> {
            avgRssi = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avgRssi",
                "avgRssi", reader)
          }
          18 -> {
            quality = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quality",
                "quality", reader)
          }
          19 -> {
            totalDurationSeconds = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("totalDurationSeconds", "totalDurationSeconds", reader)
          }
          20 -> {
            avgLatency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avgLatency",
                "avgLatency", reader)
          }
          21 -> {
            numOfAppearances = byteAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("numOfAppearances", "numOfAppearances", reader)
          }
          22 -> {
            numOfSuccessConn = byteAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("numOfSuccessConn", "numOfSuccessConn", reader)
          }
          23 -> {
            avgConnAssocTime = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("avgConnAssocTime", "avgConnAssocTime", reader)
          }
          24 -> {
            avgConnDhcpTime = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("avgConnDhcpTime", "avgConnDhcpTime", reader)
          }
          25 -> {
            avgConnInetTime = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("avgConnInetTime", "avgConnInetTime", reader)
          }
          26 -> {
            failAssocAttempts = byteAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("failAssocAttempts", "failAssocAttempts", reader)
          }
          27 -> {
            failDhcpAttempts = byteAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("failDhcpAttempts", "failDhcpAttempts", reader)
          }
          28 -> {
            failInetAttempts = byteAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("failInetAttempts", "failInetAttempts", reader)
          }
          29 -> {
            minEcio = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minEcio",
                "minEcio", reader)
          }
          30 -> {
            maxBer = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxBer",
                "maxBer", reader)
          }
          31 -> {
            minLinkSpeed = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("minLinkSpeed", "minLinkSpeed", reader)
          }
          32 -> {
            signalOfBadNetTrans = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("signalOfBadNetTrans", "signalOfBadNetTrans", reader)
          }
          33 -> {
            ecioOfMaxSignal = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("ecioOfMaxSignal", "ecioOfMaxSignal", reader)
          }
          34 -> {
            berOfMaxSignal = byteAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("berOfMaxSignal", "berOfMaxSignal", reader)
          }
          35 -> {
            linkSpeedOfMaxSignal = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("linkSpeedOfMaxSignal", "linkSpeedOfMaxSignal", reader)
          }
          36 -> {
            maxSignal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxSignal",
                "maxSignal", reader)
          }
          37 -> {
            wiFiFrequency = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("wiFiFrequency", "wiFiFrequency", reader)
          }
          38 -> {
            NnumApps = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("NnumApps",
                "NnumApps", reader)
          }
          39 -> {
            numAppSessions = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("numAppSessions", "numAppSessions", reader)
          }
          40 -> {
            ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid", "ssid",
                reader)
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            // When `selectName` returns -1 it has not consumed the unmatched name, so `skipName`
            // must run first. `skipValue` then discards the whole value, nested objects and arrays
            // included, which lets extra keys pass without error.
            skipValue()
          }
        }
      }
      // Must run before construction. It checks that the reader is at the closing brace and steps
      // past it, so a caller reading an enclosing array or object resumes at the correct token.
      endObject()
    }
    // The call is positional, so each value lands in the constructor parameter at its position.
    // Arguments are evaluated left to right, so when several keys are absent the error names the
    // first in this order: with only `tx` and `ssid` missing, it reports `tx`.
    return UxtNetwork(netId0 ?: throw Util.missingProperty("netId0", "netId0", reader),
        netId1 ?: throw Util.missingProperty("netId1", "netId1", reader), netId2 ?:
        throw Util.missingProperty("netId2", "netId2", reader), netId3 ?: throw
        Util.missingProperty("netId3", "netId3", reader), netId4 ?: throw
        Util.missingProperty("netId4", "netId4", reader), netId5 ?: throw
        Util.missingProperty("netId5", "netId5", reader), netProp6 ?: throw
        Util.missingProperty("netProp6", "netProp6", reader), netProp7 ?:
        throw Util.missingProperty("netProp7", "netProp7", reader), netProp8 ?: throw
        Util.missingProperty("netProp8", "netProp8", reader), netProp9 ?: throw
        Util.missingProperty("netProp9", "netProp9", reader), netProp10 ?: throw
        Util.missingProperty("netProp10", "netProp10", reader), rx ?: throw
        Util.missingProperty("rx", "rx", reader), tx ?: throw
        Util.missingProperty("tx", "tx", reader), avgRx ?: throw
        Util.missingProperty("avgRx", "avgRx", reader), avgTx ?: throw
        Util.missingProperty("avgTx", "avgTx", reader), maxRx ?: throw
        Util.missingProperty("maxRx", "maxRx", reader), maxTx ?: throw
        Util.missingProperty("maxTx", "maxTx", reader), avgRssi ?: throw
        Util.missingProperty("avgRssi", "avgRssi", reader), quality ?: throw
        Util.missingProperty("quality", "quality", reader), totalDurationSeconds ?: throw
        Util.missingProperty("totalDurationSeconds", "totalDurationSeconds", reader), avgLatency ?:
        throw Util.missingProperty("avgLatency", "avgLatency", reader), numOfAppearances ?: throw
        Util.missingProperty("numOfAppearances", "numOfAppearances", reader), numOfSuccessConn ?:
        throw Util.missingProperty("numOfSuccessConn", "numOfSuccessConn", reader),
        avgConnAssocTime ?: throw Util.missingProperty("avgConnAssocTime", "avgConnAssocTime",
        reader), avgConnDhcpTime ?: throw Util.missingProperty("avgConnDhcpTime",
        "avgConnDhcpTime", reader), avgConnInetTime ?: throw
        Util.missingProperty("avgConnInetTime", "avgConnInetTime", reader),
        failAssocAttempts ?: throw Util.missingProperty("failAssocAttempts", "failAssocAttempts",
        reader), failDhcpAttempts ?: throw Util.missingProperty("failDhcpAttempts",
        "failDhcpAttempts", reader), failInetAttempts ?: throw
        Util.missingProperty("failInetAttempts", "failInetAttempts", reader),
        minEcio ?: throw Util.missingProperty("minEcio", "minEcio", reader), maxBer ?:
        throw Util.missingProperty("maxBer", "maxBer", reader), minLinkSpeed ?: throw
        Util.missingProperty("minLinkSpeed", "minLinkSpeed", reader),
        signalOfBadNetTrans ?: throw Util.missingProperty("signalOfBadNetTrans",
        "signalOfBadNetTrans", reader), ecioOfMaxSignal ?: throw
        Util.missingProperty("ecioOfMaxSignal", "ecioOfMaxSignal", reader),
        berOfMaxSignal ?: throw Util.missingProperty("berOfMaxSignal", "berOfMaxSignal", reader),
        linkSpeedOfMaxSignal ?: throw Util.missingProperty("linkSpeedOfMaxSignal",
        "linkSpeedOfMaxSignal", reader), maxSignal ?: throw
        Util.missingProperty("maxSignal", "maxSignal", reader), wiFiFrequency ?:
        throw Util.missingProperty("wiFiFrequency", "wiFiFrequency", reader), NnumApps ?: throw
        Util.missingProperty("NnumApps", "NnumApps", reader), numAppSessions ?: throw
        Util.missingProperty("numAppSessions", "numAppSessions", reader), ssid ?: throw
        Util.missingProperty("ssid", "ssid", reader))
  }

  /**
   * A null `value_` throws `NullPointerException` instead of writing JSON null. Callers that need
   * null support wrap this adapter with `nullSafe()`, which handles null before this method is
   * reached.
   */
  override fun toJson(writer: JsonWriter, value_: UxtNetwork?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written and none is skipped. The output therefore always contains all 41
    // keys that `fromJson` requires, in the same order as the `options` table.
    writer.run {
      beginObject()
      // Each `name` call must be followed by exactly one value write; `JsonWriter` rejects two
      // names in a row or a value inside an object without a name.
      name("netId0")
      byteAdapter.toJson(writer, value_.netId0)
      name("netId1")
      intAdapter.toJson(writer, value_.netId1)
      name("netId2")
      intAdapter.toJson(writer, value_.netId2)
      name("netId3")
      // `netId3` is the only id written through the long adapter. Widening or narrowing it means
      // changing this line, the `netId3` branch in `fromJson` and the type of its local together.
      longAdapter.toJson(writer, value_.netId3)
      name("netId4")
      byteAdapter.toJson(writer, value_.netId4)
      name("netId5")
      byteAdapter.toJson(writer, value_.netId5)
      name("netProp6")
      byteAdapter.toJson(writer, value_.netProp6)
      name("netProp7")
      byteAdapter.toJson(writer, value_.netProp7)
      name("netProp8")
      byteAdapter.toJson(writer, value_.netProp8)
      name("netProp9")
      byteAdapter.toJson(writer, value_.netProp9)
      name("netProp10")
      byteAdapter.toJson(writer, value_.netProp10)
      name("rx")
      longAdapter.toJson(writer, value_.rx)
      name("tx")
      longAdapter.toJson(writer, value_.tx)
      name("avgRx")
      longAdapter.toJson(writer, value_.avgRx)
      name("avgTx")
      longAdapter.toJson(writer, value_.avgTx)
      name("maxRx")
      longAdapter.toJson(writer, value_.maxRx)
      name("maxTx")
      longAdapter.toJson(writer, value_.maxTx)
      name("avgRssi")
      // Goes through the byte adapter, so a negative value such as -70 is written as its unsigned
      // form 186 (-70 & 0xff), and reading 186 yields -70 again.
      byteAdapter.toJson(writer, value_.avgRssi)
      name("quality")
      byteAdapter.toJson(writer, value_.quality)
      name("totalDurationSeconds")
      // Written through the int adapter as a plain JSON number; the name here must match entry 19
      // of `options` or the value will not be read back.
      intAdapter.toJson(writer, value_.totalDurationSeconds)
      name("avgLatency")
      intAdapter.toJson(writer, value_.avgLatency)
      name("numOfAppearances")
      byteAdapter.toJson(writer, value_.numOfAppearances)
      name("numOfSuccessConn")
      byteAdapter.toJson(writer, value_.numOfSuccessConn)
      name("avgConnAssocTime")
      intAdapter.toJson(writer, value_.avgConnAssocTime)
      name("avgConnDhcpTime")
      intAdapter.toJson(writer, value_.avgConnDhcpTime)
      name("avgConnInetTime")
      intAdapter.toJson(writer, value_.avgConnInetTime)
      name("failAssocAttempts")
      byteAdapter.toJson(writer, value_.failAssocAttempts)
      name("failDhcpAttempts")
      byteAdapter.toJson(writer, value_.failDhcpAttempts)
      name("failInetAttempts")
      byteAdapter.toJson(writer, value_.failInetAttempts)
      name("minEcio")
      intAdapter.toJson(writer, value_.minEcio)
      name("maxBer")
      byteAdapter.toJson(writer, value_.maxBer)
      name("minLinkSpeed")
      intAdapter.toJson(writer, value_.minLinkSpeed)
      name("signalOfBadNetTrans")
      intAdapter.toJson(writer, value_.signalOfBadNetTrans)
      name("ecioOfMaxSignal")
      intAdapter.toJson(writer, value_.ecioOfMaxSignal)
      name("berOfMaxSignal")
      byteAdapter.toJson(writer, value_.berOfMaxSignal)
      name("linkSpeedOfMaxSignal")
      intAdapter.toJson(writer, value_.linkSpeedOfMaxSignal)
      name("maxSignal")
      intAdapter.toJson(writer, value_.maxSignal)
      name("wiFiFrequency")
      intAdapter.toJson(writer, value_.wiFiFrequency)
      // The key keeps the `NnumApps` spelling used by the `options` table. Changing only one of
      // the two makes `fromJson` skip the value and then fail with a missing property.
      name("NnumApps")
      intAdapter.toJson(writer, value_.NnumApps)
      name("numAppSessions")
      intAdapter.toJson(writer, value_.numAppSessions)
      name("ssid")
      // Written last as a JSON string with escaping applied by the writer; `ssid` is the only
      // non-numeric value in the object.
      stringAdapter.toJson(writer, value_.ssid)
      // Closes the object. The writer is then ready for the next value in any enclosing array or
      // object the caller is writing.
      endObject()
    }
  }
}
