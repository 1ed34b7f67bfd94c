package welbefen.database.dao.uxt

import com.bratenor.net.TWfHttpResult
import welbefen.database.entity.uxt.UxtEntity
import welbefen.database.enums.UxtProcessedStatus

interface UxtDao {

    fun read(): List<UxtEntity>

    fun read(filename: String): UxtEntity?

    fun create(uxtEntity: UxtEntity): Long

    fun create(uxtEntities: List<UxtEntity>): List<Long>

    fun delete(): Int

    fun delete(filename: String): Int

    fun delete(processed: UxtProcessedStatus): Int

    fun changeStatus(filename: String, processed: UxtProcessedStatus, timestamp: Long, tWfHttpResult: TWfHttpResult, errorMessage: String): Int

    fun update(uxtEntity: UxtEntity): Int
}
