/*
 * Contract that exposes the DAO for stored old-event records.
 */
package welbefen.repository.incomingEvents

import welbefen.database.dao.incomingEvents.OldEventsDao

interface OldEventsRepository {
    fun getDao(): OldEventsDao
}
