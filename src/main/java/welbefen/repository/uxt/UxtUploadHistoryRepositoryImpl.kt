/*
 * Singleton repository over UXT upload history that delegates paged reads, per-file reads,
 * latest-update queries with optional status filters, inserts and deletes to the default DAO.
 */
package welbefen.repository.uxt

import welbefen.database.entity.uxt.UxtUploadHistoryEntity
import welbefen.database.enums.UxtProcessedStatus

object UxtUploadHistoryRepositoryImpl : UxtUploadHistoryRepository {

    /**
     * Paging defaults to the first 30 rows; for example, offset 30 with limit 30 asks for the
     * second page.
     */
    fun read(offset: Int = 0, limit: Int = 30): List<UxtUploadHistoryEntity> = getDao().read(offset, limit)

    fun readDesc(offset: Int = 0, limit: Int = 30): List<UxtUploadHistoryEntity> = getDao().readDesc(offset, limit)

    fun readOneFile(filename: String): List<UxtUploadHistoryEntity> = getDao().readOneFile(filename)

    fun readLatestUpdate(): List<UxtUploadHistoryEntity> = getDao().readLatestUpdate()

    /**
     * The statuses array filters the rows; ordering and which row counts as latest are decided by
     * the DAO query.
     */
    fun readLatestUpdate(statuses: Array<UxtProcessedStatus>, offset: Int = 0, limit: Int = 30): List<UxtUploadHistoryEntity> = getDao().readLatestUpdate(statuses, offset, limit)

    fun readLatestUpdateDesc(statuses: Array<UxtProcessedStatus>, offset: Int = 0, limit: Int = 30): List<UxtUploadHistoryEntity> =
        getDao().readLatestUpdateDesc(statuses, offset, limit)

    fun create(uxtUploadHistoryEntity: UxtUploadHistoryEntity): Long = getDao().create(uxtUploadHistoryEntity)

    fun delete(): Int = getDao().delete()

    fun delete(filename: String): Int = getDao().delete(filename)
}
