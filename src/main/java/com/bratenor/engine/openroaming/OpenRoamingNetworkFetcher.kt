/*
 * Fetches the device's openroaming network profiles in two steps: it first gets a device token,
 * then sends an authenticated GET to a per-device URL. The parsed list or the error goes back to
 * the caller through OpenRoamingResult. A 401 response clears the cached token and runs the whole
 * chain again once, and the retried flag stops any further loop. The shared singleton keeps no
 * state of its own between calls.
 */
package com.bratenor.engine.openroaming

import android.content.Context
import android.util.Log
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bratenor.engine.device.token.DeviceTokenFetcher
import com.bratenor.engine.requests.VolleyHelper
import org.json.JSONArray
import java.net.HttpURLConnection

class OpenRoamingNetworkFetcher {
    /**
     * Receives the outcome of fetchPremNetwork, which is either the parsed profile list or the
     * error from the token fetch or from Volley.
     */
    interface OpenRoamingResult {
        fun onSuccess(premnetworks: List<BeOpenRoaming>)
        fun onFailure(failureResponse: Throwable)
    }

    companion object {
        /**
         * Created lazily on first access and shared by every caller; JvmStatic exposes it to Java
         * as a static getter.
         */
        @JvmStatic
        val instance: OpenRoamingNetworkFetcher by lazy { OpenRoamingNetworkFetcher() }
    }

    /**
     * Public entry point; it starts with retried set to false, so one token refresh is allowed.
     */
    fun fetchPremNetwork(context: Context, result: OpenRoamingResult) {
        fetchPremNetwork(context, result, false)
    }

    private fun fetchPremNetwork(context: Context, result: OpenRoamingResult, retried: Boolean) {
        Log.d("OpenRoamingFetcher", "fetch")
        DeviceTokenFetcher.instance
            .fetch(context, object :
                DeviceTokenFetcher.FetchDeviceTokenResult {
                override fun onSuccess(device: DeviceTokenFetcher.DeviceToken) {
                    // The URL is built only after the token arrives because it embeds the device
                    // id that comes with that token.
                    var url = OpenRoamingNetworkRequestUrl(context, device.deviceId).asString()
                    Log.d("OpenRoamingFetcher", "url = $url")
                    Log.d("OpenRoamingFetcher", "device = ${device.deviceId}")

                    val queue = VolleyHelper.getVolleyQueue(context)
                    val successListener = Response.Listener<JSONArray> { responseArray ->
                        val type = object : TypeToken<List<BeOpenRoaming>>() {}.type
                        // The anonymous TypeToken keeps the generic List<BeOpenRoaming> element
                        // type, which a plain class literal would lose.
                        val openRoamingData = Gson().fromJson<List<BeOpenRoaming>>(responseArray.toString(), type)
                        result.onSuccess(openRoamingData)
                        // The response carries EAP credentials, so only its size is logged
                        Log.d("OpenRoamingFetcher", "response = ${responseArray.length()} entries")
                    }

                    // Example: a first 401 with retried false clears the token cache and calls
                    // fetchPremNetwork again with true. A second 401, any other status, or a
                    // missing networkResponse (which gives a null status code) goes to onFailure.
                    val errorListener = Response.ErrorListener { error ->
                        // An expired token is dropped from the cache and the fetch is retried once
                        if (!retried && listOf(HttpURLConnection.HTTP_UNAUTHORIZED).contains(error?.networkResponse?.statusCode)) {
                            DeviceTokenFetcher.instance.cleanCache(context)
                            fetchPremNetwork(context, result, true)
                        } else {
                            Log.d("OpenRoamingFetcher", "error ")
                            Log.d(
                                "OpenRoamingFetcher",
                                "${error.networkResponse} "
                            )
                            Log.d("OpenRoamingFetcher", "Failure. Url = $url.  Error = $error  ${error?.networkResponse?.statusCode}")
                            result.onFailure(error)
                        }
                    }

                    val jsonRequest: JsonArrayRequest = object : JsonArrayRequest(
                        Method.GET, url, null,
                        successListener, errorListener
                    ) {

                        // Volley calls this when it sends the request; the token captured in
                        // onSuccess goes into a Bearer Authorization header.
                        @Throws(AuthFailureError::class)
                        override fun getHeaders(): Map<String, String> {
                            val params: MutableMap<String, String> = HashMap()
                            params["Authorization"] = "Bearer ${device.token}"
                            return params
                        }
                    }
                    // Sets a 30-second timeout with one Volley-level retry, which is separate from
                    // the 401 token-refresh retry.
                    jsonRequest.retryPolicy = DefaultRetryPolicy(
                        30000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                    )

                    queue.add(jsonRequest)
                }

                // If the token fetch fails, no HTTP request is made and the error goes straight to
                // the caller.
                override fun onFailure(t: Throwable) {
                    Log.d("OpenRoamingFetcher", "general error")
                    t.printStackTrace()
                    result.onFailure(t)
                }
            })
    }

}
