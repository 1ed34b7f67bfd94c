package welbefen.database.converter

import androidx.room.TypeConverter
import com.bratenor.sdk.common.WeFiAPInfo
import com.squareup.moshi.Moshi

/**
 * Stores an EAP configuration as JSON text; null stays null.
 */
class WeFiApInfoEapConfigConverter {
    @TypeConverter
    fun fromWeFiApInfoEapConfig(eapConfig: WeFiAPInfo.EapConfig?): String? {
        if (eapConfig == null) return null
        return Moshi.Builder().build().adapter(WeFiAPInfo.EapConfig::class.java).toJson(eapConfig)
    }

    @TypeConverter
    fun toWeFiApInfoEapConfig(eapConfig: String?): WeFiAPInfo.EapConfig? {
        if (eapConfig == null) return null
        return Moshi.Builder().build().adapter(WeFiAPInfo.EapConfig::class.java).fromJson(eapConfig)
    }
}
