package welbefen.repository.behavior

import welbefen.database.DataModule
import welbefen.database.dao.behavior.BehaviorSavingSettingsDao
import welbefen.database.entity.behavior.BehaviorSavingSettingsEntity
import welbefen.repository.base.WeFiBaseRepositoryImpl

class BehaviorSavingSettingsRepositoryImpl :
    WeFiBaseRepositoryImpl<BehaviorSavingSettingsEntity, BehaviorSavingSettingsDao>(),
    BehaviorSavingSettingsRepository {

    companion object {
        val instance = BehaviorSavingSettingsRepositoryImpl()
    }

    override fun getDao(): BehaviorSavingSettingsDao {

        return DataModule.getDataModuleInstance().databaseInstance.getBehaviorSavingSettingsDao()
    }

    /**
     * Never returns null. If the table is empty, a default entity is stored and returned.
     */
    fun readFirst(): BehaviorSavingSettingsEntity {
        val entity = getDao().readFirst()
        if (entity == null) {
            val defaultEntity = BehaviorSavingSettingsEntity()
            getDao().create(defaultEntity)
            // The stored row is read back, so its id is the one the table gave it and an update of
            // the returned entity reaches that row.
            return getDao().readFirst()!!
        }
        return entity
    }
}
