/*
 * Renders OldEvents records as rows of timestamp, source, network type, SSID, old and new state,
 * and two ignore-status flags. Assigning items replaces the whole list and redraws every row, so
 * callers hand it a complete, already sorted list.
 */
package com.bratenor.ui.main.settings.serverData.behavior

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalberio.R
import welbefen.database.entity.incomingEvents.OldEvents
import java.text.SimpleDateFormat
import java.util.Date

class OldEventsListAdapter(val context: Activity) : RecyclerView.Adapter<OldEventsListAdapter.OldEventsVh>() {
    class OldEventsVh(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The setter calls notifyDataSetChanged, so a single assignment is enough to redraw the list.
     */
    var items = listOf<OldEvents>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OldEventsVh {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.old_events_list_row, parent, false)
        return OldEventsVh(view)
    }

    override fun onBindViewHolder(holder: OldEventsVh, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.timestamp).text = formatDate(item.timestamp)
        holder.itemView.findViewById<TextView>(R.id.source).text = item.source

        // A non-empty SSID other than "cell" in any letter case counts as Wifi: "HomeNet" shows
        // Wifi and HomeNet, while "" or "CELL" shows Cell with an empty SSID column.
        if (item.ssid != "" && !item.ssid.equals("cell", ignoreCase = true)) {
            holder.itemView.findViewById<TextView>(R.id.type).text = "Wifi"
            holder.itemView.findViewById<TextView>(R.id.ssid).text = item.ssid
        } else {
            holder.itemView.findViewById<TextView>(R.id.type).text = "Cell"
            holder.itemView.findViewById<TextView>(R.id.ssid).text = ""
        }

        holder.itemView.findViewById<TextView>(R.id.oldState).text = item.oldState
        holder.itemView.findViewById<TextView>(R.id.newState).text = item.state
        // For both flags, true shows Process and false shows Ignore.
        holder.itemView.findViewById<TextView>(R.id.startIgnoreStatus).text =
            if (item.startIgnoreStatus) "Process" else "Ignore"
        holder.itemView.findViewById<TextView>(R.id.endIgnoreStatus).text =
            if (item.endIgnoreStatus) "Process" else "Ignore"
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Treats the value as epoch milliseconds and formats it in the device's default time zone.
     * null gives an empty string, and 0 gives 1970-01-01 00:00:00 only where that zone is UTC.
     */
    private fun formatDate(dateTime: Long?): String {
        if (dateTime == null)
            return ""
        val d = Date(dateTime)
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d)
    }

}
