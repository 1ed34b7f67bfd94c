/*
 * Probes internet reachability by fetching this device's public address from a configurable
 * service five seconds after being asked. checkInternet posts a delayed task that queues one
 * uncached GET on the shared Volley queue, and the response is routed to
 * CheckInternetCallback.hasInternet or noInternet. A single object-wide previousIpAddress is
 * shared by all calls. Each outcome is reported with the value left by the prior outcome and then
 * replaces it, so overlapping checks see each other's results.
 */
package com.bratenor.net.util

import android.content.Context
import android.os.Handler
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.bratenor.engine.logic.EnginePrefs
import com.bratenor.engine.requests.VolleyHelper
import com.bratenor.util.infra.WeFiUtil

object WfInternetChecker {

    /** Engine prefs key of the public-address service asked; api.ipify.org when unset. */
    const val KEY_IP_CHECK_URL = "IpCheckUrl"
    private const val DEFAULT_IP_CHECK_URL = "https://api.ipify.org/"

    /**
     * Last address from a successful probe, or empty after a failure or before any probe.
     */
    private var previousIpAddress: String = ""
    fun checkInternet(context: Context?, checkInternetCallback: CheckInternetCallback) {
        // A null context cannot reach the queue or prefs, so the failure is reported at once,
        // without the delay.
        if (context == null) {
            return checkInternetCallback.exception(
                Exception("Context is null"),
                previousIpAddress
            )
        }
        Log.d(
            "checkInternet",
            "Volley call ${
                WeFiUtil.getStackTraceStr(
                    10,
                    0,
                    Thread.currentThread().stackTrace
                )
            }"
        )
        // The no-argument Handler binds to the calling thread's Looper, so the caller must run on
        // a thread that has one.
        Handler().postDelayed({
            var queue: RequestQueue? = VolleyHelper.getVolleyQueue(context)
            // Reads the service from EnginePrefs each time, so a changed URL applies to the next
            // check.
            val url = EnginePrefs.getInstance(context).getString(KEY_IP_CHECK_URL, DEFAULT_IP_CHECK_URL)
            val stringRequest = StringRequest(Request.Method.GET, url,
                Response.Listener<String> { ipAddress ->
                    Log.d("checkInternet", "Volley call successful: $ipAddress")
                    // The callback is invoked before the update, so it receives the old address
                    // alongside the new one.
                    checkInternetCallback.hasInternet(ipAddress, previousIpAddress)
                    previousIpAddress = ipAddress
                    queue = null
                },
                Response.ErrorListener {
                    Log.d(
                        "checkInternet",
                        "Volley call failed - ${it?.networkResponse?.statusCode}  ${it?.message} "
                    )
                    Log.d(
                        "checkInternet",
                        "No Connection - ${it?.networkResponse?.statusCode}  ${it?.message} "
                    )
                    checkInternetCallback.noInternet(it, previousIpAddress)
                    // Clearing means the next success reports an empty previous address, marking a
                    // recovery.
                    previousIpAddress = ""
                    queue = null

                })
            // No caching, a 5000 ms timeout and zero retries, so one failed attempt yields
            // noInternet about 10 s after the call.
            stringRequest.setShouldCache(false)
                .setRetryPolicy(
                    DefaultRetryPolicy(
                        5000, // timeoutMs
                        0, // max retries
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                    )
                )
            queue?.add(stringRequest)

        }, 5000L)
    }
}
