package com.bratenor.ui.main.settings.sim.broadcasthistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalberio.R
import welbefen.database.entity.simchanger.SimChangerBroadcastReceiverEntity

/**
 * Adapter for the broadcast receiver history entries shown by a [RecyclerView]
 */
class BroadcastReceiverHistoryAdapter : RecyclerView.Adapter<BroadcastReceiverHistoryAdapter.ProfileVh>() {

    /**
     * Assigning a new list replaces the old one and redraws every row.
     */
    var items: List<SimChangerBroadcastReceiverEntity> = listOf()

        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileVh {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_sim_change_reuest, parent, false)
        return ProfileVh(view)
    }

    override fun onBindViewHolder(holder: ProfileVh, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * holds a broadcast history entry
     * @param itemView view of the entry
     * @property bind shows the content and id of the [SimChangerBroadcastReceiverEntity]
     */
    class ProfileVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The entry's content goes in the name view and its numeric id in the type view.
         */
        fun bind(item: SimChangerBroadcastReceiverEntity) = with(itemView) {
            findViewById<TextView>(R.id.name).text = item.content
            findViewById<TextView>(R.id.type).text = item.id.toString()
        }
    }
}
