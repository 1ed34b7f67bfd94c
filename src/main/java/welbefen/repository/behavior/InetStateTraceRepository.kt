package welbefen.repository.behavior

import welbefen.database.dao.behavior.InetStateTracerDao
import welbefen.database.entity.behavior.InetStateTraceEntity
import welbefen.repository.base.WeFiBaseRepository

interface InetStateTraceRepository : WeFiBaseRepository<InetStateTraceEntity> {

    override fun getDao(): InetStateTracerDao

    fun read(ssid: String): List<InetStateTraceEntity> = getDao().read(ssid)

    fun delete(items: List<InetStateTraceEntity>): Int? = getDao().delete(items)
}
