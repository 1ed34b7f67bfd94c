/*
 * Writes one long received by broadcast into a private SharedPreferences file: name from extra
 * pref_name, key from pref_key, and value from pref_val, or -1 when missing. apply() saves
 * asynchronously, and a null intent is ignored.
 */
package com.bratenor.ui.main.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.bratenor.infra.SingleWeFiApp

class SharedPreferencesKeeper : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("SharedPreferencesKeeper", "got data")
        if(null != intent) {
            SingleWeFiApp.getInstance().App().getSharedPreferences(intent.getStringExtra("pref_name"), Context.MODE_PRIVATE).edit()
                .putLong(intent.getStringExtra("pref_key"), intent.getLongExtra("pref_val", -1)).apply()
        }
    }
}
