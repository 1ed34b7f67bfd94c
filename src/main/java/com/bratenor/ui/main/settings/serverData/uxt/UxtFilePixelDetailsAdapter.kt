/*
 * Shows each UxtPixel as a row with its creation time, its latitude and longitude indices, and the
 * distinct non-empty SSIDs of its networks. Assigning items replaces the list and calls
 * notifyDataSetChanged, so every row rebinds, and views are found by id on each bind.
 */
package com.bratenor.ui.main.settings.serverData.uxt

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bratenor.file.DirEntryElement
import com.dalberio.R

import java.text.SimpleDateFormat
import java.util.Date

import welbefen.database.entity.uxt.UxtPixel

class UxtFilePixelDetailsAdapter(val context: Activity)
    : RecyclerView.Adapter<UxtFilePixelDetailsAdapter.PixelDetailsVh>() {
    private val TAG = "UxtFileUploadHistoryAdapter"

    var items: List<UxtPixel> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var files: List<DirEntryElement> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PixelDetailsVh {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.uxt_pixel_details_row, parent, false)
        return PixelDetailsVh(view)
    }

    override fun onBindViewHolder(holder: PixelDetailsVh, position: Int) {
        val pixel = items[position]

        holder.itemView.findViewById<TextView>(R.id.creationTime).text = formatDate(items[position].creationTime)
        holder.itemView.findViewById<TextView>(R.id.latitude).text = "${pixel.latIndex}"
        holder.itemView.findViewById<TextView>(R.id.longitude).text = "${pixel.lonIndex}"

        // Duplicate and empty SSIDs are dropped in first-seen order: networks named "home", "",
        // "home", "cafe" show as "home, cafe", and a pixel with no named network shows "(None)".
        val ssids =
            pixel.pixelNetworks.filter{ it.network.ssid != "" }
                .map { it.network.ssid }.distinct()
        holder.itemView.findViewById<TextView>(R.id.ssids).text = if(ssids.isEmpty()) "(None)" else ssids.joinToString { it }
    }

    override fun getItemCount(): Int = items.size



    /**
     * A null time gives an empty string. Otherwise this returns the time of day in 24-hour form in
     * the device's default time zone, with the date left out.
     */
    private fun formatDate(dateTime: Long?): String {
        if (dateTime == null) return ""

        val date = Date(dateTime)
        val format = SimpleDateFormat("HH:mm:ss")
        return format.format(date)
    }

    /**
     * Same rule as the activity's helper; short names are kept whole.
     */
    fun shortenedFileName(filename: String?, removePrefixAndSuffix: Boolean = true): String {
        return if (filename == null) ""
        else if (filename.contains("2023") && removePrefixAndSuffix) {
            filename.replaceBefore("2023", "").take(16)
        } else if (filename.contains("2023")) {
            filename.replaceBefore("2023", "")
        } else if (filename.length < 30) filename
        else filename.substring(14..29)
    }


    /**
     * Holds only the row view, so onBindViewHolder looks up its TextViews on every bind.
     */
    class PixelDetailsVh(itemView: View) : RecyclerView.ViewHolder(itemView)
}
