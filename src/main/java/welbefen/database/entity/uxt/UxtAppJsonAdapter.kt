/*
 * Converts UxtApp to and from a flat JSON object with fifteen named fields, one per constructor
 * parameter. Reading matches each key against a fixed name table and hands the value to a shared
 * String, Long, Int or Byte adapter taken from Moshi. Each value is held in a local until the
 * object closes. Only then is UxtApp built, so a missing field fails after the whole object has
 * been consumed. Writing emits every field in the same fixed order, with no nulls and no
 * omissions.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The delegate adapters are looked up once in the constructor and shared by every fromJson and
 * toJson call on this instance.
 */
class UxtAppJsonAdapter(moshi: Moshi) : JsonAdapter<UxtApp>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appName", "rx", "tx", "avgRx", "avgTx", "maxRx", "maxTx", "totalForegroundSeconds", "installs", "uninstalls", "upgrades", "numEngagements", "foregroundAlgorithmMethod", "foregroundTotalApi", "numEngagementsApi")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "appName")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "rx")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "totalForegroundSeconds")
    /**
     * Moshi's built-in byte adapter accepts integers from -128 to 255 and writes the unsigned
     * form, so a stored -1 is written as 255, and 255 reads back as -1.
     */
    private val byteAdapter: JsonAdapter<Byte> = moshi.adapter(Byte::class.javaPrimitiveType, kotlin.collections.emptySet(), "installs")

    override fun toString(): String = "GeneratedJsonAdapter(UxtApp)"
    
    /**
     * Each key is assigned when it is seen, so a repeated key keeps its last value. A JSON null
     * for any field aborts with JsonDataException, while an absent field throws only once
     * construction is reached.
     */
    override fun fromJson(reader: JsonReader): UxtApp {
        reader.beginObject()
        var appName: String? = null
        var rx: Long? = null
        var tx: Long? = null
        var avgRx: Long? = null
        var avgTx: Long? = null
        var maxRx: Long? = null
        var maxTx: Long? = null
        var totalForegroundSeconds: Int? = null
        var installs: Byte? = null
        var uninstalls: Byte? = null
        var upgrades: Byte? = null
        var numEngagements: Int? = null
        var foregroundAlgorithmMethod: Byte? = null
        var foregroundTotalApi: Int? = null
        var numEngagementsApi: Int? = null
        // Reads members until the object ends, so the order of keys in the input does not matter.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appName", "appName", reader)
                1 -> rx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rx", "rx", reader)
                2 -> tx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tx", "tx", reader)
                3 -> avgRx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avgRx", "avgRx", reader)
                4 -> avgTx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avgTx", "avgTx", reader)
                5 -> maxRx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxRx", "maxRx", reader)
                6 -> maxTx = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTx", "maxTx", reader)
                7 -> totalForegroundSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalForegroundSeconds", "totalForegroundSeconds", reader)
                8 -> installs = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("installs", "installs", reader)
                9 -> uninstalls = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uninstalls", "uninstalls", reader)
                10 -> upgrades = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upgrades", "upgrades", reader)
                11 -> numEngagements = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numEngagements", "numEngagements", reader)
                12 -> foregroundAlgorithmMethod = byteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foregroundAlgorithmMethod", "foregroundAlgorithmMethod", reader)
                13 -> foregroundTotalApi = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foregroundTotalApi", "foregroundTotalApi", reader)
                14 -> numEngagementsApi = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numEngagementsApi", "numEngagementsApi", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the null checks below, so any missing-field error is
        // raised only after the whole object has been read.
        reader.endObject()
        // A local is still null if its key never appeared. For example, the input {"appName":"x"}
        // passes the loop but fails here on rx, the first absent field checked.
        return UxtApp(
                appName = appName ?: throw Util.missingProperty("appName", "appName", reader),
                rx = rx ?: throw Util.missingProperty("rx", "rx", reader),
                tx = tx ?: throw Util.missingProperty("tx", "tx", reader),
                avgRx = avgRx ?: throw Util.missingProperty("avgRx", "avgRx", reader),
                avgTx = avgTx ?: throw Util.missingProperty("avgTx", "avgTx", reader),
                maxRx = maxRx ?: throw Util.missingProperty("maxRx", "maxRx", reader),
                maxTx = maxTx ?: throw Util.missingProperty("maxTx", "maxTx", reader),
                totalForegroundSeconds = totalForegroundSeconds ?: throw Util.missingProperty("totalForegroundSeconds", "totalForegroundSeconds", reader),
                installs = installs ?: throw Util.missingProperty("installs", "installs", reader),
                uninstalls = uninstalls ?: throw Util.missingProperty("uninstalls", "uninstalls", reader),
                upgrades = upgrades ?: throw Util.missingProperty("upgrades", "upgrades", reader),
                numEngagements = numEngagements ?: throw Util.missingProperty("numEngagements", "numEngagements", reader),
                foregroundAlgorithmMethod = foregroundAlgorithmMethod ?: throw Util.missingProperty("foregroundAlgorithmMethod", "foregroundAlgorithmMethod", reader),
                foregroundTotalApi = foregroundTotalApi ?: throw Util.missingProperty("foregroundTotalApi", "foregroundTotalApi", reader),
                numEngagementsApi = numEngagementsApi ?: throw Util.missingProperty("numEngagementsApi", "numEngagementsApi", reader)
        )
    }
    
    /**
     * Writes every field unconditionally; a null UxtApp is refused rather than written as JSON
     * null, which is what wrapping with nullSafe() would add.
     */
    override fun toJson(writer: JsonWriter, value_: UxtApp?) {
        if (value_ == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Field order here matches the name table, though fromJson accepts keys in any order.
        writer.beginObject()
        writer.name("appName")
        stringAdapter.toJson(writer, value_.appName)
        writer.name("rx")
        longAdapter.toJson(writer, value_.rx)
        writer.name("tx")
        longAdapter.toJson(writer, value_.tx)
        writer.name("avgRx")
        longAdapter.toJson(writer, value_.avgRx)
        writer.name("avgTx")
        longAdapter.toJson(writer, value_.avgTx)
        writer.name("maxRx")
        longAdapter.toJson(writer, value_.maxRx)
        writer.name("maxTx")
        longAdapter.toJson(writer, value_.maxTx)
        writer.name("totalForegroundSeconds")
        intAdapter.toJson(writer, value_.totalForegroundSeconds)
        writer.name("installs")
        byteAdapter.toJson(writer, value_.installs)
        writer.name("uninstalls")
        byteAdapter.toJson(writer, value_.uninstalls)
        writer.name("upgrades")
        byteAdapter.toJson(writer, value_.upgrades)
        writer.name("numEngagements")
        intAdapter.toJson(writer, value_.numEngagements)
        writer.name("foregroundAlgorithmMethod")
        byteAdapter.toJson(writer, value_.foregroundAlgorithmMethod)
        writer.name("foregroundTotalApi")
        intAdapter.toJson(writer, value_.foregroundTotalApi)
        writer.name("numEngagementsApi")
        intAdapter.toJson(writer, value_.numEngagementsApi)
        writer.endObject()
    }
    
}
