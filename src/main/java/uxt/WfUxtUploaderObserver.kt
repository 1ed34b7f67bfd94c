package uxt

/**
 * Told by WfUxtFileUploader when a UXT file was uploaded (if WfUxtParamsItf.GetNotifUxtFileSent).
 */
interface WfUxtUploaderObserver {
    /** fileName is the uploaded file's name within the upload folder. */
    fun UxtUploader_OnUxtFileUploaded(fileName: String?)
}
