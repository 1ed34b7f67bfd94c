package com.bratenor.engine.profiles.partitions

import android.content.Context
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.bratenor.engine.profiles.authorisation.Authorisation
import com.bratenor.engine.profiles.result.ProfilesFailureReason
import com.bratenor.engine.profiles.result.ProfilesFailureResponse
import com.bratenor.engine.profiles.result.ProfilesResultComponent
import com.bratenor.engine.requests.VolleyHelper
import org.json.JSONArray
import welbefen.database.entity.WeFiPartitionsData
import welbefen.repository.WeFiPartitionsDataRepositoryImpl

/**
 * Gets the partitions from the backend (GET partitions?lat=&lng=&radius=, Bearer partition JWT,
 * reply [{"name": ...}]) and keeps the current ones in the database: one TYPE_PARTITION_DETAILS
 * row per partition (subtype = its name, json = its profiles) and the list of names in the row
 * with the empty subtype.
 */
class PartitionsFetcher private constructor() {

    data class DomainAndGroup(val domain: String, val group: String)

    data class PartitionRequestLocation(val latitude: Double, val longitude: Double, val radius: Float)

    interface FetchPartitionsResult {
        fun onSuccess(partitions: Partitions)
        fun onFailure(profilesFailureResponse: ProfilesFailureResponse)
    }

    fun fetchFromBackend(context: Context, authorisation: Authorisation,
                         partitionRequestLocation: PartitionRequestLocation?, result: FetchPartitionsResult) {
        var url = PartitionRequestUrl(context).asString()
        if (partitionRequestLocation != null) {
            url += "?lat=${partitionRequestLocation.latitude}&lng=${partitionRequestLocation.longitude}&radius=${partitionRequestLocation.radius}"
        }
        val request = object : JsonArrayRequest(Request.Method.GET, url, null,
            Response.Listener { response ->
                val partitions = try {
                    parse(response)
                } catch (e: Exception) {
                    result.onFailure(ProfilesFailureResponse(ProfilesResultComponent.ProfilesAndCredentials, ProfilesFailureReason.JSonParseError, e.message))
                    return@Listener
                }
                result.onSuccess(partitions)
            },
            Response.ErrorListener { error ->
                val message = "Url = $url.  Error = $error  ${error?.networkResponse?.statusCode}"
                Log.e(TAG, "Failure. $message")
                result.onFailure(ProfilesFailureResponse(ProfilesResultComponent.ProfilesAndCredentials, ProfilesFailureReason.BackendCallError, message))
            }) {
            override fun getHeaders(): MutableMap<String, String> = hashMapOf("Authorization" to "Bearer ${authorisation.jwt}")
        }
        request.retryPolicy = DefaultRetryPolicy(30000, 1, 1f)
        VolleyHelper.getVolleyQueue(context).add(request)
    }

    /** The partitions last saved; domainAndGroup is not used to filter them. */
    fun fetchFromDatabase(domainAndGroup: DomainAndGroup?): Partitions {
        val dao = WeFiPartitionsDataRepositoryImpl.instance.getDao()
        val list: WeFiPartitionsData? = dao.read(WeFiPartitionsData.PartitionsDataType.TYPE_PARTITION_DETAILS, LIST_SUBTYPE)
        val partitions = parse(JSONArray(list?.json ?: "[]"))
        for (partition in partitions) {
            val details: WeFiPartitionsData? = dao.read(WeFiPartitionsData.PartitionsDataType.TYPE_PARTITION_DETAILS, partition.name)
            partition.json = details?.json ?: ""
        }
        return partitions
    }

    /** Stores current - removed + added: drops the removed partitions' rows, writes the added ones'. */
    fun saveToDatabase(current: Partitions, removed: Partitions, added: Partitions) {
        val dao = WeFiPartitionsDataRepositoryImpl.instance.getDao()
        val type = WeFiPartitionsData.PartitionsDataType.TYPE_PARTITION_DETAILS
        val now = System.currentTimeMillis()
        dao.delete(type, removed.map { it.name } + added.map { it.name } + LIST_SUBTYPE)
        added.forEach { dao.create(WeFiPartitionsData(type, it.name, now, it.json)) }
        val names = JSONArray()
        current.filter { !removed.contains(it) }.plus(added).forEach { names.put(org.json.JSONObject().put("name", it.name)) }
        dao.create(WeFiPartitionsData(type, LIST_SUBTYPE, now, names.toString()))
    }

    private fun parse(array: JSONArray): Partitions {
        val partitions = Partitions()
        for (i in 0 until array.length()) partitions.add(Partition(array.getJSONObject(i).getString("name")))
        return partitions
    }

    companion object {
        private const val TAG = "Partitions"
        private const val LIST_SUBTYPE = ""

        @get:JvmName("instance")
        val instance: PartitionsFetcher by lazy { PartitionsFetcher() }

        @JvmStatic
        fun getInstance(): PartitionsFetcher = instance
    }
}
