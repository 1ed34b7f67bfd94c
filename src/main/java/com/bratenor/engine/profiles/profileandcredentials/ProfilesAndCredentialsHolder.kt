package com.bratenor.engine.profiles.profileandcredentials

/**
 * The profiles and credentials of the current partition sync: those read back from the database
 * (the saved ones, of partitions being removed) and those fetched from the backend. Profiles look
 * their credentials up here.
 */
class ProfilesAndCredentialsHolder private constructor() {
    var savedProfilesAndCredentials = ProfilesAndCredentials()
        private set
    var fetchedProfilesAndCredentials = ProfilesAndCredentials()
        private set

    fun reset() {
        savedProfilesAndCredentials = ProfilesAndCredentials()
        fetchedProfilesAndCredentials = ProfilesAndCredentials()
    }

    companion object {
        @get:JvmName("instance")
        val instance: ProfilesAndCredentialsHolder by lazy { ProfilesAndCredentialsHolder() }

        @JvmStatic
        fun getInstance(): ProfilesAndCredentialsHolder = instance
    }
}
