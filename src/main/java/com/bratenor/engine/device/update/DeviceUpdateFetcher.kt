package com.bratenor.engine.device.update

import android.content.Context
import android.os.Build
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.bratenor.engine.device.token.DeviceTokenFetcher
import com.bratenor.engine.profiles.RequestBaseNewBe
import com.bratenor.engine.requests.VolleyHelper
import org.json.JSONObject

/**
 * Tells the backend what the registered device runs: PUT base + "device/api/devices/{deviceId}",
 * Bearer device token, body {"packageName", "osVersion", "model"}.
 */
class DeviceUpdateFetcher {

    interface FetchDeviceUpdateResult {
        fun onSuccess()
        fun onFailure(t: Throwable)
    }

    fun fetch(context: Context, deviceToken: DeviceTokenFetcher.DeviceToken, result: FetchDeviceUpdateResult) {
        val url = object : RequestBaseNewBe(context) {}.base + "device/api/devices/" + deviceToken.deviceId
        val body = JSONObject()
            .put("packageName", context.packageName)
            .put("osVersion", Build.VERSION.SDK_INT)
            .put("model", Build.MODEL)
        val request = object : JsonObjectRequest(Request.Method.PUT, url, body,
            Response.Listener { result.onSuccess() },
            Response.ErrorListener { error -> result.onFailure(error) }) {
            override fun getHeaders(): MutableMap<String, String> = hashMapOf("Authorization" to "Bearer ${deviceToken.token}")
        }
        request.retryPolicy = DefaultRetryPolicy(30000, 1, 1f)
        VolleyHelper.getVolleyQueue(context).add(request)
    }

    companion object {
        @JvmStatic
        val instance: DeviceUpdateFetcher by lazy { DeviceUpdateFetcher() }
    }
}
