/*
 * Requests runtime permissions at most once each, using the flags the two helper use cases read
 * and write. Permissions never asked before are marked as asked and sent to the system dialog.
 * When no new ones are left, the earlier ones go straight to the activity's
 * onRequestPermissionsResult as denied, so the caller still gets a result under the same
 * requestKey.
 */
package com.bratenor.domain.permissions

import android.app.Activity
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat

class RequestPermissionUseCase {

    private val permissionWasRequestedUseCase = GetPermissionWasRequestedUseCase()
    private val savePermissionWasRequestedUseCase = SavePermissionWasRequestedUseCase()

    operator fun invoke(activity: Activity, permissions: Array<String>, requestKey: Int) {
        val permissionsToRequest = mutableListOf<String>()
        val filteredPermissions = mutableListOf<String>()
        val filteredPermissionsResponses = mutableListOf<Int>()
        logAction("permissions to request: ${permissions.toList()}")
        // Example: for [A, B] with only A asked before, A goes to the denied lists and B is
        // requested.
        permissions.forEach { permission ->
            if (permissionWasRequestedUseCase(activity, permission)) {
                logAction("permission to request $permission")
                filteredPermissions.add(permission)
                filteredPermissionsResponses.add(PackageManager.PERMISSION_DENIED)
            } else {
                permissionsToRequest.add(permission)
            }
        }
        // Flags are saved before the dialog opens, so a dismissed dialog still counts as a
        // request.
        permissionsToRequest.forEach { permission ->
            logAction("save request $permission")
            savePermissionWasRequestedUseCase(activity, permission)
        }
        logAction("permissionsToRequest: $permissionsToRequest")
        logAction("filteredPermissions: $filteredPermissions")
        logAction("filteredPermissionsResponses: $filteredPermissionsResponses")
        // When new permissions exist, only they are requested and the earlier ones get no reported
        // result; with an empty array nothing is called.
        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                activity,
                permissionsToRequest.toTypedArray(),
                requestKey
            )
        } else if (filteredPermissions.isNotEmpty() && filteredPermissionsResponses.size == filteredPermissions.size) {
            activity.onRequestPermissionsResult(
                requestKey,
                filteredPermissions.toTypedArray(),
                filteredPermissionsResponses.toIntArray()
            )
        }
    }

    private fun logAction(action: String) {
        Log.e(this::class.simpleName, action)
    }
}
