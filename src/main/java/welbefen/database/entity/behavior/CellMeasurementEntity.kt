/*
 * Holds one cell-network measurement as a mutable data class in which every field has a default,
 * so it can be created empty and filled in later. asPairsList turns it into name/value string
 * pairs, listing this class's own seven fields first and then whatever ConnMeasurementEntity
 * contributes.
 */
package welbefen.database.entity.behavior

import android.os.Build
import com.bratenor.types.hes.TCellSubTech
import com.bratenor.types.hes.TCellTech
import wefi.cl.CellSubTechData

data class CellMeasurementEntity(
    override var id: Long = 0L,
    var cellSubTech: TCellSubTech = TCellSubTech.CST_UNKNOWN,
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
    // Values are built with string templates, so the enums show their names and the map shows its
    // own toString form.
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
        // Parent pairs go after the local ones, so callers reading by position see these seven
        // fields first.
        l.addAll(super.asPairsList())
        return l
    }
}
