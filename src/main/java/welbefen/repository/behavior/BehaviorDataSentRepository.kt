package welbefen.repository.behavior

import welbefen.database.entity.behavior.BehaviorDataSentEntity
import welbefen.repository.base.WeFiBaseRepository

interface BehaviorDataSentRepository : WeFiBaseRepository<BehaviorDataSentEntity>
