/*
 * Keeps the device's configured Wi-Fi networks in step with the partitions and profiles served by
 * a backend. A lazily created single instance gets an authorisation, fetches the partition list,
 * compares it with the partitions stored in the database, loads profiles for dropped partitions
 * from the database and for new partitions from the backend, then removes and adds networks and
 * saves the new partition set. Each fetch runs per partition through recursive callbacks that stop
 * at the first failure. ProfilesAndCredentialsHolder is reset before each chain, and its saved and
 * fetched profiles, not the values passed to the callbacks, decide which networks are removed and
 * added.
 */
package com.bratenor.engine.profiles

import android.content.Context
import android.util.Log
import com.bratenor.engine.profiles.authorisation.Authorisation
import com.bratenor.engine.profiles.authorisation.AuthorisationFetcher
import com.bratenor.engine.profiles.partitions.Partitions
import com.bratenor.engine.profiles.partitions.PartitionsFetcher
import com.bratenor.engine.profiles.profileandcredentials.ProfilesAndCredentials
import com.bratenor.engine.profiles.profileandcredentials.ProfilesAndCredentialsFetcher
import com.bratenor.engine.profiles.profileandcredentials.ProfilesAndCredentialsHolder
import com.bratenor.engine.profiles.profiles.Profiles
import com.bratenor.engine.profiles.result.ProfilesFailureResponse
import com.bratenor.engine.profiles.result.ProfilesResult
import com.bratenor.engine.profiles.result.ProfilesSuccessResponse
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.infra.os.factories.WiFiCoreMethods
import com.bratenor.infra.os.factories.WiFiImplBuilder
import com.bratenor.util.infra.TextUtil
import java.util.Calendar

/**
 * The constructor is private, so the only instance is the companion's; it takes the Wi-Fi manager
 * from the application object by default.
 */
internal class PartitionListRequestor private constructor(private val weFiWiFiMgr: WiFiCoreMethods = WiFiImplBuilder.getWiFiCoreMethods(SingleWeFiApp.getInstance().App())) {

    companion object {
        /**
         * Built on first access; Kotlin's default lazy mode makes that creation synchronised
         * across threads.
         */
        @JvmStatic
        val instance by lazy { PartitionListRequestor() }

        val TAG = "Partitions"
    }

    /**
     * Returns true at once, before any fetch finishes; the real outcome arrives later through
     * profilesResult. Steps run in a fixed order: authorisation, partitions, database profiles for
     * removed partitions, backend profiles for added partitions, network update, partition save,
     * then success. A failure at any step is forwarded and stops every later step.
     */
    fun fetchAndAddProfiles(context: Context,
                            domainAndGroup: PartitionsFetcher.DomainAndGroup? = null,
                            partitionRequestLocation: PartitionsFetcher.PartitionRequestLocation? = null,
                            profilesResult: ProfilesResult): Boolean {

        fetchAuthorisation(context, object : AuthorisationFetcher.FetchAuthorisationResult {
            override fun onSuccess(authorisation: Authorisation) {
                PartitionsFetcher.instance.fetchFromBackend(context, authorisation, partitionRequestLocation, object : PartitionsFetcher.FetchPartitionsResult {

                    override fun onSuccess(fetchedPartitions: Partitions) {
                        // The update time is stored as soon as partitions arrive, so it is written
                        // even if a later profile fetch fails.
                        SingleWeFiApp.getInstance().App().getSharedPreferences("profiles_date", Context.MODE_PRIVATE).edit().putLong("PROFILES_UPDATE_DATE", Calendar.getInstance().timeInMillis).apply()

                        Log.d(TAG, "Fetched Partitions from backend = $fetchedPartitions")
                        val currentPartitions = PartitionsFetcher.instance.fetchFromDatabase(null)
                        Log.d(TAG, "Current Partitions              = $currentPartitions")

                        // Example: stored {A, B} and fetched {B, C} give remove {A} and add {C}; B
                        // is left alone. Membership relies on the equality used by
                        // Partitions.contains.
                        val partitionsToRemove = Partitions()
                        val partitionsToAdd = Partitions()

                        for (partition in currentPartitions) {
                            if (!fetchedPartitions.contains(partition)) {
                                partitionsToRemove.add(partition)
                            }
                        }

                        for (partition in fetchedPartitions) {
                            if (!currentPartitions.contains(partition)) {
                                partitionsToAdd.add(partition)
                            }
                        }

                        Log.d(TAG, "Partitions To Remove = $partitionsToRemove")
                        Log.d(TAG, "Partitions To Add    = $partitionsToAdd")

                        // Clears the holder so profiles from an earlier run do not leak into this
                        // run's removals and additions.
                        ProfilesAndCredentialsHolder.instance.reset()
                        // Database profiles for removed partitions are read before backend
                        // profiles for added ones; the accumulated result passed to onSuccess is
                        // not used here.
                        fetchProfilesForPartitionsFromDatabase(partitionsToRemove, ProfilesAndCredentials(), 0, object : FetchProfilesResult {

                            override fun onSuccess(profilesAndCredentials: ProfilesAndCredentials) {

                                fetchProfilesForPartitionsFromBackend(context, authorisation, partitionsToAdd, ProfilesAndCredentials(), 0, object : FetchProfilesResult {

                                    override fun onSuccess(profilesAndCredentials: ProfilesAndCredentials) {
                                        Log.d(TAG, "Fetched Profiles = ${profilesAndCredentials.profiles}")
                                        Log.d(TAG, "Fetched Credentials = ${profilesAndCredentials.eapRealms}")

                                        // The holder's saved profiles become the networks to
                                        // remove and its fetched profiles the networks to add; the
                                        // stored partitions are written only after that.
                                        updateProfiles(ProfilesAndCredentialsHolder.instance.savedProfilesAndCredentials.profiles, ProfilesAndCredentialsHolder.instance.fetchedProfilesAndCredentials.profiles)
                                        PartitionsFetcher.instance.saveToDatabase(currentPartitions, partitionsToRemove, partitionsToAdd)

                                        profilesResult.onSuccess(ProfilesSuccessResponse(ProfilesAndCredentialsHolder.instance.savedProfilesAndCredentials.profiles.flattened(), ProfilesAndCredentialsHolder.instance.fetchedProfilesAndCredentials.profiles.flattened()))
                                    }

                                    override fun onFailure(profilesFailureResponse: ProfilesFailureResponse) {
                                        profilesResult.onFailure(profilesFailureResponse)
                                    }
                                })

                            }

                            override fun onFailure(profilesFailureResponse: ProfilesFailureResponse) {
                                profilesResult.onFailure(profilesFailureResponse)
                            }
                        })
                    }

                    override fun onFailure(profilesFailureResponse: ProfilesFailureResponse) {
                        profilesResult.onFailure(profilesFailureResponse)
                    }
                })
            }

            override fun onFailure(profilesFailureResponse: ProfilesFailureResponse) {
                profilesResult.onFailure(profilesFailureResponse)
                // Only an authorisation failure is logged here, after the caller has been told.
                Log.e(TAG, "Fail: component: ${profilesFailureResponse.component} error: ${profilesFailureResponse.failureReason?.toString()} ")
            }
        })

        return true
    }

    /**
     * Loads the profiles of every stored partition, removes their networks and saves all
     * partitions as removed with none added. On success profilesResult is not called; only
     * failures reach it.
     */
    fun removeFetchedProfiles(context: Context, profilesResult: ProfilesResult) {
        val currentPartitions = PartitionsFetcher.instance.fetchFromDatabase(null)

        ProfilesAndCredentialsHolder.instance.reset()
        fetchProfilesForPartitionsFromDatabase(currentPartitions, ProfilesAndCredentials(), 0, object : FetchProfilesResult {

            override fun onSuccess(profilesAndCredentials: ProfilesAndCredentials) {
                updateProfiles(ProfilesAndCredentialsHolder.instance.savedProfilesAndCredentials.profiles, ProfilesAndCredentialsHolder.instance.fetchedProfilesAndCredentials.profiles)
                PartitionsFetcher.instance.saveToDatabase(currentPartitions, currentPartitions, Partitions())
            }

            override fun onFailure(profilesFailureResponse: ProfilesFailureResponse) {
                profilesResult.onFailure(profilesFailureResponse)
            }
        })
    }

    private fun fetchAuthorisation(context: Context, fetchAuthorisationResult: AuthorisationFetcher.FetchAuthorisationResult) {
        AuthorisationFetcher.instance.fetch(context, fetchAuthorisationResult)
    }

    /**
     * A chain ends with onSuccess once every partition has been read, or with onFailure at the
     * first partition that fails.
     */
    interface FetchProfilesResult {
        fun onSuccess(profilesAndCredentials: ProfilesAndCredentials)
        fun onFailure(profilesFailureResponse: ProfilesFailureResponse)
    }

    /**
     * Walks partitions by index: each success appends into the accumulator and recurses with
     * current + 1. With three partitions the calls run at 0, 1 and 2, and the call at 3 reports
     * the accumulated total. An empty list reports an empty accumulator at once, and a failure at
     * index 1 leaves index 2 unfetched. A null callback drops the result.
     */
    internal fun fetchProfilesForPartitionsFromBackend(context: Context, authorisation: Authorisation, partitions: Partitions, backendProfilesAndCredentials: ProfilesAndCredentials, current: Int, fetchProfilesResult: FetchProfilesResult?) {

        if (current < partitions.size) {
            ProfilesAndCredentialsFetcher.instance.fetchFromBackend(context, authorisation, partitions[current], object : ProfilesAndCredentialsFetcher.ProfilesAndCredentialsResult {
                override fun onSuccess(profilesAndCredentials: ProfilesAndCredentials, json: String) {
                    backendProfilesAndCredentials += profilesAndCredentials
                    fetchProfilesForPartitionsFromBackend(context, authorisation, partitions, backendProfilesAndCredentials, current + 1, fetchProfilesResult)
                }

                override fun onFailure(profilesFailureResponse: ProfilesFailureResponse) {
                    fetchProfilesResult?.onFailure(profilesFailureResponse)
                }
            })
        } else {
            fetchProfilesResult?.onSuccess(backendProfilesAndCredentials)
        }
    }

    /**
     * Same index walk as the backend version, but reads each partition's profiles from the
     * database with no authorisation.
     */
    internal fun fetchProfilesForPartitionsFromDatabase(partitions: Partitions, databaseProfilesAndCredentials: ProfilesAndCredentials, current: Int, fetchProfilesResult: FetchProfilesResult?) {

        if (current < partitions.size) {
            ProfilesAndCredentialsFetcher.instance.fetchFromDatabase(partitions[current], object : ProfilesAndCredentialsFetcher.ProfilesAndCredentialsResult {
                override fun onSuccess(profilesAndCredentials: ProfilesAndCredentials, json: String) {
                    databaseProfilesAndCredentials += profilesAndCredentials
                    fetchProfilesForPartitionsFromDatabase(partitions, databaseProfilesAndCredentials, current + 1, fetchProfilesResult)
                }

                override fun onFailure(profilesFailureResponse: ProfilesFailureResponse) {
                    fetchProfilesResult?.onFailure(profilesFailureResponse)
                }
            })
        } else {
            fetchProfilesResult?.onSuccess(databaseProfilesAndCredentials)
        }
    }

    /**
     * Removal runs before addition, so a profile in both lists is removed and then added again
     * rather than the reverse.
     */
    internal fun updateProfiles(profilesToRemove: Profiles, profilesToAdd: Profiles) {
        Log.d(TAG, "Profiles to remove = $profilesToRemove")
        Log.d(TAG, "Profiles to add = $profilesToAdd")

        removeNetworks(profilesToRemove)
        addNetworks(profilesToAdd)
    }

    private fun addNetworks(profiles: Profiles) {
        Log.d(TAG, "addNetworks - ${profiles.flattened()}")
        // Both helpers pass the flattened profile list to the Wi-Fi manager.
        weFiWiFiMgr.addNetworks(profiles.flattened())
    }

    private fun removeNetworks(profiles: Profiles) {
        Log.d(TAG, "removeNetworks - ${profiles.flattened()}")
        weFiWiFiMgr.removeNetworks(profiles.flattened())
    }

    /**
     * Removes only the networks whose SSIDs match profiles in the stored partitions. ssids must
     * not be empty, because its first element is read for logging. profilesResult hears only about
     * failures, and a null one drops them.
     */
    fun removeNetworks(ssids: Array<String>, profilesResult: ProfilesResult? = null) {
        Log.d(TAG, "RemoveNetworks networksToRemove = ${ssids[0]}")

        fetchProfilesForPartitionsFromDatabase(PartitionsFetcher.instance.fetchFromDatabase(null), ProfilesAndCredentials(), 0, object : FetchProfilesResult { override fun onSuccess(profilesAndCredentials: ProfilesAndCredentials) {
            // Quotes are removed so that input such as "Cafe" with quotes matches a profile whose
            // ssid is Cafe.
            val removeSsids = arrayListOf<String>().apply { ssids.forEach {
                 this.add(TextUtil.removeDoubleQuotes(it))
            } }

            // Open and protected profiles are filtered the same way; input SSIDs that match no
            // stored profile are ignored.
            val openAPS = profilesAndCredentials.profiles.openAPS.filter { removeSsids.contains(it.ssid) }
            val protectedAPS = profilesAndCredentials.profiles.protectedAPS.filter { removeSsids.contains(it.ssid) }

            val profilesOfNetworksToRemove = openAPS + protectedAPS

            Log.d(TAG, "RemoveNetworks openAPS = ${profilesAndCredentials.profiles.openAPS.filter { removeSsids.contains(it.ssid) }}")
            Log.d(TAG, "RemoveNetworks openAPS = ${profilesAndCredentials.profiles.protectedAPS.filter { removeSsids.contains(it.ssid) }}")
            Log.d(TAG, "RemoveNetworks = $profilesOfNetworksToRemove")

            // Passes the matched profiles straight to the Wi-Fi manager, open ones first, without
            // the flattening used by the other paths.
            weFiWiFiMgr.removeNetworks(profilesOfNetworksToRemove)
        }

        override fun onFailure(profilesFailureResponse: ProfilesFailureResponse) {
            profilesResult?.onFailure(profilesFailureResponse)
        } })
    }
}
