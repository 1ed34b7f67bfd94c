/*
 * Singleton repository for old-event records in which every method fetches the DAO from the shared
 * database instance and delegates create, read, full delete or delete-all-but-last, returning ids
 * or row counts.
 */
package welbefen.repository.incomingEvents

import welbefen.database.DataModule
import welbefen.database.dao.incomingEvents.OldEventsDao
import welbefen.database.entity.incomingEvents.OldEvents

object OldEventsRepositoryImpl : OldEventsRepository {

    override fun getDao(): OldEventsDao = DataModule.getDataModuleInstance().databaseInstance.oldEventsDao

    fun read(): List<OldEvents> = getDao().read()

    fun create(oldEvents: OldEvents): Long = getDao().create(oldEvents)

    fun delete(): Int = getDao().delete()

    fun deleteAllButLast(): Int = getDao().deleteAllButLast()
}
