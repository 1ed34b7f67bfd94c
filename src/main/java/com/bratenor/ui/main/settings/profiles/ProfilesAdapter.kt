/*
 * RecyclerView adapter that shows saved connection profiles, one item_profile row each, with a
 * label line and a type line. Assigning items replaces the list and redraws all rows. bind picks
 * what to show from the runtime class of each BaseConnection.
 */
package com.bratenor.ui.main.settings.profiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bratenor.engine.profiles.accesspoints.BaseConnection
import com.bratenor.test8021x.C8021xAP
import com.bratenor.engine.profiles.accesspoints.OpenAP
import com.bratenor.engine.profiles.accesspoints.PasspointAP
import com.bratenor.engine.profiles.accesspoints.ProtectedAP
import com.dalberio.R

class ProfilesAdapter : RecyclerView.Adapter<ProfilesAdapter.ProfileVh>() {

    var items: List<BaseConnection> = listOf()
        set(value) {
            // Stored before notifyDataSetChanged so the redraw reads the new list.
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
        fun bind(item: BaseConnection) {
            // `when` takes the first branch whose type check matches, so an object matching
            // several listed types is shown by the earliest one. For example, a C8021xAP is never
            // shown by a later branch.
            when (item) {
                is C8021xAP -> {
                    itemView.findViewById<TextView>(R.id.name).text = "${item.ssid}"
                    itemView.findViewById<TextView>(R.id.type).text = "C8021xAP"
                }
                is OpenAP -> {
                    itemView.findViewById<TextView>(R.id.name).text = "${item.ssid} (priority = ${item.priority})"
                    itemView.findViewById<TextView>(R.id.type).text = "OpenAP"
                }
                is PasspointAP -> {
                    // Passpoint rows show the friendly name and password instead of an SSID.
                    itemView.findViewById<TextView>(R.id.name).text = "${item.friendlyName} (pass = ${item.password})"
                    itemView.findViewById<TextView>(R.id.type).text = "PasspointAP"
                }
                is ProtectedAP -> {
                    itemView.findViewById<TextView>(R.id.name).text = "${item.ssid} (pass = ${item.password}, priority = ${item.priority})"
                    itemView.findViewById<TextView>(R.id.type).text = "ProtectedAP"
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.name).text = "unknown connection type"
                    itemView.findViewById<TextView>(R.id.type).text = "${item.connectionType}"
                }
            }
        }

    }

}
