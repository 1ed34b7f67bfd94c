package welbefen.database.entity.simchanger

/**
 * SIM Chanager Broadcast Receiver Entity Class for display sim changer broadcast information.
 * @property id unique id of sim changer broadcast receviver info
 * @property content description of broadcast receviver
 */
data class SimChangerBroadcastReceiverEntity(var content: String = "", var id: Long = 0)
