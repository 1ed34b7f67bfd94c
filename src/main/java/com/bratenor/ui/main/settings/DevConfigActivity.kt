package com.bratenor.ui.main.settings

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bratenor.engine.logic.EnginePrefs
import com.bratenor.ui.base.GuiPrefs
import com.dalberio.databinding.ActivityDevConfigBinding

/**
 * Development configuration: the server, crash server, find-Wi-Fi and social server addresses.
 * Refresh shows the stored ones; Set stores the typed ones in the engine prefs (the engine reads
 * them there: crash reports, find Wi-Fi search) and the crash / find-Wi-Fi ones in the GUI prefs.
 */
class DevConfigActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDevConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDevConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(com.dalberio.R.string.developmentConfiguration)
        binding.btnRefresh.setOnClickListener { refresh() }
        binding.btnSet.setOnClickListener { set() }
        refresh()
    }

    private fun refresh() {
        val prefs = EnginePrefs.getInstance(this)
        binding.etServerlUrl.setText(prefs.connectivityServerUrl)
        binding.etCrashServerUrl.setText(prefs.crashServerUrl)
        binding.etFindWifiUrl.setText(prefs.findWifiServerUrl)
        binding.etSocialServerUrl.setText(prefs.socialServerUrl)
    }

    private fun set() {
        val prefs = EnginePrefs.getInstance(this)
        val server = binding.etServerlUrl.text.toString().trim()
        val crash = binding.etCrashServerUrl.text.toString().trim()
        val findWifi = binding.etFindWifiUrl.text.toString().trim()
        val social = binding.etSocialServerUrl.text.toString().trim()
        prefs.setConnectivityServerUrl(server)
        prefs.setCrashServerUrl(crash)
        prefs.setFindWifiServerUrl(findWifi)
        prefs.setSocialServerUrl(social)
        GuiPrefs.getInstance().setCrashServerUrl(crash)
        GuiPrefs.getInstance().setFindWiFiServerUrl(findWifi)
        Toast.makeText(this, "Configuration saved", Toast.LENGTH_SHORT).show()
    }
}
