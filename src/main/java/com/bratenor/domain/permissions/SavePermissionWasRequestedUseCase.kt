/*
 * Marks a permission as requested by writing true under its own key in the private
 * "permissions_request" preferences, the same file and key scheme GetPermissionWasRequestedUseCase
 * reads.
 */
package com.bratenor.domain.permissions

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.core.content.edit

class SavePermissionWasRequestedUseCase {

    operator fun invoke(activity: Activity, permissions: String) {
        val sharedPreferences = activity.getSharedPreferences(KEY_PERMISSIONS_REQUEST_SHARED_PREFERENCES, Context.MODE_PRIVATE) ?: return
        logAction("permissions to check if was requested: ${permissions.toList()}")
        // edit applies the change asynchronously by default, so the write need not reach disk
        // before this returns.
        sharedPreferences.edit {
            putBoolean(permissions, true)
        }
    }

    private fun logAction(action: String) {
        Log.i("PermissionWasRequestedUseCase", action)
    }

    companion object {
        private const val KEY_PERMISSIONS_REQUEST_SHARED_PREFERENCES = "permissions_request"
    }
}
