/*
 * Groups Room converters that store UxtHeader, UxtDomains, UxtPixels, UxtExtraObjects, a string
 * list and a WfUxtCustomCounter as JSON text. In each pair, toJson does the writing and fromJson
 * the reading. Every method builds its own Moshi instance and adapter, so calls share no state and
 * can run in any order. All parameters are non-null, while each reader's return type is nullable.
 */
package welbefen.database.converter

import androidx.room.TypeConverter

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException

import welbefen.database.entity.uxt.UxtDomains
import welbefen.database.entity.uxt.UxtExtraObjects
import welbefen.database.entity.uxt.UxtHeader
import welbefen.database.entity.uxt.UxtPixels

import uxt.WfUxtCustomCounter

class UxtConvertors {

    @TypeConverter
    fun fromUxtHeader(uxtHeader: UxtHeader): String? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(UxtHeader::class.java)
        return jsonAdapter.toJson(uxtHeader)
    }

    @TypeConverter
    fun toUxtHeader(uxtHeader: String): UxtHeader? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(UxtHeader::class.java)
        return jsonAdapter.fromJson(uxtHeader)
    }

    /**
     * Domains, pixels and extra objects follow the same pattern as the header, with one class
     * adapter per direction.
     */
    @TypeConverter
    fun fromUxtDomains(uxtDomains: UxtDomains): String? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(UxtDomains::class.java)
        return jsonAdapter.toJson(uxtDomains)
    }

    @TypeConverter
    fun toUxtDomains(uxtDomains: String): UxtDomains? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(UxtDomains::class.java)
        return jsonAdapter.fromJson(uxtDomains)
    }

    @TypeConverter
    fun fromUxtPixels(uxtPixels: UxtPixels): String? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(UxtPixels::class.java)
        return jsonAdapter.toJson(uxtPixels)
    }

    @TypeConverter
    fun toUxtPixels(uxtPixels: String): UxtPixels? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(UxtPixels::class.java)
        return jsonAdapter.fromJson(uxtPixels)
    }

    /**
     * A List<String> needs a parameterized type, because the class literal alone loses the element
     * type to erasure. The same type is rebuilt in toStringList so that both sides agree.
     */
    @TypeConverter
    fun fromStringList(list: List<String>): String? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
        return jsonAdapter.toJson(list)
    }

    /**
     * Reads a JSON array of strings back into a list. JSON that is not an array of strings makes
     * the adapter throw.
     */
    @TypeConverter
    fun toStringList(list: String): List<String>? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
        return jsonAdapter.fromJson(list)
    }

    @TypeConverter
    fun fromUxtExtraObjects(uxtExtraObjects: UxtExtraObjects): String? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(UxtExtraObjects::class.java)
        return jsonAdapter.toJson(uxtExtraObjects)
    }

    @TypeConverter
    fun toUxtExtraObjects(uxtExtraObjects: String): UxtExtraObjects? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(UxtExtraObjects::class.java)
        return jsonAdapter.fromJson(uxtExtraObjects)
    }

    @TypeConverter
    fun fromWfUxtCustomCounter(wfUxtCustomCounter: WfUxtCustomCounter): String? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(WfUxtCustomCounter::class.java)
        return jsonAdapter.toJson(wfUxtCustomCounter)
    }

    /**
     * Declares IOException for Java callers, since Moshi's fromJson can throw it on malformed
     * input.
     */
    @TypeConverter
    @Throws(IOException::class)
    fun toWfUxtCustomCounter(wfUxtCustomCounter: String): WfUxtCustomCounter? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(WfUxtCustomCounter::class.java)
        return jsonAdapter.fromJson(wfUxtCustomCounter)
    }
}
