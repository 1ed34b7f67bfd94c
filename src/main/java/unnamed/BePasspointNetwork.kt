/*
 * Holds one Passpoint network's credentials and home provider data, as read from JSON by Gson.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key that is missing from the JSON leaves that field null.
 */
data class BePasspointNetwork(
    @SerializedName("caCert") val caCert: String?,
    @SerializedName("identity") val identity: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("priority") val priority: Int?,
    @SerializedName("realm") val realm: String?,
    @SerializedName("homeSpFqdn") val homeSpFqdn: String?,
    @SerializedName("homeSpFriendlyName") val homeSpFriendlyName: String?,
    @SerializedName("eapType") val eapType: String?,
    @SerializedName("eapInnerMethod") val eapInnerMethod: String?
)
