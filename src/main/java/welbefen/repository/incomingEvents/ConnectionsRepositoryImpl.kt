/*
 * Singleton repository for connection records in which every method fetches the DAO from the
 * shared database instance and delegates create, read, full delete or delete-all-but-last,
 * returning ids or row counts.
 */
package welbefen.repository.incomingEvents

import welbefen.database.DataModule
import welbefen.database.dao.incomingEvents.ConnectionsDao
import welbefen.database.entity.incomingEvents.Connection

object ConnectionsRepositoryImpl : ConnectionsRepository {

    override fun getDao(): ConnectionsDao = DataModule.getDataModuleInstance().databaseInstance.connectionsDao

    fun read(): List<Connection> = getDao().read()

    fun create(connection: Connection): Long = getDao().create(connection)

    fun delete(): Int = getDao().delete()

    fun deleteAllButLast(): Int = getDao().deleteAllButLast()
}
