/*
 * Shows when three sets of downloaded data were last updated, read from the private
 * "profiles_date" preferences file. Each stored value is a time in milliseconds, and -1 marks data
 * that was never stored. Each text view therefore shows either a not-downloaded message or the
 * formatted date.
 */
package com.bratenor.ui.main.settings.profiles

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.bratenor.infra.SingleWeFiApp
import com.dalberio.R

class DisplayProfilesUpdateDateActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_display_profiles_date)
        setTitle(R.string.developmentProfilesSyncDate)

        val sharedPref = SingleWeFiApp.getInstance().App().getSharedPreferences("profiles_date", Context.MODE_PRIVATE) ?: return
        // A missing key returns the default -1, which the branches below treat as not downloaded.
        // Any other value, even 0, is formatted as a date in the device's time zone.
        val profilesDate = sharedPref.getLong("PROFILES_UPDATE_DATE", -1)
        val premiumDate = sharedPref.getLong("PREMIUM_UPDATE_DATE", -1)
        val openRoamingDate = sharedPref.getLong("OPEN_ROAMING_UPDATE_DATE", -1)

        // The Calendar is set to the stored millis, and DateFormat renders it with the given
        // pattern.
        findViewById<TextView>(R.id.profiles).text =
            if (profilesDate == -1L)
                "Profiles are not downloaded yet"
            else
                "Profiles was updated: ${android.text.format.DateFormat.format("yyyy-MM-dd hh:mm:ss", java.util.Calendar.getInstance().apply {
                    timeInMillis = profilesDate
                    })}"

        findViewById<TextView>(R.id.open_roamin).text =
            if (openRoamingDate == -1L)
                "OpenRoaming are not downloaded yet"
            else
                "OpenRoaming was updated: ${android.text.format.DateFormat.format("yyyy-MM-dd hh:mm:ss", java.util.Calendar.getInstance().apply {
                    timeInMillis = openRoamingDate
    })}"

        findViewById<TextView>(R.id.premium_networks).text =
            if (premiumDate == -1L)
                "Premium network are not downloaded yet"
            else
                "Premium network was updated: ${android.text.format.DateFormat.format("yyyy-MM-dd hh:mm:ss", java.util.Calendar.getInstance().apply {
                    timeInMillis = premiumDate
    })}"
    }
}
