/*
 * Lists SIM changer broadcast events in reverse of the order the use case returns them. onCreate
 * attaches an empty adapter, wires the refresh button and loads the list once. refresh hands a
 * callback to the use case, and on success the list goes to the adapter, whose setter redraws the
 * view.
 */
package com.bratenor.ui.main.settings.sim.broadcasthistory

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratenor.domain.history.broadcastevents.GetSimChangeBroadcastEventsUseCase
import com.dalberio.R
import welbefen.database.entity.simchanger.SimChangerBroadcastReceiverEntity

class HistoryOfBroadcastReceiverActivity : Activity() {

    private var headerBackground: View? = null
    private var eventsList: RecyclerView? = null
    private val getAllEvents = GetSimChangeBroadcastEventsUseCase()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_display_sim_change_broadcast_events)
        title = "Broadcast events"
        headerBackground = findViewById(R.id.header_background)
        val recyclerView = findViewById<RecyclerView>(R.id.profiles)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = BroadcastReceiverHistoryAdapter()
        eventsList = recyclerView
        // A tap resets the header background to blue and then reloads the events.
        findViewById<ImageView>(R.id.refresh).setOnClickListener {
            startLoadingAnimation()
            refresh()
        }
        refresh()
    }

    fun refresh(){
        getAllEvents.invoke(object : GetSimChangeBroadcastEventsUseCase.GetSimEventsCallback() {
            override fun onSuccessResponse(response: List<SimChangerBroadcastReceiverEntity>) {
                // runOnUiThread keeps the adapter assignment and its notifyDataSetChanged on the
                // main thread, whatever thread the callback arrives on. The safe cast makes the
                // update do nothing if the adapter is missing or of another type.
                runOnUiThread {
                    (eventsList?.adapter as? BroadcastReceiverHistoryAdapter)?.items = response.reversed()
                }
            }
        })
    }

    private fun stopLoadingAnimation(isSuccess: Boolean) {
        headerBackground
            ?.setBackgroundResource(if (isSuccess) R.drawable.fade_blue else R.drawable.fade_red)
    }

    private fun startLoadingAnimation() {
        AnimationUtils.loadAnimation(this, R.anim.clockwise_rotate_anim)
        headerBackground
            ?.setBackgroundResource(R.drawable.fade_blue)
    }

}
