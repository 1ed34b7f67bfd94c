package welbefen.database.dao

import welbefen.database.entity.WeFiSuggestedNetwork

interface WeFiSuggestedNetworkDao : WeFiBaseDao<WeFiSuggestedNetwork> {

    fun create(suggestedNetworkList: List<WeFiSuggestedNetwork>): List<Long>

    override fun delete(): Int?

    override fun read(): List<WeFiSuggestedNetwork>
}
