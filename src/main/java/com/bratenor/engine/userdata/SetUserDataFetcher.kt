/*
 * Sends a user-data string for one device with a PUT and reports back through a callback. The URL
 * comes from the device id, the body wraps the string under one key, and the device token goes in
 * a bearer header. The request joins a shared Volley queue, so fetch returns at once and the
 * callback fires later.
 */
package com.bratenor.engine.userdata

import android.content.Context
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.bratenor.engine.device.token.DeviceTokenFetcher
import com.bratenor.engine.requests.VolleyHelper
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.infra.prefs.WeFiConfig
import org.json.JSONObject

class SetUserDataFetcher
{
    // Volley calls only one of these per request: onSuccess on a reply, onFailure with the Volley
    // error.
    interface FetchSetUserDataResult
    {
        fun onSuccess()
        fun onFailure( t: Throwable )
    }

    companion object
    {
        @JvmStatic val instance : SetUserDataFetcher by lazy { SetUserDataFetcher() }
    }

    fun fetch( userData: String, context: Context, device: DeviceTokenFetcher.DeviceToken, fetchResult: FetchSetUserDataResult )
    {
        val url = UserDataNetworkRequestUrl( context, device.deviceId ).asString()
        Log.d( "SetUserDataFetcher", "DeviceUpdateFetcher = $url" )

        var serverGroupId = ""
        val volleyQueue   = VolleyHelper.getVolleyQueue( context )

        try
        {
            // Matches this app's package name; no match leaves the group empty.
            serverGroupId = WeFiConfig.wefiConfigsList.find { entry -> entry.packageName == context.applicationContext.packageName }?.serverGroup ?: ""
        }
        catch ( t: Throwable )
        {
            // No matching config: the server group stays empty.
        }

        Log.d( "SetUserDataFetcher", "Server group id is " + serverGroupId )

        val tag = SingleWeFiApp.settingChanger().installationTag

        if ( tag.isEmpty() )
        {
            SingleWeFiApp.settingChanger().wfConfidentialCnc.toString()
        }

        val body    = JSONObject()

        body.put( "userData",    userData )

        // A reply that isn't a JSON object goes to the error listener, not onSuccess.
        val request = object: JsonObjectRequest( Request.Method.PUT, url, body, Response.Listener {
            response ->

            Log.d( "SetUserDataFetcher", "response = $response" )
            fetchResult.onSuccess()
        },
        Response.ErrorListener {
            error ->

            Log.e( "SetUserDataFetcher", "error response = $error" )
            error.printStackTrace()
            fetchResult.onFailure( error )
        })
        {
            override fun getHeaders(): MutableMap<String, String>
            {
                val headers: MutableMap<String, String> = HashMap();
                headers["Authorization"] = "Bearer " + device.token;
                return headers;
            }
        }

        // 30-second timeout, one retry, and a backoff multiplier of 1, so the retry also waits 30
        // seconds.
        request.retryPolicy = DefaultRetryPolicy(30000, 1, 1f) // Once.
        volleyQueue.add(request)
    }
}
