/*
 * Converts a LayerTwoConn to a JSON string for Room and back, building a Moshi adapter for the
 * class on each call.
 */
package welbefen.database.converter

import androidx.room.TypeConverter

import com.squareup.moshi.Moshi
import com.bratenor.behave.LayerTwoConn

class LayerTwoConnConvertor {
    @TypeConverter
    fun fromLayerTwoConn(layerTwoConn: LayerTwoConn?): String {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(LayerTwoConn::class.java)
        return jsonAdapter.toJson(layerTwoConn)
    }

    @TypeConverter
    fun toLayerTwoConn(layerTwoConn: String?): LayerTwoConn? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(LayerTwoConn::class.java)
        // A NULL column reads as null.
        return layerTwoConn?.let { jsonAdapter.fromJson(it) }
    }
}
