package com.bratenor.ui.main.settings.sim.command.history

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratenor.domain.history.broadcastevents.GetSimActionsUseCase
import com.dalberio.R
import welbefen.database.entity.simchanger.SimChangerActionEntity

class SimCommandHistoryActivity : Activity() {
    private var headerBackground: View? = null
    private val getAllEvents: GetSimActionsUseCase = GetSimActionsUseCase()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_display_sim_command_history)
        title = "Sim commands history"
        headerBackground = findViewById(R.id.header_background)


         // The adapter is set before the first refresh(), because refresh() looks up the existing
         // adapter by cast and does nothing if none is there.
         profilesList=   findViewById<RecyclerView>(R.id.profiles)
        profilesList!!.layoutManager = LinearLayoutManager(this)
        profilesList!!.adapter = SimCommandHistoryAdapter()


        val refreshButton: ImageView = findViewById(R.id.refresh)
        // Each tap starts a new load. The list is replaced wholesale, so the last response to
        // arrive wins.
        refreshButton.setOnClickListener {
            startLoadingAnimation()
            refresh()
        }

        refresh()
    }

    private var profilesList:RecyclerView? = null

    fun refresh(){
                getAllEvents.invoke(object : GetSimActionsUseCase.GetSimActionsCallback {
                    override fun onSuccessResponse(list: List<SimChangerActionEntity>) {

                        // runOnUiThread keeps the adapter update on the main thread, whichever
                        // thread delivers the list.
                        runOnUiThread {

                            // The list is shown in reverse order, so the last entry returned is
                            // the top row. For example, [a, b, c] displays as c, b, a.
                            val profiles = list.reversed()


                            val adapter = profilesList?.adapter as? SimCommandHistoryAdapter
                            adapter?.items=profiles
                        }


                    }


                }
                )
    }


    private fun stopLoadingAnimation(isSucess: Boolean) {
       headerBackground?.setBackgroundResource(if (isSucess) R.drawable.fade_blue else R.drawable.fade_red)
    }

    private fun startLoadingAnimation() {
        AnimationUtils.loadAnimation(this, R.anim.clockwise_rotate_anim)

        headerBackground?.setBackgroundResource(R.drawable.fade_blue)
    }
}
