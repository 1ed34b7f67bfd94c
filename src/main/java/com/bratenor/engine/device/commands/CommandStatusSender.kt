/*
 * Reports a command's result to a backend by chaining three asynchronous steps: reading stored SIM
 * history, getting a device token, then, on an IO coroutine, waiting 30 seconds and posting a JSON
 * status body through a shared Volley queue. Each step runs inside the previous step's success
 * callback, so the outcome reaches the caller only through the CommandStatusSenderResult passed
 * in. The POST carries the token as a bearer header, and its error listener may restart the whole
 * chain once with retried set. The companion exposes one shared instance.
 */
package com.bratenor.engine.device.commands

import android.content.Context
import android.util.Log

import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.bratenor.engine.device.data.SimInfo
import com.bratenor.engine.device.dualsim.BeDualsimCommandRequest
import com.bratenor.engine.device.dualsim.BeDualsimCommandStatusRequest
import com.bratenor.engine.device.dualsim.DualsimGetCommandStatusRequestUrl
import com.bratenor.engine.device.simInfo.GetSimInfoUseCase
import com.bratenor.engine.device.token.DeviceTokenFetcher
import com.bratenor.engine.requests.VolleyHelper

import java.net.HttpURLConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

import welbefen.database.entity.simchanger.SimInfoEntity

class CommandStatusSender {

    /**
     * Outcome hooks for one sendStatus call. A 401 that starts the rerun reports nothing itself,
     * so the caller hears only from the final attempt.
     */
    interface CommandStatusSenderResult {

        fun onSuccess()

        fun onFailure(failureResponse: Throwable)

    }

    companion object {
        @JvmStatic
        val instance: CommandStatusSender by lazy { CommandStatusSender() }
    }

    /**
     * Reads the latest SIM info, fetches a device token and, after a delay,
     * posts the command status with the SIM slots to the backend.
     * */
    fun sendStatus(
        context: Context,
        commandId: String,
        result: CommandStatusSenderResult = object : CommandStatusSenderResult {
            // The default hooks ignore both outcomes, for callers that only need the status sent.
            override fun onSuccess() {}
            override fun onFailure(failureResponse: Throwable) {}
        },
        retried: Boolean = false
    ) {
        GetSimInfoUseCase().invoke(context, object : GetSimInfoUseCase.GetSimActionsCallback {

            // Only the newest history entry is used below, and the list is captured by the later
            // lambdas.
            override fun onSuccessResponse(simInfoHistory: List<SimInfoEntity>) {
                DeviceTokenFetcher.instance.fetch (context, object : DeviceTokenFetcher.FetchDeviceTokenResult {
                    override fun onSuccess(device: DeviceTokenFetcher.DeviceToken) {
                        // Each call starts its own scope, not tied to any lifecycle, so the wait
                        // and the post carry on after the caller returns.
                        CoroutineScope(Dispatchers.IO).launch {
                            Log.d("SimStatus", "preparing for sending status")
                            // 30 * 1000 = 30,000 ms, so with a 401 rerun at least 60 s pass before
                            // the second POST.
                            delay(30 * 1000)
                            val url: String
                            // Building the URL may throw, in which case the failure goes to the
                            // caller and nothing is posted.
                            try {
                                url = DualsimGetCommandStatusRequestUrl(context).asString()
                            } catch (e: Throwable) {
                                result.onFailure(e)
                                return@launch
                            }

                            Log.d("SimStatus", "sending status for $commandId")

                            val volleyRequestQueue = VolleyHelper.getVolleyQueue(context)

                            // Gson turns the status object into a string that JSONObject parses
                            // again, because JsonObjectRequest takes a JSONObject body. With an
                            // empty history, "{}" parses to a SimInfo whose cell is null, so no
                            // slots are mapped and null is passed for them.
                            val simInfoJson = JSONObject(Gson().toJson(BeDualsimCommandStatusRequest(
                                commandId,
                                "EXECUTED_SUCCESS",
                                Gson().fromJson(
                                    simInfoHistory.lastOrNull()?.decryptedContent ?: "{}",
                                    SimInfo::class.java
                                )?.cell?.slots?.map {
                                    // Missing slot fields fall back to placeholders. For example,
                                    // a slot with only ICCID set sends IMSI "" and ID -1, with
                                    // both default flags false.
                                    BeDualsimCommandRequest.SimInfo(
                                        it?.ICCID ?: "",
                                        it?.IMSI ?: "",
                                        it?.IMEI ?: "",
                                        it?.MSISDN ?: "",
                                        it?.ID ?: -1,
                                        it?.isDefaultData ?: false,
                                        it?.isDefaultVoice ?: false
                                    )
                                }
                            )))

                            // Volley delivers these listeners on the main thread, not on the IO
                            // coroutine.
                            val request: JsonObjectRequest = object : JsonObjectRequest(
                                Request.Method.POST, url, simInfoJson,
                                Response.Listener { response ->
                                    result.onSuccess()
                                    Log.d(
                                        "CommandStatusSender",
                                        "response = $response"
                                    )
                                },
                                Response.ErrorListener { error ->
                                    val errorCode = error?.networkResponse?.statusCode

                                    // A first 401 clears the cached token and reruns the whole flow
                                    // once: SIM info is read again, a new token is fetched and the
                                    // 30 s wait repeats. A second 401 goes to result.onFailure.
                                    if(!retried && listOf<Int>(HttpURLConnection.HTTP_UNAUTHORIZED).contains(errorCode)) { // 401
                                        DeviceTokenFetcher.instance.cleanCache(context)
                                        sendStatus(context, commandId,  result, true)
                                    } else  {
                                        // Reached for non-401 codes, for a 401 on the rerun, and
                                        // for a null code when no response came back, such as
                                        // after both timeouts expire.
                                        Log.d("CommandStatusSender", "error ")
                                        Log.d("CommandStatusSender", "${error.networkResponse} ")
                                        Log.d(
                                            "CommandStatusSender",
                                            "Failure. Url = $url.  Error = ${error?.toString()}  ${
                                                error?.networkResponse?.statusCode
                                            }"
                                        )
                                        result.onFailure(error)
                                    }
                                }) {
                                @Throws(AuthFailureError::class)
                                override fun getHeaders(): Map<String, String>? {
                                    // Headers are built from the token captured in this run, so a
                                    // rerun sends the newly fetched token.
                                    val headers = HashMap<String, String>()
                                    headers["Authorization"] = "Bearer " + device.token
                                    return headers
                                }
                            }
                            // The timeout starts at 30 s with one retry and multiplier 1, so the
                            // retry's timeout grows to 30,000 + 30,000 × 1 = 60,000 ms before the
                            // error listener fires.
                            request.setRetryPolicy(
                                DefaultRetryPolicy(30_000, 1, 1f))


                            // Adding to the queue returns at once. The coroutine then ends, and
                            // the outcome arrives through the listeners.
                            volleyRequestQueue.add(request)
                        }
                    }

                    // A token failure ends the flow with no rerun, even when retried is false.
                    override fun onFailure(t: Throwable) {
                        Log.d("CommandStatusSender", "general error")
                        t.printStackTrace()
                        result.onFailure(t)
                    }

                })

            }

        })


    }

}
