package com.bratenor.ui.main.settings.sim.command.request

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import com.bratenor.engine.device.simaction.SendSimActionUseCase
import com.dalberio.R

class SimCommandActivity : Activity() {
    private var headerBackground: View? = null
    private val simActionUseCase = SendSimActionUseCase()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_display_sim_command)
        title = "Sim change"
        headerBackground = findViewById(R.id.header_background)


        findViewById<Button>(R.id.send_action).setOnClickListener {
            // The form is read at click time, so the action reflects the fields as they are when
            // the button is pressed.
            val simAction = SendSimActionUseCase.SimAction(
                    findViewById<CheckBox>(R.id.wifiDataIsEnabled).isChecked,
                    findViewById<CheckBox>(R.id.simDataIsEnabled).isChecked,
                    findViewById<EditText>(R.id.active_data_sim).text.toString().toIntOrNull() ?: -1,
                    findViewById<EditText>(R.id.active_voice_sim).text.toString().toIntOrNull() ?: -1

            )

            // The activity itself is passed as the second argument to invoke.
            simActionUseCase.invoke(simAction, this)

            // The toast follows invoke directly, without waiting on any result.
            Toast.makeText(this, "Sim configuration sent", Toast.LENGTH_LONG).show()
        }
    }




    private fun stopLoadingAnimation(isSucess: Boolean) {
       headerBackground?.setBackgroundResource(if (isSucess) R.drawable.fade_blue else R.drawable.fade_red)
    }

    private fun startLoadingAnimation() {
        AnimationUtils.loadAnimation(this, R.anim.clockwise_rotate_anim)

        headerBackground?.setBackgroundResource(R.drawable.fade_blue)
    }
}
