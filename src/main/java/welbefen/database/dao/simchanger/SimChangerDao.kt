package welbefen.database.dao.simchanger

import welbefen.database.entity.simchanger.SimChangerBroadcastReceiverEntity

interface SimChangerDao {

    fun create(simChanger: List<SimChangerBroadcastReceiverEntity>): List<Long>

    fun create(simChanger: SimChangerBroadcastReceiverEntity): Long

    fun delete(): Int

    fun read(): List<SimChangerBroadcastReceiverEntity>
}
