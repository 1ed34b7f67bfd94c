/*
 * Contract that exposes the DAO for stored received-callback records.
 */
package welbefen.repository.incomingEvents

import welbefen.database.dao.incomingEvents.CallbacksReceivedDao

interface CallbacksReceivedRepository {
    fun getDao(): CallbacksReceivedDao
}
