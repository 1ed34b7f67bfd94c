/*
 * Row action that opens a system Wi-Fi screen with fallbacks: IP settings first, then Wi-Fi
 * settings, then wireless settings. openSettings starts the activity and shows the matching toast.
 * It returns false when either step throws, which is reported and moves on to the next screen,
 * while the short-circuit && stops at the first screen that opens.
 */
package com.bratenor.ui.main.settings

import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import com.bratenor.infra.ers.ErrorReportsMngr
import com.dalberio.R

internal class WifiOnStandbyAction(private val activity: SettingsActivity) : SettingsListItem.ActionListener {
    override fun onClick(value: Any?) {
        if (!openSettings(Settings.ACTION_WIFI_IP_SETTINGS, R.string.wifiOnStandby_IP_SETTINGS_ToastText) &&
                !openSettings(Settings.ACTION_WIFI_SETTINGS, R.string.wifiOnStandby_WIFI_SETTINGS_ToastText)) {
            openSettings(Settings.ACTION_WIRELESS_SETTINGS, R.string.wifiOnStandby_WIRELESS_SETTINGS_ToastText)
        }
    }

    private fun openSettings(action: String?, msg: Int): Boolean {
        return try {
            activity.startActivity(Intent(action))
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
            true
        } catch (ex: Exception) {
            ErrorReportsMngr.errorReport(ex)
            false
        }
    }
}
