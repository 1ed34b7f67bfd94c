/*
 * Lets Room store a BroadcastWiFiData value as a JSON string and read it back, using a Moshi
 * adapter for the class that is built anew on each call.
 */
package welbefen.database.converter

import androidx.room.TypeConverter

import com.squareup.moshi.Moshi
import com.bratenor.engine.BroadcastWiFiData

import java.io.IOException

class BroadcastWiFiDataConvertor {
    @TypeConverter
    fun fromBroadcastWiFiData(broadcastWiFiData: BroadcastWiFiData?): String? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(BroadcastWiFiData::class.java)
        return jsonAdapter.toJson(broadcastWiFiData)
    }

    @TypeConverter
    @Throws(IOException::class)
    fun toBroadcastWiFiData(broadcastWiFiData: String?): BroadcastWiFiData? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(BroadcastWiFiData::class.java)
        // A null column is passed to the adapter as an empty string rather than returned as null.
        return jsonAdapter.fromJson(broadcastWiFiData ?: "")
    }
}
