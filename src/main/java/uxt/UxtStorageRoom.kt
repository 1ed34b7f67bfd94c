/*
 * Stores upload entities through UxtRepositoryImpl and adds one upload-history row through
 * UxtUploadHistoryRepositoryImpl for each store or status change. Every write and lookup first
 * passes the filename through shortenedFileName, so full paths, bare names and already shortened
 * names map to the same stored key. Repository exceptions are caught and logged, and readers then
 * return an empty list or null. History readers fetch pages of 30 rows until a page comes back
 * short.
 */
package uxt

import android.util.Log

import com.bratenor.infra.SingleWeFiApp
import com.bratenor.infra.prefs.WeFiConfig
import com.bratenor.net.TWfHttpResult

import welbefen.database.entity.uxt.UxtEntity
import welbefen.database.entity.uxt.UxtPixel
import welbefen.database.entity.uxt.UxtUploadHistoryEntity
import welbefen.database.enums.UxtProcessedStatus
import welbefen.repository.uxt.UxtRepositoryImpl
import welbefen.repository.uxt.UxtUploadHistoryRepositoryImpl

object UxtStorageRoom {

    private const val TAG = "UxtStorageRoom"

    /**
     * Writes the entity, then a history row carrying the entity's own status and timestamp. A null
     * HTTP result is recorded as WF_HTTP_UNSET and a null error message as an empty string. The
     * caller's entity has its filename replaced by the shortened form.
     */
    fun toDatabase(uxtEntity: UxtEntity) {
        Log.d(TAG, "toDatabase")
        // A dataless configuration is logged here and the entity is neither stored nor
        // recorded in history.
        if (WeFiConfig.isDataless) {
            Log.d(TAG, "toDatabase - isDataless so not saved")
            return
        }
        // remove the path in filename
        uxtEntity.filename = shortenedFileName(uxtEntity.filename, removePrefixAndSuffix = true)

        try {
            // If the upsert throws, the history row is skipped because both calls share this try.
            UxtRepositoryImpl.upsert(uxtEntity)

            saveToHistoryFile(
                uxtEntity.filename,
                uxtEntity.processed,
                uxtEntity.timestamp,
                uxtEntity.tWfHttpResult ?: TWfHttpResult.WF_HTTP_UNSET,
                uxtEntity.errorMessage ?: ""
            )
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "toDatabase error: ${e.message}")
        }
    }

    /**
     * Removes only unprocessed rows, through deleteUnprocessed. Upload history is left as it is.
     */
    fun clearDatabase() {
        try {
            UxtRepositoryImpl.deleteUnprocessed()
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "clearDatabase error: ${e.message}")
        }
    }

    /**
     * Delegates to changeFileStatus with SENDSUCCEEDED. An exception from the entity update is
     * caught and logged here.
     */
    fun markSuccess(filename: String, timestamp: Long) {
        try {
            changeFileStatus(filename, UxtProcessedStatus.SENDSUCCEEDED, timestamp = System.currentTimeMillis())
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "markSuccess error: ${e.message}")
        }
    }

    /**
     * Same path as markSuccess, but with SENDFAILED, and the HTTP result and message are kept on
     * both the entity and its history row.
     */
    fun markFailure(
        filename: String,
        tWfHttpResult: TWfHttpResult,
        timestamp: Long,
        message: String
    ) {
        try {
            changeFileStatus(
                filename,
                UxtProcessedStatus.SENDFAILED,
                tWfHttpResult,
                System.currentTimeMillis(),
                message
            )
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "markFailure error: ${e.message}")
        }
    }

    /**
     * Nothing is written unless the config is not dataless and the app's save mode says
     * shouldSave. The entity update sits outside any try, so its exceptions reach the caller;
     * markSuccess and markFailure catch them.
     */
    fun changeFileStatus(
        filename: String, newStatus: UxtProcessedStatus,
        tWfHttpResult: TWfHttpResult? = TWfHttpResult.WF_HTTP_UNSET,
        timestamp: Long,
        message: String = "",
    ) {
        if (!WeFiConfig.isDataless && SingleWeFiApp.getInstance().behaviorDataSaveMode.shouldSave()) {
            // remove the path in filename
            UxtRepositoryImpl.changeStatus(
                shortenedFileName(filename, removePrefixAndSuffix = true),
                newStatus,
                System.currentTimeMillis(),
                tWfHttpResult ?: TWfHttpResult.WF_HTTP_UNSET,
                message
            )

            // A failed history write is logged only and does not undo the status change above.
            try {
                saveToHistoryFile(
                    shortenedFileName(filename, removePrefixAndSuffix = true),
                    newStatus,
                    System.currentTimeMillis(),
                    tWfHttpResult ?: TWfHttpResult.WF_HTTP_UNSET,
                    message
                )
            } catch (e: java.lang.Exception) {
                Log.e(TAG, "changeFileStatus error: ${e.message}")
            }
        }
    }

    /**
     * Each call creates a new row, so history grows by one row per store or status change. Its own
     * try keeps history failures from reaching any caller.
     */
    private fun saveToHistoryFile(
        filename: String?,
        newStatus: UxtProcessedStatus,
        timestamp: Long,
        tWfHttpResult: TWfHttpResult = TWfHttpResult.WF_HTTP_OK,
        message: String = "",
    ) {
        try {
            UxtUploadHistoryRepositoryImpl.create(
                UxtUploadHistoryEntity(
                    filename =
                    shortenedFileName(filename, removePrefixAndSuffix = true),
                    timestamp = timestamp,
                    processed = newStatus,
                    tWfHttpResult = tWfHttpResult,
                    errorMessage = message
                )
            )
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "saveToHistoryFile error: ${e.message}")
        }
    }

    /**
     * Pages readLatestUpdate over the four statuses, 30 rows at a time, and stops at the first
     * page shorter than 30. For example, 65 rows take calls returning 30, 30 and 5, while exactly
     * 60 rows need a fourth call that returns 0. Exceptions are not caught here.
     */
    fun getUxtHistorySummary(): List<UxtUploadHistoryEntity> {
        val uxtHistoryList = ArrayList<UxtUploadHistoryEntity>()

        var offset = 0
        val uxtStatuses = arrayOf(
            UxtProcessedStatus.WAITING,
            UxtProcessedStatus.SENDING,
            UxtProcessedStatus.SENDSUCCEEDED,
            UxtProcessedStatus.SENDFAILED
        )
        var result: List<UxtUploadHistoryEntity>

        do {
            result = UxtUploadHistoryRepositoryImpl.readLatestUpdate(
                uxtStatuses,
                offset,
                30
            )
            uxtHistoryList.addAll(result)
            offset += 30
        } while (result.size == 30)

        return uxtHistoryList
    }

    /**
     * Same paging over every history row. A failure on any page discards the rows already gathered
     * and yields an empty list.
     */
    fun getUxtHistoryDetails(): List<UxtUploadHistoryEntity> {
        var uxtHistoryList: MutableList<UxtUploadHistoryEntity> = mutableListOf()

        try {
            var offset = 0
            var result: List<UxtUploadHistoryEntity>

            do {
                result = UxtUploadHistoryRepositoryImpl.read(
                    offset,
                    30
                )
                uxtHistoryList.addAll(result)
                offset += 30
            } while (result.size == 30)

        } catch (e: java.lang.Exception) {
            Log.e(TAG, "getUxtHistoryDetails error: ${e.message}")
            uxtHistoryList = mutableListOf()
        }

        return uxtHistoryList
    }

    /**
     * Returns every stored entity, or an empty list if the read throws.
     */
    fun getUxt(): List<UxtEntity> {
        val uxtList: List<UxtEntity>

        try {
            uxtList = UxtRepositoryImpl.read()
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "getUxt error: ${e.message}")
            return mutableListOf()
        }

        return uxtList
    }

    /**
     * The key is shortened the same way as when stored. Returns null if the read throws.
     */
    fun getUxt(filename: String): UxtEntity? {
        return try {
            UxtRepositoryImpl.read(shortenedFileName(filename, removePrefixAndSuffix = true))
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "getUxt error: ${e.message}")
            null
        }
    }

    /**
     * The !! turns a missing entity into a NullPointerException, which this catch also handles, so
     * a missing file and a failed read both give an empty list.
     */
    fun getPixels(filename: String): List<UxtPixel> {
        return try {
            UxtRepositoryImpl.read(shortenedFileName(filename, removePrefixAndSuffix = true))!!.uxtPixels.uxtPixels
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "getPixels error: ${e.message}")
            mutableListOf()
        }
    }

    /**
     * A name containing "2023" is cut to start at its first "2023" and, when trimming, kept to 16
     * characters at most. Of any other name of at least 30 characters, characters 14 to 29 are
     * kept; a shorter one is kept whole.
     */
    fun shortenedFileName(path: String?, removePrefixAndSuffix: Boolean = true): String {
        // The folder is dropped first, so a full path and its bare name give the same key.
        val filename = path?.substringAfterLast('/')
        // A null path yields an empty string.
        return if (filename == null) {
            ""
        } else if (filename.contains("2023") && removePrefixAndSuffix) {
            // Example: "abc_2023_05_foo_bar.bin" becomes "2023_05_foo_bar." (16 characters). The
            // result still starts with "2023", so shortening it again leaves it unchanged.
            filename.replaceBefore("2023", "").take(16)
        } else if (filename.contains("2023")) {
            // Reached only when trimming is off. The tail from the first "2023" is kept at full
            // length.
            filename.replaceBefore("2023", "")
        } else if (filename.length < 30) {
            // already shortened (toDatabase shortens before saveToHistoryFile shortens again)
            filename
        } else {
            // IntRange(14, 29) is inclusive, so 16 characters are kept. Being under 30, that
            // result passes a second shortening unchanged.
            filename.substring(IntRange(14, 29))
        }
    }

    /**
     * Deletes upload-history rows only. Entities stay in place.
     */
    fun clearUploadHistory() {
        try {
            UxtUploadHistoryRepositoryImpl.delete()
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "clearUploadHistory error: ${e.message}")
        }
    }
}
