/*
 * Holds one app's traffic, foreground-time and engagement figures as an immutable value that Moshi
 * converts to and from JSON.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass

/**
 * The install, uninstall and upgrade counts are Bytes, so each holds only values from -128 to 127.
 */
@JsonClass(generateAdapter = true)
data class UxtApp(
    val appName: String,
    val rx: Long,
    val tx: Long,
    val avgRx: Long,
    val avgTx: Long,
    val maxRx: Long,
    val maxTx: Long,
    val totalForegroundSeconds: Int,
    val installs: Byte,
    val uninstalls: Byte,
    val upgrades: Byte,
    val numEngagements: Int,
    val foregroundAlgorithmMethod: Byte,
    val foregroundTotalApi: Int,
    val numEngagementsApi: Int
)
