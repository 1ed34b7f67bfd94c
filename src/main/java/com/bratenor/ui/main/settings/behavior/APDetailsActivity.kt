package com.bratenor.ui.main.settings.behavior

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import welbefen.database.entity.behavior.BehaviorBaseEntity

/**
 * All fields of one audit session row (a Wi-Fi or cell measurement), as BehaviorDataSentAdapter
 * hands it over: extra EXTRA_AP_TYPE says which kind, EXTRA_AP_DETAILS holds the row.
 */
class APDetailsActivity : AppCompatActivity() {

    lateinit var detailsText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getStringExtra(BehaviorDataSentAdapter.EXTRA_AP_TYPE)
        title = if (type == BehaviorDataSentAdapter.EXTRA_AP_TYPE_CELL) "Cell session" else "Wi-Fi session"
        @Suppress("DEPRECATION")
        val item = intent.getSerializableExtra(BehaviorDataSentAdapter.EXTRA_AP_DETAILS) as BehaviorBaseEntity?
        detailsText = TextView(this).apply {
            setPadding(24, 24, 24, 24)
            text = item?.asPairsList()?.joinToString("\n") { "${it.first}: ${it.second}" } ?: ""
        }
        setContentView(ScrollView(this).apply { addView(detailsText) })
    }
}
