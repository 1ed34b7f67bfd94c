/*
 * Runs one HTTP GET or POST at a time on a dedicated background thread. Header properties and the
 * redirect flag are gathered first, then an issue call builds a WfHttpThread from them and starts
 * it. Every GET and POST overload ends in a private method that checks and starts work under a
 * lock on the client, so a second request while one is active throws WfException. The active flag
 * is set when the thread starts and cleared by Cancel, or by the thread itself when it finishes.
 * The flag, the thread reference and the follow-redirect setting are shared between the calling
 * thread and the worker, and are guarded by the client's monitor.
 */
package com.bratenor.cross.factories.urlc

import android.util.Log
import com.bratenor.cross.factories.net.WfHttpMethod
import com.bratenor.net.WfHttpClientItf
import com.bratenor.net.WfHttpDataReceiverItf
import com.bratenor.net.WfHttpDataSupplierItf
import com.bratenor.types.hes.TConnType
import com.bratenor.infra.WeFiRunnable
import com.bratenor.util.lang.lang.WfUnknownItf
import com.bratenor.util.lang.xcpt.WfException

class WfHttpClient(useActiveNetwork: Boolean) : WfHttpClientItf {

    /**
     * True from thread start until the worker finishes or Cancel is called; read and written under
     * the client's lock.
     */
    private var m_active = false
    private val TAG: String = "WfHttpClient"
    private var m_followRedirect: Boolean = false
    /**
     * Holds the most recent worker; the finally block compares it by identity to tell whether a
     * finishing thread is still the current one.
     */
    private var m_httpThread: Thread? = null
    private var m_use_active_network = false
    /**
     * Created lazily on first use; both lists are handed to each WfHttpThread built afterward.
     */
    private var m_addProperties: ArrayList<HeaderProperty>? = null
    private var m_setProperties: ArrayList<HeaderProperty>? = null

    init {
        m_use_active_network = useActiveNetwork
    }

    /**
     * Interrupts the worker and clears the flag right away, so a new request can be issued before
     * the interrupted thread has actually stopped.
     */
    override fun Cancel() {
        synchronized(this) {
            if (m_active) {
                m_httpThread!!.interrupt()
                m_active = false
            }
        }
    }

    override fun followRedirection(doFollow: Boolean) {
        synchronized(this) {
            // The setting is read when a request is issued, so it must be changed before that;
            // changing it while active throws.
            if (m_active) throw IllegalStateException("Java HTTP client asked to follow redirection after already started")
            m_followRedirect = doFollow
        }
    }

    override fun isActive(): Boolean {
        synchronized(this) { return m_active }
    }

    /**
     * Called only from within synchronized(this) in the issue methods, so starting the thread and
     * setting m_active happen while the client's lock is held.
     */
    private fun raiseHttpThread(thread: WeFiRunnable) {
        Log.d(TAG, "raiseHttpThread - 1")
        // The counter is shared by all clients and guarded by the companion lock; the
        // post-increment gives the old value, so the first thread is named WfHttp(1) and the next
        // WfHttp(2).
        val threadNum = synchronized(Companion) { m_threadCounter++ }
        val runnable = thread as Runnable
        m_httpThread = Thread({
            try {
                runnable.run()
            } finally {
                synchronized(this@WfHttpClient) {
                    // If Cancel was called and a new request started, an old thread finishing late
                    // sees a different m_httpThread and leaves the new request's flag alone.
                    if (m_httpThread === Thread.currentThread()) m_active = false
                }
            }
        }, "WfHttp($threadNum)")
        thread.setSubmitTimeNow()
        m_httpThread!!.start()
        // The flag is set after start, but the worker's finally block needs the lock that the
        // caller still holds, so it cannot clear the flag before it is set.
        m_active = true
    }

    override fun issueHttpGet(
        url: String,
        dataReceiver: WfHttpDataReceiverItf,
        timeoutMilli: Int,
        platformData: WfUnknownItf?,
        context: WfUnknownItf?,
        wfHttpCallback: WfHttpCallback,
        filename: String
    ) {

        // Delegates with addExtraInfo set to false.
        issueHttpGet(
            url,
            dataReceiver,
            timeoutMilli,
            platformData,
            context,
            false,
            wfHttpCallback,
            filename
        )

    }

    override fun issueHttpGet(
        url: String,
        dataReceiver: WfHttpDataReceiverItf,
        timeoutMilli: Int,
        platformData: WfUnknownItf?,
        context: WfUnknownItf?,
        addExtraInfo: Boolean,
        wfHttpCallback: WfHttpCallback,
        filename: String
    ) {

        // This overload always passes CNT_WIFI as the connection type.
        issueHttpGetEx(
            url,
            dataReceiver,
            timeoutMilli,
            TConnType.CNT_WIFI,
            platformData,
            context,
            addExtraInfo,
            wfHttpCallback,
            filename
        )

    }

    override fun issueHttpGetEx(
        url: String,
        dataReceiver: WfHttpDataReceiverItf,
        timeoutMilli: Int,
        connType: TConnType,
        platformData: WfUnknownItf?,
        context: WfUnknownItf?,
        wfHttpCallback: WfHttpCallback,
        filename: String
    ) {

        // Delegates to the private overload with addExtraInfo set to false and CNT_WIFI as the
        // connection type.
        issueHttpGetEx(
            url,
            dataReceiver,
            timeoutMilli,
            TConnType.CNT_WIFI,
            platformData,
            context,
            false,
            wfHttpCallback,
            filename
        )

    }

    private fun issueHttpGetEx(
        url: String,
        dataReceiver: WfHttpDataReceiverItf,
        timeoutMilli: Int,
        connType: TConnType,
        platformData: WfUnknownItf?,
        context: WfUnknownItf?,
        addExtraInfo: Boolean,
        wfHttpCallback: WfHttpCallback,
        filename: String
    ) {
        synchronized(this) {
            // Only one request can run per client; a call made while one is running throws instead
            // of queuing.
            if (m_active) throw WfException("already active")
            val httpThread = WfHttpThread(
                WfHttpMethod.HTTP_GET,
                m_followRedirect, url, null, null, dataReceiver, timeoutMilli,
                platformData, context, m_addProperties, m_setProperties,
                addExtraInfo, m_use_active_network, wfHttpCallback, filename
            )
            raiseHttpThread(httpThread as WeFiRunnable)
        }

    }

    override fun issueHttpPost(
        url: String,
        contentType: String,
        dataSupplier: WfHttpDataSupplierItf,
        dataReceiver: WfHttpDataReceiverItf,
        timeoutMilli: Int,
        platformData: WfUnknownItf?,
        context: WfUnknownItf?,
        wfHttpCallback: WfHttpCallback,
        filename: String
    ) {

        Log.d(TAG, "IssueHttpPost")

        // Every POST goes through the Ex path with CNT_WIFI as the connection type.
        issueHttpPostEx(
            url,
            contentType,
            dataSupplier,
            dataReceiver,
            timeoutMilli,
            TConnType.CNT_WIFI,
            platformData,
            context,
            wfHttpCallback,
            filename
        )
    }

    override fun issueHttpPostEx(
        url: String,
        contentType: String,
        dataSupplier: WfHttpDataSupplierItf,
        dataReceiver: WfHttpDataReceiverItf,
        timeoutMilli: Int,
        connType: TConnType,
        platformData: WfUnknownItf?,
        context: WfUnknownItf?,
        wfHttpCallback: WfHttpCallback,
        filename: String
    ) {
        Log.d(TAG, "IssueHttpPostEx - 1")

        synchronized(this) {
            if (m_active) {
                Log.d(TAG, "IssueHttpPostEx - 2")
                throw WfException("already active")
            }

            Log.d(TAG, "IssueHttpPostEx - 3")

            // POST requests always pass false for addExtraInfo; the data supplier and content type
            // are used only here.
            val httpThread = WfHttpThread(
                WfHttpMethod.HTTP_POST,
                m_followRedirect,
                url, contentType, dataSupplier, dataReceiver, timeoutMilli,
                platformData, context, m_addProperties, m_setProperties, false,
                m_use_active_network, wfHttpCallback, filename
            )

            Log.d(TAG, "IssueHttpPostEx - 4")
            raiseHttpThread(httpThread as WeFiRunnable)
            Log.d(TAG, "IssueHttpPostEx - 5")
        }
    }

    /**
     * Entries are kept separate from the set list and appended in call order, so adding the same
     * key twice keeps both entries; the list is not guarded by the client's lock.
     */
    override fun addRequestProperty(key: String, value: String) {
        if (m_addProperties == null) m_addProperties = ArrayList<HeaderProperty>()
        m_addProperties!!.add(HeaderProperty(key, value))
    }

    /**
     * Also appends in call order, so a repeated key keeps both entries; how set and add differ is
     * left to WfHttpThread.
     */
    override fun setRequestProperty(key: String, value: String) {
        if (m_setProperties == null) m_setProperties = ArrayList<HeaderProperty>()
        m_setProperties!!.add(HeaderProperty(key, value))
    }

    inner class HeaderProperty(var field: String, var newValue: String)

    companion object {
        /**
         * Starts at 1, so thread names start at WfHttp(1).
         */
        private var m_threadCounter = 1
    }

}
