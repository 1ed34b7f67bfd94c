package com.bratenor.ui.main.settings.behavior

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bratenor.ui.main.settings.serverData.behavior.InetstateTraceDisplayActivity
import welbefen.database.entity.behavior.BehaviorBaseEntity
import welbefen.database.entity.behavior.WifiMeasurementEntity

/**
 * All fields of one audit session row (a Wi-Fi or cell measurement), as BehaviorDataSentAdapter
 * hands it over: extra EXTRA_AP_TYPE says which kind, EXTRA_AP_DETAILS holds the row. A Wi-Fi row
 * (the adapter opens only those that have an inet-state trace) also offers its trace, shown by
 * InetstateTraceDisplayActivity with the adapter's EXTRA_INETSTATETRACE_* extras.
 */
class APDetailsActivity : AppCompatActivity() {

    lateinit var detailsText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getStringExtra(BehaviorDataSentAdapter.EXTRA_AP_TYPE)
        title = if (type == BehaviorDataSentAdapter.EXTRA_AP_TYPE_CELL) "Cell session" else "Wi-Fi session"
        @Suppress("DEPRECATION")
        val item = intent.getSerializableExtra(BehaviorDataSentAdapter.EXTRA_AP_DETAILS) as BehaviorBaseEntity?
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        if (item is WifiMeasurementEntity && !item.inetStateTrace.isNullOrEmpty()) {
            content.addView(Button(this).apply {
                text = "Inet state trace"
                setOnClickListener {
                    startActivity(Intent(this@APDetailsActivity, InetstateTraceDisplayActivity::class.java)
                        .putExtra(BehaviorDataSentAdapter.EXTRA_INETSTATETRACE_SSID, item.ssid?.toString() ?: "")
                        .putExtra(BehaviorDataSentAdapter.EXTRA_INETSTATETRACE_INETSTATE, item.tInetState)
                        .putExtra(BehaviorDataSentAdapter.EXTRA_INETSTATETRACE_ENTRY, item.inetStateTrace))
                }
            })
        }
        detailsText = TextView(this).apply {
            setPadding(24, 24, 24, 24)
            text = item?.asPairsList()?.joinToString("\n") { "${it.first}: ${it.second}" } ?: ""
        }
        content.addView(detailsText)
        setContentView(ScrollView(this).apply { addView(content) })
    }
}
