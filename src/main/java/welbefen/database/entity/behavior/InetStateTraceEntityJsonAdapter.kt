/*
 * Converts InetStateTraceEntity to and from a JSON object with the keys id, ssid, className,
 * methodName and line, using Moshi. fromJson reads the keys in any order into locals. It then
 * builds the entity by a direct constructor call, or, when id was absent, through a defaults
 * constructor that it looks up by reflection and caches in constructorRef. toJson writes all five
 * keys in a fixed order, and both directions share one Long adapter and one String adapter.
 */
package welbefen.database.entity.behavior

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InetStateTraceEntityJsonAdapter(moshi: Moshi) : JsonAdapter<InetStateTraceEntity>() {

    /**
     * The position of each name here is the value selectName returns, so the numbered branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "ssid", "className", "methodName", "line")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "id"
    )

    /**
     * This one String adapter serves all four string keys; the "ssid" passed here only labels the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "ssid"
    )

    /**
     * This is filled the first time an object without id is read. Volatile makes the cached
     * constructor visible to other threads, and a race between threads only repeats the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InetStateTraceEntity>? = null

     override fun fromJson(reader: JsonReader): InetStateTraceEntity {
        // Each set bit marks a parameter that still needs its default. All bits start set, and
        // only id's lowest bit is ever cleared.
        var mask0 = -1
         var id: Long = 0L
         var ssid: String? = null
         var className: String? = null
         var methodName: String? = null
         var line: String? = null
         reader.beginObject()
         while (reader.hasNext()) {
             // An unknown key yields -1 and is skipped with its value. A JSON null for any known
             // key throws at once.
             when (reader.selectName(options)) {
                 0 -> {
                     id = longAdapter.fromJson(reader)
                         ?: throw Util.unexpectedNull("id", "id", reader)
                     // "id" was read, so its default value is not needed.
                     mask0 = mask0 and 0xfffffffe.toInt()
                 }
                 1 -> ssid = stringAdapter.fromJson(reader)
                     ?: throw Util.unexpectedNull("ssid", "ssid", reader)
                 2 -> className = stringAdapter.fromJson(reader)
                     ?: throw Util.unexpectedNull("className", "className", reader)
                 3 -> methodName = stringAdapter.fromJson(reader)
                     ?: throw Util.unexpectedNull("methodName", "methodName", reader)
                 4 -> line = stringAdapter.fromJson(reader)
                     ?: throw Util.unexpectedNull("line", "line", reader)
                 -1 -> {
                     // Unknown name, skip it.
                     reader.skipName()
                     reader.skipValue()
                 }
             }
         }
         reader.endObject()
         // For example, {"id":5,...} clears bit 0 and leaves mask0 at -2, so the direct call runs.
         // Without id, mask0 stays -1 and the else branch runs. A string key that never appeared
         // throws missingProperty in either branch.
         if (mask0 == 0xfffffffe.toInt()) {
             // All parameters with defaults are set, call the constructor directly.
             return  InetStateTraceEntity(
                 id = id,
                 ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
                 className = className ?: throw Util.missingProperty("className", "className", reader),
                 methodName = methodName ?: throw Util.missingProperty("methodName", "methodName", reader),
                 line = line ?: throw Util.missingProperty("line", "line", reader)
             )
         } else {
             // Use the synthetic defaults constructor so missing values get their defaults.
             val localConstructor: Constructor<InetStateTraceEntity> = this.constructorRef
                 ?: InetStateTraceEntity::class.java.getDeclaredConstructor(
                     Long::class.javaPrimitiveType,
                     String::class.java,
                     String::class.java,
                     String::class.java,
                     String::class.java,
                     Int::class.javaPrimitiveType,
                     Util.DEFAULT_CONSTRUCTOR_MARKER
                 ).also { this.constructorRef = it }
             // id is passed as 0L, but its bit is still set, so the default replaces it. The mask
             // and the null marker fill the Int and marker parameters named in the lookup above.
             return localConstructor.newInstance(
                 id,
                 ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
                 className ?: throw Util.missingProperty("className", "className", reader),
                 methodName ?: throw Util.missingProperty("methodName", "methodName", reader),
                 line ?: throw Util.missingProperty("line", "line", reader),
                 mask0,
                 /* DefaultConstructorMarker */ null
             )
         }
     }

    override fun toJson(writer: JsonWriter, value_: InetStateTraceEntity?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            // Every call writes all five keys in the same order as options.
            name("id")
            longAdapter.toJson(writer, value_.id)
            name("ssid")
            stringAdapter.toJson(writer, value_.ssid)
            name("className")
            stringAdapter.toJson(writer, value_.className)
            name("methodName")
            stringAdapter.toJson(writer, value_.methodName)
            name("line")
            stringAdapter.toJson(writer, value_.line)
            endObject()
        }
    }

    /**
     * 42 is only a capacity hint for the builder.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("InetStateTraceEntity").append(')')
    }
}
