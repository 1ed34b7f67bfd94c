/*
 * Converts a single CnrScan to a JSON string and back with a Moshi adapter for that class, built
 * fresh on each call.
 */
package welbefen.database.converter

import androidx.room.TypeConverter

import com.squareup.moshi.Moshi

import wefi.cl.CnrScan

class CnrScanConvertor {
    @TypeConverter
    fun cnrScanToJsonString(cnrScan: CnrScan?): String {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(CnrScan::class.java)
        return jsonAdapter.toJson(cnrScan)
    }

    @TypeConverter
    fun jsonStringToCnrScan(json: String): CnrScan? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(CnrScan::class.java)
        return jsonAdapter.fromJson(json)
    }
}
