package welbefen.database.dao.behavior

import welbefen.database.dao.WeFiBaseDao
import welbefen.database.entity.behavior.InetStateHistoryEntity

/**
 * Entries are grouped by a String key.
 */
interface InetStateHistoryDao : WeFiBaseDao<InetStateHistoryEntity> {


    /**
     * return a list of all the network history entries
     */
    override fun read(): MutableList<InetStateHistoryEntity>


    /**
     * return the network history entries for the given key
     */
    override fun read(key:String): MutableList<InetStateHistoryEntity>

    /**
     * return a single network history entry for the given key, may be null
     */
    fun readSingle(key:String): InetStateHistoryEntity?

}
