/*
 * Fetches the premium network list for this device in two async steps. DeviceTokenFetcher supplies
 * a device id and bearer token, then a Volley GET to the URL built from that id returns a JSON
 * array that Gson maps to BePremiumNetwork objects. Results reach the caller only through the
 * PremNetResult callbacks, and a single 401 triggers one full rerun with the token cache cleared.
 */
package com.bratenor.engine.premiumnetwork

import android.content.Context
import android.util.Log

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bratenor.engine.device.token.DeviceTokenFetcher
import com.bratenor.engine.requests.VolleyHelper

import org.json.JSONArray

class PremiumNetworkFetcher {
    companion object {
        /**
         * One shared fetcher is created lazily on first access.
         */
        @JvmStatic
        val instance: PremiumNetworkFetcher by lazy { PremiumNetworkFetcher() }
    }

    interface PremNetResult {
        fun onSuccess(premnetworks: List<BePremiumNetwork>)
        fun onFailure(failureResponse: Throwable)
    }

    /**
     * Public entry point; it starts with retried set to false, so one 401 retry is allowed.
     */
    fun fetchPremNetwork(context: Context, result: PremNetResult) {
        fetchPremNetwork(context, result, false)
    }

    private fun fetchPremNetwork(context: Context, result: PremNetResult, retried: Boolean) {
        Log.e("PremiumNetworkFetcher", "fetch")

        DeviceTokenFetcher.instance
            .fetch(context, object : DeviceTokenFetcher.FetchDeviceTokenResult {
            override fun onSuccess(device: DeviceTokenFetcher.DeviceToken) {
                val url =
                    PremiumNetworkRequestUrl(
                        context,
                        device.deviceId).asString()
                Log.e("PremiumNetworkFetcher", "url = $url")

                val queue = VolleyHelper.getVolleyQueue(context)
                val request = object : JsonArrayRequest(Request.Method.GET, url, null,
                    Response.Listener<JSONArray> {

                        // TypeToken keeps the generic list type at runtime, so Gson can build the
                        // list from the array's text.
                        val turnsType = object : TypeToken<List<BePremiumNetwork?>?>() {}.type
                        val serverTurnList: List<BePremiumNetwork> = Gson().fromJson(it.toString(), turnsType)
                        result.onSuccess(serverTurnList)

                        Log.e("PremiumNetworkFetcher", "response = ${it.length()} networks")
                    }, Response.ErrorListener {
                        // Errors with no network response, such as timeouts, give a null status
                        // code and go straight to onFailure.
                        val statusCode = it?.networkResponse?.statusCode
                        // On a first 401 the cached token is cleared and the whole fetch runs again
                        // once, so a fresh token is obtained.
                        if (!retried && listOf(401).contains(statusCode)) {
                            DeviceTokenFetcher.instance.cleanCache(context)
                            fetchPremNetwork(context, result, true)
                        } else {
                            Log.e("PremiumNetworkFetcher", "error " + it?.toString() + "  " + statusCode)
                            Log.e(
                                "Volleycall",
                                "Failure. Url = " + url + ".  Error = " + it?.toString() + "  " + statusCode)
                            result.onFailure(it)
                        }
                    }) {
                    // Each request carries the token obtained in this pass, so the retried call
                    // sends the freshly fetched one.
                    override fun getHeaders(): Map<String, String> {
                        val headers = hashMapOf<String, String>()
                        headers["Authorization"] = "Bearer ${device.token}"
                        return headers
                    }
                }

                // Timeout of 30000 ms with at most one Volley retry; with multiplier 1, the
                // retry's timeout becomes 30000 + 30000 × 1 = 60000 ms.
                request.retryPolicy = DefaultRetryPolicy(30 * 1000, 1, 1f)
                queue.add(request)
            }

            // A token failure ends the fetch without any HTTP call and passes the throwable on.
            override fun onFailure(t: Throwable) {
                Log.e("PremiumNetworkFetcher", "general error Error = $t ")
                t.printStackTrace()

                result.onFailure(t)
            }
        })
    }
}
