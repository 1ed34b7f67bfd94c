/*
 * Converts SessionData to JSON for Room and back, writing the input and the result of each step to
 * the debug log. The read side puts a default SessionData in place of a null parse result, so its
 * caller gets a non-null value whenever it returns.
 */
package welbefen.database.converter

import android.util.Log

import androidx.room.TypeConverter

import com.squareup.moshi.Moshi

import wefi.cl.SessionData

class SessionDataConvertor {
    @TypeConverter
    fun fromSessionData(sessionData: SessionData?): String? {
        // Logs both the object's toString and its JSON, so log volume grows with each stored row.
        Log.d("SessionDataConvertor", "fromSessionData input = $sessionData")
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(SessionData::class.java)
        val result = jsonAdapter.toJson(sessionData)
        Log.d("SessionDataConvertor", "fromSessionData result = $result")
        return result
    }

    @TypeConverter
    fun toSessionData(sessionData: String?): SessionData? {
        Log.d("SessionDataConvertor", "toSessionData input = $sessionData")
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(SessionData::class.java)

        // JSON holding the literal null gives an empty SessionData, since the entities'
        // sessionData is non-null.
        val result = jsonAdapter.fromJson(sessionData ?: "") ?: SessionData()
        Log.d("SessionDataConvertor", "toSessionData result = $result")

        return result
    }
}
