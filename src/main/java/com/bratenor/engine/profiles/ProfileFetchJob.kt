/*
 * Fetches Wi-Fi profile data in a periodic background job, installs the results as network
 * suggestions and keeps that job rescheduled. onStartJob may run the partition-profile fetch, then
 * starts a chain in which open-roaming results lead to premium networks and those lead to
 * Passpoint networks, each step moving on whether or not the one before succeeded. Scheduling goes
 * through scheduleJob, which checks fetchAllowed, waits 10 seconds on the main looper and then
 * calls doSchedule. doSchedule cancels and replaces the single pending job id, so whichever
 * scheduling call executes last decides the next run. Retry state (deferralOffset, callTime) lives
 * in the companion object and is shared by every call in the process.
 */
package com.bratenor.engine.profiles

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.util.Log
import com.bratenor.core.CoreFactory
import com.bratenor.engine.openroaming.BeOpenRoaming
import com.bratenor.engine.openroaming.OpenRoamingNetworkFetcher
import com.bratenor.engine.premiumnetwork.BePremiumNetwork
import com.bratenor.engine.premiumnetwork.PremiumNetworkFetcher
import com.bratenor.engine.profiles.partitions.PartitionsFetcher
import com.bratenor.engine.profiles.result.ProfilesFailureResponse
import com.bratenor.engine.profiles.result.ProfilesResult
import com.bratenor.engine.profiles.result.ProfilesSuccessResponse
import com.bratenor.infra.os.factories.OsObjects
import com.bratenor.infra.prefs.WeFiConfig
import com.bratenor.test8021x.C8021xAP
import com.bratenor.infra.log.LogSection
import com.bratenor.infra.log.LoggerWrapper
import unnamed.BePasspointNetwork
import unnamed.OpenRoamingCreator
import com.bratenor.engine.profiles.passpoint.PasspointCreator
import unnamed.PasspointNetworkFetcher

/**
 * Runs as the JobService behind the id jobIdDelayed; the component name built in doSchedule points
 * back at this class, so the system starts it when the delayed job comes due.
 */
class ProfileFetchJob : JobService() {

    /**
     * Reads the "jobtype" extra only for logging. Any exception thrown while starting the fetches
     * is caught, and the daily rerun is replaced by a retry one minute later. Returning false
     * tells JobScheduler that no work is still running for this job, so the job is not held open
     * while the fetchers' callbacks are pending.
     */
    override fun onStartJob(params: JobParameters?): Boolean {

        LOG.i("PartitionListRequestor - Job Started")

        try {

            val cnc = CoreFactory.GetCnc()
            val jobType = params?.extras?.get("jobtype")

            Log.d(TAG, "Job Started - $jobType - cnc = $cnc")

            // When the startup flag is off, only the open-roaming chain runs, and the partition
            // fetch with its failure backoff is skipped.
            if (WeFiConfig.fetchProfileAtStartup) {
                fetchAndAddProfiles(this)
            }
            fetchOpenRoaming(this)
            // The daily rerun is queued no matter how the fetches turn out. A later failure
            // callback replaces it, because every scheduling call cancels this job first and
            // reuses the same job id.
            rescheduleJob(this, true, succeededRerunPeriod)

            LOG.i("PartitionListRequestor - Rescheduling")
            Log.d(TAG, "Rescheduling")
        } catch (e: Exception) {
            val jobType = params?.extras?.get("jobtype")
            Log.d(
                TAG,
                "PartitionListRequestor - Job Start Failed - $jobType - cnc =  error = ${e.message} "
            )
            // Forced, so the 500 ms throttle in doSchedule cannot drop this retry.
            rescheduleJob(this, true, failedRetryPeriod)
        }

        return false
    }

    /**
     * Returning true asks the system to reschedule the job if it stops the job while it is still
     * running.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }

    companion object {

        private const val TAG = "Partitions"
        // retry delays in milliseconds, used one after another on consecutive failures
        private val deferralDeltaSeconds =
            arrayOf<Long>(10000, 24000, 2 * minute, 12 * minute, hour, 2 * hour, 4 * hour)
        /**
         * Wall-clock time of the last doSchedule call that got past the throttle; the starting
         * value of 0 lets the first call through.
         */
        private var callTime: Long = 0

        private const val second: Long = 1000
        private const val minute = second * 60
        private const val hour = minute * 60
        private const val day = hour * 24

        /**
         * A run that completes its startup path waits one day (86,400,000 ms) before the next one.
         */
        const val succeededRerunPeriod = day
        const val failedRetryPeriod = minute  // minute

        /**
         * Index of the next entry in deferralDeltaSeconds. It grows by one with each
         * partition-fetch failure and is reset only when the table is used up.
         */
        private var deferralOffset: Int = 0
        /**
         * Fixed job id shared by every scheduled run, which is what lets cancel replace whatever
         * run was pending.
         */
        private const val jobIdDelayed = 2

        internal val LOG = LoggerWrapper.getLogger(LogSection.WiFi)

        /**
         * Does the actual scheduling after scheduleJob's delay. An unforced call that arrives
         * within 500 ms of the last accepted one is dropped, while forced calls always pass and
         * refresh callTime. The job needs any network, is persisted across reboots through
         * setPersisted, and carries "jobtype" = "delayed" for onStartJob to log.
         */
        private fun doSchedule(context: Context, forced: Boolean = true, period: Long = 1) {

            try {

                Log.d(TAG, "Partitions scheduleJob - period = $period")
                val timeDelta = System.currentTimeMillis() - callTime
                if (timeDelta <= 500 && !forced) {
                    LOG.i("Partitions scheduleJob - too soon - not sent")
                    return
                }

                callTime = System.currentTimeMillis()
                val jobScheduler =
                    context.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler

                // Cancels only this job's pending run (SimCommandFetchJob has its own id), so the
                // most recent scheduling call replaces the earlier ones.
                jobScheduler.cancel(jobIdDelayed)

                // A period of 0 or less only cancels the pending run and schedules nothing. The
                // default of 1 lets the run start about as soon as a network is available.
                if (period > 0) {
                    Log.d(TAG, "scheduling delayed job")
                    val serviceBundle = PersistableBundle().apply {
                        putString("jobtype", "delayed")
                    }
                    val componentName =
                        ComponentName(context.packageName, ProfileFetchJob::class.java.name)
                    val jobInfoBuilder = JobInfo.Builder(jobIdDelayed, componentName)
                    val builder = jobInfoBuilder
                        .setMinimumLatency(period) // wait at least
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setExtras(serviceBundle)
                        .setPersisted(true)
                        .build()
                    // schedule returns RESULT_SUCCESS or RESULT_FAILURE; the value is only logged
                    // and not acted on.
                    val result = jobScheduler.schedule(builder)
                    Log.d(TAG, "scheduleJob result = $result")
                }
            } catch (e: Exception) {

                // An exception here, for example from the service cast or from schedule, is logged
                // and swallowed. If it happens after cancel, no run is left pending.
                Log.d(TAG, "Partitions scheduleJob failed. Message = ${e.message}")
            }
        }

        /**
         * Forced, with the near-zero default period.
         */
        fun scheduleJob(context: Context) {

            scheduleJob(context, true, 1)
        }

        fun scheduleJob(context: Context, forced: Boolean) {

            scheduleJob(context, forced, 1)
        }

        /**
         * Every scheduling path ends here, and nothing happens when fetchAllowed is false.
         * Otherwise doSchedule runs 10 seconds later on the main thread. When several calls are
         * made close together, each of them still runs, each cancels the one before it, and
         * context stays held by the posted lambda until then.
         */
        fun scheduleJob(context: Context, forced: Boolean = true, period: Long = 1) {

            Log.d(TAG, "scheduleJob period: $period")

            if (fetchAllowed(context)) {
                Log.d(TAG, "scheduling scheduler")
                Handler(Looper.getMainLooper()).postDelayed({ doSchedule(context, forced, period) }, 10000)
            }

        }

        /**
         * Passes the period through unchanged. The default is the one-minute failure retry, and
         * unlike scheduleJob, forced defaults to false.
         */
        fun rescheduleJob(context: Context, forced: Boolean = false, previousJobPeriod: Long = failedRetryPeriod) {

            Log.d(TAG, "rescheduleJob")

            val newPeriod = previousJobPeriod
            scheduleJob(context, forced, newPeriod)
        }



        fun fetchAndAddProfiles(context: Context): Boolean {

            Log.d(TAG, "fetchAndAddProfiles")

            // Uses the last known location from the provider named "GOOGLE_API". If there is none,
            // the request is sent with latitude and longitude 0.0.
            val lastSm_Location = OsObjects.factory().locationManager().getLastKnownLocation("GOOGLE_API")
            val location = PartitionsFetcher.PartitionRequestLocation(
                lastSm_Location?.latitude ?: 0.0,
                lastSm_Location?.longitude ?: 0.0,
                4.0F
            )

            // Returns whatever the requestor returns. The outcome of the fetch reaches this class
            // only through the callback below.
            return PartitionListRequestor.instance.fetchAndAddProfiles(
                context,
                partitionRequestLocation = location,
                profilesResult = object :
                    ProfilesResult {
                    override fun onSuccess(
                        profilesSuccessResponse: ProfilesSuccessResponse
                    ) {
                        LOG.i(
                            "Partitions job finished. Removed: ${
                                profilesSuccessResponse.profilesRemoved.map { it.name }
                            }. Added: ${
                                profilesSuccessResponse.profilesAdded.map { it.name }
                            }"
                        )
                    }

                    override fun onFailure(
                        profilesFailureResponse: ProfilesFailureResponse
                    ) {

                        // Walks the retry table one entry per failure. The first failure waits 10
                        // s, then 24 s, 2 min, 12 min, 1 h, 2 h and 4 h. On the eighth failure
                        // deferralOffset equals the table size, so it resets to 0 and the wait is
                        // one day, after which the sequence starts again at 10 s. The second
                        // condition would also fall back to a day if any entry reached that
                        // length.
                        val deferral =
                            if (deferralOffset == deferralDeltaSeconds.size || deferralDeltaSeconds[deferralOffset] >= succeededRerunPeriod) {
                                deferralOffset = 0
                                succeededRerunPeriod
                            } else {
                                deferralDeltaSeconds[deferralOffset++]
                            }
                        // Because doSchedule cancels the shared job id, this backoff replaces the
                        // pending run only if its doSchedule executes after the daily one posted
                        // by onStartJob.
                        rescheduleJob(context, true, deferral)
                    }
                })
        }

        /**
         * Starts the fetch chain. For one specific package name only this open-roaming step runs,
         * and the premium and Passpoint steps are skipped after both success and failure.
         */
        fun fetchOpenRoaming(context: Context) {
            Log.d(TAG, "fetchOpenRoaming")
            return OpenRoamingNetworkFetcher.instance
                .fetchPremNetwork(context, object : OpenRoamingNetworkFetcher.OpenRoamingResult {
                    override fun onSuccess(openRoamingList: List<BeOpenRoaming>) {
                        Log.e("OpenRoamingWorker", "received")

                        // Each item is handled in its own try, so a bad entry or a throw from the
                        // Wi-Fi calls skips only that item and the loop goes on.
                        for (item in openRoamingList) {
                            with(item) {
                                try {
                                    // Below API 30 nothing is installed, because the installed
                                    // list is read with WifiManager.getNetworkSuggestions, which
                                    // needs API 30.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        val passpointConfig = OpenRoamingCreator.createPasspointSuggestion(
                                            this,
                                        )


                                        val wifiManager =
                                            context.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                                        // An item counts as installed when an existing
                                        // suggestion's Passpoint home SP has the same friendly
                                        // name. Suggestions without a Passpoint home SP never
                                        // match, and no other fields of an installed match are
                                        // compared.
                                        val installedSuggestion =
                                            wifiManager.networkSuggestions.firstOrNull {
                                                (it.passpointConfig?.homeSp?.friendlyName == passpointConfig.passpointConfig?.homeSp?.friendlyName
                                                        && it.passpointConfig?.homeSp != null)
                                            }

                                        if (installedSuggestion == null) {
                                            Log.e(
                                                "OpenRoamingWorker",
                                                "install ${this.friendlyName}"
                                            )
                                            // The status code returned by addNetworkSuggestions is
                                            // not checked.
                                            wifiManager.addNetworkSuggestions(listOf(passpointConfig))
                                        } else {
                                            // skip if same
                                            Log.e("OpenRoamingWorker", "same networks received = " + this.friendlyName)
                                        }

                                    }

                                } catch (e: Throwable) {
                                }
                            }
                        }

                        // The timestamp is saved after the loop no matter what happened to
                        // individual items; mode 0 is MODE_PRIVATE.
                        context.getSharedPreferences("profiles_date", 0).edit()
                            .putLong(
                                "OPEN_ROAMING_UPDATE_DATE",
                                java.util.Calendar.getInstance().timeInMillis
                            )
                            .apply()

                        if (context.packageName != "com.mercy.wefiapp") {
                            fetchPremiumNetworks(context)
                        }
                    }

                    // Failure still moves on to the premium step, the same as success, only
                    // without saving a timestamp.
                    override fun onFailure(failureResponse: Throwable) {
                        failureResponse.printStackTrace()
                        if (context.packageName != "com.mercy.wefiapp") {
                            fetchPremiumNetworks(context)
                        }
                        Log.e("OpenRoamingWorker", "failure = " + failureResponse.message)
                    }
                })
        }

        fun fetchPremiumNetworks(context: Context) {
            return PremiumNetworkFetcher.instance
                .fetchPremNetwork(context, object : PremiumNetworkFetcher.PremNetResult {
                    override fun onSuccess(premnetworks: List<BePremiumNetwork>) {
                        Log.e("PremiumNetworkWorker", "received")
                        for (item in premnetworks) {
                            with(item) {
                                try {
                                    Log.e("PremiumNetworkFetcher", "install ${this.ssid}")
                                    // compose item
                                    val ssid = this.ssid ?: ""
                                    val username = this.identity ?: ""
                                    val password = this.password ?: ""
                                    val eapType = this.encryptionType ?: ""
                                    val domainPostfix = this.domainSuffixMatch ?: ""
                                    val anonymousId = this.anonymousIdentity ?: ""
                                    val certName = this.caCert ?: ""
                                    val realm = this.realm ?: ""
                                    val priority = this.priority ?: 10
                                    // Missing fields become empty strings and a missing priority
                                    // becomes 10. Realm is always passed as a one-element list,
                                    // even when it is empty.
                                    val network = C8021xAP(
                                        ssid,
                                        username,
                                        password,
                                        eapType,
                                        domainPostfix,
                                        anonymousId,
                                        listOf(realm),
                                        caCertificateString = certName,
                                        priority = priority,
                                    )


                                    // Below API 29, where network suggestions do not exist, the
                                    // item is built but nothing is installed.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                        val suggestion = network.suggestionNewFormat()
                                        val wifiManager =
                                            context.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                                        // On API 29 the installed list cannot be read, so
                                        // installedSuggestion is null and every item is added on
                                        // each run. From API 30 an item is skipped when a
                                        // suggestion with the same SSID already exists.
                                        val installedSuggestion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            wifiManager.networkSuggestions.firstOrNull {
                                                it.ssid == suggestion.ssid
                                            }
                                        } else {
                                            null
                                        }
                                        if (installedSuggestion == null) {
                                            Log.e(
                                                "PremiumNetworkWorker",
                                                "install ${item.ssid}"
                                            )
                                            wifiManager.addNetworkSuggestions(listOf(suggestion))
                                        } else {
                                            // skip if same
                                            Log.e("PremiumNetworkWorker", "same networks received = " + item.ssid)
                                        }

                                    }

                                } catch (e: Throwable) {
                                }
                            }
                        }

                        context.getSharedPreferences("profiles_date", 0).edit()
                            .putLong(
                                "PREMIUM_UPDATE_DATE",
                                java.util.Calendar.getInstance().timeInMillis
                            )
                            .apply()
                        // The Passpoint step runs after both success and failure, so it always
                        // follows the premium step.
                        fetchPasspointNetworks(context)
                    }

                    override fun onFailure(failureResponse: Throwable) {
                        Log.e("PremiumNetworkWorker", "error")
                        Log.e("PremiumNetworkWorker", "t = " + failureResponse.message)
                        fetchPasspointNetworks(context)
                    }
                })
        }

        /**
         * Last step of the chain. It triggers nothing further and records PASSPOINT_UPDATE_DATE
         * only on success.
         */
        fun fetchPasspointNetworks(context: Context) {
            return PasspointNetworkFetcher.getInstance()
                .fetchPasspointNetwork(context, object : PasspointNetworkFetcher.PasspointNetResult {
                    override fun onSuccess(premnetworks: List<BePasspointNetwork>) {
                        Log.e("PasspointNetworkFetcher", "received")

                        for (item in premnetworks) {
                            with(item) {
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        val passpointConfig =
                                            PasspointCreator.createPasspointSuggestion(this)


                                        val wifiManager =
                                            context.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                                        // Same matching rule as the open-roaming step: equal
                                        // Passpoint home SP friendly name, with suggestions that
                                        // have no home SP never matching.
                                        val installedSuggestion =
                                            wifiManager.networkSuggestions.firstOrNull {
                                                (it.passpointConfig?.homeSp?.friendlyName == passpointConfig.passpointConfig?.homeSp?.friendlyName
                                                        && it.passpointConfig?.homeSp != null)
                                            }

                                        if (installedSuggestion == null) {
                                            Log.e(
                                                "PasspointNetworkFetcher",
                                                "install ${item.homeSpFriendlyName}"
                                            )
                                            wifiManager.addNetworkSuggestions(listOf(passpointConfig))
                                        } else {
                                            // skip if same
                                            Log.e("PasspointNetworkFetcher", "same networks received = " + item.homeSpFriendlyName)
                                        }

                                    }

                                } catch (e: Throwable) {
                                }
                            }
                        }

                        context.getSharedPreferences("profiles_date", 0).edit()
                            .putLong(
                                "PASSPOINT_UPDATE_DATE",
                                java.util.Calendar.getInstance().timeInMillis
                            )
                            .apply()
                    }

                    // A failure here is only logged and nothing is retried until the next
                    // scheduled run.
                    override fun onFailure(failureResponse: Throwable) {
                        Log.e("PasspointNetworkFetcher", "error")
                        Log.e("PasspointNetworkFetcher", "t = " + failureResponse.message)
                    }
                })
        }

        /**
         * Asks the requestor to remove fetched profiles and ignores both outcomes, so the caller
         * gets no signal of the result.
         */
        fun removeFetchedProfiles(
            context: Context
        ) {
            PartitionListRequestor.instance.removeFetchedProfiles(
                context,
                object : ProfilesResult {
                    override fun onSuccess(profilesSuccessResponse: ProfilesSuccessResponse) {
                    }

                    override fun onFailure(profilesFailureResponse: ProfilesFailureResponse) {
                    }
                })
        }

        /**
         * For one specific package, fetching is allowed only once SUGGESTED_NETWORKS_ALLOWED is
         * true in SUGGESTED_NETWORKS_PREFS, which defaults to false. Every other package is always
         * allowed.
         */
        private fun fetchAllowed(context: Context): Boolean {

            val packageName = context.packageName
            val allowedOnline = if (packageName == "com.truconnect.my") {

                val prefs =
                    context.getSharedPreferences("SUGGESTED_NETWORKS_PREFS", MODE_PRIVATE)
                prefs.getBoolean("SUGGESTED_NETWORKS_ALLOWED", false)
            } else {

                true    // always download, execute this job
            }
            return allowedOnline

        }
    }
}
