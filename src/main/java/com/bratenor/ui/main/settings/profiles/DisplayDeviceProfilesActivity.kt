/*
 * Screen that lists this app's Wi-Fi network suggestions in a RecyclerView. onCreate attaches a
 * DeviceProfilesAdapter and a refresh button, then loads once. refresh reads
 * WifiManager.networkSuggestions and hands them to the adapter, whose items setter redraws the
 * list. On releases before Android 11 it shows a toast instead.
 */
package com.bratenor.ui.main.settings.profiles

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalberio.R

class DisplayDeviceProfilesActivity : Activity() {

    private var headerBackground: View? = null
    private var profilesView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_profiles)
        setTitle(R.string.developmentDeviceProfilesTitle)


        headerBackground = findViewById(R.id.header_background)

        // The adapter is created here so refresh can later find it through profilesView.
        profilesView = findViewById<RecyclerView>(R.id.profiles).apply {
            layoutManager = LinearLayoutManager(this@DisplayDeviceProfilesActivity)
            adapter = DeviceProfilesAdapter()
        }
        findViewById<ImageView>(R.id.refresh).setOnClickListener {
            refresh()
        }
        refresh()
    }


    fun refresh() {
        val wifiManager: WifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // networkSuggestions is read only on API 30 and later. Older devices get a toast, and the
        // list keeps its current contents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Safe cast: if the view or adapter is missing or of another type, nothing is updated
            // and no error is raised.
            val adapter = profilesView?.adapter as? DeviceProfilesAdapter
            adapter?.apply {
                items = wifiManager.networkSuggestions
            }
        } else {
            Toast.makeText(
                    this,
                    "Network suggestions are not enabled for this device",
                    Toast.LENGTH_LONG
            ).show()
        }
    }

}
