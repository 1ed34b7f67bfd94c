/*
 * Lets Room keep a LocationAndAccuracy value in one text column as JSON and turn it back into the
 * object when the column is read.
 */
package welbefen.database.converter

import androidx.room.TypeConverter

import com.squareup.moshi.Moshi

import wefi.cl.LocationAndAccuracy

class LocationAndAccuracyConvertor {
    @TypeConverter
    fun fromLocationAndAccuracy(locationAndAccuracy: LocationAndAccuracy?): String? {
        // Each call builds its own Moshi instance and adapter, so nothing is shared between
        // conversions.
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(LocationAndAccuracy::class.java)
        return jsonAdapter.toJson(locationAndAccuracy)
    }

    @TypeConverter
    fun toLocationAndAccuracy(locationAndAccuracy: String?): LocationAndAccuracy? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(LocationAndAccuracy::class.java)
        // A NULL column reads as null.
        return locationAndAccuracy?.let { jsonAdapter.fromJson(it) }
    }
}
