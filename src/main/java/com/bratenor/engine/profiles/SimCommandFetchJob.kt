/*
 * Runs a SIM command fetch as a scheduled JobScheduler job and schedules its own next run. The
 * companion's scheduleJob overloads and rescheduleJob all post doSchedule to the main looper 10 s
 * later. doSchedule skips non-forced calls that come within 500 ms of the last one, cancels any
 * pending run of job id 3 and, for a positive period, schedules a persisted run that needs a
 * network. When it runs, onStartJob calls SimCommandsUseCase only when the package name matches
 * one fixed value. It reschedules with the stored success frequency from the use case's success
 * callback, or after one minute if the call throws.
 */
package com.bratenor.engine.profiles

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.util.Log
import com.bratenor.engine.device.commands.SimCommandsUseCase

class SimCommandFetchJob : JobService() {
    /**
     * Returning false tells JobScheduler the work is finished once this method returns, so the
     * next run depends on this job rescheduling itself. A successful fetch reschedules from the
     * callback. An exception thrown here reschedules after failedRetryPeriod.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        try {
            if (packageName == "com.truconnect.my") {
                SimCommandsUseCase().invoke(this, object : SimCommandsUseCase.GetSimActionsCallback {
                    override fun onSuccessResponse() {
                        // The frequency is read when the callback fires, and forced=true bypasses
                        // the 500 ms debounce.
                        rescheduleJob(this@SimCommandFetchJob, true, successFrequency)
                    }
                })
            }
        } catch (e: Exception) {
            rescheduleJob(this, true, failedRetryPeriod) // reschedule after failed interval
        }
        return false
    }

    /**
     * Returning true asks the system to reschedule the job if it is stopped before it finishes.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        return true
    }

    /**
     * The preference holds seconds and is converted to milliseconds. The default 43200 s gives
     * 43,200,000 ms, and a stored 3600 gives 3,600,000 ms.
     */
    private val successFrequency: Long
        get() {
            val sharedPreferences = getSharedPreferences("CMD_COMMANDS_KEEPER", MODE_PRIVATE)
            val frequency = sharedPreferences.getLong("FREQUENCY", SUCCESS_DEFAULT_PERIOD_SEC)
            return frequency * 1_000 // to ms
        }

    companion object {
        private const val TAG = "SimCommandFetchJob"
        private const val jobIdDelayed = 3 // delayed job id; ProfileFetchJob has 2
        const val failedRetryPeriod: Long = 60000L // 1 min
        const val SUCCESS_DEFAULT_PERIOD_SEC = 43200L // 12 hours
        /**
         * Holds the time of the last doSchedule call that went through, shared across the process.
         * Its start value of 0 means the first call is never debounced.
         */
        private var callTime = 0L

        /**
         * A period of 1 ms makes the job eligible almost at once after the 10 s post delay.
         */
        fun scheduleJob(context: Context) {
            scheduleJob(context,true,1)
        }

        fun scheduleJob(context: Context, forced: Boolean) {
            scheduleJob(context,forced,1)
        }

        fun scheduleJob(context: Context, forced: Boolean = true, period: Long = 1) {
            Log.d(TAG, "scheduleJob period: $period")
            val handler = Handler(Looper.getMainLooper())
            // The debounce time is measured when doSchedule runs, 10 s after this call, not when
            // this method is called.
            handler.postDelayed({ doSchedule(context,forced,period) }, 10_000)
        }

        fun rescheduleJob(context: Context, forced: Boolean = false, previousJobPeriod: Long = failedRetryPeriod) {
            Log.d(TAG, "rescheduleJob")
            scheduleJob(context, forced, previousJobPeriod)
        }

        private fun doSchedule(context: Context, forced: Boolean, period: Long) {
            try {
                // Example: two non-forced calls that reach this point 300 ms apart lead to the
                // second returning without scheduling. Forced calls always continue and reset
                // callTime.
                if ((System.currentTimeMillis()-callTime<=500L) && !forced) return
                callTime = System.currentTimeMillis()

                val jobScheduler = context.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
                // Cancels only this job's pending run, so only one command fetch is pending at a
                // time and ProfileFetchJob's run stays.
                jobScheduler.cancel(jobIdDelayed)

                // A period of zero or less only cancels the pending run.
                if (period > 0) {
                    Log.d(TAG, "scheduling delayed job")
                    val extras = PersistableBundle()
                    extras.putString("jobtype", "delayed")
                    // setMinimumLatency takes milliseconds. setPersisted(true) keeps the job
                    // across reboots and requires the RECEIVE_BOOT_COMPLETED permission.
                    val job =
                        JobInfo.Builder(jobIdDelayed, ComponentName(context.packageName, SimCommandFetchJob::class.java.name))
                            .setMinimumLatency(period)
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                            .setExtras(extras)
                            .setPersisted(true)
                            .build()
                    jobScheduler.schedule(job)
                }
            } catch (e: Exception) {
                // A failure is only logged, so nothing will run until scheduleJob is called again.
                Log.d(TAG,"SimCommandFetchJob scheduleJob failed. Message = ${e.message}")
            }
        }
    }

}
