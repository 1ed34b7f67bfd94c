package uxt

/**
 * The UXT upload settings the uploader (WfUxtFileUploader) reads at each use.
 */
interface WfUxtParamsItf {
    /** Whether UXT files are uploaded at all. */
    fun Enabled(): Boolean

    /** The upload server's host; null while none is set. */
    fun GetHost(): String?

    /** The upload URL's path on the host. */
    fun GetPath(): String?

    /** The upload server's port; 0 or less leaves the scheme's own port. */
    fun GetPort(): Int

    /** The scheduled upload's interval, in minutes. */
    fun GetInterval(): Int

    /** Whether files may be uploaded over a cellular connection. */
    fun UseCell(): Boolean

    /** The largest file uploaded, in bytes; -1 = no limit. */
    fun GetMaxSize(): Int

    /** The oldest file uploaded, in hours. */
    fun GetMaxAgeHours(): Int

    /** A folder that keeps a copy of each uploaded file; null or empty = none. */
    fun GetExternalPath(): String?

    /** Whether the uploader's observer is told of each uploaded file. */
    fun GetNotifUxtFileSent(): Boolean

    /** Whether the upload server (host, path or port) changed since MarkUploadServerUnchanged. */
    fun UploadServerChanged(): Boolean

    fun MarkUploadServerUnchanged()
}
