/*
 * Reads the flag that marks a permission as already requested from the private
 * "permissions_request" preferences, which SavePermissionWasRequestedUseCase writes; a permission
 * never saved reads as false.
 */
package com.bratenor.domain.permissions

import android.app.Activity
import android.content.Context
import android.util.Log

class GetPermissionWasRequestedUseCase {

    operator fun invoke(activity: Activity, permissions: String): Boolean {
        val sharedPreferences = activity.getSharedPreferences(KEY_PERMISSIONS_REQUEST_SHARED_PREFERENCES, Context.MODE_PRIVATE)
            ?: return false
        logAction("permissions to check if was requested: ${permissions.toList()}")
        // The permission string itself is the preference key, so each permission has its own flag.
        return sharedPreferences.getBoolean(permissions, false)
    }

    private fun logAction(action: String) {
        Log.i("PermissionWasRequestedUseCase", action)
    }

    companion object {
        private const val KEY_PERMISSIONS_REQUEST_SHARED_PREFERENCES = "permissions_request"
    }
}
