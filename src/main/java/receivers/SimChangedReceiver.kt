/*
 * Receives a broadcast and only logs its action, which is null when the intent itself is null.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class SimChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        Log.d("SimChangedReceiver", "action = $action")
    }
}
