package welbefen.repository.base

import android.database.sqlite.SQLiteConstraintException
import welbefen.database.dao.WeFiBaseDao

/**
 * CRUD over one DAO.
 */
interface WeFiBaseRepository<T> {

    fun getDao(): WeFiBaseDao<T>

    fun read(): List<T> = getDao().read()

    /**
     * Returns the new row's id.
     */
    fun create(item: T): Long = getDao().create(item) ?: -1L

    /**
     * A null item changes nothing and returns null.
     */
    fun update(item: T?): Int? = item?.let { getDao().update(it) }

    /**
     * Inserts the item, or updates the row when its key is taken.
     */
    fun upsert(item: T) {
        try {
            create(item)
        } catch (e: SQLiteConstraintException) {
            update(item)
        }
    }

    fun delete(): Int? = getDao().delete()
}
