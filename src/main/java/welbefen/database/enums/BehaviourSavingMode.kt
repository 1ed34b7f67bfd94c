/*
 * Saving modes for behaviour data with display text; next() cycles DONT_SAVE, SAVE_SHOW,
 * SAVE_DONT_SHOW and back, and both SAVE modes save.
 */
package welbefen.database.enums

enum class BehaviourSavingMode(val text:String) {
    DONT_SAVE("Don't Save"),
    SAVE_SHOW("Save and Show"),
    SAVE_DONT_SHOW("Save Don't Show")
    ;
    fun next()=when(this){
        DONT_SAVE-> SAVE_SHOW
        SAVE_SHOW-> SAVE_DONT_SHOW
        SAVE_DONT_SHOW-> DONT_SAVE
    }

    fun shouldSave()=this== SAVE_SHOW || this== SAVE_DONT_SHOW
    fun shouldShow()=this== SAVE_SHOW
}
