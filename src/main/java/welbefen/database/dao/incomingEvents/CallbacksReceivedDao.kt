package welbefen.database.dao.incomingEvents

import welbefen.database.entity.incomingEvents.CallbacksReceived

interface CallbacksReceivedDao {

    /**
     * Oldest first.
     */
    fun read(): List<CallbacksReceived>

    fun create(callbacksReceived: CallbacksReceived): Long

    fun delete(): Int

    /**
     * Keeps only the newest row.
     */
    fun deleteAllButLast(): Int
}
