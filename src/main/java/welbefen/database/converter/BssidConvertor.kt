/*
 * Converts a Bssid to its string form for Room and parses it back through Bssid.FromString.
 */
package welbefen.database.converter

import androidx.room.TypeConverter

import com.bratenor.types.Bssid

class BssidConvertor {
    @TypeConverter
    fun fromBssid(bssid: Bssid?): String? {
        return bssid?.toString()
    }

    @TypeConverter
    fun toBssid(bssid: String?): Bssid? {
        return Bssid.FromString(bssid ?: "")
    }
}
