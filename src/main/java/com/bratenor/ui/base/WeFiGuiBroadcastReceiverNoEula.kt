/*
 * Decides, when a broadcast arrives, whether to show the EULA screen. It launches WeFiEulaActivity
 * in a fresh task when no EULA or privacy-policy decision is recorded. It also launches it when
 * battery optimisation, or any of three runtime permissions, is neither granted nor flagged as
 * asked in the "permissions" preferences. The check combines flags read through SingleWeFiApp with
 * the live grant state. Any exception during the check or the launch is caught and logged, so
 * onReceive does not throw.
 */
package com.bratenor.ui.base

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.PowerManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.bratenor.infra.SingleWeFiApp

class WeFiGuiBroadcastReceiverNoEula : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // The screen is skipped only when at least one decision flag is set and
            // allPermissionsRequested returns true; for example, an approved EULA with location
            // neither granted nor asked still launches it.
            if ((SingleWeFiApp.isEulaRejected(context)
                        || SingleWeFiApp.isEulaAlreadyApproved(context)
                        || SingleWeFiApp.isPrivacyPolicyRejected(context)
                        || SingleWeFiApp.isPrivacyPolicyAlreadyApproved(context))
                && allPermissionsRequested(context)
            ) {

            } else {
                val eulaIntent = Intent(context.applicationContext, WeFiEulaActivity::class.java)
                eulaIntent.putExtra("acceptRequiredExtraKey", true)
                eulaIntent.action = WEFI_ACTION_EULA
                // NEW_TASK lets an activity start from a receiver context, and CLEAR_TASK together
                // with it clears any task already holding the activity before it starts.
                eulaIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(eulaIntent)
            }
        } catch (e: Exception) {
            Log.d("jdoe", "BootBroadcastReceiver:" + e.message)
        }
    }

    private fun logAction(action: String) {
        Log.e("WeFiGuiBroadcastReceiverNoEula", action)
    }

    /**
     * Returns true only when every prerequisite is met or was already requested. Battery
     * optimisation must be ignored for the package or have its flag stored. Each listed permission
     * must be granted or have a stored flag keyed by its permission name. Missing preferences
     * count as not requested.
     */
    private fun allPermissionsRequested(context: Context): Boolean {
        val packageName = context.packageName
        logAction("packageName is $packageName")
        val powerManager =
            context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        val permissionsNamesStringList =
            listOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )

        val sp = SingleWeFiApp.getInstance().App()
            .getSharedPreferences(
                "permissions",
                Context.MODE_PRIVATE
            )
        if (sp == null) return false
        val isBatteryOptimisationWasRequested =
            sp.getBoolean("BATTERY_OPTIMISATION", false)
        logAction("isBatteryOptimisationWasRequested is $isBatteryOptimisationWasRequested")
        // A null PowerManager skips the battery check entirely rather than failing it.
        if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(packageName) && isBatteryOptimisationWasRequested == false) {
            return false
        }

        // The return inside forEach exits allPermissionsRequested itself, so the first unmet
        // permission ends the whole check with false.
        permissionsNamesStringList.forEach { permission ->
            val isSystemDialogAskedForPermission =
                sp.getBoolean(permission, false)
            logAction("$permission is $isSystemDialogAskedForPermission")
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED && isSystemDialogAskedForPermission == false
            ) {
                return false
            }
        }
        return true
    }

    companion object {

        const val COM_WEFI_IWIRELESS = "com.bratenor.iwireless"
        const val COM_WEFI_UI_BASE_WE_FI_EULA_ACTIVITY =
            "com.bratenor.ui.base.WeFiEulaActivity"
        const val WEFI_ACTION_EULA = "wefi.action.EULA"
    }

}
