/*
 * Stores a map from Int keys to CellSubTechData as a JSON object string and rebuilds the map when
 * Room reads the column.
 */
package welbefen.database.converter

import androidx.room.TypeConverter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.ParameterizedType

import wefi.cl.CellSubTechData

class CellSubTechDataMapConvertor {

    @Suppress("UNCHECKED_CAST")
    @TypeConverter
    fun mapToJsonString(map: Map<Int, CellSubTechData?>?): String {
        val moshi = Moshi.Builder().build()
        // The write side builds its adapter from the raw Map class and casts it to the typed
        // adapter. The read side below builds the full parameterized map type instead.
        val CellSubTechDataMapAdapter: JsonAdapter<Map<Int, CellSubTechData?>> =
            moshi.adapter<Map<Int?, CellSubTechData?>>(Map::class.java) as JsonAdapter<Map<Int, CellSubTechData?>>
        val result = CellSubTechDataMapAdapter.toJson(map)
        return result
    }

    @TypeConverter
    fun jsonStringToMap(map: String): Map<Int, CellSubTechData?>? {
        // JSON object names are always text; this type reads them back as Int keys.
        val type: ParameterizedType =
            Types.newParameterizedType(Map::class.java, Int::class.javaObjectType, CellSubTechData::class.java)
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<Map<Int, CellSubTechData?>> =
            moshi.adapter<Map<Int, CellSubTechData?>>(type)
        return adapter.fromJson(map)
    }
}
