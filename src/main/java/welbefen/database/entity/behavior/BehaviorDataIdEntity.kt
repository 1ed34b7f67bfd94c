package welbefen.database.entity.behavior

import com.bratenor.behave.TStorageItemType

/**
 * An index row naming the storage type of a behaviour record.
 */
data class BehaviorDataIdEntity(
    override var id: Long = 0L,
    var type: TStorageItemType = TStorageItemType.SIT_UNKNOWN
) : BehaviorBaseEntity() {
    override fun asPairsList(): List<Pair<String, String>> = listOf(
            Pair("id", "$id"),
            Pair("type", "$type")
    ) + super.asPairsList()
}
