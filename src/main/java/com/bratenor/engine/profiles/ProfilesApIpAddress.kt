package com.bratenor.engine.profiles

/**
 * The IP address of each access point of an installed profile, by BSSID, as the profiles the
 * backend sent give it.
 */
class ProfilesApIpAddress private constructor() {
    private val addresses = HashMap<String, String>()

    /** Records (or, with null, forgets) the IP address of the access point with this BSSID. */
    @Synchronized
    fun setApIpAddress(bssid: String, apIpAddress: String?) {
        val key = bssid.lowercase()
        if (apIpAddress == null) addresses.remove(key) else addresses[key] = apIpAddress
    }

    /** The IP address of the access point with this BSSID, or null when no profile gives one. */
    @Synchronized
    fun getApIpAddress(bssid: String): String? = addresses[bssid.lowercase()]

    companion object {
        private val instance = ProfilesApIpAddress()

        fun getInstance(): ProfilesApIpAddress = instance
    }
}
