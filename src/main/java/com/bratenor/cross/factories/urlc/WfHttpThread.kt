/*
 * Runs one HTTP or HTTPS request as a runnable and reports the outcome to a data receiver and a
 * success/failure callback. `onRun` picks the plain or TLS path by URL prefix. Each path may pick
 * a network, opens the connection, applies headers, method and body, then connects. It then hands
 * the response code, headers and body chunks to `m_dataReceiver`. Thread interruption, or any
 * receiver decision other than `HPD_CONTINUE`, throws `WeFiHttpCancelException`. That exception
 * and the I/O exceptions are mapped to a `TWfHttpResult` in `m_result`. The `finally` block reads
 * `m_result` to report completion and then disconnects.
 */
package com.bratenor.cross.factories.urlc

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.util.Log

import com.bratenor.cross.factories.net.WfHttpMethod
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.logger.WfLog
import com.bratenor.net.THttpProgressDecision
import com.bratenor.net.TWfHttpResult
import com.bratenor.net.WfHttpDataReceiverItf
import com.bratenor.net.WfHttpDataSupplierItf
import com.bratenor.base.WeFiTimeType
import com.bratenor.infra.WeFiRunnable
import com.bratenor.util.infra.WeFiUtil
import com.bratenor.infra.log.LogSection
import com.bratenor.infra.log.LoggerWrapper
import com.bratenor.util.lang.lang.WfUnknownItf

import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Locale
import java.util.zip.GZIPInputStream

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

import kotlin.text.Charsets

class WfHttpThread @JvmOverloads constructor(method: WfHttpMethod, followRedirect: Boolean, url: String?, contentType: String?,
                        dataSupplier: WfHttpDataSupplierItf?, dataReceiver: WfHttpDataReceiverItf?,
                        timeoutMilli: Int, platformData: Any?, context: WfUnknownItf?,
                        addProperties: ArrayList<WfHttpClient.HeaderProperty>?,
                        setProperties: ArrayList<WfHttpClient.HeaderProperty>?, addExtraInfo: Boolean,
                        useActiveNetwork: Boolean, val wfHttpCallback: WfHttpCallback,
                        val filename: String = ""
) :
        WeFiRunnable(null, "WfHttpThread") {
    companion object {
        /**
         * Structured logger for this section. The plain logcat calls below use `TAG` instead.
         */
        private val LOG = LoggerWrapper.getLogger(LogSection.WF_HTTP_THREAD);
        private const val TAG = "WfHttpThread"

    }

    /**
     * When false, both send paths look for a captive-portal network first and then a WiFi network,
     * and bind the connection to it. When true, or when neither is found, the system default route
     * is used. The initial value is always replaced in init.
     */
    private var m_use_active_network : Boolean = true
    /**
     * Opaque value handed back unchanged as the last argument of every receiver call.
     */
    private val m_context: WfUnknownItf?
    private val m_dataReceiver: WfHttpDataReceiverItf?
    private val m_dataSupplier: WfHttpDataSupplierItf?
    private val m_followRedirect: Boolean
    /**
     * Only GET and POST set a request method; any other value is logged as unsupported and the
     * connection keeps its default method, GET.
     */
    private val m_method: WfHttpMethod
    /**
     * Applied in milliseconds to both the connect timeout and the read timeout.
     */
    private val m_timeout: Int
    private val m_url: String?
    private val m_contentType: String?
    private val m_addProperties: ArrayList<WfHttpClient.HeaderProperty>?
    private val m_setProperties: ArrayList<WfHttpClient.HeaderProperty>?
    private val m_addExtraInfo: Boolean
    /**
     * Used for network lookup and logging; `prepareClient` fetches its own copy from the same
     * singleton.
     */
    private val m_CM : ConnectivityManager
    /**
     * Starts as general error so that any run which neither reaches the success point nor passes a
     * catch still reports an error. For example, when `responseMessage` is null, no branch sets it
     * and `OnComplete` receives `WF_HTTP_GENERAL_ERROR`.
     */
    private var m_result: TWfHttpResult

    init {
        // `logIf` touches only `TAG`, so it can run before the fields below are assigned.
        logIf("url: $url filename: $filename")
        m_method = method
        m_followRedirect = followRedirect
        m_url = url
        m_contentType = contentType
        m_dataSupplier = dataSupplier
        m_dataReceiver = dataReceiver
        m_timeout = timeoutMilli
        m_context = context
        m_result = TWfHttpResult.WF_HTTP_GENERAL_ERROR
        m_addProperties = addProperties
        m_setProperties = setProperties
        m_addExtraInfo = addExtraInfo
        m_use_active_network = useActiveNetwork

        // Taken once here, so the network search methods work with the manager that existed at
        // construction time.
        m_CM = SingleWeFiApp.getInstance().ConnMgr()

    }

    private fun logIf(logString: String) {
        // Writes on every call; no condition is checked.
        Log.d(TAG, logString)
    }

    override fun onRun() {
        logIf("onRun - 1")
        if ((m_url?.startsWith("https")) == true) {
            Log.d(TAG, "onRun - 2")

            WfLog.Debug("SvcDtct", "https Request ")

            Log.d(TAG, "====HTTPS")
            this.sendHttpsRequest()
            Log.d(TAG, "onRun - 3")
        } else {
            Log.d(TAG, "onRun - 4")
            this.sendHttpRequest()
            Log.d(TAG, "onRun - 5")
        }
    }

    /**
     * Sequence: select network, build connection, apply headers and body, connect, check for
     * interruption, then deliver code, headers and body. Each exception type becomes exactly one
     * `onFailure` with a matching result. `countBytes` stays 0 unless the body was read
     * completely.
     */
    private fun sendHttpRequest() {
        var countBytes = 0L
        val start = WeFiTimeType.currentTimeMillis()
        var urlc: HttpURLConnection? = null
        try {
            Log.d(TAG, "sendHttpRequest - 1")
            LOG.d("<WfHttpThread> starting http: method=", m_method, ", url=", m_url)



            Log.d(TAG,  "===== HTTP m url:$m_url")

            //prepare HttpURLConnection instance
            var selectedNetwork: Network?= null

            // Captive-portal networks are preferred over WiFi; if both lookups return null,
            // `selectedNetwork` stays null and the default route is used.
            if ( !m_use_active_network ) {
                selectedNetwork = getCaptiveNetwork()
                if ( selectedNetwork == null ) {
                    selectedNetwork = getWiFiNetwork()
                }
            }
            urlc = prepareClient(m_url, selectedNetwork)
            // For POST this call already writes the whole body, so the request is under way before
            // `connect` below.
            urlc = prepareRequest(urlc)

            Log.d(TAG,  "===== HTTP  urlc:${urlc!!.url ?: ""}")

            for (entry in urlc.headerFields) {
                Log.d(TAG,  "===== HTTP  urlc header:${entry.key}:${entry.value[0]}")
            }


            WfLog.Debug("SvcDtct", "http Request sent: $m_url")


            Log.d(TAG, "sendHttpRequest - 10")

            //send the request
            urlc.connect()
            // Checked here so an interrupt raised while connecting aborts before any receiver
            // call.
            checkIfThreadCancelled()

            //
            // examine response and handle return headers and data
            //
            if (urlc.responseMessage != null) {
                // `responseCode` is read only after `responseMessage` is known to be non-null, so
                // a response without a status message is never passed to the receiver.
                val responseCode = urlc.responseCode

                Log.d(TAG, "sendHttpRequest - 10 - ResponseCode = $responseCode")

                LOG.d("WfHttpThread received ResponseCode=", responseCode)
                // The receiver sees the status first and may stop the transfer by returning any
                // decision other than `HPD_CONTINUE`.
                var retv: THttpProgressDecision = m_dataReceiver!!.HttpDataReceiver_OnReturnCode(responseCode, m_url, m_context)
                checkIfCallackCancelled(retv)

                // Headers are delivered before the body, so the receiver can use them to interpret
                // the chunks that follow.
                this.processHeaders(urlc.headerFields)

                // On a full read this sets `m_result` to OK and calls `onSuccess`.
                countBytes = this.processContent(urlc)

                Log.d(TAG, "sendHttpRequest - 20")
            }

        } catch (e: WeFiHttpCancelException) {

            // A cancel, whether by interruption or by the receiver, has no result code of its own
            // and is reported as a general error.
            Log.d(TAG, "sendHttpRequest - WeFiHttpCancelException")
            LOG.i("<WfHttpThread> cancel url: ", m_url)
            m_result = TWfHttpResult.WF_HTTP_GENERAL_ERROR
            wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_GENERAL_ERROR))
        } catch (e: SocketTimeoutException) {

            Log.d(TAG, "sendHttpRequest - SocketTimeoutException")
            LOG.e("<WfHttpThread> socket timeout url: ", m_url, " error: ", e)
            // Covers connect and read timeouts set from `m_timeout`.
            m_result = TWfHttpResult.WF_HTTP_TIMEOUT
            wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_TIMEOUT))
        } catch (e: ConnectException) {

            // `ConnectException` is a subclass of `SocketException`, so this catch must stay ahead
            // of the `SocketException` one or refusals would be reported as general errors.
            Log.d(TAG, "sendHttpRequest - ConnectException")
            LOG.e("<WfHttpThread> connect url: ", m_url, " error: ", e)
            m_result = TWfHttpResult.WF_HTTP_CONNECTION_REFUSED
            wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_CONNECTION_REFUSED))
        }
        catch (e: UnknownHostException) {
            Log.d(TAG, "sendHttpRequest - UnknownHostException")
            LOG.e("<WfHttpThread> unknown host url: ", m_url, " error: ", e,  WeFiUtil.getStackTraceStr(1))
            m_result = TWfHttpResult.WF_HTTP_UNRESOLVED_HOST
            wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_UNRESOLVED_HOST))
        }
        catch (e: SocketException) {
            // A `SocketException` with a cause counts as a timeout when the cause's text mentions
            // one. Any other `SocketException` is a general error, and exactly one `onFailure` is
            // sent either way.
            Log.d(TAG, "sendHttpRequest - SocketException")

            var shouldLog = true
            val cause = e.cause
            if (cause != null) {
                // `Locale.ROOT` lowercasing makes the match locale-independent. For example, a
                // cause text containing "ETIMEDOUT" becomes "etimedout", matches "timedout", and
                // is reported as `WF_HTTP_TIMEOUT`.
                val causeDesc = cause.toString().lowercase(Locale.ROOT)
                if (causeDesc.contains("timedout") || causeDesc.contains("timeout") || causeDesc.contains("timed out")) {
                    shouldLog = false
                    LOG.e("<WfHttpThread> socket timeout url: ", m_url, " error: ", e)
                    m_result = TWfHttpResult.WF_HTTP_TIMEOUT
                    wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_TIMEOUT))

                }
            }
            // Reached only when the cause was absent or did not mention a timeout.
            if (shouldLog) {
                logGeneralError(e)
                m_result = TWfHttpResult.WF_HTTP_GENERAL_ERROR
                wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_GENERAL_ERROR))
            }
        } catch (e: Exception) {

            // Catches everything else, including null results from the prepare steps and
            // `IOException`s such as the one `getInputStream` throws for error status codes.
            Log.d(TAG, "sendHttpRequest - Throwable")
            logGeneralError(e)
            m_result = TWfHttpResult.WF_HTTP_GENERAL_ERROR
            wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_GENERAL_ERROR))
        } finally {
            // Runs after any `onSuccess` or `onFailure`, so the receiver's completion call always
            // comes last and carries the final `m_result`.
            if (m_dataReceiver != null) m_dataReceiver.HttpDataReceiver_OnComplete(m_result, m_context)
            if (urlc != null) {
                // Releases the connection whether the request succeeded, failed or was cancelled.
                urlc.disconnect()
            }
            val end = WeFiTimeType.currentTimeMillis()
            LOG.d("<WfHttpThread> ending http url: ", m_url, " countBytes= ", countBytes,
                    " took: ", end - start, " miliseconds")
        }
    }

    /**
     * Same sequence and exception mapping as `sendHttpRequest`. The connection here gets its own
     * TLSv1.2 socket factory, and the closing log line also records `m_result`.
     */
    private fun sendHttpsRequest() {
        var countBytes = 0L
        val start = WeFiTimeType.currentTimeMillis()
        var urlc: HttpsURLConnection? = null
        try {
            Log.d(TAG, "sendHttpsRequest - 1")
            LOG.d("<WfHttpThread> starting http: method=", m_method, ", url=", m_url)

            Log.d(TAG,  "===== HTTPs method:$m_method")

            Log.d(TAG,  "===== HTTPs m url:$m_url")

            WfLog.Debug("SvcDtct", "<WfHttpThread> starting http: method=" + m_method +
                    "url=" + m_url)

            var selectedNetwork: Network?= null

            // Same network preference as the plain path: captive portal first, then WiFi, else the
            // default route.
            if ( !m_use_active_network ) {
                selectedNetwork = getCaptiveNetwork()
                if ( selectedNetwork == null ) {
                    selectedNetwork = getWiFiNetwork()
                }
            }

            //prepare HttpsURLConnection instance
            urlc = prepareClientHttps(m_url, selectedNetwork)
            // For POST the body is already written when this returns.
            urlc = prepareRequestHttps(urlc)

            Log.d(TAG,  "===== HTTPs  urlc:${urlc!!.url ?: ""}")

            for (entry in urlc.headerFields) {
                val key = entry.key
                val value = entry.value[0]
                Log.d(TAG,  "===== HTTPs  urlc header:$key:$value")
            }


            WfLog.Debug("SvcDtct", "http Request sent: $m_url")


            Log.d(TAG, "sendHttpsRequest - 10 -  url = $m_url")

            //send the request
            urlc.connect()
            // Stops before reading the response if the thread was interrupted while connecting.
            checkIfThreadCancelled()

            //
            // examine response and handle return headers and data
            //
            if (urlc.responseMessage != null) {
                val responseCode = urlc.responseCode

                Log.d(TAG, "sendHttpsRequest - 10 - ResponseCode = $responseCode")

                LOG.d("WfHttpThread received ResponseCode=", responseCode)
                // A non-`HPD_CONTINUE` decision here throws the cancel exception and skips headers
                // and body.
                var retv: THttpProgressDecision = m_dataReceiver!!.HttpDataReceiver_OnReturnCode(responseCode, m_url, m_context)
                checkIfCallackCancelled(retv)

                // Headers reach the receiver before any body chunk.
                this.processHeaders(urlc.headerFields)

                // Sets `m_result` to OK and calls `onSuccess` only after the end-of-body marker
                // has been delivered.
                countBytes = this.processContent(urlc)

                Log.d(TAG, "sendHttpsRequest - 20.   countBytes = $countBytes")
            }

        }catch (e: WeFiHttpCancelException) {

            Log.d(TAG, "sendHttpsRequest - WeFiHttpCancelException")
            LOG.i("<WfHttpThread> cancel url: ", m_url)
            // Cancellation is reported as a general error.
            m_result = TWfHttpResult.WF_HTTP_GENERAL_ERROR
            wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_GENERAL_ERROR))
        } catch (e: SocketTimeoutException) {

            Log.d(TAG, "sendHttpsRequest - SocketTimeoutException")
            LOG.e("<WfHttpThread> socket timeout url: ", m_url, " error: ", e)
            m_result = TWfHttpResult.WF_HTTP_TIMEOUT
            wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_TIMEOUT))
        } catch (e: ConnectException) {

            Log.d(TAG, "sendHttpsRequest - ConnectException")
            LOG.e("<WfHttpThread> connect url: ", m_url, " error: ", e)
            m_result = TWfHttpResult.WF_HTTP_CONNECTION_REFUSED
            // Must stay ahead of the `SocketException` catch because `ConnectException` is a
            // subclass of it.
            wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_CONNECTION_REFUSED))
        }catch (e: UnknownHostException){

            Log.d(TAG, "sendHttpsRequest - UnknownHostException " + WeFiUtil.getStackTraceStr(1))
            LOG.e("<WfHttpThread> unknown host url: ", m_url, " error: ", e)
            m_result = TWfHttpResult.WF_HTTP_UNRESOLVED_HOST
            wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_UNRESOLVED_HOST))
        } catch (e: SocketException) {

            // Same timeout-by-cause classification as the plain path.
            Log.d(TAG, "sendHttpsRequest - SocketException")

            var shouldLog = true
            val cause = e.cause
            if (cause != null) {
                val causeDesc = cause.toString().lowercase(Locale.ROOT)
                if (causeDesc.contains("timedout") || causeDesc.contains("timeout") || causeDesc.contains("timed out")) {
                    shouldLog = false
                    LOG.e("<WfHttpThread> socket timeout url: ", m_url, " error: ", e)
                    m_result = TWfHttpResult.WF_HTTP_TIMEOUT
                    wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_TIMEOUT))

                }
            }
            // Sends the single general-error failure when the cause did not look like a timeout.
            if (shouldLog) {
                logGeneralError(e)
                m_result = TWfHttpResult.WF_HTTP_GENERAL_ERROR
                wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_GENERAL_ERROR))
            }
        } catch (e: Exception) {

            Log.d(TAG, "sendHttpsRequest - Throwable")
            logGeneralError(e)
            m_result = TWfHttpResult.WF_HTTP_GENERAL_ERROR
            wfHttpCallback.onFailure(filename, WfHttpResponse(e, TWfHttpResult.WF_HTTP_GENERAL_ERROR))
        } finally {
            // Completion is reported once per run, after any success or failure callback.
            if (m_dataReceiver != null) m_dataReceiver?.HttpDataReceiver_OnComplete(m_result, m_context)

            // Safe-call form: skipped when the connection was never created.
            urlc?.disconnect()

            val end = WeFiTimeType.currentTimeMillis()
            LOG.d("<WfHttpThread> ending http url: ", m_url, " countBytes= ", countBytes,
                    " took: ", end - start, " miliseconds m_result = $m_result")
        }
    }

    /**
     * Builds a TLS connection for `url`, bound to `network` when one is given and otherwise opened
     * on the default route. It returns null if opening the connection or building the TLS context
     * throws one of the caught types; those are logged here and not rethrown.
     */
    private fun prepareClientHttps(url: String?, network: Network?): HttpsURLConnection?{
        //prepare https urlc
        var urlc: HttpsURLConnection? = null
        var networkInfo: NetworkInfo? = null
        var netStr = ""
        try {

            // Initialising with null key and trust managers makes the context use the platform
            // defaults; only the protocol is pinned to TLSv1.2.
            val sslcontext = SSLContext.getInstance("TLSv1.2")
            sslcontext.init(null, null, SecureRandom())

            if (network != null) {
                networkInfo = m_CM.getNetworkInfo(network)
                netStr = "Selected"
                // Opening through the `Network` sends the socket over that network whatever the
                // default route is.
                urlc = network.openConnection(URL(url)) as HttpsURLConnection

            } else {
                // On this branch the network info is only used for the log line below.
                networkInfo = m_CM.activeNetworkInfo
                netStr = "Active"
                urlc = URL(url).openConnection() as HttpsURLConnection
            }
            // The factory applies to this connection only and must be set before it connects.
            urlc.sslSocketFactory = sslcontext.socketFactory

            LOG.i("<WfHttpThread> prepareClient (", netStr, "): API=", Build.VERSION.SDK_INT,
                    ", useActive=", m_use_active_network, ", follow=", m_followRedirect,
                    ", network: ", networkInfo, ", url=", url)

            // The same value bounds both establishing the connection and each later read.
            urlc.connectTimeout = m_timeout
            urlc.readTimeout = m_timeout
            urlc.instanceFollowRedirects = m_followRedirect

        } catch (e: IOException) {
            LOG.e("<WfHttpThread> Error checking internet connection: ", e, " ", netStr,
                    m_use_active_network, m_followRedirect, networkInfo, url)
        } catch (e: NoSuchAlgorithmException) {
            LOG.e("<WfHttpThread> Error checking internet connection: ", e, " ", netStr,
                    m_use_active_network, m_followRedirect, networkInfo, url)
        } catch (e: KeyManagementException) {
            LOG.e("<WfHttpThread> Error checking internet connection: ", e, " ", netStr,
                    m_use_active_network, m_followRedirect, networkInfo, url)
        }
        return urlc
    }

    /**
     * Logs the exception, then walks its cause chain. The counter is checked after each cause is
     * logged, so at most 12 causes are written before "..." ends the walk. The cap also bounds a
     * chain that loops back on itself.
     */
    private fun logGeneralError(ex: Throwable) {
        Log.e("<WfHttpThread>", "general error: $ex")
        LOG.e("<WfHttpThread> general error: ", m_url, " error: ", ex)
        var logged = 0
        var cause = ex.cause

        // walk the cause chain, stopping after a bounded number of entries
        while (cause != null) {
            LOG.e("<WfHttpThread>   caused by: ", cause)
            if (logged > 10) {
                LOG.e("<WfHttpThread>   caused by: ...")
                break
            }
            ++logged
            cause = cause.cause
        }
    }


    /**
     * Plain-HTTP counterpart of `prepareClientHttps`. It returns null only when an `IOException`
     * is thrown; that error is logged, not rethrown.
     */
    private fun prepareClient(url: String?, network: Network?): HttpURLConnection? {
        var urlc: HttpURLConnection? = null
        var networkInfo: NetworkInfo? = null
        var netStr = ""
        try {
            val CM = SingleWeFiApp.getInstance().ConnMgr()
            if (network != null) {
                networkInfo = CM.getNetworkInfo(network)
                netStr = "Selected"
                // Binds the connection to the chosen network instead of the default route.
                urlc = network.openConnection(URL(url)) as HttpURLConnection

            } else {
                networkInfo = CM.activeNetworkInfo
                netStr = "Active"
                urlc = URL(url).openConnection() as HttpURLConnection
            }

            LOG.i("<WfHttpThread> prepareClient (", netStr, "): API=", Build.VERSION.SDK_INT,
                    ", useActive=", m_use_active_network, ", follow=", m_followRedirect,
                    ", network: ", networkInfo, ", url=", url)


            // Timeouts and the redirect policy must be set before the connection connects.
            urlc.connectTimeout = m_timeout
            urlc.readTimeout = m_timeout
            urlc.instanceFollowRedirects = m_followRedirect
        } catch (e: IOException) {
            LOG.e("<WfHttpThread> Error checking internet connection: ", e, " ", netStr,
                    m_use_active_network, m_followRedirect, networkInfo, url)
        }
        return urlc
    }

    /**
     * Applies headers and then the method, and for POST writes the body. A null connection is
     * passed through unchanged.
     */
    private fun prepareRequest(urlc: HttpURLConnection?): HttpURLConnection? {
        var urlc = urlc
        if (urlc != null) {
            //set header properties
            if (m_setProperties != null) for (headerProperty in m_setProperties) {
                urlc.setRequestProperty(headerProperty.field, headerProperty.newValue)
                LOG.d("<WfHttpThread> setRequestProperty key: ", headerProperty.field, " value: ", headerProperty.newValue)
            }
            if (m_addProperties != null) for (headerProperty in m_addProperties) {
                urlc.addRequestProperty(headerProperty.field, headerProperty.newValue)
                LOG.d("<WfHttpThread> addRequestProperty key: ", headerProperty.field, " value: ", headerProperty.newValue)
            }
            when (m_method) {
                WfHttpMethod.HTTP_GET -> urlc!!.requestMethod = "GET"
                WfHttpMethod.HTTP_POST -> {
                    urlc.requestMethod = "POST"
                    // Headers are all applied above because, once the body stream is opened, the
                    // connection is connected and further header changes are refused.
                    urlc = preparePostRequest(urlc)
                }
                else -> LOG.w("<WfHttpThread> unsupported http request")
            }
        }
        return urlc
    }
    /**
     * TLS counterpart of `prepareRequest`, with the same header order and method handling; it also
     * echoes each header to logcat.
     */
    private fun prepareRequestHttps(urlc: HttpsURLConnection?): HttpsURLConnection? {
        var urlc = urlc
        if (urlc != null) {
            //set header properties
            if (m_setProperties != null) for (headerProperty in m_setProperties) {
                urlc.setRequestProperty(headerProperty.field, headerProperty.newValue)
                LOG.d("<WfHttpThread> setRequestProperty key: ", headerProperty.field, " value: ", headerProperty.newValue)
                Log.d(TAG, "prepareRequestHttps setRequestProperty key: ${headerProperty.field} value: ${headerProperty.newValue}"
                )
            }
            if (m_addProperties != null) for (headerProperty in m_addProperties) {
                urlc.addRequestProperty(headerProperty.field, headerProperty.newValue)
                LOG.d("<WfHttpThread> addRequestProperty key: ", headerProperty.field, " value: ", headerProperty.newValue)
                Log.d(TAG, "prepareRequestHttps addRequestProperty key: ${headerProperty.field} value: ${headerProperty.newValue}"
                )
            }
            when (m_method) {
                WfHttpMethod.HTTP_GET -> urlc!!.requestMethod = "GET"
                WfHttpMethod.HTTP_POST -> {
                    urlc.requestMethod = "POST"
                    urlc = preparePostRequestHttps(urlc)
                }
                else -> LOG.w("<WfHttpThread> unsupported http request")
            }
        }
        return urlc
    }
    /**
     * Streams the body from `m_dataSupplier` in 1024-byte parts and returns the same connection.
     * Exceptions are logged and rethrown so `sendHttpsRequest` can map them to a result.
     */
    private fun preparePostRequestHttps(urlc: HttpsURLConnection): HttpsURLConnection {
        var totalLength = 0
        urlc.doInput = true
        // A request body can be written only with doOutput set; without it the POST fails.
        urlc.doOutput = true

        if (m_contentType != null) {
            urlc.setRequestProperty("Content-Type", m_contentType)
            LOG.d("<WfHttpThread> setRequestProperty key: Content-Type", " value: ", m_contentType)
        }
        var nextDataLength: Int
        try{
            if (m_dataSupplier != null) {
                // This total only drives the loop; no Content-Length header is set from it here.
                totalLength = m_dataSupplier.HttpDataSupplier_GetTotalDataLength()
                Log.d(TAG, "preparePostRequestHttps totalLength: $totalLength filename: $filename")
                // Opening the output stream connects the request, so a supplier total of 0 still
                // sends a POST with an empty body.
                val os = urlc.outputStream

                val buffer = ByteArray(1024)

                while (totalLength > 0) {
                    nextDataLength = m_dataSupplier.HttpDataSupplier_GetNextDataPart(buffer, buffer.size)
                    Log.d(TAG, "Data buffer length: $nextDataLength")
                    // A part shorter than the buffer ends the loop. With a total of 2500, the
                    // reads are 1024, 1024 and then 452, and the loop stops after the 452-byte
                    // part. With a total of 2048, two full parts bring the total to 0 without a
                    // further read.
                    if (nextDataLength < buffer.size) {
                        //last part command
                        totalLength = 0
                    } else totalLength -= nextDataLength
                    // Written after the length update, so the final short part is still sent.
                    os.write(buffer, 0, nextDataLength)
                }
                os.flush()
                // Closing the stream finishes the body before the response is read.
                os.close()
            }
        }
        catch ( e : Exception) {
            Log.e(TAG, "preparePostRequestHttps exception: ${e.message} filename: $filename")
            // Rethrown unchanged so the caller's typed catches, such as timeout or refused, still
            // apply.
            throw e
        }
        return urlc
    }

    /**
     * Same body streaming as `preparePostRequestHttps`, but without the local catch; exceptions go
     * straight to `sendHttpRequest`.
     */
    fun preparePostRequest(urlc: HttpURLConnection): HttpURLConnection {
        var totalLength = 0
        urlc.doInput = true
        // A request body can be written only with doOutput set; without it the POST fails.
        urlc.doOutput = true

        if (m_contentType != null) {
            urlc.setRequestProperty("Content-Type", m_contentType)
            LOG.d("<WfHttpThread> setRequestProperty key: Content-Type", " value: ", m_contentType)
        }
        var nextDataLength: Int
        if (m_dataSupplier != null) {
            totalLength = m_dataSupplier.HttpDataSupplier_GetTotalDataLength()
            Log.d(TAG, "preparePostRequest totalLength: $totalLength filename: $filename")
            val os = urlc.outputStream
            val buffer = ByteArray(1024)
            while (totalLength > 0) {
                nextDataLength = m_dataSupplier.HttpDataSupplier_GetNextDataPart(buffer, buffer.size)
                // A short part ends the transfer; a full part lowers the remaining total by 1024.
                if (nextDataLength < buffer.size) {
                    //last part command
                    totalLength = 0
                } else totalLength -= nextDataLength
                os.write(buffer, 0, nextDataLength)
            }
            os.flush()
            os.close()
        }
        return urlc
    }

    /**
     * Passes each named header to the receiver as a single string, joining multiple values with ",
     * ". For example, `["a=1", "b=2"]` becomes "a=1, b=2", and an empty list gives "".
     */
    private fun processHeaders(headerFields: Map<String?, List<String>>?) {
        if (headerFields != null) {
            for (entry in headerFields.entries) {
                // `HttpURLConnection` reports the status line under a null key, so it is skipped
                // here.
                if (entry == null || entry.key == null) continue
                val key = entry.key!!
                val value: String?
                val iter = entry.value.iterator()
                if (iter.hasNext()) {
                    val sb = StringBuilder()
                    sb.append(iter.next())
                    while (iter.hasNext()) {
                        sb.append(", ").append(iter.next())
                    }
                    value = sb.toString()
                } else value = ""
                LOG.d("<WfHttpThread> header: ", key, " value: ", value)
                // A non-`HPD_CONTINUE` decision stops at this header and throws; later headers are
                // not delivered.
                val retv: THttpProgressDecision = m_dataReceiver!!.HttpDataReceiver_OnHeader(key, value, m_context)
                checkIfCallackCancelled(retv)
            }
        }
    }

    /**
     * Reads the response body and hands each chunk to the receiver, then sends an end marker. It
     * returns the total byte count delivered, measured after decompression when gzip is detected.
     */
    private fun processContent(urlc: HttpURLConnection?): Long {
        var countBytes = 0
        if (urlc != null) {
            var `is`: InputStream? = null
            try {
                // Opened before the gzip check so the raw stream can be wrapped below.
                `is` = urlc.inputStream

                //check for GZIP
                val headerFields = urlc.headerFields
                // Set only when the joined `Content-Encoding` value equals "gzip" exactly,
                // ignoring case; a value such as "gzip, br" leaves the stream unwrapped.
                var used = false
                for (headerField in headerFields) {
                    val header = headerField.key
                    val headerValue = headerField.value
                    if (header != null && header.equals("Content-Encoding", ignoreCase = true)) {
                        val value: String?
                        val iter = headerValue.iterator()
                        if (iter.hasNext()) {
                            val sb = StringBuilder()
                            sb.append(iter.next())
                            while (iter.hasNext()) {
                                sb.append(", ").append(iter.next())
                            }
                            value = sb.toString()
                            LOG.d("Content-Encoding - ", value)
                            if (value.equals("gzip", ignoreCase = true)) {
                                used = true
                                break
                            }
                        }
                    }
                }

                if (used) {
                    LOG.d("Content-Encoding - GZIP stream opened")
                    // The wrapper decompresses, so the receiver sees decoded bytes and
                    // `countBytes` counts them.
                    `is` = GZIPInputStream(`is`)
                } else LOG.d("Content-Encoding - GZIP stream not found")

                val buf = ByteArray(1024)
                // `read` returns -1 at end of stream, which ends the loop; a zero-byte body skips
                // it and goes straight to the end marker.
                var nr = `is`!!.read(buf)
                while (nr != -1) {
                    // Checked on every chunk, so an interrupt stops a long download between reads.
                    checkIfThreadCancelled()
                    countBytes += nr
                    // The buffer is reused for each read, so only the first `nr` bytes are valid
                    // and the receiver must consume them before returning.
                    val retv: THttpProgressDecision = m_dataReceiver!!.HttpDataReceiver_OnBodyPart(buf, nr, false, m_context)
                    checkIfCallackCancelled(retv)
                    nr = `is`.read(buf)
                }
                // A null buffer with length 0 and the last flag true tells the receiver the body
                // is complete.
                m_dataReceiver?.HttpDataReceiver_OnBodyPart(null, 0, true, m_context)
                // Set only after the whole body and its end marker were delivered; any cancel or
                // exception before this leaves the error result in place.
                m_result = TWfHttpResult.WF_HTTP_OK
                wfHttpCallback.onSuccess(filename)
            } finally {
                // Closes the stream, including its gzip wrapper, on success, cancel or error.
                `is`?.close()
            }
        }
        return countBytes.toLong()
    }

    private fun checkIfThreadCancelled() {
        // `isInterrupted` leaves the interrupt flag set, so later blocking calls on this thread
        // can still see it.
        if (Thread.currentThread().isInterrupted()) cancel("terminated due to thread cancellation")
    }

    private fun checkIfCallackCancelled(progress: THttpProgressDecision) {
        // Every decision other than `HPD_CONTINUE` is treated as a request to stop.
        if (progress == THttpProgressDecision.HPD_CONTINUE) return
        cancel("cancelled by callback")
    }

    private fun cancel(errMessage: String?) {
        // Always throws, so calls to this method never return normally and the send method's first
        // catch takes over.
        throw WeFiHttpCancelException(errMessage)
    }

    /**
     * Returns the first network whose capabilities include a captive portal, or null. It also
     * returns null below API 23, where this capability check is not done, and when any lookup
     * throws; errors are logged.
     */
    fun getCaptiveNetwork(): Network?
    {
        var result: Network? = null
        try {
            // only get the network if we are on api 23 or higher
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    // The search follows the order of `allNetworks`, so if several networks
                    // qualify, the first one listed wins.
                    val allNets = m_CM.allNetworks
                    for (network in allNets) {
                        if (isNetCaptive(network)) {
                            LOG.i("getCaptiveNetwork: networks: ", allNets.size, ", network with captive portal capability=", m_CM.getNetworkInfo(network))
                            result = network
                            break
                        }
                    }
                }
                catch (e: Exception)
                {
                    LOG.e("getCaptiveNetwork: error: ", e)
                }
            }
        } catch (x: Exception) {
            LOG.e("getCaptiveNetwork: 2, error: ", x)
        }
        if (result == null)
            LOG.i("getCaptiveNetwork: did not find captive network, returning null ")
        return result
    }

    private fun isNetCaptive(net: Network?): Boolean {
        var result = false
        if (net != null && Build.VERSION.SDK_INT >= 23) {
            val capabilities = m_CM.getNetworkCapabilities(net)
            // If the manager returns null capabilities, this throws; `getCaptiveNetwork`'s inner
            // catch logs it and the search ends with a null result.
            result = capabilities!!.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
        }
        LOG.d("isNetCaptive retrurning ", result, " for ", net)
        return result
    }

    /**
     * Returns the first network whose type name contains "wifi" or "wlan", ignoring case, and not
     * "p2p". Returns null below API 23 or when any lookup throws, in which case the stack trace is
     * printed.
     */
    fun getWiFiNetwork(): Network? {
        var result: Network? = null
        try {
            // only get the network if we are on api 23 or higher
            if (Build.VERSION.SDK_INT >= 23) {
                val allNets = m_CM.allNetworks
                for (network in allNets) {
                    val networkInfo = m_CM.getNetworkInfo(network)
                    // For example, a type name of "WIFI" matches, while "WIFI_P2P" is excluded by
                    // the "p2p" test.
                    if ((networkInfo!!.typeName.lowercase(Locale.getDefault()).contains("wifi") ||
                                    networkInfo.typeName.lowercase(Locale.getDefault()).contains("wlan")) &&
                            !networkInfo.typeName.lowercase(Locale.getDefault()).contains("p2p")) {
                        result = network
                        break
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return result
    }

    /**
     * Thrown only by `cancel`; each send method catches it first and reports a general error. As
     * an inner class it holds a reference to this runnable.
     */
    inner class WeFiHttpCancelException(msg: String?) : Exception(msg) {
        private val serialVersionUID: Long = -3568509411815776002L
    }



}
