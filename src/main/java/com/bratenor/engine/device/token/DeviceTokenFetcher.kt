/*
 * Provides a device token through a callback. It first reads the token from SharedPreferences. If
 * the token is not cached, it registers the device through DeviceRegisterFetcher, POSTs the
 * returned deviceId and password to the token endpoint with Volley, and caches the `access_token`
 * together with the deviceId. It then runs DeviceUpdateFetcher before reporting success.
 * cleanCache blanks the cached values so that the next fetch goes back to the network.
 */
package com.bratenor.engine.device.token

import android.content.Context
import android.util.Log

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.bratenor.engine.device.register.DeviceRegisterFetcher
import com.bratenor.engine.device.update.DeviceUpdateFetcher
import com.bratenor.engine.requests.VolleyHelper

import org.json.JSONObject

class DeviceTokenFetcher {

    /**
     * On a cache hit the callback runs synchronously before fetch returns. Otherwise it runs later
     * from the registration or Volley callbacks.
     */
    fun fetch(context: Context, fetchDeviceTokenResult: FetchDeviceTokenResult) {
        val sharedPreferences = context.getSharedPreferences(KEY_KEEPER, Context.MODE_PRIVATE)
        // Both keys must exist and be non-empty. After cleanCache the keys still exist but hold
        // "", so the cache check fails and the network path is taken.
        if (sharedPreferences.contains(JWT_TOKEN) && sharedPreferences.contains(DEVICE_ID)) {
            val token = sharedPreferences.getString(JWT_TOKEN, "") ?: ""
            val deviceId = sharedPreferences.getString(DEVICE_ID, "") ?: ""
            if (token.isNotEmpty() && deviceId.isNotEmpty()) {
                fetchDeviceTokenResult.onSuccess(DeviceToken(token, deviceId))
                return
            }
        }

        // A registration failure is passed straight to the caller's onFailure.
        val fetcher = DeviceRegisterFetcher.instance
        fetcher.fetch(context, object : DeviceRegisterFetcher.FetchDeviceRegisterResult {
            override fun onSuccess(device: DeviceRegisterFetcher.DeviceRegistered) {
                val deviceTokenRequestUrl = DeviceTokenRequestUrl(context)
                val deviceTokenUrl = deviceTokenRequestUrl.asString()
                val queueLoginRequest = VolleyHelper.getVolleyQueue(context)
                val post = JSONObject()
                post.put("deviceId", device.deviceId)
                post.put("password", device.password)

                // Create a new request
                val requestUpdate: JsonObjectRequest = object :
                    JsonObjectRequest(
                        Method.POST,
                        deviceTokenUrl,
                        post,
                        Response.Listener { response ->
                            val token = response.getString("access_token")
                            // The cached deviceId comes from the registration result, not from the
                            // token response; only the token is read from the response.
                            val deviceToken = DeviceToken(token, device.deviceId)

                            /// Cache Token and DeviceId
                            sharedPreferences.edit()
                                .putString(JWT_TOKEN, deviceToken.token)
                                .putString(DEVICE_ID, deviceToken.deviceId)
                                .apply()

                            // Both the success and failure branches report success with the same
                            // token, so a failed device update never fails the token fetch. The
                            // token is already cached at this point.
                            val fetchDeviceUpdateResult: DeviceUpdateFetcher.FetchDeviceUpdateResult = object : DeviceUpdateFetcher.FetchDeviceUpdateResult{
                                override fun onSuccess() {
                                    fetchDeviceTokenResult.onSuccess(deviceToken)
                                }

                                override fun onFailure(t: Throwable) {
                                    fetchDeviceTokenResult.onSuccess(deviceToken)
                                }
                            }
                            DeviceUpdateFetcher.instance.fetch(context, deviceToken, fetchDeviceUpdateResult)

                        },
                        Response.ErrorListener { error: VolleyError ->
                            Log.e(TAG, "4r")
                            // Reached after Volley's retries are used up or when the server
                            // answers with an error status.
                            fetchDeviceTokenResult.onFailure(error)
                        }) {
                }

                // Sets a 30-second timeout per attempt and keeps Volley's default retry count and
                // backoff multiplier.
                requestUpdate.retryPolicy = DefaultRetryPolicy(
                    30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )

                // Queues the request asynchronously; this registration callback returns before any
                // response arrives.
                queueLoginRequest.add(requestUpdate)
            }

            override fun onFailure(t: Throwable) {
                Log.e(TAG, "4t")
                fetchDeviceTokenResult.onFailure(t)
            }
        })

    }

    /**
     * Writes empty strings instead of removing the keys. This still forces a refetch, because
     * fetch also requires non-empty values.
     */
    fun cleanCache(context: Context) {
        val sharedPreferences = context.getSharedPreferences(KEY_KEEPER, Context.MODE_PRIVATE)
        sharedPreferences.edit()
            .putString(JWT_TOKEN, "")
            .putString(DEVICE_ID, "")
            .apply()
    }

    data class DeviceToken(val token: String, val deviceId: String)
    /**
     * fetch calls exactly one of these methods per call.
     */
    interface FetchDeviceTokenResult {
        fun onSuccess(device: DeviceToken)
        fun onFailure(t: Throwable)
    }

    companion object {
        val TAG: String = "DeviceTokenFetcher"
        /**
         * All instances read the same preferences file and keys, so the cache is shared across
         * them.
         */
        private const val KEY_KEEPER = "KEY_KEEPER_TOkEN"
        private const val JWT_TOKEN = "hqr_rijwb"
        private const val DEVICE_ID = "DEVICE_ID_TOKEN"

        /**
         * Created lazily on first access. The constructor is also public, so other instances can
         * exist; they still share the cached token.
         */
        @JvmStatic
        val instance: DeviceTokenFetcher by lazy {
            DeviceTokenFetcher()
        }
    }
}
