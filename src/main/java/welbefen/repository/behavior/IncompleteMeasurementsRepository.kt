/*
 * Declares the incomplete-measurements contract as ConnBaseRepository, adding no members.
 */
package welbefen.repository.behavior

import welbefen.database.entity.behavior.IncompleteMeasurementsEntity
import welbefen.repository.base.ConnBaseRepository

interface IncompleteMeasurementsRepository : ConnBaseRepository<IncompleteMeasurementsEntity>
