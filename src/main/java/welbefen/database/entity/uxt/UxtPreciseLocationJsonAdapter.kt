/*
 * Converts UxtPreciseLocation to and from a JSON object through Moshi. fromJson reads names in any
 * order, matches each against a fixed option table by index, and keeps each decoded value in a
 * nullable local. The object is built only after the closing brace, so the order of keys in the
 * input does not matter. toJson writes all ten keys in one fixed order. A required value that is
 * JSON null or missing ends reading with an exception built by Moshi's Util helpers, while
 * bearing, speed and altitude may be absent or null.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UxtPreciseLocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UxtPreciseLocation>() {
    /**
     * The position of each name is the index that selectName returns, so mTimestamp is 0 and
     * altitude is 9; if a name is moved here without renumbering the matching when branch, its
     * value is stored in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mTimestamp",
        "mLatitude",
        "mLongitude",
        "mAccuracy",
        "hasBearing",
        "bearing",
        "hasSpeed",
        "speed",
        "hasAltitude",
        "altitude",
    )

    /**
     * Adapters are looked up once per value type and shared: doubleAdapter serves both latitude
     * and longitude, and booleanAdapter serves all three has-flags.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "mTimestamp",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "mLatitude",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "mAccuracy",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "hasBearing",
    )

    /**
     * The boxed type (javaObjectType) gives an adapter whose value may be null, which the
     * primitive lookups above are not meant to carry; bearing and speed share it.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "bearing",
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "altitude",
    )

    /**
     * The capacity 40 is exactly the output length: 21 characters for "GeneratedJsonAdapter(", 18
     * for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UxtPreciseLocation").append(')')
    }

    override fun fromJson(reader: JsonReader): UxtPreciseLocation {
        // Every local starts as null, so after the loop null means the key never appeared; for the
        // three optional values, absent and explicit null end up the same.
        var mTimestamp: Long? = null
        var mLatitude: Double? = null
        var mLongitude: Double? = null
        var mAccuracy: Int? = null
        var hasBearing: Boolean? = null
        var bearing: Float? = null
        var hasSpeed: Boolean? = null
        var speed: Float? = null
        var hasAltitude: Boolean? = null
        var altitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and the value are both skipped, so the reader stands at the next
                    // key; unknown keys such as "extra":1 are ignored instead of failing.
                    reader.skipValue()
                }
                0 -> {
                    mTimestamp = longAdapter.fromJson(reader)
                    // A key that is present but holds JSON null fails here, before the rest of the
                    // object is read.
                    if (mTimestamp == null) throw Util.unexpectedNull("mTimestamp", "mTimestamp", reader)
                }
                1 -> {
                    mLatitude = doubleAdapter.fromJson(reader)
                    if (mLatitude == null) throw Util.unexpectedNull("mLatitude", "mLatitude", reader)
                }
                2 -> {
                    mLongitude = doubleAdapter.fromJson(reader)
                    if (mLongitude == null) throw Util.unexpectedNull("mLongitude", "mLongitude", reader)
                }
                3 -> {
                    mAccuracy = intAdapter.fromJson(reader)
                    if (mAccuracy == null) throw Util.unexpectedNull("mAccuracy", "mAccuracy", reader)
                }
                4 -> {
                    hasBearing = booleanAdapter.fromJson(reader)
                    if (hasBearing == null) throw Util.unexpectedNull("hasBearing", "hasBearing", reader)
                }
                // There is no null check and no check against hasBearing, so hasBearing true with
                // a null bearing is accepted as is.
                5 -> bearing = nullableFloatAdapter.fromJson(reader)
                6 -> {
                    hasSpeed = booleanAdapter.fromJson(reader)
                    if (hasSpeed == null) throw Util.unexpectedNull("hasSpeed", "hasSpeed", reader)
                }
                7 -> speed = nullableFloatAdapter.fromJson(reader)
                8 -> {
                    hasAltitude = booleanAdapter.fromJson(reader)
                    if (hasAltitude == null) throw Util.unexpectedNull("hasAltitude", "hasAltitude", reader)
                }
                9 -> altitude = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required key missing from the input fails here with missingProperty; if a key appears
        // twice, the last value read wins because each branch overwrites its local.
        return UxtPreciseLocation(
            mTimestamp = mTimestamp ?: throw Util.missingProperty("mTimestamp", "mTimestamp", reader),
            mLatitude = mLatitude ?: throw Util.missingProperty("mLatitude", "mLatitude", reader),
            mLongitude = mLongitude ?: throw Util.missingProperty("mLongitude", "mLongitude", reader),
            mAccuracy = mAccuracy ?: throw Util.missingProperty("mAccuracy", "mAccuracy", reader),
            hasBearing = hasBearing ?: throw Util.missingProperty("hasBearing", "hasBearing", reader),
            bearing = bearing,
            hasSpeed = hasSpeed ?: throw Util.missingProperty("hasSpeed", "hasSpeed", reader),
            speed = speed,
            hasAltitude = hasAltitude ?: throw Util.missingProperty("hasAltitude", "hasAltitude", reader),
            altitude = altitude,
        )
    }

    /**
     * A null value is rejected; callers that need to write null must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UxtPreciseLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mTimestamp")
        longAdapter.toJson(writer, value_.mTimestamp)
        writer.name("mLatitude")
        doubleAdapter.toJson(writer, value_.mLatitude)
        writer.name("mLongitude")
        doubleAdapter.toJson(writer, value_.mLongitude)
        writer.name("mAccuracy")
        intAdapter.toJson(writer, value_.mAccuracy)
        writer.name("hasBearing")
        booleanAdapter.toJson(writer, value_.hasBearing)
        writer.name("bearing")
        // A null bearing goes through the nullable adapter as JSON null, and a writer that does
        // not serialize nulls drops the name as well.
        nullableFloatAdapter.toJson(writer, value_.bearing)
        writer.name("hasSpeed")
        booleanAdapter.toJson(writer, value_.hasSpeed)
        writer.name("speed")
        nullableFloatAdapter.toJson(writer, value_.speed)
        writer.name("hasAltitude")
        booleanAdapter.toJson(writer, value_.hasAltitude)
        writer.name("altitude")
        nullableDoubleAdapter.toJson(writer, value_.altitude)
        writer.endObject()
    }
}
