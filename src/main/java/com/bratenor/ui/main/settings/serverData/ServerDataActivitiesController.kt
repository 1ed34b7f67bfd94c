package com.bratenor.ui.main.settings.serverData

import android.app.Activity
import android.content.Intent
import com.bratenor.ui.main.settings.serverData.behavior.BehaviorDataSentFragment
import com.bratenor.ui.main.settings.serverData.behavior.ConnectionListFragment
import com.bratenor.ui.main.settings.serverData.uxt.UxtFileUploadHistoryFragment

object ServerDataActivitiesController {
    private val activitiesList = arrayListOf<Triple<Any, String, String>>(
        Triple(BehaviorDataSentFragment::class.java, "Audit", "Audit Data"),
        Triple(ConnectionListFragment::class.java, "Callbacks", "Callbacks"),
        Triple(UxtFileUploadHistoryFragment::class.java, "Geo", "Geo Files"),
    )

    fun goToNext(currentActivity: Activity) {
        val curActivityIndex = activitiesList.indexOfFirst { it.first == currentActivity.javaClass }
        // indexOfFirst gives -1 when the activity isn't listed, so it goes to index 0. The last
        // entry wraps to 0 through mod.
        val nextActivityIndex = (curActivityIndex + 1).mod(activitiesList.size)
        @Suppress("UNCHECKED_CAST")
        currentActivity.startActivity(
            Intent(
                currentActivity,
                activitiesList[nextActivityIndex].first as Class<Activity>
            ).apply {
                // Assigning flags replaces any flags already on the Intent.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
    }
}
