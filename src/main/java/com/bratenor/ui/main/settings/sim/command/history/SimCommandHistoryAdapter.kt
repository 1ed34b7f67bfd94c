package com.bratenor.ui.main.settings.sim.command.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalberio.R
import welbefen.database.entity.simchanger.SimChangerActionEntity

class SimCommandHistoryAdapter: RecyclerView.Adapter<SimCommandHistoryAdapter.ProfileVh>() {
    /**
     * Assigning a whole new list is the only way rows change. The setter redraws every row, so
     * mutating a list after passing it in is not reflected until the next assignment.
     */
    var items: List<SimChangerActionEntity> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileVh {
        val inflate: View = LayoutInflater.from(parent.context).inflate(R.layout.item_sim_change_reuest, parent, false)
        return ProfileVh(inflate)
    }

    override fun onBindViewHolder(holder: ProfileVh, position: Int) {
        // position stays below items.size because getItemCount reports the current list's size.
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size


    class ProfileVh(private val viewItem: View) : RecyclerView.ViewHolder(viewItem) {

        /**
         * The row layout must contain both the name and type TextViews, or these lookups fail on
         * every bind.
         */
        fun bind(item: SimChangerActionEntity) {

            (viewItem.findViewById<TextView>(R.id.name)).text = "Is wifi enable = ${item.isWifiDataEnabled}\nIs sim data enabled = ${item.isSimDataEnabled}\nData Sim id = ${item.dataSim}\nVoice Sim id = ${item.voiceSim}"
            (viewItem.findViewById<TextView>(R.id.type)).text = item.id.toString()

        }
    }
}
