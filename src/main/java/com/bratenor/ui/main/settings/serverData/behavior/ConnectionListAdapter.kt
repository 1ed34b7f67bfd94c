/*
 * Adapter that shows Connection records one row each, with timestamp, action, type and SSID.
 * Assigning items replaces the whole list and triggers a full rebind. onBindViewHolder then reads
 * the entry at the bound position and fills the row's four TextViews.
 */
package com.bratenor.ui.main.settings.serverData.behavior

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalberio.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import welbefen.database.entity.incomingEvents.Connection

class ConnectionListAdapter(val context: Activity): RecyclerView.Adapter<ConnectionListAdapter.ConnectionVh>() {

    /**
     * Holds only the row view; its TextViews are looked up again on every bind.
     */
    class ConnectionVh(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The setter calls notifyDataSetChanged, so any new list redraws every row, with no diffing.
     */
    var items: List<Connection> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConnectionVh {
        return ConnectionVh(
            LayoutInflater.from(parent.context).inflate(
                R.layout.connection_list_row,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ConnectionVh, position: Int) {
        items[position].also { item ->
            holder.itemView.run {
                // A null timestamp shows blank.
                findViewById<TextView>(R.id.timestamp).text = formatDate(item.timestamp)
                findViewById<TextView>(R.id.action).text = item.action
                findViewById<TextView>(R.id.type).text = item.type
                // A null SSID shows blank.
                findViewById<TextView>(R.id.ssid).text = item.ssid ?: ""
            }
        }
    }

    override fun getItemCount(): Int  = items.size

    /**
     * Same idea as the details screen's formatter but with dashes, "yyyy-MM-dd HH:mm:ss"; a new
     * SimpleDateFormat is made for each call.
     */
    private fun formatDate(dateTime: Long?): String {
        dateTime?.let {
            val date = Date(it)
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return sdf.format(date)
        }
        return ""
    }
}
