/*
 * Asks the user once to exempt the app from battery optimisation by opening the system settings
 * screen for this package. A flag in the private "permissions" preferences records that the
 * request was made, so later calls return false without opening anything, even if the user
 * declined. The screen's result comes back to the activity under the caller's requestCode.
 */
package com.bratenor.domain.permissions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.core.content.edit

class RequestBatteryOptimisationUseCase {

    operator fun invoke(activity: Activity, requestCode: Int): Boolean {
        val packageName = activity.packageName
        logAction("packageName is $packageName")
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager?
        val sharedPreferences = activity.getSharedPreferences("permissions", Context.MODE_PRIVATE)
            ?: return false
        val isBatteryOptimisationWasRequested =
            sharedPreferences.getBoolean(BATTERY_OPTIMISATION, false)
        logAction("isBatteryOptimisationWasRequested is $isBatteryOptimisationWasRequested")
        // The screen opens only when it was not asked for before, the power service is available
        // and the app is still optimised; if any of these fails, the method returns false.
        if (!isBatteryOptimisationWasRequested && powerManager != null && !powerManager.isIgnoringBatteryOptimizations(
                packageName
            )
        ) {
            // The flag is written before the screen starts, so it stays set whatever the user
            // chooses.
            sharedPreferences.edit() {
                putBoolean(BATTERY_OPTIMISATION, true)
            }
            logAction("requesting ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
            @SuppressLint("BatteryLife") val intent = Intent()
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data = Uri.parse("package:$packageName")
            activity.startActivityForResult(intent, requestCode)
            return true
        }
        return false
    }

    private fun logAction(action: String) {
        Log.e(this::class.simpleName, action)
    }

    companion object {
        private const val BATTERY_OPTIMISATION = "BATTERY_OPTIMISATION"
    }
}
