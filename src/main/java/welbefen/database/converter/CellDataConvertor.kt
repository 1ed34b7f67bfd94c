package welbefen.database.converter

import androidx.room.TypeConverter

import com.squareup.moshi.Moshi

import wefi.cl.CellData

/**
 * Stores CellData as JSON text. Every call builds its own Moshi instance, so nothing is shared
 * between calls.
 */
class CellDataConvertor {
    @TypeConverter
    fun fromCellData(cellData: CellData?): String? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(CellData::class.java)
        return jsonAdapter.toJson(cellData)
    }

    @TypeConverter
    fun toCellData(cellData: String?): CellData? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(CellData::class.java)
        // A NULL column (rows stored before this column was filled) reads as null.
        return cellData?.let { jsonAdapter.fromJson(it) }
    }
}
