/*
 * Asks whether to turn Wi-Fi on, offering three radio choices with "always" preselected, and acts
 * on the choice when OK is pressed. "Always" and "yes" both turn Wi-Fi on and mark it on in the
 * landing page, and only "always" also stores AlwaysTurnOn. "Never" stores NeverTurnOn without
 * turning Wi-Fi on. OK and Cancel both close the dialog, and Cancel changes nothing.
 */
package com.bratenor.wefi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import logic.Engine;

import sdk.Client2Engine;

public class TurnWiFiAlertDlg extends Dialog{

	private RadioButton m_radioButtonAlways;
	private RadioButton m_radioButtonYes;
	private RadioButton m_radioButtonNever;

	private Button m_buttonOK;
	private Button m_buttonCancel;

	public TurnWiFiAlertDlg(Context context) {
		super(context);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setTitle(R.string.TurnWiFiOnQue);
			setContentView(R.layout.turnwifionalaert);
			setControls();
		} catch (Exception e) {
			Client2Engine.crashReport(e);
		}
	}

	private void setControls(){
		m_radioButtonAlways = (RadioButton) findViewById(R.id.RadioButtonAlways);
		m_radioButtonYes = (RadioButton) findViewById(R.id.RadioButtonYes);
		m_radioButtonNever = (RadioButton) findViewById(R.id.RadioButtonNever);
		// Preselecting "always" means OK with no change stores AlwaysTurnOn.
		m_radioButtonAlways.setChecked(true);

		m_buttonOK = (Button) findViewById(R.id.ButtonOK);
		m_buttonOK.setOnClickListener( new View.OnClickListener() {
	        public void onClick(View view ) {
	            if(m_radioButtonAlways.isChecked()) {
	                // Requires the landing page instance to exist, because it is used here with no
	                // null check.
	                LandPageView.m_view.setWiFiOnGUI(true);
	                Engine.wifiCmds().turnOn();
            		ClientPrefs.getInstance().turnWiFiOnPref(TurnWiFiOnPref.AlwaysTurnOn);
	            } else if(m_radioButtonYes.isChecked()) {
	            	LandPageView.m_view.setWiFiOnGUI(true);
	            	Engine.wifiCmds().turnOn();
	            } else if(m_radioButtonNever.isChecked()){
	                ClientPrefs.getInstance().turnWiFiOnPref(TurnWiFiOnPref.NeverTurnOn);
	            }
	            dismiss();
	        }
	    } );

		m_buttonCancel = (Button) findViewById(R.id.ButtonCancel);
		m_buttonCancel.setOnClickListener( new View.OnClickListener() {
	        public void onClick(View view ) {
	            dismiss();
	        }
	    } );

	}

}
