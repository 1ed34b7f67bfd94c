/*
 * Holds a counter value keyed by hashes of an API key and a name, and writes it into a byte buffer
 * as two 32-bit ints and then a 64-bit value through WfFileFormat. Instances come only from Create
 * or Clone. Serialize checks the room against a size that is measured once and cached for all
 * instances, then advances a cursor field while writing. Equality and hashing use the two hashes
 * alone, so the value never affects them.
 */
package uxt

import com.bratenor.file.WfFileFormat
import com.bratenor.util.lang.lang.WfByteArray
import java.io.IOException
import welbefen.database.entity.uxt.UxtCustomCounter

class WfUxtCustomCounter {
    /**
     * Only these hashes are stored, not the key and name strings, so toUxtCustomerCounter and
     * toString expose the hashes.
     */
    private var mApiKeyHash: Int = 0
    private var mNameHash: Int = 0
    private var mValue: Long = 0
    /**
     * Write cursor shared by the SerializeInt32 and SerializeInt64 helpers; it is reset to the
     * start offset at the beginning of each serialization.
     */
    private var mOffset: Int = 0

    private constructor(apiKey: String, name: String, value: Long) {
        SetId(apiKey, name)
        mValue = value
    }
    private constructor() {
    }

    fun SetId(apiKey: String, name: String) {
        mApiKeyHash = WfUxtUtils.Hash(apiKey)
        mNameHash = WfUxtUtils.Hash(name)
    }

    fun Set(value: Long) {
        mValue = value
    }

    fun Add(value: Long) : Long {
        mValue += value
        return mValue
    }

    fun Subtruct(value: Long) : Long {
        mValue -= value
        return mValue
    }

    fun GetValue() : Long {
        return mValue
    }

    fun Serialize(buf: ByteArray, offset: Int, size: Int): Int {
        // size is treated as the end of the usable region, so the room left is size minus offset.
        if (size - offset < SerializationSize()) {
            throw IOException(javaClass.simpleName + ": Serialization buffer is too small")
        }
        return SerialializeWithoutCheckingSize(buf, offset, size)
    }

    private fun SerialializeWithoutCheckingSize(buf: ByteArray, offset: Int, size: Int): Int {
        mOffset = offset
        SerializeInt32(buf, mApiKeyHash)
        SerializeInt32(buf, mNameHash)
        SerializeInt64(buf, mValue)
        // Returns the number of bytes written, not the end offset.
        return mOffset - offset
    }

    // The size is measured once by serializing a blank counter and then cached
    private fun SerializationSize() : Int {
        var size = mSerializationSize
        // Zero means not measured yet; the cache lives in the companion object and is shared by
        // every instance.
        if(0 == size) {
            val counter = Create("", "", 0)
            val buffer = WfByteArray.Create(512)
            size = counter.SerialializeWithoutCheckingSize(buffer.GetArray(), 0, buffer.GetLength())
            mSerializationSize = size
        }
        return size
    }

    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        // For hashes 2 and 3 this gives 31 * (31 + 2) + 3 = 1026.
        result = prime * result + mApiKeyHash
        result = prime * result + mNameHash
        return result
    }

    override fun equals(other: Any?): Boolean {
        val counter = other as? WfUxtCustomCounter ?: return false
        if (mApiKeyHash != counter.mApiKeyHash) {
            return false
        }
        return if (mNameHash != counter.mNameHash) {
            false
        } else true
    }
    override fun toString(): String {
        return "key=$mApiKeyHash,name=$mNameHash,value=$mValue"
    }

    private fun SerializeInt32(buf: ByteArray, value: Int) {
        mOffset = WfFileFormat.SerializeInt32(value, buf, mOffset)
    }

    private fun SerializeInt64(buf: ByteArray, value: Long) {
        mOffset =
            WfFileFormat.SerializeInt64(value, buf, mOffset)
    }

    fun toUxtCustomerCounter() : UxtCustomCounter {
        return UxtCustomCounter(mApiKeyHash, mNameHash, mValue)
    }

    companion object {
        private var mSerializationSize = 0
        @JvmStatic
        fun Create(apiKey: String, name: String, value: Long) : WfUxtCustomCounter {
            return WfUxtCustomCounter(apiKey, name, value)
        }
        @JvmStatic
        fun Clone(other: WfUxtCustomCounter?) : WfUxtCustomCounter? {
            if (null == other) {
                return null
            }
            // mOffset is not copied, since each serialization resets it anyway.
            val counter = WfUxtCustomCounter()
            counter.mApiKeyHash = other.mApiKeyHash
            counter.mNameHash = other.mNameHash
            counter.mValue = other.mValue
            return counter
        }
    }
}
