/*
 * Shows every upload history record for the one file named in the launching intent. Each onResume
 * and each swipe refresh reads that file's records from UxtUploadHistoryRepositoryImpl, sorts them
 * by timestamp and installs a new UxtFileUploadHistoryDetailsAdapter holding them. The header
 * shows the shortened file name and an arrow for the current sort order.
 */
package com.bratenor.ui.main.settings.serverData.uxt

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalberio.R
import welbefen.database.entity.uxt.UxtUploadHistoryEntity
import welbefen.repository.uxt.UxtUploadHistoryRepositoryImpl

class UxtFileUploadHistoryDetailsActivity : Activity() {
    companion object {
        /**
         * Both buttons in UxtFileUploadHistoryAdapter use this key to pass the full stored file
         * name.
         */
        const val FILENAME_EXTRA = "filename_extra"
    }
    private enum class SortOrder {UP, DOWN}
    /**
     * This value picks both the sort direction in fetchData and the arrow in the header. DOWN
     * means newest first.
     */
    private var sortOrder = SortOrder.DOWN
    /**
     * This is read only after fetchData has assigned it, which refresh always does first.
     */
    lateinit var items: List<UxtUploadHistoryEntity>
    private var filename = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_uxt_file_upload_history_details_list)
        // The !! throws if the activity is started without this extra, so every caller must supply
        // FILENAME_EXTRA.
        filename = intent?.getStringExtra(FILENAME_EXTRA)!!
        findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener { refresh() }
        setHeaderText()
    }

    private fun setHeaderText() {
        // The header gets an up arrow for UP and a down arrow otherwise.
        findViewById<TextView>(R.id.header).text = "History for ${shortenedFileName(filename)}" + if (sortOrder == UxtFileUploadHistoryDetailsActivity.SortOrder.UP) "\u2191" else "\u2193"
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the list loads on first display and again
        // when the user returns from another screen.
        refresh()
    }

    private fun fetchData() {
        if (sortOrder == SortOrder.UP) {
            // sortedBy places null timestamps first, and sortedByDescending places them last.
            items = UxtUploadHistoryRepositoryImpl.readOneFile(filename).sortedBy { it.timestamp }
        } else {
            items = UxtUploadHistoryRepositoryImpl.readOneFile(filename).sortedByDescending { it.timestamp }
        }
    }

    fun refresh() {
        fetchData()
        // A fresh layout manager and adapter are installed on every refresh, so the scroll
        // position goes back to the top.
        findViewById<RecyclerView>(R.id.behavior_data_sent).apply {
            layoutManager = LinearLayoutManager(this@UxtFileUploadHistoryDetailsActivity)
            adapter = UxtFileUploadHistoryDetailsAdapter(context = this@UxtFileUploadHistoryDetailsActivity)
                .apply { items = this@UxtFileUploadHistoryDetailsActivity.items }
        }
        // This stops the swipe spinner once the new data is in place.
        findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
    }

    /**
     * Either answer reloads the list. "Yes" first calls the repository's argument-less delete.
     */
    private fun clear() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Really delete?")
            .setNegativeButton("No") {
                    di, _ -> di.dismiss()
                refresh()
            }
            .setPositiveButton("Yes") { _, _ ->
                UxtUploadHistoryRepositoryImpl.delete()
                refresh()
            }
        val dialog = builder.create()
        dialog.show()
    }

    // Cuts the file name down to the part that starts at its "2023" date stamp
    private fun shortenedFileName(filename: String?, removePrefixAndSuffix: Boolean = true): String {
        return if (filename == null) {
            ""
        } else if (filename.contains("2023") && removePrefixAndSuffix) {
            val possYear = filename.replaceBefore(("2023"), "")
            possYear.take(16)
        } else if (filename.contains("2023")) {
            val possYear = filename.replaceBefore(("2023"), "")
            possYear
        } else {
            if (filename.length >= 30) filename.substring(14..29) else filename
        }
    }
}
