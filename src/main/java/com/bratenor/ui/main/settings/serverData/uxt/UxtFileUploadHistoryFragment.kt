/*
 * Shows upload history records in a list, alongside the files found in an "uxt/upload" folder
 * under the current storage location. refresh reads the records in the chosen sort order, lists
 * that folder's files, puts both into a new adapter and stops the swipe-refresh spinner. clear
 * asks for confirmation, deletes all history only on "Yes", and refreshes on either answer. The
 * storage location is external only when the setting asks for it and write permission is enabled;
 * otherwise it is internal.
 */
package com.bratenor.ui.main.settings.serverData.uxt

import android.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bratenor.cross.factories.file.FileMgr
import com.bratenor.datapolling.permissions.PermissionType
import com.bratenor.engine.logic.SingleServiceContext
import com.bratenor.ext.util.infra.WeFiUtilExt
import com.bratenor.file.DirEntryElement
import com.bratenor.file.FileMgrItf
import com.bratenor.file.TDirEntryFilter
import com.bratenor.file.WeFiFileUtils
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.ui.main.settings.serverData.ServerDataBaseFragment
import com.dalberio.R
import java.io.File
import java.io.IOException
import welbefen.database.entity.uxt.UxtUploadHistoryEntity
import welbefen.database.enums.UxtProcessedStatus
import welbefen.repository.uxt.UxtUploadHistoryRepositoryImpl

class UxtFileUploadHistoryFragment(
        override val headerText: String = "Geo Upload History",
        override val buttonText: String = "Geo"
) : ServerDataBaseFragment() {

    companion object {
        val tabText = "Geo"
    }

    private val TAG = "UxtFileUploadHistoryFragment"

    lateinit var items: List<UxtUploadHistoryEntity>

    var rootDir = ""

    private fun fetchData() {
        // Only records in these four statuses are read, so records in any other status never reach
        // the list.
        val statuses = arrayOf(
                UxtProcessedStatus.WAITING,
                UxtProcessedStatus.SENDING,
                UxtProcessedStatus.SENDSUCCEEDED,
                UxtProcessedStatus.SENDFAILED,
        )
        // Sort order UP uses the ascending read; any other order uses the descending one. items is
        // lateinit and set only here, so fetchData must run before items is read.
        items = if (sortOrder == ServerDataBaseFragment.SortOrder.UP)
            UxtUploadHistoryRepositoryImpl.readLatestUpdate(statuses)
        else
            UxtUploadHistoryRepositoryImpl.readLatestUpdateDesc(statuses)
    }

    override fun refresh() {
        fetchData()
        // Each refresh replaces the layout manager and adapter instead of updating the existing
        // ones. requireView throws if the view does not exist yet.
        val list = requireView().findViewById<RecyclerView>(R.id.behavior_data_sent)
        list.layoutManager = LinearLayoutManager(context)
        val adapter = UxtFileUploadHistoryAdapter(activity!!)
        adapter.files = enumerateFiles()
        adapter.items = items
        list.adapter = adapter
        // Clears the spinner left on by a swipe gesture once the list has been rebuilt.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
    }

    /**
     * Only the positive button deletes. Both buttons reload the list afterwards.
     */
    override fun clear() {
        val builder = AlertDialog.Builder(activity!!)
        builder.setMessage("Really delete?")
                .setNegativeButton("No") { dialog, which ->
                    dialog.dismiss()
                    refresh()
                }
                .setPositiveButton("Yes") { dialog, which ->
                    UxtUploadHistoryRepositoryImpl.delete()
                    refresh()
                }
        // Create the AlertDialog object and show it
        builder.create().show()

    }

    private fun enumerateFiles(): List<DirEntryElement> {
        var files = listOf<DirEntryElement>()
        val fm: FileMgrItf = FileMgr()

        try {

            // Joins the storage location, "uxt" and "upload", and normalizes each directory part
            // before the next name is appended.
            val rootDir = WeFiFileUtils.NormalizeDir((WeFiFileUtils.NormalizeDir(getCurrentCrossPlatformStorageLocation()) + "uxt")) + "upload"
            fm.Open()
            // FILES_ONLY leaves subfolders out of the result.
            files = fm.EnumFolderContents(rootDir, TDirEntryFilter.FILES_ONLY)

        } catch (ex: IOException) {
            // A listing failure shows no files rather than failing the refresh. The finally block
            // closes the manager in both cases.
            files = ArrayList()
        } finally {
            fm.Close()
        }

        // may be empty

        return files
    }

    private fun getCurrentCrossPlatformStorageLocation(): String {
        val prefs = SingleServiceContext.settingChanger()
        val useExternalDirectory = prefs.cpUseExternalStorage
        // External storage is used only when the setting is on and the permission is enabled. The
        // permission is checked only when the setting is on; for example, setting on with the
        // permission disabled gives false and falls back to internal storage.
        val useExternal = if (useExternalDirectory) PermissionType.WRITE_EXTERNAL_STORAGE.enabled() else useExternalDirectory
        if (useExternal) {
            val crossPlatformStorageLocation = WeFiUtilExt.getExternalCrossPlatformStorageLocation()
            val crossPlatformStorageDir = File(crossPlatformStorageLocation)
            // Creates the external directory when it is missing. The result of mkdirs is not
            // checked.
            if (!crossPlatformStorageDir.exists()) {
                crossPlatformStorageDir.mkdirs()
            }
            return crossPlatformStorageLocation
        }
        return WeFiUtilExt.getInternalCrossPlatformStorageLocation(SingleWeFiApp.getInstance().App())
    }
}
