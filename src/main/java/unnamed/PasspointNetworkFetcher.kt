/*
 * Fetches this device's Passpoint network list from a REST endpoint and hands it to a
 * PasspointNetResult callback. Each fetch first gets a device token from DeviceTokenFetcher and
 * builds the endpoint from its device id. It then queues an authenticated Volley GET, and Gson
 * turns the JSON array it returns into BePasspointNetwork objects. A 401 on the first attempt
 * clears the cached token and restarts the whole chain once. Other errors, or a second 401, go to
 * onFailure. Callers share one lazily created instance through getInstance.
 */
package unnamed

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
import java.lang.reflect.Type

class PasspointNetworkFetcher {
    private val KEY_NETWORKS = "passpoint_networks_list"
    private val KEY_KEEPER = "passpoint_keeper_"

    interface PasspointNetResult {
        fun onSuccess(passpointNetworks: List<BePasspointNetwork>)
        fun onFailure(failureResponse: Throwable)
    }

    companion object {
        /**
         * The lazy delegate creates the shared instance on first access; the JvmName keeps its
         * getter from clashing on the JVM with getInstance().
         */
        @get:JvmName("lazyInstance") private val instance: PasspointNetworkFetcher by
        lazy { PasspointNetworkFetcher() }
        @JvmStatic
        fun getInstance(): PasspointNetworkFetcher {
            return instance
        }
    }

    /**
     * Gets Passpoint networks from Rest API
     *
     * @param context Application context
     */
    fun fetchPasspointNetwork(context: Context, result: PasspointNetResult) {
        // Public calls always start with retried false, so each call gets at most one token
        // refresh.
        fetchPasspointNetwork(context, result, false)
    }

    private fun fetchPasspointNetwork(context: Context, result: PasspointNetResult, retried: Boolean) {
        Log.e("PasspointNetworkFetcher", "fetch")

        DeviceTokenFetcher.instance.fetch(
            context, object : DeviceTokenFetcher.FetchDeviceTokenResult {
                override fun onSuccess(device: DeviceTokenFetcher.DeviceToken) {
                    val url: String = PasspointRequestUrl(context, device.deviceId).asString()
                    val volleyQueue = VolleyHelper.getVolleyQueue(context)
                    val listener = Response.Listener<JSONArray> { response ->
                        val passListType: Type =
                            object : TypeToken<List<BePasspointNetwork?>?>() {}.type
                        // The TypeToken keeps the generic List type for Gson, which erasure would
                        // otherwise lose.
                        val passpointNetworks: List<BePasspointNetwork> =
                            Gson().fromJson(response.toString(), passListType)
                        result.onSuccess(passpointNetworks)
                    }
                    val errorListener = Response.ErrorListener { error ->
                        // On a first 401 the cached device token is dropped and the fetch is retried once
                        if (!retried && listOf(401).contains(error?.networkResponse?.statusCode)) {
                            DeviceTokenFetcher.instance.cleanCache(context)
                            fetchPasspointNetwork(context, result, true)
                        } else {
                            Log.e("PasspointNetworkFetcher", "error ")

                            Log.e(
                                "Volleycall",
                                "Failure. Url = "
                                        + url
                                        + ".  Error = "
                                        + error?.toString() + "  " + error?.networkResponse?.statusCode
                            )
                            result.onFailure(error)
                        }
                    }
                    val request: JsonArrayRequest =
                        object : JsonArrayRequest(Method.GET, url, null, listener, errorListener) {
                            @Throws(AuthFailureError::class)
                            override fun getHeaders(): Map<String, String> {
                                val headers: MutableMap<String, String> = HashMap()
                                // The token from this pass is sent as a Bearer header, including
                                // on Volley's own retry.
                                headers["Authorization"] = "Bearer " + device.token
                                return headers
                            }
                        }
                    // 30-second timeout, one retry, and a backoff multiplier of 1.0 so the retry
                    // also waits 30 s; this is separate from the 401 retry.
                    request.setRetryPolicy(DefaultRetryPolicy(30000, 1, 1.0f))
                    volleyQueue.add(request)
                }

                // If the token cannot be fetched, no HTTP call is made and the error goes to the
                // caller.
                override fun onFailure(t: Throwable) {
                    Log.e("PasspointNetworkFetcher", "general error")
                    t.printStackTrace()

                    result.onFailure(t)
                }
            }
        )
    }
}
