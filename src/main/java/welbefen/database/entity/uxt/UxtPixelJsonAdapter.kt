/*
 * Converts UxtPixel objects to and from JSON objects with Moshi, using one delegate adapter per
 * property type, each obtained once from the supplied Moshi instance. Reading walks the object's
 * keys once and matches each key by its position in a fixed name table. It stores each value in a
 * local and records in two bit masks which defaultable properties appeared. After the object ends,
 * the masks decide whether UxtPixel is built through its plain constructor or through a
 * reflectively found defaults constructor, which is looked up once and cached. Writing emits all
 * 47 properties in the same order as the name table.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Keeps no per-call state apart from the cached constructor, so one instance serves repeated reads
 * and writes. Every delegate is resolved here at construction, so a Moshi instance that cannot
 * supply an adapter for a nested type makes construction fail rather than the first read.
 */
class UxtPixelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UxtPixel>() {
    /**
     * Keys are matched by position: selectName returns the index into this list, and each branch
     * in fromJson and each mask bit is tied to that index. Inserting, removing or reordering a
     * name shifts every later branch. The list is not alphabetical at lonIndex, locUpdateTime,
     * latIndex, and indices 18, 19 and 20 below assume exactly that order.
     */
    private val options: Options =
            Options.of("accuracyAverage", "accuracyBest", "accuracySamples", "accuracyTotal", "accuracyWorse", "activeNetwork",
                "altitude", "avgRx", "avgTx", "barPressure", "bearing", "creationTime", "customCounters", "durationMillis",
                "entryTimestamp", "incomingCallStart", "isScreenOn", "isScreenUnlocked", "lonIndex", "locUpdateTime", "latIndex",
                "maxMotionType", "maxMotionTypeConfidence", "maxRx", "maxTx", "minMotionType", "minMotionTypeConfidence",
                "numEndedCalls", "numIncomingCalls", "numOfScans", "numOutgoingCalls", "numPreciseLocations", "numUnansweredCalls",
                "outgoingCallStart", "pixelEvents", "pixelNetworks", "preciseLocationBestAccuracy", "preciseLocationLastTimestamp",
                "preciseLocations", "screenStateStart", "speed", "sumIncomingDuration", "sumOutgoingDuration", "totalScreenOffMillis",
                "totalScreenOnMillis", "totalUserPresentMillis", "userPresentStart"
            )

    /**
     * One delegate per Java type is shared by every property of that type, so this adapter also
     * reads and writes accuracyBest, avgRx, maxTx and the other Int fields. The property name
     * passed in only labels lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "accuracyAverage")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "accuracyTotal")
    /**
     * Typed as nullable, so a JSON null for activeNetwork is stored rather than rejected.
     */
    private val nullableUxtNetworkAdapter: JsonAdapter<UxtNetwork?> = moshi.adapter(UxtNetwork::class.java, emptySet(), "activeNetwork")
    /**
     * Double and Float are requested as boxed javaObjectType so the delegate can yield null. That
     * null is kept for altitude, bearing and speed instead of raising unexpectedNull.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "altitude")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "bearing")
    /**
     * The list type is built with Types.newParameterizedType so the delegate knows the element
     * type. The nullable declaration lets a JSON null customCounters through.
     */
    private val nullableListOfUxtCustomCounterAdapter: JsonAdapter<List<UxtCustomCounter>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UxtCustomCounter::class.java), emptySet(), "customCounters")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isScreenOn")
    /**
     * The motion types, their confidences, and the call and scan counts all share this Byte
     * delegate in both directions.
     */
    private val byteAdapter: JsonAdapter<Byte> = moshi.adapter(Byte::class.java, emptySet(), "maxMotionType")
    /**
     * Declared non-null because pixelEvents has no default: fromJson turns a null from this
     * delegate into unexpectedNull.
     */
    private val listOfUxtEventAdapter: JsonAdapter<List<UxtEvent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UxtEvent::class.java), emptySet(), "pixelEvents")
    private val listOfUxtPixelNetworkAdapter: JsonAdapter<List<UxtPixelNetwork>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UxtPixelNetwork::class.java), emptySet(), "pixelNetworks")
    private val nullableListOfUxtPreciseLocationAdapter: JsonAdapter<List<UxtPreciseLocation>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UxtPreciseLocation::class.java), emptySet(), "preciseLocations")

    @Volatile
    private var constructorRef: Constructor<UxtPixel>? = null
    override fun toString(): String {
        // The capacity of 30 equals the length of the result: 21 characters for the prefix, 8 for
        // UxtPixel and 1 for the closing parenthesis.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("UxtPixel").append(')')
        }
    }

    /**
     * Expects the reader at the start of a JSON object and consumes the whole object, end
     * included, before building the result. A missing pixelEvents or pixelNetworks is therefore
     * reported only after the object has been read. Keys may arrive in any order, and a repeated
     * key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): UxtPixel {
        // These zero, false and null starting values never reach the result for a defaultable
        // property. If its key is absent, its mask bit stays set and the defaults constructor
        // substitutes the declared default. The direct constructor runs only when every such key
        // was read.
        var accuracyAverage = 0
        var accuracyBest = 0
        var accuracySamples = 0
        var accuracyTotal = 0L
        var accuracyWorse = 0
        var activeNetwork: UxtNetwork? = null
        var altitude: Double? = null
        var avgRx = 0
        var avgTx = 0
        var barPressure = 0
        var bearing: Float? = null
        var creationTime = 0L
        var customCounters: List<UxtCustomCounter>? = null
        var durationMillis = 0L
        var entryTimestamp = 0L
        var incomingCallStart = 0L
        var isScreenOn = false
        var isScreenUnlocked = false
        var lonIndex = 0
        var locUpdateTime = 0L
        var latIndex = 0
        var maxMotionType = 0.toByte()
        var maxMotionTypeConfidence = 0.toByte()
        var maxRx = 0
        var maxTx = 0
        var minMotionType = 0.toByte()
        var preciseLocationBestAccuracy = 0
        var preciseLocationLastTimestamp = 0L
        var preciseLocations: List<UxtPreciseLocation>? = null
        var screenStateStart = 0L
        var speed: Float? = null
        var sumIncomingDuration = 0
        var sumOutgoingDuration = 0
        var totalScreenOffMillis = 0L
        var totalScreenOnMillis = 0L
        var totalUserPresentMillis = 0L
        var userPresentStart = 0L

        // Throws if the next token is not the start of an object, before any property is touched.
        reader.beginObject()
        // Bit i of mask0 stands for name index i, from 0 to 31. It starts as all ones (-1), and
        // each property read clears its bit, so a bit still set later means the default is used.
        // Example: after reading only accuracySamples (index 2), mask0 is -1 and -5, which is
        // 0xFFFFFFFB.
        var mask0 = -1
        // Bit i - 32 of mask1 stands for name index i, from 32 to 46. Bits 2 and 3, the slots of
        // pixelEvents and pixelNetworks, are never cleared because those properties have no
        // default. Bits 15 to 31 belong to no property.
        var mask1 = -1
        var minMotionTypeConfidence = 0.toByte()
        var numEndedCalls = 0.toByte()
        var numIncomingCalls = 0.toByte()
        var numOfScans = 0.toByte()
        var numOutgoingCalls = 0.toByte()
        var numPreciseLocations = 0
        var numUnansweredCalls = 0.toByte()
        var outgoingCallStart = 0L
        // These two lists have no mask bit. A null after the loop means the key was absent, which
        // missingProperty reports when the object is built.
        var pixelEvents: List<UxtEvent>? = null
        var pixelNetworks: List<UxtPixelNetwork>? = null

        // Runs once per name/value pair until the object's closing brace is next.
        while (reader.hasNext()) {
            // Returns the position in options of a known key, or -1 for an unknown key without
            // consuming it.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown name and then its whole value, nested objects included, are
                    // skipped. Extra keys are therefore ignored, unless the reader was configured
                    // to fail on unknown names.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a primitive property throws unexpectedNull rather than
                    // leaving the starting value. The two names given are the property name and
                    // the JSON key, identical here.
                    accuracyAverage = intAdapter.fromJson(reader) ?: throw unexpectedNull("accuracyAverage", "accuracyAverage", reader)
                    // 0xFFFFFFFE clears bit 0, and each later branch clears the bit equal to its
                    // index; for example, index 9 uses 0xFFFFFDFF to clear bit 9.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    accuracyBest = intAdapter.fromJson(reader) ?: throw unexpectedNull("accuracyBest", "accuracyBest", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    accuracySamples = intAdapter.fromJson(reader) ?: throw unexpectedNull("accuracySamples", "accuracySamples", reader)
                    // -5 equals 0xFFFFFFFB, the same single-bit clear for bit 2 written as a
                    // signed literal.
                    mask0 = mask0 and -5
                }
                3 -> {
                    accuracyTotal = longAdapter.fromJson(reader) ?: throw unexpectedNull("accuracyTotal", "accuracyTotal", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    accuracyWorse = intAdapter.fromJson(reader) ?: throw unexpectedNull("accuracyWorse", "accuracyWorse", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    // A JSON null is stored and the bit is still cleared, so an explicit null
                    // overrides any default UxtPixel declares for activeNetwork. altitude,
                    // bearing, customCounters, preciseLocations and speed behave the same way.
                    activeNetwork = nullableUxtNetworkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    altitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    avgRx = intAdapter.fromJson(reader) ?: throw unexpectedNull("avgRx", "avgRx", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    avgTx = intAdapter.fromJson(reader) ?: throw unexpectedNull("avgTx", "avgTx", reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    barPressure = intAdapter.fromJson(reader) ?: throw unexpectedNull("barPressure", "barPressure", reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    bearing = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    creationTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("creationTime", "creationTime", reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    customCounters = nullableListOfUxtCustomCounterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    durationMillis = longAdapter.fromJson(reader) ?: throw unexpectedNull("durationMillis", "durationMillis", reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    entryTimestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("entryTimestamp", "entryTimestamp", reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    incomingCallStart = longAdapter.fromJson(reader) ?: throw unexpectedNull("incomingCallStart", "incomingCallStart", reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    isScreenOn = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isScreenOn", "isScreenOn", reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    isScreenUnlocked = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isScreenUnlocked", "isScreenUnlocked", reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    lonIndex = intAdapter.fromJson(reader) ?: throw unexpectedNull("lonIndex", "lonIndex", reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    locUpdateTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("locUpdateTime", "locUpdateTime", reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    latIndex = intAdapter.fromJson(reader) ?: throw unexpectedNull("latIndex", "latIndex", reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    maxMotionType = byteAdapter.fromJson(reader) ?: throw unexpectedNull("maxMotionType", "maxMotionType", reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    maxMotionTypeConfidence = byteAdapter.fromJson(reader)
                            ?: throw unexpectedNull("maxMotionTypeConfidence", "maxMotionTypeConfidence", reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    maxRx = intAdapter.fromJson(reader) ?: throw unexpectedNull("maxRx", "maxRx", reader)
                    mask0 = mask0 and 0xFF7FFFFF.toInt()
                }
                24 -> {
                    maxTx = intAdapter.fromJson(reader) ?: throw unexpectedNull("maxTx", "maxTx", reader)
                    mask0 = mask0 and 0xFEFFFFFF.toInt()
                }
                25 -> {
                    minMotionType = byteAdapter.fromJson(reader) ?: throw unexpectedNull("minMotionType", "minMotionType", reader)
                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }
                26 -> {
                    minMotionTypeConfidence = byteAdapter.fromJson(reader)
                            ?: throw unexpectedNull("minMotionTypeConfidence", "minMotionTypeConfidence", reader)
                    mask0 = mask0 and 0xFBFFFFFF.toInt()
                }
                27 -> {
                    numEndedCalls = byteAdapter.fromJson(reader) ?: throw unexpectedNull("numEndedCalls", "numEndedCalls", reader)
                    mask0 = mask0 and 0xF7FFFFFF.toInt()
                }
                28 -> {
                    numIncomingCalls = byteAdapter.fromJson(reader) ?: throw unexpectedNull("numIncomingCalls", "numIncomingCalls", reader)
                    mask0 = mask0 and 0xEFFFFFFF.toInt()
                }
                29 -> {
                    numOfScans = byteAdapter.fromJson(reader) ?: throw unexpectedNull("numOfScans", "numOfScans", reader)
                    mask0 = mask0 and 0xDFFFFFFF.toInt()
                }
                30 -> {
                    numOutgoingCalls = byteAdapter.fromJson(reader) ?: throw unexpectedNull("numOutgoingCalls", "numOutgoingCalls", reader)
                    mask0 = mask0 and 0xBFFFFFFF.toInt()
                }
                31 -> {
                    numPreciseLocations = intAdapter.fromJson(reader) ?: throw unexpectedNull("numPreciseLocations", "numPreciseLocations", reader)
                    // 0x7FFFFFFF clears bit 31, the sign bit, and already fits in an Int, so it
                    // needs no toInt(). Once all 32 indices 0 to 31 have been read, mask0 is
                    // exactly 0.
                    mask0 = mask0 and 0x7FFFFFFF
                }
                32 -> {
                    numUnansweredCalls = byteAdapter.fromJson(reader) ?: throw unexpectedNull("numUnansweredCalls", "numUnansweredCalls", reader)
                    // Index 32 starts the second mask, so it clears bit 0 of mask1.
                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                }
                33 -> {
                    outgoingCallStart = longAdapter.fromJson(reader) ?: throw unexpectedNull("outgoingCallStart", "outgoingCallStart", reader)
                    // -3 equals 0xFFFFFFFD, clearing bit 1 of mask1 for index 33.
                    mask1 = mask1 and -3
                }
                // This is a required property, so neither this branch nor the next touches a mask.
                // A JSON null fails here immediately with unexpectedNull, while an absent key
                // fails after endObject with missingProperty.
                34 -> pixelEvents = listOfUxtEventAdapter.fromJson(reader) ?: throw unexpectedNull("pixelEvents", "pixelEvents", reader)
                35 -> pixelNetworks = listOfUxtPixelNetworkAdapter.fromJson(reader) ?: throw unexpectedNull("pixelNetworks", "pixelNetworks",
                        reader
                )
                36 -> {
                    preciseLocationBestAccuracy = intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("preciseLocationBestAccuracy", "preciseLocationBestAccuracy", reader)
                    // Index 36 clears bit 4 of mask1, skipping bits 2 and 3, which are reserved
                    // for the two required lists. From here on, the bit number is the index minus
                    // 32.
                    mask1 = mask1 and 0xFFFFFFEF.toInt()
                }
                37 -> {
                    preciseLocationLastTimestamp = longAdapter.fromJson(reader)
                            ?: throw unexpectedNull("preciseLocationLastTimestamp", "preciseLocationLastTimestamp", reader)
                    mask1 = mask1 and 0xFFFFFFDF.toInt()
                }
                38 -> {
                    // A JSON null list is kept as null, and bit 6 of mask1 is cleared anyway.
                    preciseLocations = nullableListOfUxtPreciseLocationAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFBF.toInt()
                }
                39 -> {
                    screenStateStart = longAdapter.fromJson(reader) ?: throw unexpectedNull("screenStateStart", "screenStateStart", reader)
                    mask1 = mask1 and 0xFFFFFF7F.toInt()
                }
                40 -> {
                    // Bit 8 of mask1 is cleared even when speed is read as null.
                    speed = nullableFloatAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFEFF.toInt()
                }
                41 -> {
                    sumIncomingDuration = intAdapter.fromJson(reader) ?: throw unexpectedNull("sumIncomingDuration", "sumIncomingDuration", reader)
                    mask1 = mask1 and 0xFFFFFDFF.toInt()
                }
                42 -> {
                    sumOutgoingDuration = intAdapter.fromJson(reader) ?: throw unexpectedNull("sumOutgoingDuration", "sumOutgoingDuration", reader)
                    mask1 = mask1 and 0xFFFFFBFF.toInt()
                }
                43 -> {
                    totalScreenOffMillis = longAdapter.fromJson(reader)
                            ?: throw unexpectedNull("totalScreenOffMillis", "totalScreenOffMillis", reader)
                    mask1 = mask1 and 0xFFFFF7FF.toInt()
                }
                44 -> {
                    totalScreenOnMillis = longAdapter.fromJson(reader) ?: throw unexpectedNull("totalScreenOnMillis", "totalScreenOnMillis", reader)
                    mask1 = mask1 and 0xFFFFEFFF.toInt()
                }
                45 -> {
                    totalUserPresentMillis = longAdapter.fromJson(reader)
                            ?: throw unexpectedNull("totalUserPresentMillis", "totalUserPresentMillis", reader)
                    mask1 = mask1 and 0xFFFFDFFF.toInt()
                }
                46 -> {
                    userPresentStart = longAdapter.fromJson(reader) ?: throw unexpectedNull("userPresentStart", "userPresentStart", reader)
                    mask1 = mask1 and 0xFFFFBFFF.toInt()
                }
            }
        }
        // Consumes the closing brace; the loop ended only because no name/value pair remains.
        reader.endObject()

        // Every property with a default was read, so the primary constructor can be called directly
        if (mask0 == 0 && mask1 == 0xFFFF800C.toInt()) {
            // The direct path requires mask0 == 0 (indices 0 to 31 all read) and mask1 ==
            // 0xFFFF800C (bits 0, 1 and 4 to 14 cleared, with only bits 2, 3 and 15 to 31 still
            // set). Example: input missing only speed leaves bit 8 set, so mask1 is 0xFFFF810C and
            // the defaults path is taken instead. The two required lists are null-checked here as
            // well.
            return UxtPixel(accuracyAverage, accuracyBest, accuracySamples, accuracyTotal, accuracyWorse, activeNetwork, altitude, avgRx,
                avgTx, barPressure, bearing, creationTime, customCounters, durationMillis, entryTimestamp, incomingCallStart, isScreenOn,
                isScreenUnlocked, lonIndex, locUpdateTime, latIndex, maxMotionType, maxMotionTypeConfidence, maxRx, maxTx, minMotionType,
                minMotionTypeConfidence, numEndedCalls, numIncomingCalls, numOfScans, numOutgoingCalls, numPreciseLocations,
                numUnansweredCalls, outgoingCallStart,
                pixelEvents ?: throw Util.missingProperty("pixelEvents", "pixelEvents", reader),
                pixelNetworks ?: throw Util.missingProperty("pixelNetworks", "pixelNetworks", reader), preciseLocationBestAccuracy,
                preciseLocationLastTimestamp, preciseLocations, screenStateStart, speed, sumIncomingDuration, sumOutgoingDuration,
                totalScreenOffMillis, totalScreenOnMillis, totalUserPresentMillis, userPresentStart
            )
        } else {
            // Otherwise the synthetic defaults constructor fills in the properties whose mask bits are still set
            var constructor = constructorRef
            // The reflective lookup runs only on the first call that needs defaults, and later
            // calls reuse constructorRef.
            if (constructor == null) {
                // Looks up the constructor Kotlin generates for default arguments. Its parameters
                // are UxtPixel's constructor parameter types in order, then one Int mask per 32
                // parameters (two here), then the DefaultConstructorMarker type. Nullable Double
                // and Float parameters must be named with their boxed classes. If a parameter of
                // UxtPixel changes type or position, this list and the newInstance arguments must
                // change with it, or the lookup throws NoSuchMethodException.
                constructor = UxtPixel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, Int::class.java, Long::class.java,
                    Int::class.java, UxtNetwork::class.java, Double::class.javaObjectType, Int::class.java, Int::class.java,
                    Int::class.java, Float::class.javaObjectType, Long::class.java, List::class.java, Long::class.java, Long::class.java,
                    Long::class.java, Boolean::class.java, Boolean::class.java, Int::class.java, Long::class.java, Int::class.java,
                    Byte::class.java, Byte::class.java, Int::class.java, Int::class.java, Byte::class.java, Byte::class.java,
                    Byte::class.java, Byte::class.java, Byte::class.java, Byte::class.java, Int::class.java, Byte::class.java,
                    Long::class.java, List::class.java, List::class.java, Int::class.java, Long::class.java, List::class.java, Long::class.java,
                    Float::class.javaObjectType, Int::class.java, Int::class.java, Long::class.java, Long::class.java, Long::class.java,
                    Long::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Stored only after a successful lookup, so a failed lookup is retried on the
                    // next call.
                    constructorRef = it
                }
            }
            // Passes mask0 and mask1 unchanged. Each set bit makes the defaults constructor
            // replace that slot's argument with the declared default, and the trailing null fills
            // the marker parameter. Example: input with every key except bearing (index 10) gives
            // mask0 0x00000400, so only bearing takes its default. An exception thrown inside
            // UxtPixel's constructor arrives wrapped in InvocationTargetException.
            return constructor.newInstance(
                accuracyAverage, accuracyBest, accuracySamples, accuracyTotal, accuracyWorse, activeNetwork, altitude, avgRx,
                avgTx, barPressure, bearing, creationTime, customCounters, durationMillis, entryTimestamp, incomingCallStart,
                isScreenOn, isScreenUnlocked, lonIndex, locUpdateTime, latIndex, maxMotionType, maxMotionTypeConfidence, maxRx,
                maxTx, minMotionType, minMotionTypeConfidence, numEndedCalls, numIncomingCalls, numOfScans, numOutgoingCalls,
                numPreciseLocations, numUnansweredCalls, outgoingCallStart, pixelEvents ?: throw Util.missingProperty("pixelEvents",
                "pixelEvents", reader), pixelNetworks ?: throw Util.missingProperty("pixelNetworks", "pixelNetworks", reader),
                preciseLocationBestAccuracy, preciseLocationLastTimestamp, preciseLocations, screenStateStart, speed,
                sumIncomingDuration, sumOutgoingDuration, totalScreenOffMillis, totalScreenOnMillis, totalUserPresentMillis,
                userPresentStart, mask0, mask1, null)
        }
    }

    /**
     * A null value is never written as JSON null here; producing JSON null requires wrapping this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UxtPixel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes every property unconditionally, including values equal to their defaults. Output
        // read back by fromJson therefore clears every defaultable bit and takes the
        // direct-constructor path. Keys are emitted in options order, although fromJson does not
        // depend on that order.
        writer.beginObject()
        writer.name("accuracyAverage")
        intAdapter.toJson(writer, value_.accuracyAverage.toInt())
        writer.name("accuracyBest")
        intAdapter.toJson(writer, value_.accuracyBest.toInt())
        writer.name("accuracySamples")
        intAdapter.toJson(writer, value_.accuracySamples.toInt())
        writer.name("accuracyTotal")
        longAdapter.toJson(writer, value_.accuracyTotal.toLong())
        writer.name("accuracyWorse")
        intAdapter.toJson(writer, value_.accuracyWorse.toInt())
        writer.name("activeNetwork")
        // Nullable properties still get their key; the nullable delegate writes a JSON null value
        // for them.
        nullableUxtNetworkAdapter.toJson(writer, value_.activeNetwork)
        writer.name("altitude")
        nullableDoubleAdapter.toJson(writer, value_.altitude)
        writer.name("avgRx")
        intAdapter.toJson(writer, value_.avgRx.toInt())
        writer.name("avgTx")
        intAdapter.toJson(writer, value_.avgTx.toInt())
        writer.name("barPressure")
        intAdapter.toJson(writer, value_.barPressure.toInt())
        writer.name("bearing")
        nullableFloatAdapter.toJson(writer, value_.bearing)
        writer.name("creationTime")
        longAdapter.toJson(writer, value_.creationTime.toLong())
        writer.name("customCounters")
        nullableListOfUxtCustomCounterAdapter.toJson(writer, value_.customCounters)
        writer.name("durationMillis")
        longAdapter.toJson(writer, value_.durationMillis.toLong())
        writer.name("entryTimestamp")
        longAdapter.toJson(writer, value_.entryTimestamp.toLong())
        writer.name("incomingCallStart")
        longAdapter.toJson(writer, value_.incomingCallStart.toLong())
        writer.name("isScreenOn")
        booleanAdapter.toJson(writer, value_.isScreenOn)
        writer.name("isScreenUnlocked")
        booleanAdapter.toJson(writer, value_.isScreenUnlocked)
        writer.name("lonIndex")
        intAdapter.toJson(writer, value_.lonIndex.toInt())
        writer.name("locUpdateTime")
        longAdapter.toJson(writer, value_.locUpdateTime.toLong())
        writer.name("latIndex")
        intAdapter.toJson(writer, value_.latIndex.toInt())
        writer.name("maxMotionType")
        // Byte properties are written as JSON numbers and read back through the same byteAdapter.
        byteAdapter.toJson(writer, value_.maxMotionType.toByte())
        writer.name("maxMotionTypeConfidence")
        byteAdapter.toJson(writer, value_.maxMotionTypeConfidence.toByte())
        writer.name("maxRx")
        intAdapter.toJson(writer, value_.maxRx.toInt())
        writer.name("maxTx")
        intAdapter.toJson(writer, value_.maxTx.toInt())
        writer.name("minMotionType")
        byteAdapter.toJson(writer, value_.minMotionType.toByte())
        writer.name("minMotionTypeConfidence")
        byteAdapter.toJson(writer, value_.minMotionTypeConfidence.toByte())
        writer.name("numEndedCalls")
        byteAdapter.toJson(writer, value_.numEndedCalls.toByte())
        writer.name("numIncomingCalls")
        byteAdapter.toJson(writer, value_.numIncomingCalls.toByte())
        writer.name("numOfScans")
        byteAdapter.toJson(writer, value_.numOfScans.toByte())
        writer.name("numOutgoingCalls")
        byteAdapter.toJson(writer, value_.numOutgoingCalls.toByte())
        writer.name("numPreciseLocations")
        intAdapter.toJson(writer, value_.numPreciseLocations)
        writer.name("numUnansweredCalls")
        byteAdapter.toJson(writer, value_.numUnansweredCalls.toByte())
        writer.name("outgoingCallStart")
        longAdapter.toJson(writer, value_.outgoingCallStart.toLong())
        writer.name("pixelEvents")
        // The two required lists are always written, so a round trip never hits missingProperty
        // for them.
        listOfUxtEventAdapter.toJson(writer, value_.pixelEvents)
        writer.name("pixelNetworks")
        listOfUxtPixelNetworkAdapter.toJson(writer, value_.pixelNetworks)
        writer.name("preciseLocationBestAccuracy")
        intAdapter.toJson(writer, value_.preciseLocationBestAccuracy.toInt())
        writer.name("preciseLocationLastTimestamp")
        longAdapter.toJson(writer, value_.preciseLocationLastTimestamp.toLong())
        writer.name("preciseLocations")
        // A null preciseLocations is written as JSON null, and fromJson restores it as null rather
        // than as the default.
        nullableListOfUxtPreciseLocationAdapter.toJson(writer, value_.preciseLocations)
        writer.name("screenStateStart")
        longAdapter.toJson(writer, value_.screenStateStart.toLong())
        writer.name("speed")
        nullableFloatAdapter.toJson(writer, value_.speed)
        writer.name("sumIncomingDuration")
        intAdapter.toJson(writer, value_.sumIncomingDuration.toInt())
        writer.name("sumOutgoingDuration")
        intAdapter.toJson(writer, value_.sumOutgoingDuration.toInt())
        writer.name("totalScreenOffMillis")
        longAdapter.toJson(writer, value_.totalScreenOffMillis.toLong())
        writer.name("totalScreenOnMillis")
        longAdapter.toJson(writer, value_.totalScreenOnMillis.toLong())
        writer.name("totalUserPresentMillis")
        longAdapter.toJson(writer, value_.totalUserPresentMillis.toLong())
        writer.name("userPresentStart")
        // userPresentStart is the last key, matching index 46 in options and bit 14 of mask1.
        longAdapter.toJson(writer, value_.userPresentStart.toLong())
        writer.endObject()
    }
}
