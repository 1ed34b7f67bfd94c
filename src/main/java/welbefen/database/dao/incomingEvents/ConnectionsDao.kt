package welbefen.database.dao.incomingEvents

import welbefen.database.entity.incomingEvents.Connection

interface ConnectionsDao {

    /**
     * Oldest first.
     */
    fun read(): List<Connection>

    fun create(connection: Connection): Long

    fun delete(): Int

    /**
     * Keeps only the newest row.
     */
    fun deleteAllButLast(): Int
}
