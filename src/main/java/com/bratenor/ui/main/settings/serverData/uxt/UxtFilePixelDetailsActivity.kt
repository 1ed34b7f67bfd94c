/*
 * Lists the pixels stored for one upload file, named by the FILENAME_EXTRA intent extra, sorted by
 * creation time. Every refresh reloads pixels from UxtStorageRoom, sorts them by sortOrder, can
 * keep only pixels with a named network, and attaches a new UxtFilePixelDetailsAdapter. A refresh
 * runs on swipe, on each filter toggle, during onCreate and again in onResume.
 */
package com.bratenor.ui.main.settings.serverData.uxt

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dalberio.R

import welbefen.database.entity.uxt.UxtPixel

import uxt.UxtStorageRoom

class UxtFilePixelDetailsActivity: Activity() {
    companion object {
        const val TAG = "UxtFilePixelDetailsActivity"
        const val FILENAME_EXTRA = "filename_extra"
    }

    private var filename: String = ""
    /**
     * Only fetchData sets this, so reading it before the first refresh throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<UxtPixel>
    /**
     * DOWN sorts newest first, and the header arrow shows which order is in use.
     */
    private var sortOrder = SortOrder.DOWN
    private var excludeNoSsids: Boolean = false

    private enum class SortOrder { UP, DOWN }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_uxt_pixel_details)
        // A missing extra or a null intent leaves it null, and the !! then throws
        // NullPointerException, so the caller must pass FILENAME_EXTRA.
        intent?.getStringExtra(FILENAME_EXTRA).also {
            filename = it!!
        }

        findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener(
            SwipeRefreshLayout.OnRefreshListener { refresh() })

        findViewById<Button>(R.id.showExcludeNoSsids).setOnClickListener {
            excludeNoSsids = !excludeNoSsids
            setShowExcludeNoSsidsText()
        }
        setHeaderText()
        // This call also refreshes, so data loads here and loads once more in onResume.
        setShowExcludeNoSsidsText()
    }

    private fun setShowExcludeNoSsidsText() {
        // The label names what the next click does: while excluding, it offers to show pixels with
        // no SSID again.
        findViewById<Button>(R.id.showExcludeNoSsids).text = if (excludeNoSsids)
                "Show No Ssids" else "Hide No Ssids"
        refresh()
    }


    private fun setHeaderText() {
        // For "dev_20231105_093015_pixels.csv" the header reads "Pixels for 20231105_093015_"
        // followed by a down arrow for DOWN or an up arrow for UP.
        findViewById<TextView>(R.id.header).text = "Pixels for ${shortenedFileName(filename)}" +
                if (sortOrder == UxtFilePixelDetailsActivity.SortOrder.UP) "\u2191" else "\u2193"
    }

    override fun onResume() {
        super.onResume()

        refresh()
    }

    private fun fetchData() {
        if (sortOrder == UxtFilePixelDetailsActivity.SortOrder.UP) {
            items = UxtStorageRoom.getPixels(filename).sortedBy { it.creationTime }
        } else {
            items = UxtStorageRoom.getPixels(filename).sortedByDescending { it.creationTime }
        }
    }

    /**
     * Replaces the layout manager and adapter on every call, so the list is rebuilt rather than
     * updated in place.
     */
    fun refresh() {
        fetchData()
        val recyclerView = findViewById<RecyclerView>(R.id.pixelsList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = UxtFilePixelDetailsAdapter(this)
        // When excluding, keep only pixels that have at least one network with a non-empty SSID
        adapter.items =
            if (excludeNoSsids) items.filter { it.pixelNetworks.filter{ it.network.ssid != "" }.isNotEmpty()} else items
        recyclerView.adapter = adapter

        // This is to be called to stop refreshing
        val pullToRefresh = findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        pullToRefresh.isRefreshing = false
    }

    /**
     * Asks for confirmation first. Yes calls UxtStorageRoom.clearUploadHistory, which takes no
     * file name, and either answer refreshes the list.
     */
    private fun clear() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Really delete?")
            .setNegativeButton("No",
                DialogInterface.OnClickListener { dialogInterface, i -> dialogInterface.dismiss()
                    refresh()
                })
            .setPositiveButton("Yes",
                DialogInterface.OnClickListener { dialogInterface, i -> UxtStorageRoom.clearUploadHistory()
                    refresh()
                })

        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * With "2023" present, text before it is dropped and 16 characters are kept. Otherwise
     * characters 14 to 29 are kept, and a name under 30 characters is kept whole.
     */
    private fun shortenedFileName(filename: String?, removePrefixAndSuffix: Boolean = true): String {
        return if (filename == null) ""
        else if (filename.contains("2023") && removePrefixAndSuffix) {
            filename.replaceBefore("2023", "").take(16)
        } else if (filename.contains("2023")) {
            filename.replaceBefore("2023", "")
        } else if (filename.length < 30) filename
        else filename.substring(14..29)
    }
}
