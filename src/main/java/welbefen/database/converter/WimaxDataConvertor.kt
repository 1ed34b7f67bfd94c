/*
 * Converts WimaxData to a JSON string when Room writes it and back into WimaxData on read, using a
 * Moshi class adapter built per call.
 */
package welbefen.database.converter

import androidx.room.TypeConverter

import com.squareup.moshi.Moshi

import wefi.cl.WimaxData

class WimaxDataConvertor {
    @TypeConverter
    fun fromWimaxData(wimaxData: WimaxData?): String? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(WimaxData::class.java)
        return jsonAdapter.toJson(wimaxData)
    }

    @TypeConverter
    fun toWimaxData(wimaxData: String?): WimaxData? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(WimaxData::class.java)
        // A NULL column reads as null.
        return wimaxData?.let { jsonAdapter.fromJson(it) }
    }
}
