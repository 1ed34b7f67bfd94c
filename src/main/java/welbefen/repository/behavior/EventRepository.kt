package welbefen.repository.behavior

import welbefen.database.entity.behavior.EventEntity
import welbefen.repository.base.BehaviorBaseRepository

interface EventRepository : BehaviorBaseRepository<EventEntity>
