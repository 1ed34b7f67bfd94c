/*
 * Declares storage access for partition data rows: lookups by type or by type plus subtype, single
 * and batch creates, update, and deletes by item or by type with a list of subtypes.
 */
package welbefen.database.dao

import welbefen.database.entity.WeFiPartitionsData

interface WeFiPartitionsDataDao:WeFiBaseDao<WeFiPartitionsData> {

    /**
     * Read WeFi Partition Data entry by type
     */
    fun read(type:WeFiPartitionsData.PartitionsDataType): WeFiPartitionsData

    /**
     * Filters the type lookup further by one subtype string. The return type is non-null, so
     * callers get no null check, and the no-match case is left to the implementation.
     */
    fun read(type: WeFiPartitionsData.PartitionsDataType, subtype:String ): WeFiPartitionsData

    /**
     * Redeclared for this entity type; the nullable Long lets an implementation return no id.
     */
    override fun create(item: WeFiPartitionsData): Long?

    fun create(items: MutableList<WeFiPartitionsData>): MutableList<Long>

    override fun update(item: WeFiPartitionsData): Int?

    override fun deleteAll()

    override fun delete(item: WeFiPartitionsData): Int?

    fun delete(type: WeFiPartitionsData.PartitionsDataType, subtype: List<String> )
}
