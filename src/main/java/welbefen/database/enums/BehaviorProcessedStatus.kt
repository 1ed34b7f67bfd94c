/*
 * Processing states for behavior records, each with display text; membership in the private
 * failure list decides isFail, and isSuccess is its exact negation.
 */
package welbefen.database.enums

enum class BehaviorProcessedStatus(val niceText:String) {
    WAITING("Waiting For Processing"),
    INVALIDINETSTATE("Invalid Inet State"),
    READSUCCESSED("Read from table Succeeded"),
    READ("Read"),
    SENDSUCCEEDED("Send to server succeeded"),
    SENDING("Sending to server"),
    SENDFAILED("Send to server failed"),
    HESSIANSUCCESS("Hessian success"),
    HESSIANERROR("Hessian error"),
    READFAILED("Read from table Failed"),
    TEMPORARY("Temporary Entry"),
    IGNORED("Ignored")
    ;

    /**
     * Any status outside the failure list counts as success, so WAITING, SENDING and TEMPORARY
     * also report true here.
     */
    val isSuccess get()= !FAILURE_STATUSES.contains(this)
    val isFail get()=FAILURE_STATUSES.contains(this)

    companion object{
        private val FAILURE_STATUSES= listOf(HESSIANERROR,SENDFAILED,HESSIANERROR,READFAILED)


    }

}
