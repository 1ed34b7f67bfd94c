/*
 * Runs as a scheduled job: each run asks the periodic start service to start if needed, then
 * schedules the next run.
 */
package com.bratenor;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import com.bratenor.engine.WeFiPeriodicStartService;

public class BootJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d("JS::", "onStartJob()");

        WeFiPeriodicStartService.getInstance().startServiceIfNeeded(getApplicationContext(), null, "BootJobService.onStartJob", false);
        // Reschedule the next run
        Util.scheduleJob(getApplicationContext());
        // Returning false reports the work as done, so the job ends here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Log.d("JS::", "onStopJob()");
        return true;
    }
}
