/*
 * Loads one partition's profiles and credentials, either by an authorised GET to the backend or
 * from the partition JSON stored in the local database. Both paths parse with
 * ProfilesAndCredentials.fromJson, drop open access points with an empty SSID on API 24+, and
 * merge the result into the shared ProfilesAndCredentialsHolder before reporting through
 * ProfilesAndCredentialsResult. Backend results go into fetchedProfilesAndCredentials and stored
 * ones into savedProfilesAndCredentials. The backend path answers asynchronously through Volley,
 * while the database path answers on the calling thread and also returns whether stored data was
 * found.
 */
package com.bratenor.engine.profiles.profileandcredentials

import android.content.Context
import android.os.Build
import android.util.Log

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.bratenor.Util
import com.bratenor.engine.profiles.authorisation.Authorisation
import com.bratenor.engine.profiles.partitions.Partition
import com.bratenor.engine.profiles.result.ProfilesFailureReason
import com.bratenor.engine.profiles.result.ProfilesFailureResponse
import com.bratenor.engine.profiles.result.ProfilesResultComponent
import com.bratenor.engine.requests.VolleyHelper

import org.json.JSONObject

import welbefen.database.entity.WeFiPartitionsData
import welbefen.repository.WeFiPartitionsDataRepositoryImpl

class ProfilesAndCredentialsFetcher {
    /**
     * This callback serves both fetch paths; onSuccess receives the parsed object together with
     * the raw JSON it came from.
     */
    interface ProfilesAndCredentialsResult {
        fun onSuccess(profilesAndCredentials: ProfilesAndCredentials, json: String)
        fun onFailure(profilesFailureResponse: ProfilesFailureResponse)
    }

    companion object {
        val TAG = "Partitions"
        /**
         * The shared instance is created on first use; by lazy is synchronized, so concurrent
         * first calls get the same object.
         */
        val instance: ProfilesAndCredentialsFetcher by lazy { ProfilesAndCredentialsFetcher() }
    }

    fun fetchFromBackend(
        context: Context,
        authorisation: Authorisation,
        partition: Partition,
        profilesAndCredentialsResult: ProfilesAndCredentialsResult
    ) {
        Log.d(TAG, "ProfilesAndCredentialsFetcher - fetchFromBackend for partition $partition")
        val profilesAndCredentialsRequestUrl = ProfilesAndCredentialsRequestUrl(
            context, partition
        )
        val url = profilesAndCredentialsRequestUrl.toString()
        val queue = VolleyHelper.getVolleyQueue(context)

        val listener =
            Response.Listener<JSONObject> { response ->
                Log.d(
                    TAG,
                    "ProfilesAndCredentialsFetcher - fetchFromBackend for partition $partition "
                )
                // The raw response is stored on the partition before parsing, so it is kept even
                // when parsing falls back to an empty object.
                partition.json = response.toString()
                val profilesAndCredentials = ProfilesAndCredentials.fromJson(response.toString())
                // open access points without an SSID are dropped
                if (Build.VERSION.SDK_INT >= 24) {
                    profilesAndCredentials.profiles.openAPS.removeIf {
                        it.ssid.isEmpty()
                    }
                }
                // The result is merged into the holder before the callback runs, so the callback
                // already finds it in fetchedProfilesAndCredentials.
                ProfilesAndCredentialsHolder.getInstance().fetchedProfilesAndCredentials += profilesAndCredentials
                profilesAndCredentialsResult.onSuccess(profilesAndCredentials, response.toString())
            }

        val errorListener = Response.ErrorListener { error ->
            val errorMessage = error?.toString()
            // networkResponse is null when no HTTP reply arrived, as on a timeout, so the code
            // reads null there; a 401 reply gives "Url = <url>.  Error = <error>  401".
            val errorCode = error?.networkResponse?.statusCode
            val message = "Url = $url.  Error = $errorMessage  $errorCode"
            Log.e(TAG, "Failure. $message")
            profilesAndCredentialsResult.onFailure(
                ProfilesFailureResponse(
                    ProfilesResultComponent.ProfilesAndCredentials,
                    ProfilesFailureReason.BackendCallError,
                    message
                )
            )
        }

        val request: JsonObjectRequest = object : JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener) {
            // This replaces the request headers with only the bearer token taken from the
            // authorisation's JWT.
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> =
                    HashMap()
                params.put("Authorization", "Bearer ${authorisation.jwt}")
                return params
            }
        }
        // The first try has a 30 s timeout and there is one retry with multiplier 1. Volley adds
        // timeout × multiplier before retrying, so the second try waits up to 60 s, about 90 s in
        // all before onFailure.
        request.retryPolicy = DefaultRetryPolicy(
            30000,
            1,
            1f
        )

        queue.add(request)
    }

    fun fetchFromDatabase(
        partition: Partition,
        profilesAndCredentialsResult: ProfilesAndCredentialsResult
    ): Boolean {
        Log.d(TAG, "ProfilesAndCredentialsFetcher - fetchFromDatabase for partition $partition")
        // This stays false unless stored JSON was found and handled without an exception.
        var success = false
        try {
            val partitionDataFromDatabase =
                WeFiPartitionsDataRepositoryImpl.instance.getDao().read(
                    WeFiPartitionsData.PartitionsDataType.TYPE_PARTITION_DETAILS,
                    partition.name
                )
            val json = partitionDataFromDatabase?.json
            // A missing row or empty JSON is still reported through onSuccess with an empty object
            // and "" as JSON, but the method then returns false.
            if (json != null && json != "") {
                val profilesAndCredentials = ProfilesAndCredentials.fromJson(json)
                // open access points without an SSID are dropped
                if (Build.VERSION.SDK_INT >= 24) {
                    profilesAndCredentials.profiles.openAPS.removeIf {
                        it.ssid.isEmpty()
                    }
                }
                // Stored data is merged into savedProfilesAndCredentials, kept apart from backend
                // results.
                ProfilesAndCredentialsHolder.getInstance()
                    .savedProfilesAndCredentials += profilesAndCredentials
                profilesAndCredentialsResult.onSuccess(profilesAndCredentials, json)
                success = true
            } else {
                profilesAndCredentialsResult.onSuccess(ProfilesAndCredentials(), "")
            }
        } catch (e: Exception) {
            // Any exception, including one thrown by onSuccess, is only printed and the method
            // returns false. A failure before the callback produces no callback at all.
            e.printStackTrace()
        }
        return success
    }
}
