package uxt

/**
 * UXT upload settings held in memory, as the engine sets them. Setting another upload server
 * (SetServer) marks it changed until the uploader calls MarkUploadServerUnchanged.
 */
class WfUxtUploadParams(
    private val mEnabled: Boolean,
    private val mIntervalMinutes: Int,
    private val mUseCell: Boolean,
    private val mMaxSize: Int,
    private val mMaxAgeHours: Int,
    private val mExternalPath: String?,
    private val mNotifUxtFileSent: Boolean
) : WfUxtParamsItf {

    private var mHost: String? = null
    private var mPath: String? = null
    private var mPort: Int = 0
    private var mServerChanged = false

    @Synchronized
    fun SetServer(host: String?, path: String?, port: Int) {
        if (host != mHost || path != mPath || port != mPort)
            mServerChanged = true
        mHost = host
        mPath = path
        mPort = port
    }

    override fun Enabled(): Boolean = mEnabled

    @Synchronized
    override fun GetHost(): String? = mHost

    @Synchronized
    override fun GetPath(): String? = mPath

    @Synchronized
    override fun GetPort(): Int = mPort

    override fun GetInterval(): Int = mIntervalMinutes

    override fun UseCell(): Boolean = mUseCell

    override fun GetMaxSize(): Int = mMaxSize

    override fun GetMaxAgeHours(): Int = mMaxAgeHours

    override fun GetExternalPath(): String? = mExternalPath

    override fun GetNotifUxtFileSent(): Boolean = mNotifUxtFileSent

    @Synchronized
    override fun UploadServerChanged(): Boolean = mServerChanged

    @Synchronized
    override fun MarkUploadServerUnchanged() {
        mServerChanged = false
    }
}
