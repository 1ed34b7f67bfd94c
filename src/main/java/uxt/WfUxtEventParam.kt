/*
 * Wraps one optional string used as an event parameter, with static helpers that size it,
 * serialize it and convert it. A missing parameter or a missing string is treated the same as an
 * empty one. SerializationSize and SerializeSafe both rely on GetBytesLength, so the predicted
 * size is a 16-bit length prefix plus the UTF-8 byte count.
 */
package uxt

import com.bratenor.file.WfFileFormat
import com.bratenor.util.lang.lang.WfByteArray
import com.bratenor.lang.lang.WfStringUtils
import com.bratenor.util.types.Ssid
import java.io.UnsupportedEncodingException

class WfUxtEventParam private constructor(private val mStr: String?) {

    companion object {
        private const val SHORT_BYTES = 2
        private const val module = "UXT"

        @JvmStatic
        fun CreateFromString(str: String?): WfUxtEventParam {
            return WfUxtEventParam(str)
        }
        @JvmStatic
        fun CreateFromLong(value: Long): WfUxtEventParam {
            // For example, 42 becomes the parameter "42".
            return CreateFromString(value.toString())
        }
        @JvmStatic
        fun CreateFromSsid(ssid: Ssid?): WfUxtEventParam {
            val str = if (ssid != null) ssid.toString() else ""
            return CreateFromString(str)
        }

        fun SerializeSafe(param: WfUxtEventParam?, buf: ByteArray?, offset: Int): Int {
            var offset = offset
            val str = toString(param)
            val strLen = GetBytesLength(str)
            // The length prefix holds the UTF-8 byte count, not the character count, so "é" is
            // written with length 2.
            offset = WfFileFormat.SerializeInt16(strLen.toShort(), buf, offset)
            offset = WfFileFormat.SerializeUTF8(
                str,
                buf,
                offset,
                510
            )
            return offset
        }

        fun toString(param: WfUxtEventParam?): String {
            return param?.mStr ?: ""
        }

        fun Clone(other: WfUxtEventParam?): WfUxtEventParam? {
            return if (other == null) {
                null
            } else WfUxtEventParam(other.mStr)
        }

        fun SerializationSize(param: WfUxtEventParam?): Int {
           return SHORT_BYTES + GetBytesLength(param?.mStr ?: "")
        }

        /**
         * Returns 0 for null or for a string that cannot be encoded, so such values are serialized
         * with a zero length.
         */
        private fun GetBytesLength(s: String?): Int {
            var bytes: WfByteArray? = null
            if (s != null) {
                try {
                    bytes =
                        WfStringUtils.GetBytes(
                            s,
                            "UTF-8"
                        )
                } catch (e: UnsupportedEncodingException) {
                    // an unencodable string counts as zero bytes
                }
            }
            return if (bytes == null) 0 else bytes.GetLength()
        }
    }
}
