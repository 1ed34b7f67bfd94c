/*
 * Represents an event as an enum id plus five optional string parameters, and writes it into a
 * byte buffer as a 32-bit id followed by each parameter as a 16-bit length and its UTF-8 bytes.
 * Serialize first adds up the id width and each parameter's size, and throws IOException when the
 * room left is smaller. It then writes the fields one by one. toUxtEvent converts the event to a
 * database entity and turns absent parameters into empty strings.
 */
package uxt

import com.bratenor.file.WfFileFormat
import java.io.IOException
import welbefen.database.entity.uxt.UxtEvent

class WfUxtEvent {
    private val mEventId: TUxtEventId
    private val mParam1: WfUxtEventParam?
    private val mParam2: WfUxtEventParam?
    private val mParam3: WfUxtEventParam?
    private val mParam4: WfUxtEventParam?
    private val mParam5: WfUxtEventParam?

    private constructor(
        eventId: TUxtEventId,
        param1: WfUxtEventParam?,
        param2: WfUxtEventParam?,
        param3: WfUxtEventParam?,
        param4: WfUxtEventParam?,
        param5: WfUxtEventParam?
    ) {
        mEventId = eventId
        mParam1 = param1
        mParam2 = param2
        mParam3 = param3
        mParam4 = param4
        mParam5 = param5
    }

    fun Serialize(buf: ByteArray, offset: Int, size: Int): Int {
        if (size - offset < SerializationSize()) {
            throw IOException(javaClass.simpleName + ": Serialization buffer is too small")
        }
        // Unlike the counter, the returned value is the offset just past the last byte written,
        // not a byte count.
        return SerialializeWithoutCheckingSize(buf, offset)
    }

    private fun SerialializeWithoutCheckingSize(buf: ByteArray, offset: Int): Int {
        var offset = offset
        offset =
            WfFileFormat.SerializeInt32(
                mEventId.FromEnumToInt(),
                buf,
                offset
            )
        // A null parameter still takes space: it is written as a zero length with no bytes, which
        // matches the 2 bytes SerializationSize counts for it.
        offset = WfUxtEventParam.SerializeSafe(mParam1, buf, offset)
        offset = WfUxtEventParam.SerializeSafe(mParam2, buf, offset)
        offset = WfUxtEventParam.SerializeSafe(mParam3, buf, offset)
        offset = WfUxtEventParam.SerializeSafe(mParam4, buf, offset)
        offset = WfUxtEventParam.SerializeSafe(mParam5, buf, offset)
        return offset
    }

    fun toUxtEvent() : UxtEvent {
        return UxtEvent(mEventId.FromEnumToInt(), WfUxtEventParam.toString(mParam1), WfUxtEventParam.toString(mParam2), WfUxtEventParam.toString(mParam3), WfUxtEventParam.toString(mParam4), WfUxtEventParam.toString(mParam5))
    }

    private fun SerializationSize(): Int {
        // Example: a parameter "ab" and four null parameters give 4 + (2 + 2) + 4 * 2 = 16 bytes.
        return EVENT_ID_SIZE_BYTES + WfUxtEventParam.SerializationSize(mParam1) + WfUxtEventParam.SerializationSize(
            mParam2
        ) + WfUxtEventParam.SerializationSize(mParam3) + WfUxtEventParam.SerializationSize(mParam4) + WfUxtEventParam.SerializationSize(
            mParam5
        )
    }

    companion object {
        /**
         * Must match the width that WfFileFormat.SerializeInt32 writes for the id, or the size
         * check and the actual write disagree.
         */
        private const val EVENT_ID_SIZE_BYTES = 4
        @JvmStatic
        fun Create(
            eventId: TUxtEventId,
            param1: WfUxtEventParam,
            param2: WfUxtEventParam,
            param3: WfUxtEventParam,
            param4: WfUxtEventParam,
            param5: WfUxtEventParam
        ): WfUxtEvent {
            return WfUxtEvent(
                eventId,
                param1,
                param2,
                param3,
                param4,
                param5
            )
        }

        /**
         * Each parameter is copied through WfUxtEventParam.Clone, while the event id is reused as
         * it is.
         */
        fun Clone(other: WfUxtEvent?): WfUxtEvent? {
            return if (other == null) {
                null
            } else Create(
                other.mEventId,
                WfUxtEventParam.Clone(other.mParam1)!!,
                WfUxtEventParam.Clone(other.mParam2)!!,
                WfUxtEventParam.Clone(other.mParam3)!!,
                WfUxtEventParam.Clone(other.mParam4)!!,
                WfUxtEventParam.Clone(other.mParam5)!!
            )
        }
    }
}
