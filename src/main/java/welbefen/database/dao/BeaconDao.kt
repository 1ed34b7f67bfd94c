/*
 * Beacon entities use the shared WeFiBaseDao contract, with no members added.
 */
package welbefen.database.dao

import welbefen.database.entity.BeaconEntity

interface BeaconDao : WeFiBaseDao<BeaconEntity>
