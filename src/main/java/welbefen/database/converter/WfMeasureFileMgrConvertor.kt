/*
 * Converts one WfMeasureFileMgr object, taken as a whole JSON value, to text for Room and back,
 * building a Moshi class adapter on every call.
 */
package welbefen.database.converter

import androidx.room.TypeConverter

import com.squareup.moshi.Moshi
import com.bratenor.behave.WfMeasureFileMgr

class WfMeasureFileMgrConvertor {
    @TypeConverter
    fun listToJsonString(wfMeasureFileMgr: WfMeasureFileMgr?): String? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(WfMeasureFileMgr::class.java)
        return jsonAdapter.toJson(wfMeasureFileMgr)
    }

    @TypeConverter
    fun jsonStringToList(wfMeasureFileMgr: String): WfMeasureFileMgr? {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(WfMeasureFileMgr::class.java)
        return jsonAdapter.fromJson(wfMeasureFileMgr)
    }
}
