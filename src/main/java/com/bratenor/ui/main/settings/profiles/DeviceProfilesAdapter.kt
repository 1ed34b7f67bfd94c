/*
 * RecyclerView adapter that shows a list of WifiNetworkSuggestion objects, one item_profile row
 * each. Assigning items replaces the whole list and redraws every row, and bind fills the two text
 * views of a row.
 */
package com.bratenor.ui.main.settings.profiles

import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalberio.R

class DeviceProfilesAdapter : RecyclerView.Adapter<DeviceProfilesAdapter.ProfileVh>() {

    var items: List<WifiNetworkSuggestion> = listOf()
        set(value) {
            // The field is stored before notifyDataSetChanged so the redraw reads the new list
            // through getItemCount and onBindViewHolder.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileVh {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile, parent, false)
        return ProfileVh(view)
    }

    override fun onBindViewHolder(holder: ProfileVh, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ProfileVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: WifiNetworkSuggestion) {
            // The name text is set only on Android 11 (API 30) and later. On older releases the
            // name view is left untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                itemView.findViewById<TextView>(R.id.name).text = "SSID: ${item.ssid}\n" +
                        "BSSID: ${item.bssid}\n" +
                        "Priority: ${item.priority}\n"
            // The type view is always set to empty text for suggestions.
            itemView.findViewById<TextView>(R.id.type).text = ""

        }

    }

}
