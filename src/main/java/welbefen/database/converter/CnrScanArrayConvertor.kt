/*
 * Stores a list of CnrScan values as a JSON array string and reads it back, logging the JSON at
 * debug level in both directions.
 */
package welbefen.database.converter

import android.util.Log

import androidx.room.TypeConverter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import wefi.cl.CnrScan

class CnrScanArrayConvertor {
    @TypeConverter
    fun listToJsonString(list: List<CnrScan?>?): String {
        // The element type must be given as a parameterized type, because List::class.java alone
        // carries no element type from which Moshi could pick an adapter.
        val type = Types.newParameterizedType(
            List::class.java,
            CnrScan::class.java
        )
        val adapter: JsonAdapter<List<CnrScan?>> =
            Moshi.Builder().build().adapter(type)
        val json = adapter.toJson(list)
        // The whole JSON text is logged on every write, so large lists give long log lines.
        Log.d("CnrScanArrayConvertor", "listToJsonString:  $json")
        return json
    }

    @TypeConverter
    fun jsonStringToList(list: String?): List<CnrScan>? {
        // A NULL column (rows stored before the list was kept) reads as null.
        if (list == null) return null
        val type = Types.newParameterizedType(
            List::class.java,
            CnrScan::class.java,
            String::class.java
        )
        val adapter: JsonAdapter<List<CnrScan>> =
            Moshi.Builder().build().adapter(type)
        Log.d("CnrScanArrayConvertor", "jsonStringToList:  $list")
        return adapter.fromJson(list)
    }
}
