package welbefen.database.entity.simchanger

/**
 * SimInfo Entity Class for display information about individual sim.
 * @property id unique id of sim info
 * @property encryptedContent content of sim info in encrypted format
 * @property decryptedContent content of sim info in decrypted format
 */
data class SimInfoEntity(var encryptedContent: String = "", var decryptedContent: String = "", var id: Long = 0)
