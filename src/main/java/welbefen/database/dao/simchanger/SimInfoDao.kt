package welbefen.database.dao.simchanger

import welbefen.database.entity.simchanger.SimInfoEntity

interface SimInfoDao {

    fun create(simInfo: List<SimInfoEntity>): List<Long>

    fun create(simInfo: SimInfoEntity): Long

    fun delete(): Int

    fun read(): List<SimInfoEntity>
}
