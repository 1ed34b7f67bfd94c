package welbefen.repository.behavior

import welbefen.database.entity.behavior.NoConnMeasurementEntity
import welbefen.repository.base.MsrBaseRepository

interface NoConnMeasurementRepository : MsrBaseRepository<NoConnMeasurementEntity>
