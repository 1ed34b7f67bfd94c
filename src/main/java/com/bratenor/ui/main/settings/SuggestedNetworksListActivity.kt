/*
 * Shows the Wi-Fi network suggestions that this app has registered with the system, one SSID per
 * row. createAdapter builds the adapter and keeps it in a field. refresh later fills that same
 * adapter from WifiManager.networkSuggestions, logs each entry, redraws the list and stops the
 * swipe-refresh spinner.
 */
package com.bratenor.ui.main.settings

import android.content.Context
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bratenor.infra.SingleWeFiApp
import com.dalberio.R

class SuggestedNetworksListActivity(header: String) : ListActivity(header) {

    /**
     * The no-argument constructor passes a fixed header text to ListActivity.
     */
    constructor() : this("Network Suggestions")

    override fun createAdapter(): ListAdapter {
        adapter = SuggestedNetworksListAdapter()
        return adapter
    }

    override fun refresh() {
        adapter.items = (SingleWeFiApp.getInstance().App().applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager).networkSuggestions

        Log.d("Development", "---- Network Suggestions -----")
        for (item in adapter.items)
            Log.d("Development", "Network Suggestions = $item")
        Log.d("Development", "---- Network Suggestions -----")
        adapter.notifyDataSetChanged()

        // Clears the pull-to-refresh indicator once the new list is in place, so the spinner stops
        // after each refresh.
        findViewById<SwipeRefreshLayout>(com.dalberio.R.id.swipeContainer).isRefreshing = false
    }

    /**
     * Set only by createAdapter. Reading it earlier, for example in a refresh that runs first,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SuggestedNetworksListAdapter

    class SuggestedNetworksListAdapter : ListAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListVh {
            val view = LayoutInflater.from(parent.context).inflate(com.dalberio.R.layout.suggested_networks_row, parent, false)
            return SuggestedNetworksListVh(view)
        }

        override fun onBindViewHolder(holder: ListVh, position: Int) {
            // Rows assume every item is a WifiNetworkSuggestion, so any other type in items fails
            // this cast with ClassCastException.
            val item = items[position] as WifiNetworkSuggestion
            holder.itemView.findViewById<TextView>(com.dalberio.R.id.suggestedNetwork).text = item.ssid

        }

        class SuggestedNetworksListVh(itemView: View) : ListAdapter.ListVh(itemView)
    }
}
