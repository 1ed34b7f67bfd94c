/*
 * Converts an OsVersion to JSON text for Room and parses it back into an OsVersion when the column
 * is read.
 */
package welbefen.database.converter

import androidx.room.TypeConverter

import com.squareup.moshi.Moshi

import wefi.cl.OsVersion

class OsVersionConvertor {
    @TypeConverter
    fun fromOsVersion(osVersion: OsVersion?): String? {
        // A Moshi instance and class adapter are built on every call, and no state is kept between
        // rows.
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(OsVersion::class.java)
        return jsonAdapter.toJson(osVersion)
    }

    @TypeConverter
    fun toOsVersion(osVersion: String?): OsVersion? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(OsVersion::class.java)
        // A NULL column reads as null.
        return osVersion?.let { jsonAdapter.fromJson(it) }
    }
}
