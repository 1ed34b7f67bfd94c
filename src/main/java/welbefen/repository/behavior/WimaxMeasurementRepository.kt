/*
 * Declares the Wimax measurement repository contract solely through ConnBaseRepository, typed to
 * WimaxMeasurementEntity.
 */
package welbefen.repository.behavior

import welbefen.database.entity.behavior.WimaxMeasurementEntity
import welbefen.repository.base.ConnBaseRepository

interface WimaxMeasurementRepository : ConnBaseRepository<WimaxMeasurementEntity>
