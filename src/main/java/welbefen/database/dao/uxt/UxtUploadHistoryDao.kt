package welbefen.database.dao.uxt

import welbefen.database.entity.uxt.UxtUploadHistoryEntity
import welbefen.database.enums.UxtProcessedStatus

interface UxtUploadHistoryDao {

    fun read(offset: Int, limit: Int): List<UxtUploadHistoryEntity>

    fun readDesc(offset: Int, limit: Int): List<UxtUploadHistoryEntity>

    /**
     * Every history row of one file, oldest first.
     */
    fun readOneFile(filename: String): List<UxtUploadHistoryEntity>

    /**
     * The newest row of each file.
     */
    fun readLatestUpdate(): List<UxtUploadHistoryEntity>

    fun readLatestUpdate(statuses: Array<UxtProcessedStatus>, offset: Int, limit: Int): List<UxtUploadHistoryEntity>

    fun readLatestUpdateDesc(statuses: Array<UxtProcessedStatus>, offset: Int, limit: Int): List<UxtUploadHistoryEntity>

    fun create(uxtUploadHistoryEntity: UxtUploadHistoryEntity): Long

    fun delete(): Int

    fun delete(filename: String): Int
}
