/*
 * Loads every stored connection profile across all partitions on a new background thread and
 * reports them as one flat list. After the partitions are read and the shared
 * ProfilesAndCredentialsHolder is reset, fetchProfilesForPartitionsFromDatabase walks the
 * partitions one at a time, merging each result into a single ProfilesAndCredentials. The merged
 * access points are then flattened into BaseConnection objects; any failure ends the walk and is
 * reported through GetProfilesCallback.
 */
package com.bratenor.domain.profiles

import com.bratenor.engine.profiles.PartitionListRequestor
import com.bratenor.engine.profiles.accesspoints.BaseConnection
import com.bratenor.engine.profiles.partitions.Partitions
import com.bratenor.engine.profiles.partitions.PartitionsFetcher
import com.bratenor.engine.profiles.profileandcredentials.ProfilesAndCredentials
import com.bratenor.engine.profiles.profileandcredentials.ProfilesAndCredentialsFetcher
import com.bratenor.engine.profiles.profileandcredentials.ProfilesAndCredentialsHolder
import com.bratenor.engine.profiles.result.ProfilesFailureResponse

class GetAllProfilesUseCase {
    operator fun invoke(callback: GetProfilesCallback) {
        // The callback runs on this worker thread or on whatever thread the fetchers call back on,
        // not necessarily the main thread.
        Thread {
            try {
                val partitions = PartitionsFetcher.getInstance().fetchFromDatabase(null)
                val profilesAndCredentialsHolder: ProfilesAndCredentialsHolder =
                    ProfilesAndCredentialsHolder.getInstance()
                profilesAndCredentialsHolder.reset()
                fetchProfilesForPartitionsFromDatabase(
                    partitions,
                    ProfilesAndCredentials(),
                    0,
                    object : PartitionListRequestor.FetchProfilesResult {
                        override fun onSuccess(profilesAndCredentials: ProfilesAndCredentials) {
                            val all = mutableListOf<BaseConnection>()
                            // The list order is 802.1X, open, Passpoint, then protected access
                            // points.
                            all.addAll(profilesAndCredentials.profiles.c8021xAPS)
                            all.addAll(profilesAndCredentials.profiles.openAPS)
                            all.addAll(profilesAndCredentials.profiles.passpointAPS)
                            all.addAll(profilesAndCredentials.profiles.protectedAPS)
                            callback.onSuccessResponse(
                                ArrayList(all)
                            )
                        }

                        override fun onFailure(profilesFailureResponse: ProfilesFailureResponse) {
                            // The failure details are not passed on; the caller sees only this
                            // generic exception.
                            callback.onFailResponse(UnsupportedOperationException("Can not fetch profiles"))
                        }
                    })
            } catch (e: Exception) {
                // Catches exceptions thrown on this thread, such as from the partition fetch;
                // errors raised later on another thread by the fetchers would not reach here.
                callback.onFailResponse(e)
            }
        }.start()
    }

    /**
     * Fetches all profiles and credentials for the partition in the passed list.
     * If failure - quits ASAP.
     * If no failure - fetches profiles of next partition. Finally, all the results are
     * collected in fetchProfilesResult.onSuccess.
     */
    internal fun fetchProfilesForPartitionsFromDatabase(
        partitions: Partitions,
        databaseProfilesAndCredentials: ProfilesAndCredentials,
        current: Int,
        fetchProfilesResult: PartitionListRequestor.FetchProfilesResult?
    ) {
        // current is the index of the next partition, and each one is fetched only after the
        // previous one succeeds. Example: with 3 partitions the calls run with 0, 1 and 2, and the
        // call with 3 reports success; with 0 partitions an empty result is reported at once.
        if (current < partitions.size) {
            val profilesFetcher: ProfilesAndCredentialsFetcher =
                ProfilesAndCredentialsFetcher.instance
            profilesFetcher.fetchFromDatabase(
                partitions[current],
                object : ProfilesAndCredentialsFetcher.ProfilesAndCredentialsResult {
                    override fun onSuccess(
                        profilesAndCredentials: ProfilesAndCredentials,
                        json: String
                    ) {
                        // Merges this partition's profiles into the running total before moving to
                        // the next index.
                        databaseProfilesAndCredentials.plusAssign(profilesAndCredentials)
                        fetchProfilesForPartitionsFromDatabase(
                            partitions,
                            databaseProfilesAndCredentials,
                            current + 1,
                            fetchProfilesResult
                        )
                    }

                    override fun onFailure(profilesFailureResponse: ProfilesFailureResponse) {
                        // Stops the walk: later partitions are never fetched and what was merged
                        // so far is dropped.
                        fetchProfilesResult?.onFailure(profilesFailureResponse)
                    }
                })
        } else {
            // Finished looping over all the partitions with no failure!
            // Return the aggregated profiles and credentials in the callback
            fetchProfilesResult?.onSuccess(
                databaseProfilesAndCredentials
            )
        }
    }

    interface GetProfilesCallback {
        fun onSuccessResponse(response: List<BaseConnection>)
        fun onFailResponse(t: Throwable)
    }
}
