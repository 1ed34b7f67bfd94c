/*
 * A Serializable domain record holding a hashed name, installation tags and hosted apps.
 */
package welbefen.database.entity.uxt

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UxtDomain(
        val hashedName: Int,
        val installationTags: UxtTags,
        val hostedApps: UxtHostedApps
) : Serializable
