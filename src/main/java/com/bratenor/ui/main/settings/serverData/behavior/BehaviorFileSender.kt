/*
 * Builds an Excel (.xls) workbook from locally stored behavior, event and geo-upload records and
 * hands the saved file to an email share. buildAndSend shows a four-option dialog, and the chosen
 * option sets the flags passed to doBuildAndSend. doBuildAndSend creates a fresh workbook in the
 * shared hssfWorkbook field, lets each save function add its sheets, then calls send to write the
 * file and start the email. The sheet builders all go through addHeaderRow and addDataRow, which
 * take a per-column convertor array and width counters. Because the workbook lives in one object
 * field, send must run after the save calls of the same build, and each new build replaces the
 * previous workbook.
 */
package com.bratenor.ui.main.settings.serverData.behavior

import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.bratenor.InetStateTracer
import com.bratenor.Jsonable
import com.bratenor.Util
import com.bratenor.cross.factories.file.FileMgr
import com.bratenor.datapolling.permissions.PermissionType
import com.bratenor.file.DirEntryElement
import com.bratenor.file.FileMgrItf
import com.bratenor.file.TDirEntryFilter
import com.bratenor.infra.WeFiVersionManager
import com.bratenor.share.SendEmailUseCase
import com.bratenor.ui.base.GuiSingleWefiApp

import extensionFunctions.toCommaSeparatedString
import extensionFunctions.toFormattedDuration

import java.io.IOException

import org.apache.poi.hssf.usermodel.HSSFSheet
import org.apache.poi.hssf.usermodel.HSSFWorkbook

import welbefen.database.entity.MsrBaseEntity
import welbefen.database.entity.behavior.BehaviorBaseEntity
import welbefen.database.entity.behavior.InetStateTraceEntity
import welbefen.repository.base.BehaviorBaseRepository
import welbefen.repository.behavior.CellMeasurementRepositoryImpl
import welbefen.repository.behavior.WifiMeasurementRepositoryImpl
import welbefen.repository.incomingEvents.CallbacksReceivedRepositoryImpl
import welbefen.repository.incomingEvents.ConnectionsRepositoryImpl
import welbefen.repository.incomingEvents.OldEventsRepositoryImpl

import uxt.UxtStorageRoom

object BehaviorFileSender {
    private const val TAG = "BehaviorFileSender"
    /**
     * Set only by doBuildAndSend; reading it before the first build throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hssfWorkbook: HSSFWorkbook
    /**
     * Nothing is exported until the user picks an option, so the context must be able to host a
     * dialog.
     */
    fun buildAndSend(context: Context){
        var builder = AlertDialog.Builder(context)
        builder.setTitle("What data to send?")
        // Options map to flags in doBuildAndSend's order (audit, events, geo): Audit sets only
        // audit, Geo only geo, Callbacks only events (four sheets), and All sets all three.
        builder.setItems(arrayOf("Audit", "Geo", "Callbacks", "All"))
        { dialogInterface, option: Int ->
            when (option) {
                0 -> { dialogInterface.dismiss(); doBuildAndSend(context, true, false, false)}
                1 -> { dialogInterface.dismiss(); doBuildAndSend(context, false, false, true)}
                2 -> { dialogInterface.dismiss(); doBuildAndSend(context, false, true, false)}
                3 -> { dialogInterface.dismiss(); doBuildAndSend(context, true, true, true)}
            }
        }
        builder.create().show()

    }
    private fun doBuildAndSend(
        context: Context,
        auditData: Boolean = false,
        eventsData: Boolean = false,
        geoData: Boolean = false
    ){
        // A new workbook is made for every build, so sheets from an earlier export are not carried
        // over; POI's createSheet rejects a sheet name that already exists.
        hssfWorkbook = HSSFWorkbook()
        // Sheets appear in the workbook in the order these calls run.
        if (auditData) saveAudit()
        if (eventsData){
            saveConnections()
            saveCallbacks()
            saveOldEvents()
            saveMerged()
        }
        if (geoData){
            saveGeo()
            saveGeoDetails()
        }
        send(context)
    }
    private fun saveAudit(){
        val headers =  listOf("id", "CNC", "Location Permission", "Local Time", "ssid", "Enc Type", "inetState", "rx", "tx", "Duration", "Connection Id", "Parent Conn Id", "Os Version", "Software Version", "Perm Flags", "processed", "hessian result", "Last Action Local Time", "exceptionMessage" )
        val cellularHeaders = listOf("id", "CNC", "Location Permission", "Local Time", "Location", "rx", "tx", "Duration", "Connection Id", "Parent Conn Id", "Os Version", "Software Version", "Perm Flags", "processed", "hessian result", "Last Action Local Time", "exceptionMessage")
        // Keys are header names. addAuditSheet turns each key into a column index in its convertor
        // array, so Duration cells are divided by 1000 and formatted, and rx and tx get
        // separators.
        val multipliers = mapOf<String, (String) -> String>("Duration" to ::durationConvertor, "rx" to ::numberConvertor, "tx" to ::numberConvertor)
        // Only the Wifi sheet has a trace parser, so only Wifi entities can expand into several
        // rows.
        val sheets = listOf(
            Triple("Wifi Sessions", WifiMeasurementRepositoryImpl, Fields(headers, InetStateTracer.InetStateTraceEntries(), multipliers)),
            Triple("Cell Sessions",CellMeasurementRepositoryImpl, Fields(cellularHeaders, null, multipliers))
        )
        sheets.forEach { addAuditSheet(hssfWorkbook, it) }
    }
    private fun addAuditSheet(hssfWorkbook: HSSFWorkbook, sheet: Triple<String, BehaviorBaseRepository<*>, Fields>){
        // Rows flagged tempEntry are dropped; if none remain, the sheet is not created at all.
        val entities = (sheet.second.read() as List<BehaviorBaseEntity>).filter { !it.tempEntry }
        if (entities.isEmpty()) return
        val hssfSheet = hssfWorkbook.createSheet(sheet.first)
        hssfSheet.setDefaultColumnWidth(30)
        val headers = sheet.third.fields
        // Column names come from the first entity, keeping only names found in headers, ordered by
        // their position there; the three computed columns are then inserted. For Wifi, [id, Local
        // Time, ...] becomes [id, CNC, Location Permission, Local Time, ...], and Software Version
        // goes in at index 13, its place in headers.
        val headers2 = entities[0].asPairsList().filter { headers.contains(it.first) }.sortedBy { headers.indexOf(it.first) }.unzip().first.toMutableList()
        headers2.add(1, "CNC")
        headers2.add(2, "Location Permission")
        headers2.add(headers.indexOf("Software Version"), "Software Version")
        val specialConvertors = Array<(String)-> String>(headers2.size) { ::emptyConvertor}
        // Each key is looked up in headers2, so the convertor sits at the same index that value
        // takes in every main data row.
        sheet.third.specialConvertors.entries.forEach{ specialConvertors[headers2.indexOf(it.key)] = it.value }
        // One counter per column plus one; addDataRow raises each to the longest trimmed value
        // plus 2, and the loop at the end turns them into widths in POI's 1/256-character units.
        val colWidths = MutableList(headers.size + 1 ) { 0 }
        addHeaderRow(hssfSheet, 0, headers2)
        var rowNr = 1
        // Read once for the whole sheet; it goes in at index 1, the CNC column, of every main row.
        val locationPermission = GuiSingleWefiApp.getInstance().guiEventsHandler.wefiState.weFiDeviceId.toString()
        entities.forEach {
            val pairs = it.asPairsList()
            val jsonable = sheet.third.jsonable
            // The last column holds the JSON of the trace entries
            if (jsonable != null) jsonable.fromJson(pairs.filter { it.first == headers.last() }[0].second)
            val appVersion = WeFiVersionManager.getAppVersionName()
            val permString = permissionFlagsToString((it as MsrBaseEntity).permsBitFlag)
            // hasNext is only tested here and nothing is consumed, so the loop below writes every
            // trace entry, each on its own row after the entity's main row.
            if (jsonable != null && jsonable.hasNext()){
                val pairs1 = it.asPairsList().filter { headers.contains(it.first) }.sortedBy { headers.indexOf(it.first) }.unzip().second.toMutableList()
                pairs1.add(1, locationPermission)
                pairs1.add(2, permString)
                val idx = headers.indexOf("Software Version")
                // idx is 13 for the Wifi headers and 11 for the Cell headers; after the two
                // earlier insertions, this puts the app version where headers2 holds "Software
                // Version".
                pairs1.add(idx, appVersion)
                addDataRow(hssfSheet, rowNr, pairs1, specialConvertors, colWidths)
                rowNr += 1
                // Each further trace entry gets its own row, only in the last column
                while (jsonable.hasNext()) {
                    // headers.size - 1 blanks followed by the entry put it in the last column; for
                    // Wifi that is 18 blanks and the entry at index 18.
                    val pairs2 = MutableList(headers.size - 1) { "" }
                    pairs2.add(jsonable.next())
                    // Identity convertors are used so that the rx, tx and Duration parsers never
                    // get the blank cells, since toLong on an empty string throws.
                    addDataRow(hssfSheet, rowNr, pairs2, Array<(String) -> String>(specialConvertors.size) { ::emptyConvertor }, colWidths)
                    rowNr += 1
                }
            } else {
                val pairs1 = pairs.filter { headers.contains(it.first) }.sortedBy { headers.indexOf(it.first) }.unzip().second.toMutableList()
                pairs1.add(1, locationPermission)
                pairs1.add(2, permString)
                val idx = headers.indexOf("Software Version")
                pairs1.add(idx, appVersion)
                addDataRow(hssfSheet, rowNr, pairs1, specialConvertors, colWidths)
                rowNr += 1
            }
        }


        // Only headers.size columns are sized; other columns keep the default width of 30.
        repeat(headers.size) { hssfSheet.setColumnWidth(it, colWidths[it] * 256) }

    }

    /**
     * The background flag is tested first, so background plus fine gives "Background Fine", and
     * background without fine gives "Background Coarse" even if the coarse flag is absent. Null or
     * no location flag gives "No".
     */
    private fun permissionFlagsToString(permissionFlags: Long?) = when {
        permissionFlags == null -> "No"
        PermissionType.ACCESS_BACKGROUND_LOCATION.isSet(permissionFlags) && PermissionType.ACCESS_FINE_LOCATION.isSet(permissionFlags) -> "Background Fine"
        PermissionType.ACCESS_BACKGROUND_LOCATION.isSet(permissionFlags) -> "Background Coarse"
        PermissionType.ACCESS_FINE_LOCATION.isSet(permissionFlags) -> "Foreground Fine"
        PermissionType.ACCESS_COARSE_LOCATION.isSet(permissionFlags) -> "Foreground Coarse"
        else -> "No"
    }

    private fun saveConnections(){

        // Seven identity convertors cover the four columns, because addDataRow only indexes up to
        // the size of contents.
        val specialConvertors = Array<(String)-> String>(7) { ::emptyConvertor}
        val sheet = hssfWorkbook.createSheet("Connection History")
        sheet.setDefaultColumnWidth(30)
        addHeaderRow(sheet, 0, listOf("Timestamp", "Type", "Action", "Ssid"))
        // Data rows start at index + 1 so that row 0 stays the header.
        ConnectionsRepositoryImpl.read().forEachIndexed { index, connection ->
            val date = Util.formatDate(connection.timestamp) ?: ""
            val ssid=  connection.ssid ?: ""
            val values = listOf(date, connection.type, connection.action, ssid)
            val colWidths = MutableList(4) { 0 }
            addDataRow(sheet, index + 1, values, specialConvertors, colWidths)

        }

    }
    private fun saveCallbacks(){
        val specialConvertors = Array<(String)-> String>(7) { ::emptyConvertor}
        val sheet = hssfWorkbook.createSheet("Callbacks History")
        sheet.setDefaultColumnWidth(30)
        addHeaderRow(sheet, 0, listOf("Timestamp", "Callback Name", "Network", "Network Capabilities", "Cell Status", "Wifi Status", "ssid"))
        CallbacksReceivedRepositoryImpl.read().forEachIndexed { index, connection ->
            val date = Util.formatDate(connection.timestamp) ?: ""
            val networkCapabilities = connection.networkCapabilities ?: ""
            val ssid = connection.ssid ?: ""
            // connectionStatus reduces cellInfo and wifiInfo to CONNECTED, DISCONNECTED or blank.
            val values = listOf(date, connection.callbackName, connection.network, networkCapabilities, connectionStatus(connection.cellInfo), connectionStatus(connection.wifiInfo), ssid)
            val colWidths = MutableList(7) { 0 }
            addDataRow(sheet, index + 1, values, specialConvertors, colWidths)

        }

    }

    private fun saveOldEvents(){
        val specialConvertors = Array<(String)-> String>(5) { ::emptyConvertor}
        val sheet = hssfWorkbook.createSheet("Old Events")
        sheet.setDefaultColumnWidth(30)
        addHeaderRow(sheet, 0, listOf("Timestamp", "Source", "State", "Old State", "ssid"))
        OldEventsRepositoryImpl.read().forEachIndexed { index, connection ->
            val date = Util.formatDate(connection.timestamp) ?: ""
            val oldState = connection.oldState ?: ""
            val ssid = connection.ssid ?: ""
            val values = listOf(date, connection.source, connection.state, oldState, ssid)
            val colWidths = MutableList(5) { 0 }
            addDataRow(sheet, index + 1, values, specialConvertors, colWidths)

        }

    }
    private fun saveMerged(){
        // Version holds "Old" or "New" to mark which repository a merged row came from; ssid
        // defaults to blank.
        data class RowData(val timestamp:Long, val version: String, val source: String, val callbackName: String, val state:String, val ssid: String = "")
        val specialConvertors = Array<(String)-> String>(6) { ::emptyConvertor}
        val sheet = hssfWorkbook.createSheet("Merged")
        sheet.setDefaultColumnWidth(30)
        addHeaderRow(sheet, 0, listOf("Timestamp", "Version", "Origin", "Source", "State", "ssid"))
        val items = mutableListOf<RowData>()
        OldEventsRepositoryImpl.read().forEach{ items.add(RowData(it.timestamp, "Old", it.source, "", it.state, it.ssid ?: "")) }
        // For callback rows, the State column is the wifiInfo text from index 22 up to its first
        // "/", or blank when wifiInfo is null.
        CallbacksReceivedRepositoryImpl.read().forEach{ items.add(RowData(it.timestamp, "New", it.source!!, it.callbackName, it.wifiInfo?.substring(22, it.wifiInfo!!.indexOf("/")) ?: "", it.ssid ?: "")) }
        // sortedBy is stable, so on equal timestamps old events stay ahead of callbacks, the order
        // they were added in.
        items.sortedBy { it.timestamp }.forEachIndexed { index, row ->
            val date = Util.formatDate(row.timestamp) ?: ""
            val values = listOf(date, row.version, row.source, row.callbackName, row.state, row.ssid)
            val colWidths = MutableList(6) { 0 }
            addDataRow(sheet, index + 1, values, specialConvertors, colWidths)

        }
    }

    private fun saveGeo(){
        val sheet = hssfWorkbook.createSheet("Geo")

        sheet.setDefaultColumnWidth(30)
        val specialConvertors = Array<(String)-> String>(5) { ::emptyConvertor}
        addHeaderRow(sheet, 0, listOf("Filename", "Action Timestamp", "Status", "File Still Exists?", "Error Message"))
        // One row per summary entry, in the order the storage returns them.
        val geoHistory = UxtStorageRoom.getUxtHistorySummary()
        geoHistory.forEachIndexed { index, uxtUploadHistoryEntity ->
            val filenameShort = shortenedFileName(uxtUploadHistoryEntity.filename, true)
            val date = Util.formatDate(uxtUploadHistoryEntity.timestamp) ?: ""

            val processed = uxtUploadHistoryEntity.processed.toString()
            // Names in the upload folder and the entry's name are both compared through
            // shortenedFileName with its default flag. The folder is listed again for every row.
            val stillExistFile = if(enumerateFiles().firstOrNull{shortenedFileName(it.GetName()) == shortenedFileName(uxtUploadHistoryEntity.filename)  } == null) "No" else "Yes"
            val error = uxtUploadHistoryEntity.errorMessage ?: ""
            val values = listOf(filenameShort, date, processed, stillExistFile, error)
            val colWidths = MutableList(5) { 0 }
            addDataRow(sheet, index+1, values, specialConvertors, colWidths)

        }

    }

    private fun saveGeoDetails(){
        val sheet = hssfWorkbook.createSheet("GeoDetails")

        sheet.setDefaultColumnWidth(30)
        val specialConvertors = Array<(String)-> String>(5) { ::emptyConvertor}
        addHeaderRow(sheet, 0, listOf("Filename", "Action Timestamp", "Status", "File Still Exists?", "Error Message"))
        val geoHistory = UxtStorageRoom.getUxtHistoryDetails()
        var lastFilename = ""
        geoHistory.forEachIndexed { index, uxtUploadHistoryEntity ->
            val shortenedFilename = shortenedFileName(uxtUploadHistoryEntity.filename, true)
            // The filename and its existence are shown only on the first row of each file
            val filename = if (shortenedFilename != lastFilename) { lastFilename = shortenedFilename; shortenedFilename } else ""
            val date = Util.formatDate(uxtUploadHistoryEntity.timestamp) ?: ""

            val processed = uxtUploadHistoryEntity.processed.toString()
            // The folder is checked only on rows that show a name; the others get a blank.
            val stillExistFile = if(filename == "") "" else if(enumerateFiles().firstOrNull{shortenedFileName(it.GetName()) == shortenedFileName(uxtUploadHistoryEntity.filename)  } == null) "No" else "Yes"
            val error = uxtUploadHistoryEntity.errorMessage ?: ""
            val values = listOf(filename, date, processed, stillExistFile, error)
            val colWidths = MutableList(5) { 0 }
            addDataRow(sheet, index+1, values, specialConvertors, colWidths)

        }

    }
    /**
     * Lists only files in the fixed upload folder and closes the manager in finally. An
     * IOException yields an empty list, so every file is then reported as "No".
     */
    private fun enumerateFiles(): MutableList<DirEntryElement> {
        val fileMgr: FileMgrItf = FileMgr()

        return try{
            fileMgr.Open()

            fileMgr.EnumFolderContents("/data/user/0/com.bratenor.wefi/WeANDSF/app_CrossPlatform/uxt/upload/", TDirEntryFilter.FILES_ONLY);

        }catch (e: IOException){
            mutableListOf<DirEntryElement>()
        } finally {
            fileMgr.Close()
        }
    }
    /**
     * Matching is by substring, so "DISCONNECTED/CONNECTED" also yields CONNECTED, because it
     * contains "CONNECTED/CONNECTED".
     */
    private fun connectionStatus(info: String?) = when{
        info == null -> ""
        info.contains("DISCONNECTED/DISCONNECTED") -> "DISCONNECTED"
        info.contains("CONNECTED/CONNECTED") -> "CONNECTED"
        else -> ""
    }

    /**
     * Input is in milliseconds: "90000" becomes 90 before formatting. Non-numeric text throws
     * NumberFormatException.
     */
    fun durationConvertor(input: String) = (input.toLong()/1000).toFormattedDuration()

    fun numberConvertor(input: String) : String{
        Log.d(TAG, "numberConvertor $input")
        // The value is parsed as a Long before formatting, so blank or decimal text throws.
        return  input.toLong().toCommaSeparatedString()
    }

    private fun addHeaderRow(sheet: HSSFSheet, row: Int, contents: List<String>){
        val headerRow = sheet.createRow(row)
        contents.forEachIndexed { index, s -> headerRow.createCell(index).setCellValue(s) }
    }
    private fun addDataRow(sheet: HSSFSheet, row: Int, contents: List<String>, specialConvertors: Array<(String ) -> String>, colWidths: MutableList<Int>){
        val headerRow = sheet.createRow(row)
        contents.forEachIndexed { index, s ->
            headerRow.createCell(index).setCellValue(specialConvertors[index](s).trim())
            // The check uses the raw length but stores the trimmed length plus 2; "1234567" gives
            // 9, whatever the convertor outputs.
            if (s.length > colWidths[index]) colWidths[index] = s.trim().length + 2
        }
    }
    /**
     * The file is written through one SaveFileUseCase and the share URI comes from a second one.
     * Any exception from either step or from the email call ends in a long toast carrying its
     * message.
     */
    private fun send(context:Context){

        try {
            // The device id plus the current milliseconds give each export its own name.
            val filename = "audit_cnc_" + GuiSingleWefiApp.getInstance().guiEventsHandler.wefiState.weFiDeviceId + "_time_" + System.currentTimeMillis() + ".xls"
            val saver = SaveFileUseCase()
            saver.invokeWrite(context, filename, hssfWorkbook)
            val shareSaver = SaveFileUseCase()
            val packageName = context.packageName
            SendEmailUseCase.invokeSendEmail(context = context,
                emailTo = "reports@mail.example",
                subject = "actionsTitle",
                mailBody = "actionsBody",
                fileUris = listOf(shareSaver.invokeGetFileForShare(packageName, context, filename = filename))
            )
        }catch (e: Exception){
            e.printStackTrace()
            Toast.makeText(context, "Export failed: " + e.message, Toast.LENGTH_LONG).show()
        }
    }
    /**
     * Header names in column order, an optional trace parser for the last column, and convertors
     * keyed by header name.
     */
    private data class Fields(val fields: List<String>, val jsonable: Jsonable<String, InetStateTraceEntity>? = null, val specialConvertors: Map<String, (String) -> String>)
    /**
     * Both existence checks pass the folder name and the stored name through this function with
     * the same flag, so differing prefixes do not stop a match.
     */
    fun shortenedFileName(filename: String?, removePrefixAndSuffix: Boolean = true) = when{
        filename == null -> ""
        /**
         * Keeps the text from the first "2023" on, cut to 16 characters at most. Otherwise it keeps
         * characters 14..29 of a name of at least 30 characters; a shorter one is kept whole.
         */
        filename.contains("2023") && removePrefixAndSuffix -> filename.replaceBefore("2023", "").take(16)
        filename.contains("2023") -> filename.replaceBefore("2023", "")
        filename.length < 30 -> filename // already shortened (the upload history keeps UxtStorageRoom's shortened names)
        else -> filename.substring(IntRange(14, 29))
    }
    /**
     * Identity convertor that fills every convertor slot with no special handling.
     */
    fun emptyConvertor(input: String) = input
}
