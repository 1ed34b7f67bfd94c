package com.bratenor.engine.device.commands

import android.content.Context
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bratenor.engine.device.data.SimCommandResponse
import com.bratenor.engine.device.data.SimInfo
import com.bratenor.engine.device.dualsim.BeDualsimCommandRequest
import com.bratenor.engine.device.dualsim.DualsimGetCommandsListRequestUrl
import com.bratenor.engine.device.simInfo.GetSimInfoUseCase
import com.bratenor.engine.device.simInfo.GetSimInfoUseCase.GetSimActionsCallback
import com.bratenor.engine.device.token.DeviceTokenFetcher
import com.bratenor.engine.device.token.DeviceTokenFetcher.DeviceToken
import com.bratenor.engine.device.token.DeviceTokenFetcher.FetchDeviceTokenResult
import com.bratenor.engine.logic.EnginePrefs
import com.bratenor.engine.requests.VolleyHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import welbefen.database.entity.simchanger.SimInfoEntity
import java.io.UnsupportedEncodingException

class CommandsListFetcher {

    /**
     * Runs three asynchronous steps in order: load SIM history, obtain a device token, then POST
     * the SIM state. Each step starts only from the previous step's success callback, and result
     * receives at most one callback per call.
     */
    fun fetchCommands(context: Context, result: CommandsListFetcherResult) {

        val getSimInfo = GetSimInfoUseCase()
        getSimInfo.invoke(context, object : GetSimActionsCallback {
            override fun onSuccessResponse(simInfoHistory: List<SimInfoEntity>) {
                DeviceTokenFetcher.instance.fetch(context, object : FetchDeviceTokenResult {
                    override fun onSuccess(deviceToken: DeviceToken) {

                        // If the URL cannot be built, the failure goes to result and this callback
                        // returns before any request is queued.
                        val url = try {
                            DualsimGetCommandsListRequestUrl(context).asString()
                        } catch (t: Throwable) {
                            result.onFailure(t)
                            return
                        }

                        val queue = VolleyHelper.getVolleyQueue(context)


                        // Only the newest SimInfoEntity is sent. With an empty history Gson parses
                        // "" to null, so the body carries an empty slot list.
                        fun getSimInfoJson(): String {
                            val gson = Gson()
                            val json: SimInfo? =
                                gson.fromJson(
                                    simInfoHistory.lastOrNull()?.decryptedContent ?: "",
                                    SimInfo::class.java
                                )

                            // If the stored value is not a valid integer, it is sent as null and
                            // the request still goes out.
                            val confidentialCnc: Int? = try {
                                EnginePrefs.getInstance(context).getWfConfidentialCnc().toInt()
                            } catch (t: Throwable) {
                                null
                            }

                            val addCommandRequest =
                                BeDualsimCommandRequest(confidentialCnc,
                                    json?.cell?.slots?.map {
                                        // Missing slot fields default to "", -1 or false, so the
                                        // request always has a complete record for each slot.
                                        BeDualsimCommandRequest.SimInfo(
                                            it?.ICCID ?: "",
                                            it?.IMSI ?: "",
                                            it?.IMEI ?: "",
                                            it?.MSISDN ?: "",
                                            it?.ID ?: -1,
                                            it?.isDefaultData ?: false,
                                            it?.isDefaultVoice ?: false
                                        )
                                    } ?: listOf()
                                )

                            val jsonString = Gson().toJson(addCommandRequest)

                            return JSONObject(jsonString).toString()
                        }


                        // getSimInfoJson() runs once here, so the body is fixed when the request
                        // is created and retries resend the same body.
                        val jsonRequest = object : JsonRequest<JSONArray>(
                            Request.Method.POST,
                            url,
                            getSimInfoJson(),
                            Response.Listener<JSONArray> { response ->
                                val type =
                                    object : TypeToken<List<SimCommandResponse>>() {}.type
                                val endCommands: List<SimCommandResponse> =
                                    Gson().fromJson(response.toString(), type)
                                result.onSuccess(endCommands)

                                Log.d(TAG, "response = $response")
                            },
                            Response.ErrorListener { error: VolleyError ->
                                Log.d(TAG, "error ")
                                Log.d(TAG, "${error.networkResponse} ")
                                Log.d(
                                    TAG,
                                    "Failure. Url = $url.  Error = $error  ${error.networkResponse?.statusCode}"
                                )

                                // The status is null when no HTTP response arrived, for example on
                                // a timeout. Such errors take the else branch and reach
                                // result.onFailure.
                                val errorCode = error.networkResponse?.statusCode
                                // Unauthorized: drop the cached device token
                                if (listOf(401).contains(errorCode)) {
                                    DeviceTokenFetcher.instance.cleanCache(context)
                                } else {
                                    Log.d(TAG, "error ")
                                    Log.d(TAG, "${error.networkResponse} ")
                                    Log.d(
                                        TAG,
                                        "Failure. Url = $url.  Error = $error  ${error.networkResponse?.statusCode}"
                                    )
                                    result.onFailure(error)
                                }
                            }
                        ) {
                            override fun getHeaders(): MutableMap<String, String> {
                                val headers: HashMap<String, String> = HashMap()
                                headers["Authorization"] = "Bearer " + deviceToken.token
                                return headers
                            }

                            // The body is always decoded as UTF-8, whatever charset the server
                            // declares. A body that is not a JSON array throws JSONException and
                            // becomes a ParseError, which Volley delivers to the error listener.
                            override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONArray> {
                                return try {
                                    val jsonString =
                                        String(
                                            response!!.data,
                                            charset = Charsets.UTF_8
                                        )
                                    Log.d(TAG, "Parsing Ok")
                                    Response.success(
                                        JSONArray(jsonString),
                                        HttpHeaderParser.parseCacheHeaders(response)
                                    )
                                } catch (e: UnsupportedEncodingException) {
                                    Log.d(TAG, "Parsing error = ${e.message}")
                                    Response.error(ParseError(e))
                                } catch (e: JSONException) {
                                    Log.d(TAG, "JSONException error = ${e.message}")
                                    Response.error(ParseError(e))
                                }
                            }
                        }

                        // Each attempt times out after 30 s, with one retry and backoff 1, so the
                        // retry also waits 30 s. That is about 60 s in total before the error
                        // listener runs.
                        jsonRequest.retryPolicy = DefaultRetryPolicy(
                            30000,
                            1,
                            1f
                        )
                        queue.add(jsonRequest)
                    }

                    override fun onFailure(t: Throwable) {
                        Log.d(TAG, "general error")
                        t.printStackTrace()
                        result.onFailure(t)
                    }

                })
            }

        })

    }

    companion object {
        private const val TAG = "CommandsListFetcher"

        /**
         * by lazy is synchronized by default, so concurrent first accesses share one instance.
         */
        @JvmStatic
        val instance: CommandsListFetcher by lazy {
            CommandsListFetcher()
        }
    }

    interface CommandsListFetcherResult {
        fun onSuccess(commands: List<SimCommandResponse>)
        fun onFailure(failureResponse: Throwable)
    }
}
