package welbefen.database.entity.simchanger


/**
 * A SIM data/voice switch the app made, with its encrypted record.
 */
data class SimChangerActionEntity(
    var isWifiDataEnabled: Boolean,
    var isSimDataEnabled: Boolean,
    var dataSim: Int,
    var voiceSim: Int,
    var encrypted: String,
    var id: Long = 0L
) 
