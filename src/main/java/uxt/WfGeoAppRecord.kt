/*
 * Accumulates one app's received and sent byte totals from cumulative traffic counters, then
 * records the session duration and end reason, and exports the result either into a byte buffer or
 * as a GeoAppRecord entity. Instances come from Create or Clone. OnTraffic calls turn counter
 * readings into deltas, and OnAppRecordEnd closes the interval. Serialization writes a
 * length-prefixed UTF-8 name, the engagement id, start time, duration and the two totals as 64-bit
 * values, then two reason bytes. The buffer check uses a size cached once in the companion, for
 * all instances. Equality and hashing use only the start time and app name.
 */
package uxt

import com.bratenor.behave.ApplicationTraffic
import com.bratenor.file.WfFileFormat
import com.bratenor.logger.WfLog
import com.bratenor.time.TimeGlobals
import com.bratenor.types.uxt.TAppRecordReason
import com.bratenor.util.lang.lang.WfByteArray

import java.io.IOException

import welbefen.database.entity.uxt.GeoAppRecord

/**
 * The constructor is private, so callers go through Create. The start reason is set in init.
 */
class WfGeoAppRecord private constructor(private val mAppName: String?, private val mRecordStartTime: Long, startReason: TAppRecordReason, private val mEngagementId: Long)
{
    private var mOffset = 0
    private var mRecordDuration: Long = 0
    /**
     * A value of -1 means no traffic sample has arrived yet. The first sample sets the totals to
     * 0.
     */
    private var mTotalRx: Long = -1
    private var mTotalTx: Long = -1
    /**
     * The previous readings form the baseline for the next delta. -1 means there is no baseline
     * yet.
     */
    private var mPrevRx: Long = -1
    private var mPrevTx: Long = -1
    private var mStartReason: TAppRecordReason = TAppRecordReason.NOT_VALID
    private var mEndReason: TAppRecordReason = TAppRecordReason.NOT_VALID

    init {
        mStartReason = startReason
    }

    // Data traffic callback.
    fun OnTraffic(currTime: Long, appTraffic: ApplicationTraffic) {
        val aAppName = appTraffic.ApplicationName()
        if (aAppName != null) {
            if (aAppName == mAppName) {
                val aRx = appTraffic.Rx()
                val aTx = appTraffic.Tx()

                OnTraffic(aRx, aTx)
            }
        }
    }

    /**
     * Readings are cumulative counters. Example: with baseline 1000/200, a reading of 1500/200
     * adds 500 to Rx and 0 to Tx, and 1500/200 becomes the new baseline. If either counter went
     * down, the sample is only logged, and the old baseline stays in place for the next reading.
     */
    fun OnTraffic(currRx: Long, currTx: Long) {
        val aIncreased: Boolean
        if (mPrevRx >= 0 && mPrevTx >= 0) {
            val aPrevRx = mPrevRx
            val aPrevTx = mPrevTx
            if (currRx >= aPrevRx && currTx >= aPrevTx) {
                if (currRx > aPrevRx || currTx > aPrevTx) {
                    mTotalRx += currRx - aPrevRx
                    mTotalTx += currTx - aPrevTx
                    aIncreased = true
                } else {
                    // oper: traffic has not increased - nothing to do
                    aIncreased = false
                }
            } else {
                // oper: something is wrong in sequence, traffic has decreased
                WfLog.Warn(
                    mAppName,
                    StringBuilder("GeoRecord invalid traffic: ").append("currRx=").append(currRx).append(", currTx=").append(currTx).append(", prevRx=").append(mPrevRx).append(", prevTx=").append(mPrevTx)
                )
                aIncreased = false
            }
        } else {
            // oper: initialize to zero
            aIncreased = true
            mTotalRx = 0
            mTotalTx = 0
        }
        if (aIncreased) {
            WfLog.Debug(
                module,
                StringBuilder("WfGeoAppRecord.OnTraffic:      ").append(toString()).append(". currRx=").append(currRx).append(", currTx=").append(currTx).append(", prevRx=").append(mPrevRx).append(", prevTx=").append(mPrevTx)
            )
            // The baseline moves only on the first sample or on an increase.
            mPrevRx = currRx
            mPrevTx = currTx
        }
    }

    fun GetRx(): Long {
        return mTotalRx
    }

    fun GetTx(): Long {
        return mTotalTx
    }

    fun GetAppName(): String? {
        return mAppName
    }

    override fun toString(): String {
        val aFactory = TimeGlobals.GetFactory()
        val aTimeString = aFactory.TimeString(mRecordStartTime)
        return "AppRecord: sessionId=" + mEngagementId + ", appName=" + mAppName + ", recordStart=" + mRecordStartTime + "(" + aTimeString + "), durationMilli=" + mRecordDuration + ", totalRx=" + mTotalRx + ", totalTx=" + mTotalTx + ", startRes=" + mStartReason + ", endRes=" + mEndReason
    }

    /**
     * Duration is timestamp minus start time, e.g. start 1000 and end 4000 add 3000. Repeated
     * calls add up, because += is used. With a start time of 0 or less, both duration and end
     * reason stay untouched.
     */
    fun OnAppRecordEnd(timestamp: Long, endReason: TAppRecordReason) {
        if (mRecordStartTime > 0) {
            mRecordDuration += timestamp - mRecordStartTime
            mEndReason = endReason
        }
        WfLog.Debug(module, StringBuilder("WfGeoAppRecord.OnAppRecordEnd: ").append(toString()))
    }

    /**
     * The write and the offset advance depend on mOffset, so fields must be written in layout
     * order.
     */
    private fun SerializeInt8(aBuffer: ByteArray, aI: Byte) {
        aBuffer[mOffset++] = aI
    }

    /**
     * serialize a string as a 16-bit byte length followed by its UTF-8 bytes
     */
    private fun SerializeString(aBuffer: ByteArray, aString: String?) {
        try {
            var actualString: String? = ""
            if (aString != null) {
                actualString = aString
            }
            val aStart = mOffset
            // Name bytes begin two bytes past the start, leaving room for the prefix. The call's
            // return value becomes the new offset, and the 16-bit prefix written afterwards is the
            // count of bytes between them.
            mOffset = WfFileFormat.SerializeUTF8(actualString, aBuffer, aStart + 2, 510)
            WfFileFormat.SerializeInt16((mOffset - aStart - 2).toShort(), aBuffer, aStart)
        } catch (e: IOException) {
            WfLog.Warn(module, "SerializeUTF8: buffer too small")
            throw e
        }
    }

    private fun SerializeInt64(aBuffer: ByteArray, aValue: Long) {
        mOffset = WfFileFormat.SerializeInt64(aValue, aBuffer, mOffset)
    }

    /**
     * Resets mOffset to the given offset and returns the number of bytes written, so the same
     * record can be serialized again.
     */
    private fun SerializeWithoutCheckingSize(aBuffer: ByteArray, aOffset: Int, aMaxSize: Int): Int {
        mOffset = aOffset
        SerializeString(aBuffer, mAppName)
        SerializeInt64(aBuffer, mEngagementId)
        SerializeInt64(aBuffer, mRecordStartTime)
        SerializeInt64(aBuffer, mRecordDuration)
        SerializeInt64(aBuffer, mTotalRx)
        SerializeInt64(aBuffer, mTotalTx)
        SerializeInt8(aBuffer, PositiveByte(mStartReason.FromEnumToInt()))
        SerializeInt8(aBuffer, PositiveByte(mEndReason.FromEnumToInt()))
        return mOffset - aOffset
    }

    @Throws(IOException::class)
    fun Serialize(buf: ByteArray, offset: Int, size: Int): Int {
        val aSize = SerializationSize()
        // size is treated as the end of usable space in buf, not as the space remaining after
        // offset. The cached size holds an empty name, so the name's UTF-8 bytes are added.
        val nameLen = mAppName?.toByteArray(Charsets.UTF_8)?.size ?: 0
        if (size - offset < aSize + nameLen) {
            throw (IOException(this.javaClass.simpleName + ": Serialization buffer is too small"))
        }
        return SerializeWithoutCheckingSize(buf, offset, size)
    }

    /**
     * A null app name makes the !! throw NullPointerException. Both reasons are clamped to a byte
     * by PositiveByte.
     */
    fun toGeoAppAppRecord(): GeoAppRecord {
        return GeoAppRecord(
            mAppName!!,
            mEngagementId,
            mRecordStartTime,
            mRecordDuration,
            mTotalRx,
            mTotalTx,
            PositiveByte(mStartReason.FromEnumToInt()),
            PositiveByte(mEndReason.FromEnumToInt())
        )
    }


    /**
     * Only the two fields that equals compares are used, with the start time truncated to Int, so
     * equal records always hash alike.
     */
    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        result = prime * result + mRecordStartTime.toInt()
        result = prime * result + (mAppName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        val aOther = other as? WfGeoAppRecord ?: return false
        if (mRecordStartTime != aOther.mRecordStartTime) {
            return false
        }
        if (mAppName != aOther.mAppName) {
            return false
        }
        return true
    }

    companion object {
        private const val module = "UXT"

        @JvmStatic
        fun Clone(other: WfGeoAppRecord?): WfGeoAppRecord? {
            if (other == null) {
                return null
            }
            val aClonedRecord = Create(other.mAppName, other.mRecordStartTime, other.mStartReason, other.mEngagementId)
            aClonedRecord.mRecordDuration = other.mRecordDuration
            aClonedRecord.mEndReason = other.mEndReason
            aClonedRecord.mTotalTx = other.mTotalTx
            aClonedRecord.mTotalRx = other.mTotalRx
            return aClonedRecord
        }

        /**
         * Clamps a value into 0..127: -3 gives 0, 200 gives 127, and 42 stays 42.
         */
        private fun PositiveByte(aInt: Int): Byte {
            if (aInt < 0) {
                return 0
            }
            return if (aInt > 127) {
                127.toByte()
            } else aInt.toByte()
        }

        /**
         * 0 means not yet computed. Once set, the value is shared by every instance.
         */
        private var mSerializationSize = 0

        @JvmStatic
        fun Create(appName: String?, startTime: Long, startReason: TAppRecordReason, engagementId: Long): WfGeoAppRecord {
            return WfGeoAppRecord(appName, startTime, startReason, engagementId)
        }

        /**
         * Serializes a dummy record with an empty name into a 512-byte scratch buffer. The result
         * covers the fixed fields and the name's 2-byte prefix, but not any name bytes.
         */
        private fun SerializationSize(): Int {
            if (mSerializationSize == 0) {
                val Fake = Create("", 0, TAppRecordReason.NOT_VALID, -1)
                val Buffer = WfByteArray.Create(512)
                val aBuffer = Buffer.GetArray()
                val aMaxSize = Buffer.GetLength()
                mSerializationSize = Fake.SerializeWithoutCheckingSize(aBuffer, 0, aMaxSize)
            }
            return mSerializationSize
        }
    }
}
