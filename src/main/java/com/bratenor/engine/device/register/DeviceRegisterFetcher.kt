package com.bratenor.engine.device.register

import android.content.Context
import android.provider.Settings
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.bratenor.engine.logic.EnginePrefs
import com.bratenor.engine.requests.VolleyHelper
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

class DeviceRegisterFetcher {

    private val KEY_KEEPER = "keeper"
    private val DEVICE_ID = "DEVICE_ID1"
    private val PASSWORD = "PassworD1"


    /**
     * Return device id if exist on SharedPreferences
     */
    fun fetch(context: Context,
              fetchDeviceTokenResult: FetchDeviceRegisterResult
    ) {
        val sp = context.getSharedPreferences(KEY_KEEPER, Context.MODE_PRIVATE)
        // Cached credentials skip the network call only when both keys exist; otherwise a new
        // registration overwrites both.
        if (sp.contains(DEVICE_ID) && sp.contains(PASSWORD)) {
            val deviceId = sp.getString( DEVICE_ID, "")?:""
            val passw = sp.getString( PASSWORD, "")?:""
            fetchDeviceTokenResult.onSuccess(DeviceRegistered(deviceId, passw))
            return
        }

        val token = DeviceRegisterRequestUrl(context).asString()
        Log.e("DeviceRegisterFetcher", "DeviceRegisterRequestUrl = $token")

        val queue: RequestQueue = VolleyHelper.getVolleyQueue( context)
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // Stop if Engine Prefs not yet instantiated
        var enginePrefs: EnginePrefs? = null
        // When EnginePrefs is missing or throws, fetch returns without calling onSuccess or
        // onFailure, so the caller gets no result.
        try {
            enginePrefs = EnginePrefs.getInstance()
            if (enginePrefs == null)
                return
        } catch (t: Throwable) {
            // not yet instantiated.
            return
        }

        val serverGroupId  = EnginePrefs.getInstance().connectivityServerGroup
        Log.e("DeviceRegisterFetcher", "Server group id is ${serverGroupId}")

        val jsonParams = JSONObject()
            jsonParams.put("groupId", serverGroupId)
            jsonParams.put("type", "android")
            // A name-based UUID of the ANDROID_ID bytes, so the same ID always gives the same
            // deviceGenId.
            jsonParams.put("deviceGenId", UUID.nameUUIDFromBytes(androidId.toByteArray()))

        val request = object : JsonObjectRequest(
            Request.Method.POST,
            token,
            jsonParams,
            Response.Listener { responseJson ->
                Log.e("DeviceRegisterFetcher", "Device register response received")

                // getString throws JSONException if either field is missing; onSuccess declares
                // the same exception.
                val deviceId = responseJson.getString("deviceId")
                val passw = responseJson.getString("password")

                val sp = context.getSharedPreferences(KEY_KEEPER, Context.MODE_PRIVATE)
                val editor = sp.edit()
                editor.putString(DEVICE_ID, deviceId)
                editor.putString(PASSWORD, passw)
                // apply writes to disk asynchronously, but a later fetch on the same
                // SharedPreferences already sees these values.
                editor.apply()
                fetchDeviceTokenResult.onSuccess(DeviceRegistered(deviceId, passw))
            },
            Response.ErrorListener { err ->
                err.printStackTrace()
                fetchDeviceTokenResult.onFailure(err)
            }
        ) {
        }
        // Each attempt waits up to 30000 ms before timing out.
        request.retryPolicy = DefaultRetryPolicy(
            30000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES, // 0 means no retry
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT // 1 means no backoff
        )
        queue.add(request)
    }

    data class DeviceRegistered(
        val deviceId: String,
        val password: String
    )

    interface FetchDeviceRegisterResult {
        @Throws(JSONException::class)
        fun onSuccess(deviceRegistered: DeviceRegistered)
        fun onFailure(err: Throwable)
    }

    companion object {
        /**
         * One shared instance, created on first access. Kotlin's default lazy is synchronized.
         * Java callers use DeviceRegisterFetcher.getInstance().
         */
        @JvmStatic
        val instance by lazy {
            DeviceRegisterFetcher()
        }
    }

}
