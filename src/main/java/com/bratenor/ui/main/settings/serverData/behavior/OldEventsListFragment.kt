/*
 * Lists the stored OldEvents records in a server-data tab labelled Old Callbacks and lets the user
 * wipe them. refresh loads the records, sorts them by id in the sortOrder direction and hands them
 * to a new OldEventsListAdapter. clear confirms first and, on Yes, calls deleteAllButLast on both
 * the old-events and callbacks-received repositories, then refreshes.
 */
package com.bratenor.ui.main.settings.serverData.behavior

import android.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bratenor.ui.main.settings.serverData.ServerDataBaseFragment
import com.dalberio.R
import welbefen.database.entity.incomingEvents.OldEvents
import welbefen.repository.incomingEvents.CallbacksReceivedRepositoryImpl
import welbefen.repository.incomingEvents.OldEventsRepositoryImpl

class OldEventsListFragment(
    override val buttonText: String = "Old Callbacks",
    override val headerText: String = "Old Callbacks"
) : ServerDataBaseFragment() {
    companion object {
        val tabText: String = "Audit"
    }

    private fun fetchData() {
        items = if (sortOrder == SortOrder.UP)
            OldEventsRepositoryImpl.read().sortedBy { it.id }
        else
            OldEventsRepositoryImpl.read().sortedByDescending { it.id }
    }

    lateinit var items: List<OldEvents>

    /**
     * Builds a new layout manager and adapter on every call rather than updating the existing
     * ones, then stops the swipe-to-refresh spinner so it does not keep spinning after a pull.
     */
    override fun refresh() {
        fetchData()
        val recyclerView: RecyclerView = requireView().findViewById(R.id.behavior_data_sent)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = OldEventsListAdapter(requireActivity())
        adapter.items = items
        recyclerView.adapter = adapter
        val swiper = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        swiper.isRefreshing = false
    }

    override fun clear() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage("Really delete?")
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
                refresh()
            }
            .setPositiveButton("Yes") { _, _ ->
                OldEventsRepositoryImpl.deleteAllButLast()
                CallbacksReceivedRepositoryImpl.deleteAllButLast()
                refresh()
            }
        builder.create().show()
    }
}
