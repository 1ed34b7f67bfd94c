/*
 * Cell measurement record that Moshi can serialize through a generated adapter; every field has a
 * default, so JSON keys that are missing fall back to those values. cellSubTechDataMap is excluded
 * from JSON, so it is never written and comes back as an empty map when read, yet asPairsList
 * still reports it. asPairsList emits this class's fields and then appends the pairs from
 * ConnMeasurementEntity.
 */
package welbefen.database.entity.behavior

import android.os.Build
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bratenor.types.hes.TCellSubTech
import com.bratenor.types.hes.TCellTech
import wefi.cl.CellSubTechData

@JsonClass(generateAdapter = true)
data class CellMeasurementEntity1(
    override var id: Long = 0L,
    var cellSubTech: TCellSubTech = TCellSubTech.CST_UNKNOWN,
    @field:Json(ignore = true)
    var cellSubTechDataMap: Map<Int, CellSubTechData> = hashMapOf(),
    var cellTech: TCellTech = TCellTech.CTC_UNKNOWN,
    var cellTechChanged: Int = -1,
    var mobileHs: Byte = 0,
    // Default differs by platform level: -2 below Android R, -3 from R on
    var telephonyDisplayInfo: Int =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            -2
        } else -3
) : ConnMeasurementEntity() {
    override fun asPairsList(): List<Pair<String, String>> {
        val l = mutableListOf(
            Pair("id", "$id"),
            Pair("cellSubTech", "$cellSubTech"),
            Pair("cellSubTechDataMap", "$cellSubTechDataMap"),
            Pair("cellTech", "$cellTech"),
            Pair("cellTechChanged", "$cellTechChanged"),
            Pair("mobileHs", "$mobileHs"),
            Pair("telephonyDisplayInfo", "$telephonyDisplayInfo")
        )
        // Superclass pairs follow the seven local ones, keeping this class's fields at the front.
        l.addAll(super.asPairsList())
        return l
    }
}
