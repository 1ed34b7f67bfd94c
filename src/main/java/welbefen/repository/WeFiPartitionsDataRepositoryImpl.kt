/*
 * Repository for partitions data on the shared base repository, exposed as one lazily created
 * singleton.
 */
package welbefen.repository

import welbefen.database.DataModule
import welbefen.database.dao.WeFiPartitionsDataDao
import welbefen.database.entity.WeFiPartitionsData
import welbefen.repository.base.WeFiBaseRepositoryImpl

class WeFiPartitionsDataRepositoryImpl :
    WeFiBaseRepositoryImpl<WeFiPartitionsData,
            WeFiPartitionsDataDao>() {

    companion object {
        private val instanceLazy:Lazy<WeFiPartitionsDataRepositoryImpl>  = lazy { WeFiPartitionsDataRepositoryImpl() }
        val instance by instanceLazy
    }

    /**
     * The DAO is looked up through DataModule's database on each call rather than stored in a
     * field.
     */
    override fun getDao(): WeFiPartitionsDataDao = DataModule.getDataModuleInstance().getDatabaseInstance().getWeFiPartitionsDataDao()
}
