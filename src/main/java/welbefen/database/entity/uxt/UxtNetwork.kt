/*
 * Holds one network's record as an immutable value: identifier and property bytes, traffic
 * figures, signal and connection-attempt statistics, app counts and the SSID, read and written as
 * JSON through Moshi.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass

/**
 * Moshi generates an adapter here, so each parameter name is its JSON key and renaming one changes
 * the format; Byte fields such as numOfAppearances only hold -128 to 127.
 */
@JsonClass(generateAdapter = true)
data class UxtNetwork(
    val netId0:Byte,
    val netId1:Int, val netId2: Int, val netId3: Long, val netId4: Byte, val netId5: Byte,
    val netProp6: Byte, val netProp7: Byte, val netProp8: Byte, val netProp9: Byte, val netProp10: Byte,
    val rx: Long, val tx: Long,
    val avgRx: Long, val avgTx: Long,
    val maxRx: Long, val maxTx: Long,
    val avgRssi: Byte, val quality: Byte,
    val totalDurationSeconds: Int, val avgLatency: Int,
    val numOfAppearances: Byte,
    val numOfSuccessConn:Byte, val avgConnAssocTime: Int, val avgConnDhcpTime: Int, val avgConnInetTime: Int,
    val failAssocAttempts:Byte, val failDhcpAttempts: Byte, val failInetAttempts: Byte,
    val minEcio: Int, val maxBer: Byte, val minLinkSpeed: Int, val signalOfBadNetTrans:Int,
    val ecioOfMaxSignal: Int, val berOfMaxSignal: Byte, val linkSpeedOfMaxSignal: Int,
    val maxSignal: Int, val wiFiFrequency: Int,
    val NnumApps: Int, val numAppSessions: Int, val ssid: String
)
