/*
 * Screen that lists the saved connection profiles returned by GetAllProfilesUseCase. onCreate
 * attaches a ProfilesAdapter and loads once. The refresh button first sets the header to its
 * loading look and then reloads. refresh passes a callback to the use case: on success the
 * profiles go to the adapter and the header turns blue, and on failure a toast appears and the
 * header turns red.
 */
package com.bratenor.ui.main.settings.profiles

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bratenor.domain.profiles.GetAllProfilesUseCase
import com.bratenor.engine.profiles.accesspoints.BaseConnection
import com.dalberio.R

class DisplayProfilesActivity : Activity() {

    private var headerBackground: View? = null
    private var profilesView: RecyclerView? = null
    /**
     * One use-case instance is kept per screen and reused by every refresh.
     */
    private val getAllProfilesUseCase = GetAllProfilesUseCase()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_display_profiles)
        setTitle(R.string.developmentSavedProfilesTitle)


        headerBackground = findViewById(R.id.header_background)

        profilesView = findViewById<RecyclerView>(R.id.profiles).apply {
            layoutManager = LinearLayoutManager(this@DisplayProfilesActivity)
            adapter = ProfilesAdapter()
        }
        findViewById<ImageView>(R.id.refresh).setOnClickListener {
            startLoadingAnimation()
            refresh()
        }
        // The first load in onCreate skips startLoadingAnimation, so only button-triggered
        // refreshes reset the header before loading.
        refresh()
    }


    fun refresh() {
        getAllProfilesUseCase.invoke(
                object : GetAllProfilesUseCase.GetProfilesCallback {
                    override fun onSuccessResponse(response: List<BaseConnection>) {
                        // The adapter update is posted to the UI thread, where RecyclerView
                        // changes must happen.
                        runOnUiThread {
                            val adapter = profilesView?.adapter as? ProfilesAdapter
                            adapter?.apply {
                                items = response
                            }
                            stopLoadingAnimation(true)
                        }
                    }

                    override fun onFailResponse(t: Throwable) {
                        Toast.makeText(
                                this@DisplayProfilesActivity,
                                "Fail to load profiles",
                                Toast.LENGTH_LONG
                        ).show()
                        stopLoadingAnimation(false)
                    }
                }
        )
    }

    /**
     * Signals the result through the header background: fade_blue for success, fade_red for
     * failure.
     */
    private fun stopLoadingAnimation(success: Boolean) {
        if (success)
            headerBackground?.setBackgroundResource(R.drawable.fade_blue)
        else
            headerBackground?.setBackgroundResource(R.drawable.fade_red)
    }

    private fun startLoadingAnimation() {
        AnimationUtils.loadAnimation(this, R.anim.clockwise_rotate_anim)

        headerBackground?.setBackgroundResource(R.drawable.fade_blue)
    }
}
