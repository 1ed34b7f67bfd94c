/*
 * Shows the stored Connection records as a scrolling list in a server-data tab and lets the user
 * wipe them. refresh reads the repository, sorts the records by id in the direction given by
 * sortOrder, and installs a fresh ConnectionListAdapter. clear asks for confirmation and, on Yes,
 * calls deleteAllButLast on both the connections and callbacks-received repositories before
 * refreshing.
 */
package com.bratenor.ui.main.settings.serverData.behavior

import android.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bratenor.ui.main.settings.serverData.ServerDataBaseFragment
import com.dalberio.R
import welbefen.database.entity.incomingEvents.Connection
import welbefen.repository.incomingEvents.CallbacksReceivedRepositoryImpl
import welbefen.repository.incomingEvents.ConnectionsRepositoryImpl

class ConnectionListFragment(
    override val buttonText: String = tabText,
    override val headerText: String = tabText
) : ServerDataBaseFragment() {
    companion object {
        /**
         * Used as the default for both the button text and the header text, so the tab label and
         * heading match unless the constructor is given other values.
         */
        const val tabText: String = "Connections"
    }

    private fun fetchData() {
        items = if (sortOrder == SortOrder.UP)
            ConnectionsRepositoryImpl.read().sortedBy { it.id }
        else
            ConnectionsRepositoryImpl.read().sortedByDescending { it.id }
    }

    /**
     * Assigned only by fetchData, so reading it before the first refresh throws.
     */
    lateinit var items: List<Connection>

    override fun refresh() {
        fetchData()
        val recyclerView: RecyclerView = requireView().findViewById(R.id.behavior_data_sent)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = ConnectionListAdapter(requireActivity())
        adapter.items = items
        recyclerView.adapter = adapter
        val swiper = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        swiper.isRefreshing = false
    }

    override fun clear() {
        val builder = AlertDialog.Builder(requireActivity())
        builder
            .setMessage("Really delete?")
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
                refresh()
            }
            .setPositiveButton("Yes") { _, _ ->
                ConnectionsRepositoryImpl.deleteAllButLast()
                CallbacksReceivedRepositoryImpl.deleteAllButLast()
                refresh()
            }
        builder.create().show()
    }
}
