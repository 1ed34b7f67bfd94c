package com.bratenor.ui.main.settings.sim.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalberio.R
import welbefen.database.entity.simchanger.SimInfoEntity

class SimInforHistoryAdapter : RecyclerView.Adapter<SimInforHistoryAdapter.ProfileVh>() {
    /**
     * Assigning a whole new list is the only way rows change. The setter redraws every row on each
     * assignment.
     */
    var items: List<SimInfoEntity> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileVh {
        // This uses the same row layout as the command history adapter, so both depend on its name
        // and type views.
        val inflate: View = LayoutInflater.from(parent.context).inflate(R.layout.item_sim_change_reuest, parent, false)
        return ProfileVh(inflate)
    }

    override fun onBindViewHolder(holder: ProfileVh, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size


    class ProfileVh(private val viewItem: View) : RecyclerView.ViewHolder(viewItem) {

        /**
         * Only decryptedContent and id are shown, with id placed in the type view.
         */
        fun bind(item: SimInfoEntity) {

            (viewItem.findViewById<TextView>(R.id.name)).text = "decrypted content = ${item.decryptedContent}"
            (viewItem.findViewById<TextView>(R.id.type)).text = item.id.toString()

        }
    }
}
