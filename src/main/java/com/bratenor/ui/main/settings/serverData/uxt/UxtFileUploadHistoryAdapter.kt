/*
 * Lists upload history records in a RecyclerView, one row per entity in items, and shows whether
 * each file still exists. A row shows the upload time, a shortened file name, the processed status
 * in a colour that depends on the status, whether the files listing holds a match, and the error
 * message. The caller sets files and items. Only the items setter redraws the rows, so files
 * should be assigned first. Each row's two buttons open a detail screen for that file and pass its
 * full name in an intent extra.
 */
package com.bratenor.ui.main.settings.serverData.uxt

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bratenor.file.DirEntryElement
import com.dalberio.R
import java.text.SimpleDateFormat
import java.util.Date
import welbefen.database.entity.uxt.UxtUploadHistoryEntity
import welbefen.database.enums.UxtProcessedStatus

class UxtFileUploadHistoryAdapter(val context: FragmentActivity) :
    RecyclerView.Adapter<UxtFileUploadHistoryAdapter.UploadHistoryVh>() {

    private val TAG = "UxtFileUploadHistoryAdapter"

    /**
     * Any assignment, even of the same list, calls notifyDataSetChanged with no diff, so every
     * visible row is rebound.
     */
    var items: List<UxtUploadHistoryEntity> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Assigning this alone does not refresh any row, so the "File Deleted" and "File Still Exists"
     * labels only pick it up at the next bind. This list is read only by onBindViewHolder.
     */
    var files: List<DirEntryElement> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadHistoryVh {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.uxt_upload_history_row, parent, false)
        return UploadHistoryVh(view)
    }

    override fun onBindViewHolder(holder: UploadHistoryVh, position: Int) {
        // RecyclerView passes a position below getItemCount, that is below items.size.
        val uploadHistory = items[position]
        holder.itemView.apply {
            findViewById<TextView>(R.id.timestamp).text =
                formatDate(uploadHistory.timestamp)
            findViewById<TextView>(R.id.filename).text =
                shortenedFileName(uploadHistory.filename)
            findViewById<TextView>(R.id.processed).text = uploadHistory.processed.toString()
            // SENDSUCCEEDED is yellow, SENDFAILED is red and FILEDELETED is white. Every other
            // status falls to the else branch and is green.
            findViewById<TextView>(R.id.processed).setTextColor(
                when(uploadHistory.processed) {
                    UxtProcessedStatus.SENDSUCCEEDED -> resources.getColor(R.color.yellow)
                    UxtProcessedStatus.SENDFAILED -> resources.getColor(R.color.red)
                    UxtProcessedStatus.FILEDELETED -> resources.getColor(R.color.white)
                    else -> resources.getColor(R.color.wefiGreen)
                }
            )
            // Both sides are compared in shortened form, so names that differ only outside the
            // kept part match. For example, "a_20230514_101500_x.bin" and
            // "b_20230514_101500_y.bin" both become "20230514_101500_" and count as one existing
            // file.
            val fileExists : DirEntryElement? = files.find {el -> shortenedFileName(el.GetName()) == shortenedFileName(uploadHistory.filename)}
            val fileDoesntExist = fileExists == null
            findViewById<TextView>(R.id.fileStatus).text = if (fileDoesntExist) "File Deleted" else "File Still Exists"
            // If errorMessage is null, Kotlin's toString on a nullable value shows the literal
            // text "null".
            findViewById<TextView>(R.id.errorMessage).text = uploadHistory.errorMessage.toString()
            // Both buttons send the full, unshortened filename under the same extra key, so the
            // detail screens query by the exact stored name.
            findViewById<Button>(R.id.history).setOnClickListener {
                context.startActivity(
                    Intent(context, UxtFileUploadHistoryDetailsActivity::class.java)
                        .putExtra(UxtFileUploadHistoryDetailsActivity.FILENAME_EXTRA, uploadHistory.filename)
                )
            }
            findViewById<Button>(R.id.contents).setOnClickListener {
                context.startActivity(
                    Intent(context, UxtFilePixelDetailsActivity::class.java)
                        .putExtra(UxtFileUploadHistoryDetailsActivity.FILENAME_EXTRA, uploadHistory.filename)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null timestamp gives empty text. Otherwise the epoch milliseconds are formatted in the
     * default time zone and locale, and the date part is dropped.
     */
    private fun formatDate(dateTime: Long?): String {
        return if (dateTime == null) {
            ""
        } else {
            val date = Date(dateTime)
            SimpleDateFormat(
                "HH:mm:ss"
            ).format(
                date
            )
        }
    }

    // Cuts the file name down to the part that starts at its "2023" date stamp
    fun shortenedFileName(filename: String?, removePrefixAndSuffix: Boolean = true): String {
        // With the default flag, this keeps 16 characters starting at the first "2023". For
        // example, "log_20230514_101500_x.bin" becomes "20230514_101500_". With the flag off,
        // everything from "2023" on is kept. Without "2023", characters 14 through 29 of a name of
        // at least 30 characters are kept; a shorter one is kept whole.
        return if (filename == null) {
            ""
        } else if (filename.contains("2023") && removePrefixAndSuffix) {
            // replaceBefore removes everything before the first occurrence of "2023" only.
            val possYear = filename.replaceBefore(("2023"), "")
            possYear.take(16)
        } else if (filename.contains("2023")) {
            val possYear = filename.replaceBefore(("2023"), "")
            possYear
        } else if (filename.length < 30) {
            // already shortened (the upload history keeps UxtStorageRoom's shortened names)
            filename
        } else {
            filename.substring(14..29)
        }
    }

    /**
     * The holder keeps no view references, so each bind looks up its views again with
     * findViewById.
     */
    class UploadHistoryVh(itemView: View) : RecyclerView.ViewHolder(itemView)
}
