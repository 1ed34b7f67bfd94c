/*
 * Holds one location fix: a timestamp, latitude, longitude and accuracy, plus optional bearing,
 * speed and altitude. It can write the four required values to a byte buffer or hand all values to
 * a database entity. Instances come only from Create or Clone, and an optional value is stored as
 * null when its flag is false. Serialize first checks the buffer against a fixed size cached in
 * the companion, then the private writers advance the per-instance cursor mOffset field by field.
 */
package uxt

import com.bratenor.file.WfFileFormat
import com.bratenor.time.TimeGlobals
import com.bratenor.util.lang.lang.WfByteArray
import welbefen.database.entity.uxt.UxtPreciseLocation
import java.io.IOException

/**
 * Location data (latitude,longitude,accuracy)
 */

class WfUxtPreciseLocation private constructor(
    mTimestamp: Long,
    mLatitude: Double,
    mLongitude: Double,
    mAccuracy: Int,
    hasBearing: Boolean,
    bearing: Float,
    hasSpeed: Boolean,
    speed: Float,
    hasAltitude: Boolean,
    altitude: Double
) {
    private val mTimestamp: Long
    private val mLatitude: Double
    private val mLongitude: Double
    private val mAccuracy: Int
    /**
     * Null means the value is absent; the has* functions derive their flags from this.
     */
    private val mBearing: Float?
    private val mSpeed: Float?
    private val mAltitude: Double?
    private var mOffset = 0
    private fun hasSpeed(): Boolean {
        return mSpeed != null
    }

    private fun hasAltitude(): Boolean {
        return mAltitude != null
    }

    private fun hasBearing(): Boolean {
        return mBearing != null
    }

    /*
	 * Serialization
	 */
    @Throws(IOException::class)
    fun Serialize(buf: ByteArray, offset: Int, size: Int): Int {
        // Computes the fixed size on the first call. Size is treated as the buffer end, so offset
        // 10 and size 100 leave 90 bytes; if fewer bytes than the cached size remain, IOException
        // is thrown before anything is written.
        SerializationSize()
        val bufSize = size - offset
        if (bufSize < mSerializationSize) {
            throw IOException("${this.javaClass.simpleName}: Serialization buffer is too small")
        }
        return SerialializeWithoutCheckingSize(buf, offset, size)
    }

    /**
     * Writes timestamp, latitude, longitude and accuracy in that order and returns the cursor's
     * advance from offset as the byte count; bearing, speed and altitude are not serialized.
     */
    private fun SerialializeWithoutCheckingSize(buf: ByteArray, offset: Int, size: Int): Int {
        mOffset = offset
        SerializeInt64(buf, mTimestamp)
        SerializeCoordinate(buf, mLatitude)
        SerializeCoordinate(buf, mLongitude)
        SerializeInt32(buf, mAccuracy)
        return mOffset - offset
    }

    private fun SerializeInt64(buf: ByteArray, value: Long) {
        mOffset = WfFileFormat.SerializeInt64(value, buf, mOffset)
    }

    private fun SerializeInt32(buf: ByteArray, value: Int) {
        mOffset = WfFileFormat.SerializeInt32(value, buf, mOffset)
    }

    private fun SerializeCoordinate(buf: ByteArray, coordinate: Double) {
        // Stores the coordinate as a fixed-point Long scaled by 10^12 and truncated toward zero,
        // so 48.5 becomes 48500000000000, and even 180 degrees stays far inside Long's range.
        val scaledCoordinate = (coordinate * 1000000000000L).toLong()
        SerializeInt64(buf, scaledCoordinate)
    }

    /**
     * Passes the nullable optionals together with flags derived from their nullness.
     */
    fun toUxtPreciseLocation(): UxtPreciseLocation {
        return UxtPreciseLocation(
            mTimestamp,
            mLatitude,
            mLongitude,
            mAccuracy,
            hasBearing(),
            mBearing,
            hasSpeed(),
            mSpeed,
            hasAltitude(),
            mAltitude
        )
    }

    override fun toString(): String {
        return "WfUxtPreciseLocation:{ timestamp=" + TimeGlobals.GetFactory().TimeString(
            mTimestamp
        ) + ", latitude=" + mLatitude + ", longitude=" + mLongitude + ", accuracy=" + mAccuracy + "}"
    }

    companion object {
        private const val module = "UXT"
        @JvmStatic
        fun Create(
            timestamp: Long, latitude: Double, longitude: Double, accuracy: Int,
            hasBearing: Boolean, bearing: Float, hasSpeed: Boolean, speed: Float,
            hasAltitude: Boolean, altitude: Double
        ): WfUxtPreciseLocation {
            return WfUxtPreciseLocation(
                timestamp, latitude, longitude, accuracy,
                hasBearing, bearing, hasSpeed, speed, hasAltitude, altitude
            )
        }

        /**
         * A null input gives null. Absent optionals are passed as zero with a false flag, so they
         * stay null in the copy.
         */
        fun Clone(other: WfUxtPreciseLocation?): WfUxtPreciseLocation? {
            if (other == null) return null
            return Create(
                other.mTimestamp,
                other.mLatitude,
                other.mLongitude,
                other.mAccuracy,
                other.hasBearing(),
                other.mBearing ?: 0.0f,
                other.hasSpeed(),
                other.mSpeed ?: 0.0f,
                other.hasAltitude(),
                other.mAltitude ?: 0.0
            )
        }

        /**
         * Shared by all instances; zero means not yet computed.
         */
        private var mSerializationSize = 0 //calculated upon first use

        private fun SerializationSize(): Int {
            if (0 == mSerializationSize) {
                // The size is measured by serializing a zero-valued instance into a 512-byte
                // scratch buffer, so it equals what the writers emit for zeros.
                val tmp: WfUxtPreciseLocation = this.Create(
                    0,
                    0.0,
                    0.0,
                    0.toInt(),
                    false,
                    0.0f,
                    false,
                    0.0f,
                    false,
                    0.0
                )
                val buf: WfByteArray = WfByteArray.Create(512)
                mSerializationSize = tmp.SerialializeWithoutCheckingSize(
                    buf.GetArray(),
                    0,
                    buf.GetLength()
                )
            }
            return mSerializationSize
        }
    }

    init {
        this.mTimestamp = mTimestamp
        this.mLatitude = mLatitude
        this.mLongitude = mLongitude
        this.mAccuracy = mAccuracy
        mSpeed = if (hasSpeed) speed else null
        mBearing = if (hasBearing) bearing else null
        mAltitude = if (hasAltitude) altitude else null
    }
}
