package com.bratenor.engine.profiles.result

interface ProfilesResult {
    fun onSuccess(profilesSuccessResponse: ProfilesSuccessResponse)
    fun onFailure(profilesFailureResponse: ProfilesFailureResponse)
}

/** The networks a partition sync removed and added. */
class ProfilesSuccessResponse(
    val profilesRemoved: List<com.bratenor.engine.profiles.accesspoints.BaseConnection>,
    val profilesAdded: List<com.bratenor.engine.profiles.accesspoints.BaseConnection>
)

/** Which step failed, and why. */
class ProfilesFailureResponse(
    val component: ProfilesResultComponent,
    val failureReason: ProfilesFailureReason,
    val message: String? = null
) {
    override fun toString(): String = "$component: $failureReason${if (message != null) " - $message" else ""}"
}

enum class ProfilesResultComponent { Authorisation, ProfilesAndCredentials }

enum class ProfilesFailureReason { JSonParseError, Exception, BackendCallError, ZeroCNC }
