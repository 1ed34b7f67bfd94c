/*
 * Background work that drains stored beacons by reading every queued row and handing each one to
 * the sender.
 */
package com.bratenor.engine.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bratenor.engine.beakon.BeakonSender
import welbefen.database.DataModule

class BeaconWorker(val context : Context, workerParams: WorkerParameters) : Worker(context,workerParams)
{
    override fun doWork(): Result
    {
        val beaconList = DataModule.getDataModuleInstance().databaseInstance.beaconDao.read()

        beaconList.forEach {
            BeakonSender.instance.sendBeakon(context,BeakonSender.Beakon(it.content,it.filenamePrefix))
            // The row is deleted right after its send call, so a crash midway keeps the rows not
            // yet reached.
            DataModule.getDataModuleInstance().databaseInstance.beaconDao.delete(it)
        }

        // Reports success whatever the sends did.
        return Result.success()
    }
}
