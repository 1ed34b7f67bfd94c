/*
 * Singleton repository for received-callback records in which each method looks up the DAO from
 * the shared database instance and forwards to it, returning the DAO's new row id or its
 * affected-row count.
 */
package welbefen.repository.incomingEvents

import welbefen.database.DataModule
import welbefen.database.dao.incomingEvents.CallbacksReceivedDao
import welbefen.database.entity.incomingEvents.CallbacksReceived

object CallbacksReceivedRepositoryImpl : CallbacksReceivedRepository {

    override fun getDao(): CallbacksReceivedDao =
        DataModule.getDataModuleInstance().databaseInstance.callbacksReceivedDao

    fun read(): List<CallbacksReceived> = getDao().read()

    fun create(callbacksReceived: CallbacksReceived): Long = getDao().create(callbacksReceived)

    fun delete(): Int = getDao().delete()

    fun deleteAllButLast(): Int = getDao().deleteAllButLast()
}
