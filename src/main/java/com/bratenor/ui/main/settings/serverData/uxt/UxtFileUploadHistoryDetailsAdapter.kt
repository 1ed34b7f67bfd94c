/*
 * Binds one file's upload history records to rows that show the time to sub-second precision, the
 * processed status in a status-dependent colour, and the error message. The rows carry no file
 * name or buttons, because the hosting activity shows the file once in its header. Setting items
 * redraws every row, and the activity does this once for each adapter it creates.
 */
package com.bratenor.ui.main.settings.serverData.uxt

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalberio.R
import java.text.SimpleDateFormat
import java.util.Date
import welbefen.database.entity.uxt.UxtUploadHistoryEntity
import welbefen.database.enums.UxtProcessedStatus

class UxtFileUploadHistoryDetailsAdapter(val context: Activity) :
    RecyclerView.Adapter<UxtFileUploadHistoryDetailsAdapter.UploadHistoryVh>() {
    /**
     * Each assignment triggers a full notifyDataSetChanged, with no diff against the old list.
     */
    var items: List<UxtUploadHistoryEntity> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadHistoryVh {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.uxt_upload_history_details_row, parent, false)
        return UploadHistoryVh(view)
    }

    override fun onBindViewHolder(holder: UploadHistoryVh, position: Int) {
        val uploadHistory = items[position]
        holder.itemView.apply {
            findViewById<TextView>(R.id.timestamp).text =
                formatDate(uploadHistory.timestamp)
            findViewById<TextView>(R.id.processed).text = uploadHistory.processed.toString()
            // SENDSUCCEEDED is yellow, SENDFAILED is red and FILEDELETED is white. Any other
            // status is green.
            findViewById<TextView>(R.id.processed).setTextColor(
                when(uploadHistory.processed) {
                    UxtProcessedStatus.SENDSUCCEEDED -> resources.getColor(R.color.yellow)
                    UxtProcessedStatus.SENDFAILED -> resources.getColor(R.color.red)
                    UxtProcessedStatus.FILEDELETED -> resources.getColor(R.color.white)
                    else -> resources.getColor(R.color.wefiGreen)
                }
            )
            // A null errorMessage shows up as the text "null".
            findViewById<TextView>(R.id.errorMessage).text = uploadHistory.errorMessage.toString()        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * In SimpleDateFormat, S is milliseconds, and five letters zero-pad the value to five digits.
     * For example, 12:34:56 plus 7 ms shows as "12:34:56.00007", in the default time zone. A null
     * timestamp gives empty text.
     */
    private fun formatDate(dateTime: Long?): String {
        return if (dateTime == null) {
            ""
        } else {
            val date = Date(dateTime)
            SimpleDateFormat(
                "HH:mm:ss.SSSSS"
            ).format(
                date
            )
        }
    }

    /**
     * No views are cached here, so onBindViewHolder finds them again on each bind.
     */
    class UploadHistoryVh(itemView: View) : RecyclerView.ViewHolder(itemView)
}
