/*
 * Shows the fields of one BehaviorDataSentEntity that arrives as an intent extra. onCreate
 * inflates the layout and passes the extra to copyData. copyData writes each value into its
 * TextView and formats timestamps through formatDate. Whoever launches this activity must store a
 * BehaviorDataSentEntity under EXTRA_BEHAVIOR_DATA_SENT, because the extra is cast without a
 * check.
 */
package com.bratenor.ui.main.settings.serverData.behavior

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bratenor.types.hes.TInetState
import com.dalberio.R
import java.text.SimpleDateFormat
import java.util.Date
import welbefen.database.entity.behavior.BehaviorDataSentEntity

class BehaviourDataSentDetailsActivity: AppCompatActivity() {
    companion object {
        /**
         * Intent extra key under which callers put the entity to display.
         */
        val EXTRA_BEHAVIOR_DATA_SENT = "extra_behavior_data_sent"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_behaviour_data_sent_details)
        // If the extras or the key are missing, the non-null cast throws and the activity fails to
        // start.
        copyData(intent.extras?.get(EXTRA_BEHAVIOR_DATA_SENT) as BehaviorDataSentEntity)

    }

    fun copyData(item:BehaviorDataSentEntity){
        this.findViewById<TextView>(R.id.ssid).text = item.ssid
        // The status view gets the formatted action time, with its raw millis shown next to it.
        this.findViewById<TextView>(R.id.status).text = formatDate(item.actionTime)
        this.findViewById<TextView>(R.id.actionTimeMillis).text = item.actionTime.toString()
        this.findViewById<TextView>(R.id.startTime).text =
            formatDate(item.savedTime)
        this.findViewById<TextView>(R.id.savedTimeMillis).text = item.savedTime.toString()
        // The BehaviorDataSent table (schema 26) keeps no last-update time, so both stay blank.
        this.findViewById<TextView>(R.id.lastUpdateTime).text = ""
        this.findViewById<TextView>(R.id.lastUpdateTimeMillis).text = ""
        // The ssidsText view gets the longitude.
        this.findViewById<TextView>(R.id.ssidsText).text = item.lng.toString()
        this.findViewById<TextView>(R.id.latitude).text = item.lat.toString()
        // The raw value prints as "null" when absent.
        this.findViewById<TextView>(R.id.inetState).text = item.inetState.toString()

        // The enum name is set only when inetState is present; otherwise the view keeps its layout
        // text.
        if(item.inetState!=null)
            this.findViewById<TextView>(R.id.inetStateText).text = TInetState.FromIntToEnum(item.inetState!!).name

        this.findViewById<TextView>(R.id.netTech).text = item.netTechnology.toString()
        this.findViewById<TextView>(R.id.connectionMode).text = item.connectionMode.toString()
        this.findViewById<TextView>(R.id.sentTime).text = formatDate(item.sentTime)
        // A missing sent time shows blank here rather than "null".
        this.findViewById<TextView>(R.id.sentTimeMillis).text=item.sentTime?.toString() ?: ""
        // Codes 1 and 2 get labels. With no code and no sent time the result is blank. Any other
        // case gives "?": sentAs 3, or sentAs null while sentTime is set.
        this.findViewById<TextView>(R.id.sentAs).text = when {
            item.sentAs?.toInt() == 1 -> "WiFi session"
            item.sentAs?.toInt() == 2 -> "Event session"
            item.sentTime==null -> ""
            else -> "?"
        }
        this.findViewById<TextView>(R.id.id).text = item.id.toString()

    }

    /**
     * Returns "" for null; otherwise formats the millis as "yyyy.MM.dd HH:mm:ss" in the device's
     * default time zone.
     */
    fun formatDate(dateTime: Long?): String {
        dateTime?.let {
            val date = Date(it)
            val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
            return sdf.format(date)
        }
        return ""
    }
}
