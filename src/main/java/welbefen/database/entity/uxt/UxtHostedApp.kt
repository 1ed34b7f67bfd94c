/*
 * Holds an app name with two Long version numbers, mapped by Moshi and Serializable.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UxtHostedApp(
    val appName: String,
    val hostedVersion: Long,
    val wefiVersion: Long) : Serializable
