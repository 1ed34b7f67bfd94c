/*
 * Runs a started Android service that promotes itself to the foreground with an ongoing
 * notification as soon as it comes into existence. Callers go through the companion's startService
 * and stopService, and startService picks startForegroundService on Android O and later. onCreate
 * fetches the NotificationManager and then calls makeForeground, which registers the notification
 * channel before posting the notification. The isStarted flag, cleared in onDestroy, keeps
 * onStartCommand from repeating that step.
 */
package com.bratenor.engine.recovery

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.dalberio.R

/*
Service that puts itself into the foreground with an ongoing notification.
*/
class RecoveryForegroundService : Service() {
    private var isStarted = false // guards against calling startForeground more than once

    companion object {
        private const val ONGOING_NOTIFICATION_ID = 101
        private const val CHANNEL_ID = "wefi_recovery_service"
        private const val EXTRA: String = "EXTRA"
        fun startService(context: Context, demoString: String) {
            try {
                val startIntent = Intent(context, RecoveryForegroundService::class.java)
                startIntent.putExtra(EXTRA, demoString)
                // Below O a plain start is enough; from O on, the service must call
                // startForeground soon after startForegroundService, which onCreate does.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
                    context.startService(startIntent)
                else
                    context.startForegroundService(startIntent)
            } catch (t: Throwable) {
                // A failure to start is only logged here and is never reported back to the caller.
                t.printStackTrace()
            }
        }

        fun stopService(context: Context) {
            context.stopService(
                Intent(
                    context,
                    RecoveryForegroundService::class.java
                )
            )
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // Binding is not supported, so any bindService attempt gets this exception.
        throw UnsupportedOperationException()
    }


    override fun onCreate() {
        super.onCreate()
        // This must be set before makeForeground runs, because createServiceNotificationChannel
        // reads this lateinit field.
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // If makeForeground throws here, isStarted stays false, so onStartCommand tries again
        // without a catch.
        try {
            if (!isStarted) {
                makeForeground()
                isStarted = true
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isStarted = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!isStarted) {
            makeForeground()
            isStarted = true
        }
        intent?.let {
            it.getStringExtra(EXTRA)
        }
        // START_STICKY asks the system to recreate the service after it is killed, and in that
        // case onStartCommand may receive a null intent.
        return START_STICKY
    }

    private lateinit var notificationManager: NotificationManager

    private fun makeForeground() {

        createServiceNotificationChannel()

        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Find Wifi")
            .setContentText("Find Wifi")
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_foreground)

        val notification = builder.build()

        // The fixed ID means a repeated call replaces the same notification rather than adding
        // another one.
        startForeground(ONGOING_NOTIFICATION_ID, notification)
    }

    private fun createServiceNotificationChannel() {
        // Notification channels exist only from API 26, and earlier versions ignore the CHANNEL_ID
        // passed to the builder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val channel =
            NotificationChannel(CHANNEL_ID, "Find Wifi channel", NotificationManager.IMPORTANCE_DEFAULT)

        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)

        notificationManager.createNotificationChannel(channel)
    }
}
