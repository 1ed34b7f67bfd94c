/*
 * Converts an Ssid to its string form for Room and parses it back with Ssid.FromString.
 */
package welbefen.database.converter

import androidx.room.TypeConverter

import com.bratenor.util.types.Ssid

class SsidConvertor {
    @TypeConverter
    fun fromSsid(ssid: Ssid?): String? {
        return ssid?.toString()
    }

    @TypeConverter
    fun toSsid(ssid: String?): Ssid? {
        return Ssid.FromString(ssid ?: "")
    }
}
