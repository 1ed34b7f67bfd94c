package welbefen.database.entity.behavior

import welbefen.database.enums.BehaviourSavingMode

/**
 * Whether behaviour data is kept after it was sent, and whether saving is shown to the user.
 */
data class BehaviorSavingSettingsEntity(
    var id: Int = 0,
    var behaviourSavingMode: BehaviourSavingMode = BehaviourSavingMode.DONT_SAVE
)
