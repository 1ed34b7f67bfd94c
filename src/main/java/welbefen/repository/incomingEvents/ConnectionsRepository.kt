/*
 * Contract that exposes the DAO for stored connection records.
 */
package welbefen.repository.incomingEvents

import welbefen.database.dao.incomingEvents.ConnectionsDao

interface ConnectionsRepository {
    fun getDao(): ConnectionsDao
}
