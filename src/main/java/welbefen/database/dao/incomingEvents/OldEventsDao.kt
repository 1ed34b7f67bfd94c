package welbefen.database.dao.incomingEvents

import welbefen.database.entity.incomingEvents.OldEvents

interface OldEventsDao {

    /**
     * Oldest first.
     */
    fun read(): List<OldEvents>

    fun create(oldEvents: OldEvents): Long

    fun delete(): Int

    /**
     * Keeps only the newest row.
     */
    fun deleteAllButLast(): Int
}
