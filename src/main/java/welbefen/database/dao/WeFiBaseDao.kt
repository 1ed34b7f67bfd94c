package welbefen.database.dao

/**
 * Operations every DAO offers on its entity type. The writes are abstract; the reads and bulk
 * deletes are only offered by the DAOs that override them, and throw elsewhere.
 */
interface WeFiBaseDao<T> {

    fun create(item: T): Long?

    fun update(item: T): Int?

    fun delete(item: T): Int?

    fun delete(): Int? = unsupported("delete()")

    fun delete(key: String): Int? = unsupported("delete(key)")

    fun delete(items: List<T>): Int? = unsupported("delete(items)")

    fun read(): List<T> = unsupported("read()")

    fun read(key: String): List<T> = unsupported("read(key)")

    fun deleteAll(): Unit = unsupported("deleteAll()")

    private fun unsupported(what: String): Nothing =
        throw UnsupportedOperationException("${javaClass.simpleName} has no $what")
}
