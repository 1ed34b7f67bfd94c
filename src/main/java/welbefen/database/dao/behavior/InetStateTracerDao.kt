/*
 * Declares access to internet state trace rows, read or deleted either all at once or for one
 * ssid, with each delete returning an Int.
 */
package welbefen.database.dao.behavior

import welbefen.database.dao.WeFiBaseDao
import welbefen.database.entity.behavior.InetStateTraceEntity

interface InetStateTracerDao: WeFiBaseDao<InetStateTraceEntity> {

    override fun read(ssid:String): MutableList<InetStateTraceEntity>

    override fun read(): MutableList<InetStateTraceEntity>

    override fun delete(ssid:String): Int

    override fun delete(): Int

}
