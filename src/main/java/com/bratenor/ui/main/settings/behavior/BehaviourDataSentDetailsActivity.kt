/*
 * Shows every field of one BehaviorDataSentEntity passed in the launching Intent. onCreate sets
 * the layout first, because copyData looks up views in it, then hands the extra to copyData.
 * copyData writes each field into its own TextView, and times appear both formatted and as raw
 * milliseconds.
 */
package com.bratenor.ui.main.settings.behavior

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bratenor.types.hes.TInetState
import com.dalberio.R
import java.text.SimpleDateFormat
import java.util.Date
import welbefen.database.entity.behavior.BehaviorDataSentEntity

class BehaviourDataSentDetailsActivity : AppCompatActivity() {

    companion object {
        val EXTRA_BEHAVIOR_DATA_SENT = "extra_behavior_data_sent"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_behaviour_data_sent_details)
        // The extra must be present and be a BehaviorDataSentEntity. A missing extra leaves the
        // receiver null, and the cast then fails.
        intent.extras?.get(EXTRA_BEHAVIOR_DATA_SENT).apply {
            copyData(this as BehaviorDataSentEntity)
        }
    }

    fun copyData(item: BehaviorDataSentEntity) {
        findViewById<TextView>(R.id.ssid).text = item.netName
        findViewById<TextView>(R.id.status).text = item.actionTime.formatDate()
        findViewById<TextView>(R.id.actionTimeMillis).text = item.actionTime.toString()
        findViewById<TextView>(R.id.startTime).text = item.savedTime.formatDate()
        findViewById<TextView>(R.id.savedTimeMillis).text = item.savedTime.toString()
        findViewById<TextView>(R.id.lastUpdateTime).text = item.lastUpdateTime.formatDate()
        findViewById<TextView>(R.id.lastUpdateTimeMillis).text = item.lastUpdateTime.toString()
        findViewById<TextView>(R.id.longitude).text = item.longitude.toString()
        findViewById<TextView>(R.id.latitude).text = item.latitude.toString()
        // The raw number is shown as is, and a null appears as "null". The name view is only set
        // when a state exists, so otherwise it keeps the layout's text.
        findViewById<TextView>(R.id.inetState).text = item.inetState.toString()
        if (item.inetState != null) {
            findViewById<TextView>(R.id.inetStateText).text = TInetState.FromIntToEnum(item.inetState!!).name
        }
        findViewById<TextView>(R.id.netTech).text = item.netTech.toString()
        findViewById<TextView>(R.id.connectionMode).text = item.connectionMode.toString()
        findViewById<TextView>(R.id.sentTime).text = item.sentTime.formatDate()
        findViewById<TextView>(R.id.sentTimeMillis).text = item.sentTime?.toString() ?: ""
        // The sentAs codes are checked first, so 1 or 2 shows a label even without a sent time. An
        // unknown code shows blank when nothing was sent and "?" otherwise. For example, sentAs 3
        // with sentTime 1000 gives "?".
        findViewById<TextView>(R.id.sentAs).text = when {
            item.sentAs == 1 -> "WiFi session"
            item.sentAs == 2 -> "Event session"
            item.sentTime == null -> ""
            else -> "?"
        }
        findViewById<TextView>(R.id.id).text = item.id.toString()
    }

    /**
     * Uses the device's default time zone and a dotted date pattern. A null time gives an empty
     * string.
     */
    fun Long?.formatDate(): String {
        if (this == null) return ""
        val date = Date(this)
        val format = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
        return format.format(date)
    }

}
