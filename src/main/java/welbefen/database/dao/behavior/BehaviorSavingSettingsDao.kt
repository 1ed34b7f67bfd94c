package welbefen.database.dao.behavior

import welbefen.database.dao.WeFiBaseDao
import welbefen.database.entity.behavior.BehaviorSavingSettingsEntity

/**
 * Only one entry is read back, through readFirst.
 */
interface BehaviorSavingSettingsDao : WeFiBaseDao<BehaviorSavingSettingsEntity> {

    /**
     * return the first saving settings entry, or null while the table is empty
     */
    fun readFirst(): BehaviorSavingSettingsEntity?

    /**
     * Returns an Int, where the base default returns nothing.
     */
    override fun delete(): Int
}
