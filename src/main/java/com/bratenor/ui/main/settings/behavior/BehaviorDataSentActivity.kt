/*
 * Shows stored Wi-Fi and cell connection measurements in a list, and lets the user toggle behavior
 * data saving, force a server talk, delete stored entries, or export the data to an .xls workbook
 * that is then emailed. On resume and on swipe, refresh calls fetchData, which loads both
 * measurement repositories into the shared items field, and then binds a new adapter. Export runs
 * saveToExcel, which asks addSheet to build one sheet per repository. addSheet writes each row
 * through addRow, which records column widths in a list that addSheet owns. The workbook is then
 * saved to a file and attached to an email.
 */
package com.bratenor.ui.main.settings.behavior

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bratenor.InetStateTracer
import com.bratenor.Jsonable
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.share.SendEmailUseCase
import com.bratenor.ui.base.GuiSingleWefiApp
import com.dalberio.R

import org.apache.poi.hssf.usermodel.HSSFSheet
import org.apache.poi.hssf.usermodel.HSSFWorkbook

import welbefen.database.entity.behavior.BehaviorBaseEntity
import welbefen.database.entity.behavior.ConnMeasurementEntity
import welbefen.database.entity.behavior.InetStateTraceEntity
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

class BehaviorDataSentActivity : Activity() {
    /**
     * Pairs the property names to export with an optional trace parser; when the parser is set,
     * the value of the last named property is parsed and each entry becomes a row of its own.
     */
    private data class Fields(
        val fields: List<String>,
        val jsonable:  Jsonable<String, InetStateTraceEntity>? = null
    )

    /**
     * Set only by fetchData; reading it before the first refresh throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<BehaviorBaseEntity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_behavior_data_sent)

        (findViewById<SwipeRefreshLayout>(R.id.swipeContainer)as SwipeRefreshLayout).setOnRefreshListener { refresh() }

        findViewById<Button>(R.id.clear).setOnClickListener{clear()}

        /**
         * The label follows the save mode held in the app singleton; a click flips that mode and
         * then reads it back to relabel the button.
         */
        setStartStopButtonText(SingleWeFiApp.getInstance().getBehaviorDataSaveMode())
        findViewById<Button>(R.id.startStop).setOnClickListener{
            SingleWeFiApp.getInstance().setBehaviorDataSaveMode(!SingleWeFiApp.getInstance().getBehaviorDataSaveMode())
            setStartStopButtonText(SingleWeFiApp.getInstance().getBehaviorDataSaveMode())
        }
        findViewById<Button>(R.id.send).setOnClickListener{saveToExcel()}
        findViewById<Button>(R.id.forceServerTask).setOnClickListener{
            GuiSingleWefiApp.getInstance().ForceServerTalk()
            Toast.makeText(this, R.string.developmentForceServerTalkMessage, Toast.LENGTH_LONG).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes the list show data that changed while the screen was
        // hidden.
        refresh()
    }

    private fun saveToExcel(){
        val hssfWorkbook = HSSFWorkbook()

        // Each Triple is a sheet name, a repository and its columns. The names only select
        // properties: the column order comes from asPairsList, apart from CNC, which is inserted
        // at index 1.
        for(it in listOf(
            Triple(
                "Wifi Sessions",
                WifiMeasurementRepositoryImpl,
                Fields(
                    listOf(
                        "id",
                        "CNC",
                        "Local Time",
                        "ssid",
                        "processed",
                        "Last Action Local Time",
                        "inetState",
                        "rx",
                        "tx",
                        "hessian result",
                        "exceptionMessage",
                        "inetStateTrace"
                    ),
                    InetStateTracer.InetStateTraceEntries()
                )
            ),
            Triple(
                "Cell Sessions",
                CellMeasurementRepositoryImpl,
                Fields(
                    listOf(
                        "id",
                        "CNC",
                        "Local Time",
                        "processed",
                        "Last Action Local Time",
                        "rx",
                        "tx",
                        "hessian result",
                        "exceptionMessage"
                    )
                )
            )
        ))
            // addSheet returns without a sheet when a repository has no rows to export, so the
            // workbook can end up with no sheets at all.
            addSheet(hssfWorkbook, it)

        try {
            // The device id and the current millisecond time make each export's file name
            // distinct.
            val filename = "audit_cnc_"+GuiSingleWefiApp.getInstance().getGuiEventsHandler().getWefiState().getWeFiDeviceId()+"_time_"+System.currentTimeMillis()+".xls"
            // The file is written first because the share file passed to the email is looked up by
            // the same name.
            SaveFileUseCase().invokeWrite(this, filename, hssfWorkbook)

            SendEmailUseCase().invokeSendEmail(
                this,
                "audit@mail.example",
                "actionsTitle",
                "actionsBody",
                listOf(SaveFileUseCase().invokeGetFileForShare(packageName, this, filename))
            )
        }
        catch(e: Exception){
            // A failed write or email is printed to the stack trace and reported to the user.
            e.printStackTrace()
            Toast.makeText(this, "Export failed: " + e.message, Toast.LENGTH_LONG).show()
        }
    }

    private fun addSheet(
        hssfWorkbook: HSSFWorkbook,
        it: Triple<String, BehaviorBaseRepository<*>, Fields>
    ) {
        // Entries flagged tempEntry are left out of the export.
        val tmpItems = (it.second.read() as List<BehaviorBaseEntity>).filter { !it.tempEntry }
        if (tmpItems.isEmpty()) return

        val sheet = hssfWorkbook.createSheet(it.first)
        sheet.defaultColumnWidth = 30

        // Header names come from the first item only, so every item is expected to expose the same
        // property keys.
        val entityProperties = tmpItems[0].asPairsList()

        val columnList = it.third.fields
        // Widths start at 0 and only grow in addRow; there is one slot more than the configured
        // columns.
        var maxLens = MutableList<Int>(columnList.size+1, {0})
        var row=0
        // The header row is row 0. "CNC" is inserted at index 1 to match the data rows, which get
        // the CNC value at the same position before filtering.
        addRow(sheet, row++, entityProperties.filter { columnList.contains(it.first) }.unzip().first.toMutableList().also { it.add(1, "CNC")}, maxLens)
        // Every row shares the same CNC value, the device id.
        val cnc = GuiSingleWefiApp.getInstance().getGuiEventsHandler().getWefiState().getWeFiDeviceId().toString()
        for (item in tmpItems) {
            val pairs = item.asPairsList()
            // One parser instance is shared by all items and reloaded by fromJson for each item.
            var jsonable = it.third.jsonable
            if(jsonable!=null) {
                // the last configured column holds the JSON trace to expand
                val tmp = pairs.filter { it.first == columnList.last() }[0].second
                jsonable!!.fromJson(tmp)
            }
            // An item with trace entries gets its normal row, then one extra row per entry.
            if(jsonable!=null && jsonable!!.hasNext()) {
                val pairs = item.asPairsList()
                val pairsClone = pairs.toMutableList()
                pairsClone.add(1, Pair("CNC", cnc))
                val list = pairsClone.filter { columnList.contains(it.first) }.unzip().second.also {
                    addRow(
                        sheet,
                        row++,
                        it.toMutableList(),
                        maxLens
                    )
                }
                while (jsonable!!.hasNext()) {
                    // Example: Wi-Fi has 12 configured names, so each trace row has 11 blank cells
                    // and the entry in column 11, under the last header.
                    val nextLine = MutableList<String>(it.third.fields.size - 1, { "" })
                    nextLine.add(jsonable.next())
                    addRow(
                        sheet,
                        row++,
                        nextLine,
                        maxLens
                    )
                }
                // The trace rows replace the plain-row path below for this item.
                continue;
            }
            // Items without a parser, or whose trace parsed to no entries, get a single row.
            val pairsClone = pairs.toMutableList()
            pairsClone.add(1, Pair("CNC", cnc))
            val list = pairsClone.filter { columnList.contains(it.first) }.unzip().second.also {
                addRow(
                    sheet,
                    row++,
                    it.toMutableList(),
                    maxLens
                )
            }
        }

        for(col in (0 until columnList.size))
            // POI widths are in 1/256 of a character, so a recorded width of 10 becomes 2560. Only
            // the first columnList.size columns are set.
            sheet.setColumnWidth(col, maxLens[col]*256)
    }

    /**
     * Cells are filled left to right from column 0 and written trimmed.
     */
    private fun addRow(hssfSheet: HSSFSheet, row: Int, contents: List<String>, columnWidths: MutableList<Int>) {
        val myRow = hssfSheet.createRow(row)
        var col = 0
        for(cellContent in contents) {
            val cell = myRow.createCell(col++)
            cell.setCellValue(cellContent.trim())
            // The check uses the untrimmed length, but the stored value is the trimmed length plus
            // 2. Example: "abc" stores 5, so a later "abcd" (4) leaves it at 5.
            if(cellContent.length>columnWidths[col-1])
                columnWidths[col-1] = cellContent.trim().length + 2
        }
    }

    private fun setStartStopButtonText(startStopBehaviorDataCollectionState: Boolean) {
        (findViewById<Button>(R.id.startStop) as Button).setText(if(startStopBehaviorDataCollectionState) "Stop" else "Start")
    }

    /**
     * Every entry is cast to ConnMeasurementEntity, so both repositories must return that type.
     * TEMPORARY entries are dropped and the newest lastAction comes first.
     */
    private fun fetchData(){
        val wifiEntries = WifiMeasurementRepositoryImpl.read()
        var allConnEntries = wifiEntries + CellMeasurementRepositoryImpl.read()
        allConnEntries = allConnEntries.filter { (it as ConnMeasurementEntity).processed != BehaviorProcessedStatus.TEMPORARY }
        val sorted = allConnEntries.sortedByDescending { (it as ConnMeasurementEntity).lastAction }

        items = sorted
    }

    fun refresh() {
        fetchData()

        // Each refresh sets a new layout manager and a new adapter, then stops the swipe spinner.
        val latestRecyclerView = findViewById<RecyclerView>(com.dalberio.R.id.behavior_data_sent)
        latestRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = BehaviorDataSentAdapter(this)
        adapter.setItems(items)
        latestRecyclerView.adapter = adapter
        (findViewById<SwipeRefreshLayout>(R.id.swipeContainer) as SwipeRefreshLayout).isRefreshing = false
    }

    fun clear() {
        // The dialog cannot be dismissed without a choice. "Successful" removes processed entries
        // from the eight repositories, "All" empties them, and both then reload the list.
        val builder = AlertDialog.Builder(this)
        builder.setMessage("What entries would you like to delete?")
            .setCancelable(false)
            .setNeutralButton("Successful", {dialog, id ->
                for (it in listOf(
                    BehaviorDataIdRepositoryImpl,
                    CellMeasurementRepositoryImpl,
                    DeviceTagReportRepositoryImpl,
                    EventRepositoryImpl,
                    IncompleteMeasurementsRepositoryImpl,
                    NoConnMeasurementRepositoryImpl,
                    WifiMeasurementRepositoryImpl,
                    WimaxMeasurementRepositoryImpl
                ))
                    it.deleteSuccessfullyProcessed()
                // The trace table is cleared through its DAO, outside the repository loop.
                InetStateTraceRepositoryImpl.instance.getDao().delete()
                refresh()
            })
            .setNegativeButton("All", {dialog, id ->
                for (it in listOf(
                    BehaviorDataIdRepositoryImpl,
                    CellMeasurementRepositoryImpl,
                    DeviceTagReportRepositoryImpl,
                    EventRepositoryImpl,
                    IncompleteMeasurementsRepositoryImpl,
                    NoConnMeasurementRepositoryImpl,
                    WifiMeasurementRepositoryImpl,
                    WimaxMeasurementRepositoryImpl
                ))
                    it.deleteAll()
                // This wipes every trace row, to match the full deletion done by the loop above.
                InetStateTraceRepositoryImpl.instance.getDao().deleteAll()
                refresh()
            })
            .setPositiveButton("Cancel", {dialog, id ->
                dialog.dismiss()
            })
        val alert = builder.create()
        alert.show()
    }
}
