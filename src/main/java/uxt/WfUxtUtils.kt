package uxt

import java.nio.charset.StandardCharsets
import java.util.zip.CRC32

/**
 * Helpers shared by the UXT records.
 */
object WfUxtUtils {

    /**
     * The 32-bit hash a UXT file stores in place of a string (API keys, counter names, device
     * strings): the CRC32 of its UTF-8 bytes. The file's string maps pair each hash with its string.
     */
    @JvmStatic
    fun Hash(str: String?): Int {
        val crc = CRC32()
        crc.update((str ?: "").toByteArray(StandardCharsets.UTF_8))
        return crc.value.toInt()
    }

    /**
     * How many whole intervals of intervalMinutes minutes lie between 1970 and timeMillis: with
     * 60, the hours since 1970.
     */
    @JvmStatic
    fun HoursSinceEpoc(timeMillis: Long, intervalMinutes: Long): Long {
        return timeMillis / (intervalMinutes * 60000L)
    }
}
