/*
 * Processing states for upload history entries, each with display text; besides the shared send
 * and read states it adds file deletion and upload-queue add and remove states.
 */
package welbefen.database.enums

enum class UxtProcessedStatus(val niceText:String) {
    WAITING("Waiting for Processing"),
    INVALIDINETSTATE("Invalid Inet State"),
    READSUCCESSED("Read from table Succeeded"),
    READ("Read"),
    SENDSUCCEEDED("Send to server succeeded"),
    SENDING("Sending to server"),
    SENDFAILED("Send to server failed"),
    TEMPORARY("Temporary Entry"),
    IGNORED("Ignored"),
    FILEDELETED("File Deleted"),

    ADDTOUPLOADQUEUE("File Added to Upload Queue"),
    REMOVEFROMUPLOADQUEUE("File Removed from Upload Queue"),
}
