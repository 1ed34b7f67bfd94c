/*
 * Obtains and keeps a JWT Authorisation for partition requests, held in memory by a lazily created
 * singleton and backed by a database row. fetch first loads the token from the database when
 * memory is empty. It then probes the partition URL with the token, or refreshes it from the
 * backend when it is older than a week or is rejected with 401/403, or requests a new one when
 * none exists. fetchFromBackend posts device identifiers and stores the response, and parseJson
 * turns the JSON into the token and reports through the FetchAuthorisationResult callbacks.
 * Network results arrive asynchronously through the Volley queue.
 */
package com.bratenor.engine.profiles.authorisation

import android.content.Context
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.bratenor.core.CoreFactory
import com.bratenor.engine.logic.EnginePrefs
import com.bratenor.engine.profiles.ProfileFetchJob
import com.bratenor.engine.profiles.partitions.PartitionRequestUrl
import com.bratenor.engine.profiles.result.ProfilesFailureReason
import com.bratenor.engine.profiles.result.ProfilesFailureResponse
import com.bratenor.engine.profiles.result.ProfilesResultComponent
import com.bratenor.engine.requests.VolleyHelper
import com.bratenor.hessian.WfPacketFieldHash
import com.bratenor.infra.os.factories.OsObjects
import org.json.JSONException
import org.json.JSONObject
import welbefen.database.entity.WeFiPartitionsData
import welbefen.repository.WeFiPartitionsDataRepositoryImpl

class AuthorisationFetcher {
    /**
     * Null until it is loaded from the database or the backend; parseJson is the only place that
     * assigns it.
     */
    var authorisation: Authorisation? = null
    /**
     * Milliseconds since the epoch of the last backend refresh. It stays 0 until a stored or
     * fetched token sets it, so a token without a time counts as expired.
     */
    private var lastRefreshTime: Long = 0
    /**
     * 604,800,000 ms, which still fits in an Int; it is widened to Long when it is added to
     * lastRefreshTime.
     */
    private val tokenRefreshPeriod: Int = (86400 * 7) * 1000// one week

    companion object {
        val TAG = "Partitions"
        /**
         * A single shared instance, so the in-memory token and refresh time persist across
         * callers.
         */
        val instance: AuthorisationFetcher by lazy { AuthorisationFetcher() }
    }

    /**
     * The answer usually comes after a network round trip, so the log at the end runs before the
     * caller's callback.
     */
    fun fetch(context: Context, fetchAuthorisationResult: FetchAuthorisationResult) {
        // A database hit only loads the token here; the branch below reports to the caller once.
        if (authorisation == null) {
            fetchFromDatabase(object : FetchAuthorisationResult {
                override fun onSuccess(authorisation: Authorisation) {}
                override fun onFailure(profilesFailureResponse: ProfilesFailureResponse) {}
            })
        }
        if (authorisation != null) {
            val currentTime = System.currentTimeMillis()
            // Example: a token refreshed at time T is reused until T + 604,800,000 ms, and from
            // then on every call triggers a backend refresh.
            if ( (lastRefreshTime + tokenRefreshPeriod) < currentTime) {
                Log.d(TAG, "Authorisation token expired")
                fetchFromBackend(context, fetchAuthorisationResult)
            } else {
                Log.d(TAG, "Authorisation fetched from memory")

                // This GET (method 0) checks whether the server still accepts the token. The
                // response body is ignored; only the status of an error matters.
                val url = PartitionRequestUrl(context).asString()
                val volleyQueue = VolleyHelper.getVolleyQueue(context)
                val request: JsonObjectRequest =
                    object  : JsonObjectRequest(0, url, null,
                        Response.Listener { response: JSONObject? ->
                            fetchAuthorisationResult.onSuccess(authorisation!!)
                        }, Response.ErrorListener { error: VolleyError? ->
                            var statusCode = error?.networkResponse?.statusCode
                            // Only 401 and 403 count as a rejected token. Any other error,
                            // including one with no network response and therefore a null status,
                            // still reports the cached token as success.
                            if (listOf(401,403).contains(statusCode)) {
                                Log.e(TAG,"Authorisation is out of date so refresh it")
                                fetchFromBackend(context, fetchAuthorisationResult)
                            } else {
                                Log.d(TAG,"Authorisation succeeded")
                                fetchAuthorisationResult.onSuccess(authorisation!!)
                            }
                        }) {
                        override fun getHeaders(): Map<String, String>? {
                        val headers: MutableMap<String, String> = HashMap()
                            // The field is read when the headers are built, so the request sends
                            // whatever token is current at that moment.
                            headers["Authorization"] = "Bearer " + authorisation!!.jwt
                            return headers
                        }
                    }

                // A 30 s timeout with one retry; the backoff multiplier of 1 keeps the same
                // timeout for the retry.
                request.retryPolicy = DefaultRetryPolicy(30000, 1, 1f)
                volleyQueue.add(request)
            }
        } else {
            // There is no token in memory or in the database, so a new one is requested.
            fetchFromBackend(context, fetchAuthorisationResult)
        }
        Log.d(TAG, "Authorisation JWT present = ${authorisation != null}")
    }

    private fun fetchFromDatabase(fetchAuthorisationResult: FetchAuthorisationResult) {
        try {
            Log.d(TAG, "Fetching Authorisation from database")
            // Any exception, including one from the database read, is logged and swallowed. The
            // caller then still sees authorisation as null and goes to the backend.
            val authorisationData = WeFiPartitionsDataRepositoryImpl.instance.getDao().read(WeFiPartitionsData.PartitionsDataType.TYPE_AUTHORISATION)
            val json = authorisationData?.json
            // A missing or empty json leaves authorisation null and lastRefreshTime unchanged.
            if ((json != null) && (json != "")) {
                parseJson(json, fetchAuthorisationResult)
                // The row was written when the token came from the backend, so its time is the last refresh.
                lastRefreshTime = authorisationData?.timestamp ?: 0L
                Log.d(TAG, "Authorisation fetched from database")
            } else {
                Log.d(TAG, "Fetch Authorisation - Not found in database")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Fetch Authorisation failed with exception: ${e.message}")
        }
    }

    private fun parseJson(json: String, fetchAuthorisationResult: FetchAuthorisationResult) {
        Log.d(TAG, "Create authorisation")
        try {
            // If parsing fails, the previous value of authorisation stays in place.
            authorisation = Authorisation.fromJson(json)
        } catch (e: Exception) {
            fetchAuthorisationResult.onFailure(ProfilesFailureResponse(ProfilesResultComponent.Authorisation, ProfilesFailureReason.JSonParseError, e.message))
            return
        }
        fetchAuthorisationResult.onSuccess(authorisation!!)
    }

    private fun fetchFromBackend(context: Context, fetchAuthorisationResult: FetchAuthorisationResult) {
        val cnc = CoreFactory.GetCnc()
        Log.d(TAG, "Authorisation cnc = $cnc")

        // A cnc of 0 is not sent. Instead the failure is reported and the profile fetch job is
        // rescheduled.
        if (cnc != 0L) {
            var persistentDeviceId:String
            var persistentDeviceIdType:String

            val volleyQueue = VolleyHelper.getVolleyQueue(context)

            val params = JSONObject()

            // A missing uuid is generated once and saved, so later calls send the same value.
            var uuid = EnginePrefs.getInstance().getUuid()
            if (uuid == null) {
                uuid = OsObjects.factory().getUUID()
                EnginePrefs.getInstance().setUuid(uuid)
            }

            persistentDeviceId = EnginePrefs.getInstance().getPersistentDeviceId()
            // The leading digit marks the source: 1 for a stored persistent id, 2 for the uuid.
            // Example: an empty stored id and uuid abc give 2abc.
            if (persistentDeviceId == "") {
                persistentDeviceId = "2$uuid"
            } else {
                persistentDeviceId = "1$persistentDeviceId"
            }

            // The prefixed plain value is kept and sent as uuid, while persistentDeviceId is
            // replaced by its hash.
            persistentDeviceIdType = persistentDeviceId
            persistentDeviceId = WfPacketFieldHash.PersistentDeviceIdHash(persistentDeviceId)

            Log.d(TAG, "Authorisation. cnc = ${CoreFactory.GetCnc()}  uuid = $persistentDeviceIdType  persistentDeviceId = $persistentDeviceId  pkg = ${context.packageName}")

            try {
                params.put("cnc", CoreFactory.GetCnc())
                params.put("uuid", persistentDeviceIdType)
                params.put("persistentDeviceId", persistentDeviceId)
                params.put("pkg", context.packageName)

            } catch (e: JSONException) {
                Log.e("Partitions", "Failure. ${e.message}}")
                e.printStackTrace()
                fetchAuthorisationResult.onFailure(ProfilesFailureResponse(ProfilesResultComponent.Authorisation, ProfilesFailureReason.Exception, e.message))
            }

            val url = AuthorisationRequestUrl(context).asString()
            val request = JsonObjectRequest(Request.Method.POST, url, params,
                {
                    val authorisation = it.toString()
                    Log.d(TAG, "Authorisation json received")
                    // The raw response is saved with the current time before it is parsed.
                    // fetchFromDatabase later restores that timestamp as lastRefreshTime.
                    WeFiPartitionsDataRepositoryImpl.instance.getDao().create(WeFiPartitionsData(
                        WeFiPartitionsData.PartitionsDataType.TYPE_AUTHORISATION,
                        "",
                        System.currentTimeMillis(),
                        authorisation
                    ))
                    // parseJson answers the caller, so lastRefreshTime is updated only after the
                    // callback has run.
                    parseJson(authorisation, fetchAuthorisationResult)
                    lastRefreshTime = System.currentTimeMillis()
                    Log.d(TAG, "Authorisation fetched from backend: url: " + url + " authorisation present: " + (this@AuthorisationFetcher.authorisation != null))
                }, {
                        error: VolleyError? ->
                        var statusCode = error?.networkResponse?.statusCode
                        var message = "Url = $url.  Error = $error  $statusCode"
                        Log.e(TAG, "Failure. $message")
                        // Every backend error, including 401 or 403 here, is reported as
                        // BackendCallError, with the URL, the error and the status in the message.
                        fetchAuthorisationResult.onFailure(ProfilesFailureResponse(ProfilesResultComponent.Authorisation, ProfilesFailureReason.BackendCallError, message))
                })
            request.retryPolicy = DefaultRetryPolicy(30000, 1, 1f)
            volleyQueue.add(request)
        } else {
            fetchAuthorisationResult.onFailure(ProfilesFailureResponse(ProfilesResultComponent.Authorisation, ProfilesFailureReason.ZeroCNC))
            ProfileFetchJob.rescheduleJob(context,true)
        }
    }

    /**
     * Implemented by callers of fetch and passed through to parseJson, where onSuccess and
     * JSON-parse onFailure are raised; the backend and zero-cnc paths raise onFailure directly.
     */
    interface FetchAuthorisationResult {
        fun onSuccess(authorisation: Authorisation)
        fun onFailure(profilesFailureResponse: ProfilesFailureResponse)
    }
}
