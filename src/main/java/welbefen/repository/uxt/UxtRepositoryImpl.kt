/*
 * Singleton repository for UXT entities, addressed by filename, that forwards reads, creates,
 * deletes and status changes to the DAO from UxtRepository's default getDao. Status changes also
 * store a timestamp, an HTTP result and error text.
 */
package welbefen.repository.uxt

import android.database.sqlite.SQLiteConstraintException
import com.bratenor.net.TWfHttpResult
import welbefen.database.entity.uxt.UxtEntity
import welbefen.database.enums.UxtProcessedStatus

object UxtRepositoryImpl : UxtRepository {

    fun read(): List<UxtEntity> = getDao().read()

    fun read(filename: String): UxtEntity? = getDao().read(filename)

    fun create(uxtEntity: UxtEntity): Long  = getDao().create(uxtEntity)

    fun create(uxtEntities: List<UxtEntity>): List<Long> = getDao().create(uxtEntities)

    fun delete(): Int = getDao().delete()

    fun delete(filename: String): Int = getDao().delete(filename)

    /**
     * Removes only rows still in WAITING status.
     */
    fun deleteUnprocessed(): Int = getDao().delete(UxtProcessedStatus.WAITING)

    /**
     * Unless given, the HTTP result is WF_HTTP_OK and the error message is empty.
     */
    fun changeStatus(
        filename: String, processedStatus: UxtProcessedStatus, timestamp: Long,
        tWfHttpResult: TWfHttpResult = TWfHttpResult.WF_HTTP_OK, errorMessage: String = ""
    ) = getDao().changeStatus(filename, processedStatus, timestamp, tWfHttpResult, errorMessage)

    fun update(uxtEntity: UxtEntity) = getDao().update(uxtEntity)

    /**
     * Tries an insert first; a SQLiteConstraintException, such as a duplicate key, falls back to
     * update, while any other exception propagates to the caller.
     */
    fun upsert(uxtEntity: UxtEntity) {
        try {
            this.create(uxtEntity)
        } catch (e: SQLiteConstraintException) {
            this.update(uxtEntity)
        }
    }
}
