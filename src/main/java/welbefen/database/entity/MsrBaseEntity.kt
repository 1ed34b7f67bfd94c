package welbefen.database.entity

import com.bratenor.types.TConnMode
import com.bratenor.types.hes.TConnFilter
import com.bratenor.types.hes.TSessType
import wefi.cl.CellData
import wefi.cl.CnrScan
import wefi.cl.LocationAndAccuracy
import wefi.cl.OsVersion
import wefi.cl.SessionData
import wefi.cl.WimaxData
import welbefen.database.entity.behavior.BehaviorBaseEntity

/**
 * The columns of a measured session (times, traffic, radio, battery, location, device) shared by
 * the Wi-Fi, cell, WiMAX and no-connection measurement tables.
 */
abstract class MsrBaseEntity : BehaviorBaseEntity() {
    var avgLinkSpeed: Long = 0L
    var avgRssi: Long = 0L
    var bw: Long = 0L
    var capexTrafficCost: Double = 0.0
    var connectedGrade: Long = 0L
    var curRssi: Long = 0L
    var deviceSupports5g: Boolean = false
    var disconnectReason: Long = 0L
    var endAbsRx: Long = 0L
    var endAbsTx: Long = 0L
    var exitBer: Long = 0L
    var exitEcio: Long = 0L
    var exitLinkSpeed: Long = 0L
    var ignoreThis: Boolean = false
    var incRx: Long = 0L
    var incTx: Long = 0L
    var latency: Long = 0L
    var maxBer: Long = 0L
    var maxLinkSpeed: Long = 0L
    var maxRssi: Long = 0L
    var maxRxThrpt: Long = 0L
    var maxRxThrptBytes: Long = 0L
    var maxTxThrpt: Long = 0L
    var maxTxThrptBytes: Long = 0L
    var mCapex: Double = 0.0
    var minEcio: Long = 0L
    var minLinkSpeed: Long = 0L
    var minRssi: Long = 0L
    var mOpex: Double = 0.0
    var mvalidRssiFound: Boolean = false
    var mVirtual: Boolean = false
    var negDeltaRx: Long = 0L
    var negDeltaTx: Long = 0L
    var opexTrafficCost: Double = 0.0
    var opnNetworkId: Long = 0L
    var posDeltaRx: Long = 0L
    var posDeltaTx: Long = 0L
    var rx: Long = 0L
    var startAbsRx: Long = 0L
    var startAbsTx: Long = 0L
    var startBer: Long = 0L
    var startEcio: Long = 0L
    var startLinkSpeed: Long = 0L
    var startRssi: Long = 0L
    var thrptTimeMilli: Long = 0L
    var tx: Long = 0L
    var usedApi: Long = 0L
    var wAvgLatency: Long = 0L
    var wAvgRxThrpt: Long = 0L
    var wAvgTxThrpt: Long = 0L
    var wefiEngRx: Long = 0L
    var wefiEngTx: Long = 0L
    var wefiRx: Long = 0L
    var wefiTx: Long = 0L
    var apList: List<CnrScan>? = null
    var batteryChargingDuration: Long = 0L
    var batteryChargingStartTime: Long = 0L
    var batteryPercentBegin: Long = 0L
    var batteryPercentEnd: Long = 0L
    var bgFetchCount: Long = 0L
    var candidatesWiFi: Long = 0L
    var cellData: CellData? = null
    var connectionId: Long = 0L
    var connFilter: TConnFilter? = null
    var connMode: TConnMode? = null
    var crashState: String? = null
    var crTmLcl: Long = 0L
    var crTmSrvr: Long = 0L
    var crTmUtc: Long = 0L
    var distance: Long = 0L
    var duration: Long = 0L
    var group: Long = 0L
    var groups: String? = null
    var hostedAppPkgName: String? = null
    var hostedAppVersion: Long = 0L
    var location: LocationAndAccuracy? = null
    var locationForDistanceCalculation: LocationAndAccuracy? = null
    var locChangeCount: Long = 0L
    var mMeasurementName: String? = null
    var osVersion: OsVersion? = null
    var parentConnId: Long = 0L
    var permsBitFlag: Long = 0L
    var provId: Long = 0L
    var sessionData: SessionData = SessionData()
    var sessType: TSessType? = null
    var wefiVersion: Long = 0L
    var wifiAround: String? = null
    var wifiState: String? = null
    var wimaxData: WimaxData? = null

    override fun asPairsList(): List<Pair<String, String>> = listOf(
            Pair("avgLinkSpeed", "$avgLinkSpeed"),
            Pair("avgRssi", "$avgRssi"),
            Pair("bw", "$bw"),
            Pair("capexTrafficCost", "$capexTrafficCost"),
            Pair("connectedGrade", "$connectedGrade"),
            Pair("curRssi", "$curRssi"),
            Pair("deviceSupports5g", "$deviceSupports5g"),
            Pair("disconnectReason", "$disconnectReason"),
            Pair("endAbsRx", "$endAbsRx"),
            Pair("endAbsTx", "$endAbsTx"),
            Pair("exitBer", "$exitBer"),
            Pair("exitEcio", "$exitEcio"),
            Pair("exitLinkSpeed", "$exitLinkSpeed"),
            Pair("ignoreThis", "$ignoreThis"),
            Pair("incRx", "$incRx"),
            Pair("incTx", "$incTx"),
            Pair("latency", "$latency"),
            Pair("maxBer", "$maxBer"),
            Pair("maxLinkSpeed", "$maxLinkSpeed"),
            Pair("maxRssi", "$maxRssi"),
            Pair("maxRxThrpt", "$maxRxThrpt"),
            Pair("maxRxThrptBytes", "$maxRxThrptBytes"),
            Pair("maxTxThrpt", "$maxTxThrpt"),
            Pair("maxTxThrptBytes", "$maxTxThrptBytes"),
            Pair("mCapex", "$mCapex"),
            Pair("minEcio", "$minEcio"),
            Pair("minLinkSpeed", "$minLinkSpeed"),
            Pair("minRssi", "$minRssi"),
            Pair("mOpex", "$mOpex"),
            Pair("mvalidRssiFound", "$mvalidRssiFound"),
            Pair("mVirtual", "$mVirtual"),
            Pair("negDeltaRx", "$negDeltaRx"),
            Pair("negDeltaTx", "$negDeltaTx"),
            Pair("opexTrafficCost", "$opexTrafficCost"),
            Pair("opnNetworkId", "$opnNetworkId"),
            Pair("posDeltaRx", "$posDeltaRx"),
            Pair("posDeltaTx", "$posDeltaTx"),
            Pair("rx", "$rx"),
            Pair("startAbsRx", "$startAbsRx"),
            Pair("startAbsTx", "$startAbsTx"),
            Pair("startBer", "$startBer"),
            Pair("startEcio", "$startEcio"),
            Pair("startLinkSpeed", "$startLinkSpeed"),
            Pair("startRssi", "$startRssi"),
            Pair("thrptTimeMilli", "$thrptTimeMilli"),
            Pair("tx", "$tx"),
            Pair("usedApi", "$usedApi"),
            Pair("wAvgLatency", "$wAvgLatency"),
            Pair("wAvgRxThrpt", "$wAvgRxThrpt"),
            Pair("wAvgTxThrpt", "$wAvgTxThrpt"),
            Pair("wefiEngRx", "$wefiEngRx"),
            Pair("wefiEngTx", "$wefiEngTx"),
            Pair("wefiRx", "$wefiRx"),
            Pair("wefiTx", "$wefiTx"),
            Pair("apList", "$apList"),
            Pair("batteryChargingDuration", "$batteryChargingDuration"),
            Pair("batteryChargingStartTime", "$batteryChargingStartTime"),
            Pair("batteryPercentBegin", "$batteryPercentBegin"),
            Pair("batteryPercentEnd", "$batteryPercentEnd"),
            Pair("bgFetchCount", "$bgFetchCount"),
            Pair("candidatesWiFi", "$candidatesWiFi"),
            Pair("cellData", "$cellData"),
            Pair("Connection Id", "$connectionId"),
            Pair("connFilter", "$connFilter"),
            Pair("connMode", "$connMode"),
            Pair("crashState", "$crashState"),
            Pair("Local Time", "$crTmLcl"),
            Pair("crTmSrvr", "$crTmSrvr"),
            Pair("crTmUtc", "$crTmUtc"),
            Pair("distance", "$distance"),
            Pair("Duration", "$duration"),
            Pair("group", "$group"),
            Pair("groups", "$groups"),
            Pair("hostedAppPkgName", "$hostedAppPkgName"),
            Pair("hostedAppVersion", "$hostedAppVersion"),
            Pair("Location", "$location"),
            Pair("locationForDistanceCalculation", "$locationForDistanceCalculation"),
            Pair("locChangeCount", "$locChangeCount"),
            Pair("mMeasurementName", "$mMeasurementName"),
            Pair("Os Version", "$osVersion"),
            Pair("Parent Conn Id", "$parentConnId"),
            Pair("Perm Flags", "$permsBitFlag"),
            Pair("provId", "$provId"),
            Pair("sessionData", "$sessionData"),
            Pair("sessType", "$sessType"),
            Pair("wefiVersion", "$wefiVersion"),
            Pair("wifiAround", "$wifiAround"),
            Pair("wifiState", "$wifiState"),
            Pair("wimaxData", "$wimaxData")
    ) + super.asPairsList()
}
