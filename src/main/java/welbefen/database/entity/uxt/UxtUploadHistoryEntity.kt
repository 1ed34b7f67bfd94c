/*
 * Room entity for one upload history row: generated id, filename and timestamp, plus mutable
 * status, HTTP result and error text that start as waiting, unset and empty.
 */
package welbefen.database.entity.uxt

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bratenor.net.TWfHttpResult
import welbefen.database.enums.UxtProcessedStatus

@Entity
data class UxtUploadHistoryEntity(
        @PrimaryKey(autoGenerate = true)
        val id:Long=0,
        val filename:String,
        val timestamp: Long,
        var processed: UxtProcessedStatus = UxtProcessedStatus.WAITING,
        var tWfHttpResult: TWfHttpResult? = TWfHttpResult.WF_HTTP_UNSET,
        var errorMessage:String?=""
)
