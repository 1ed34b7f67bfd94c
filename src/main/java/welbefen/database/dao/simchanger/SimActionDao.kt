package welbefen.database.dao.simchanger

import welbefen.database.entity.simchanger.SimChangerActionEntity

interface SimActionDao {

    fun create(simAction: List<SimChangerActionEntity>): List<Long>

    fun create(simAction: SimChangerActionEntity): Long

    fun delete(): Int

    fun read(): List<SimChangerActionEntity>
}
