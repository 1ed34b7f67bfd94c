/*
 * Lists Wi-Fi and cell measurement records in a RecyclerView and lets the user delete stored
 * behavior data. refresh loads the records through fetchData, puts a new adapter in place, stops
 * the swipe-refresh spinner, and fetchData also writes the item count into this fragment's tab
 * label. clear opens a three-button dialog. Both delete choices run over eight repositories and
 * the InetStateTrace DAO, then call refresh so the list and count match what is left. items is
 * assigned only in fetchData, so refresh must run before anything reads it.
 */
package com.bratenor.ui.main.settings.serverData.behavior

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bratenor.ui.main.settings.serverData.ServerDataActivity
import com.bratenor.ui.main.settings.serverData.ServerDataBaseFragment
import com.bratenor.ui.main.settings.behavior.BehaviorDataSentAdapter
import com.dalberio.R
import welbefen.database.entity.behavior.BehaviorBaseEntity
import welbefen.database.entity.behavior.ConnMeasurementEntity
import welbefen.database.enums.BehaviorProcessedStatus
import welbefen.repository.base.BehaviorBaseRepository
import welbefen.repository.behavior.BehaviorDataIdRepositoryImpl
import welbefen.repository.behavior.CellMeasurementRepositoryImpl
import welbefen.repository.behavior.DeviceTagReportRepositoryImpl
import welbefen.repository.behavior.EventRepositoryImpl
import welbefen.repository.behavior.IncompleteMeasurementsRepositoryImpl
import welbefen.repository.behavior.InetStateTraceRepositoryImpl
import welbefen.repository.behavior.NoConnMeasurementRepositoryImpl
import welbefen.repository.behavior.WifiMeasurementRepositoryImpl
import welbefen.repository.behavior.WimaxMeasurementRepositoryImpl

/**
 * Header and button text are fixed when the fragment is built, defaulting to "Audit Data" and
 * "Audit"; buttonText also starts the tab label.
 */
class BehaviorDataSentFragment:ServerDataBaseFragment {
    override val headerText: String
    override val buttonText: String

    constructor(headerText: String ="Audit Data", buttonText: String="Audit"){
        this.headerText = headerText
        this.buttonText = buttonText
    }
    /**
     * Reading this before the first refresh throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<BehaviorBaseEntity>

    override fun refresh() {
        // This must come before the adapter is built, because it is what assigns items;
        // requireView throws IllegalStateException if the fragment has no view yet.
        fetchData()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.behavior_data_sent)
        recyclerView.layoutManager = LinearLayoutManager(context)

        val adapter =
            BehaviorDataSentAdapter(activity as Activity)
        adapter.items = items
        recyclerView.adapter = adapter

        val view = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        // Turns off the spinner so a pull-to-refresh that led here stops animating.
        view.isRefreshing=false
    }

    override fun clear() {

        val builder = AlertDialog.Builder(activity as Context)

        // With setCancelable(false), back or an outside tap does not close the dialog, so the user
        // must pick one of the three buttons.
        builder.setMessage("What entries would you like to delete?").setCancelable(false)
            .setNeutralButton("Successful") { _, _ ->

                listOf(
                    BehaviorDataIdRepositoryImpl,
                    CellMeasurementRepositoryImpl,
                    DeviceTagReportRepositoryImpl,
                    EventRepositoryImpl,
                    IncompleteMeasurementsRepositoryImpl,
                    NoConnMeasurementRepositoryImpl,
                    WifiMeasurementRepositoryImpl,
                    WimaxMeasurementRepositoryImpl
                ).forEach(BehaviorBaseRepository<*>::deleteSuccessfullyProcessed)
                // InetStateTrace is outside the repository list and is cleared through its DAO;
                // the "All" branch makes the same call.
                InetStateTraceRepositoryImpl.instance.getDao().delete()

                // Reloads the list and tab count after the deletion.
                refresh()
            }
            .setNegativeButton("All") { _, _ ->

                listOf(
                    BehaviorDataIdRepositoryImpl,
                    CellMeasurementRepositoryImpl,
                    DeviceTagReportRepositoryImpl,
                    EventRepositoryImpl,
                    IncompleteMeasurementsRepositoryImpl,
                    NoConnMeasurementRepositoryImpl,
                    WifiMeasurementRepositoryImpl,
                    WimaxMeasurementRepositoryImpl
                ).forEach(BehaviorBaseRepository<*>::deleteAll)

                // Same DAO call as in the "Successful" branch.
                InetStateTraceRepositoryImpl.instance.getDao().delete()

                refresh()
            }

            .setPositiveButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
        val alert = builder.create()
        alert.show()
    }

    // Merges Wi-Fi and cell measurements, skipping temporary ones, sorted by last action
    private fun fetchData() {


        // sortOrder comes from the base fragment. DOWN sorts by descending lastAction and any
        // other value sorts ascending; lastAction values 5, 9, 2 come out as 9, 5, 2 or as 2, 5,
        // 9. With three items the tab then reads "Audit (3)".
        items= when (sortOrder) {
            ServerDataBaseFragment.SortOrder.DOWN -> {
            // The typed empty list lets both repositories' results join under the common
            // ConnMeasurementEntity type.
            listOf<ConnMeasurementEntity>()
                .plus(WifiMeasurementRepositoryImpl.read())
                .plus(CellMeasurementRepositoryImpl.read())
                .filter { it.processed != BehaviorProcessedStatus.TEMPORARY }
                .sortedByDescending { it.lastAction }
            }

            else -> {
                listOf<ConnMeasurementEntity>()
                    .plus(WifiMeasurementRepositoryImpl.read())
                    .plus(CellMeasurementRepositoryImpl.read())
                    .filter { it.processed != BehaviorProcessedStatus.TEMPORARY }
                    .sortedBy { it.lastAction }
            }


        }

        (activity as ServerDataActivity).updateTabText(this, "$buttonText (${items.size})")
    }
}
