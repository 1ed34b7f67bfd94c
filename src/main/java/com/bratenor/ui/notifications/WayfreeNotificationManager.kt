/*
 * Posts one high-priority, full-screen notification that opens SkipWiFiActivity. showNotification
 * first registers the channel on API 26 and above, then builds and posts the notification under a
 * fixed ID, so a later call replaces the earlier notification rather than adding another. The tap
 * and full-screen target is a PendingIntent that wraps the activity together with its parent back
 * stack.
 */
package com.bratenor.ui.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bratenor.ui.main.wayfree.SkipWiFiActivity
import com.dalberio.R

class WayfreeNotificationManager(val context: Context) {
    fun showNotification() {
        Log.e("Wayfree-D", "showNotification")
        createNotificationChannel()
        createNotification()
    }

    private fun createNotificationChannel() {
        Log.e("Wayfree-D", "createNotificationChannel")
        // Channels exist only from API 26; below that, the builder's priority alone decides how
        // prominent the notification is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name)
            val descriptionText = context.getString(R.string.labelConnect)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, name, importance).apply { description = descriptionText }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Re-creating a channel with an existing ID does not change its importance, so calling
            // this on every showNotification keeps any settings the user has changed.
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createNotification() {
        val intent = Intent(context, SkipWiFiActivity::class.java)
        // SINGLE_TOP with CLEAR_TOP reuses a running SkipWiFiActivity and removes the activities
        // above it, instead of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(intent)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse and update the same
        // PendingIntent; FLAG_IMMUTABLE is added only from API 23, where it exists.
        val resultPendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon)
            .setContentTitle(context.getString(R.string.labelConnect))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setFullScreenIntent(resultPendingIntent, true)
            .setOnlyAlertOnce(true)

        with(NotificationManagerCompat.from(context)) {
            val notification = builder.build()
            // FLAG_NO_CLEAR keeps clear-all from removing it, while setAutoCancel still removes it
            // when tapped.
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
            notify(WayfreeCaptiveNotificationId, notification)
        }
    }

    companion object {
        private const val CHANNEL_ID = "wayfree_chanel_id"
        /**
         * Posting again with this ID replaces the shown notification instead of adding a second
         * one.
         */
        const val WayfreeCaptiveNotificationId = 1
    }
}
