/*
 * Shows one access point and lets the user mark it as best, home or blocked, and edit or clear its
 * stored password. The caller passes the spot's data through the static fields before starting the
 * activity. onCreate asks Client2Engine whether the spot is blocked or home and builds the
 * controls from that. Save sends the chosen state and the password back through
 * Client2Engine.updateAPState and closes the screen.
 */
package com.bratenor.wefi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import sdk.Client2Engine;

public class APInfoView extends WeFiActivity {

	/**
	 * Set once the layout loads in onCreate and cleared in onDestroy.
	 */
	static public APInfoView view = null;
	
	private boolean m_blockedSpot = false; 
	private boolean m_homeSpot = false; 
	
	/**
	 * These are read in onCreate, so they must be set before the activity starts. m_password must
	 * not be null, because setControls calls length() on it and the catch in onCreate would only
	 * report the failure.
	 */
	public static boolean	m_isLocked;
	public static String 	m_macAddrStr;
	public static String	m_ssid;
	public static String	m_password;
	
	private Button m_buttonOK;
	private Button m_buttonForgetPass;
	EditText m_editPass;
	
	RadioButton m_radioButtonBest;
	RadioButton m_radioButtonBlock;
	RadioButton m_radioButtonHome;
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		
		super.onCreate(savedInstanceState);
		
		// If LandPageView has no view, no screen is built and the app is restarted through WeFiApp
		// instead.
		if(LandPageView.m_view != null)
		{
			try
			{
				setContentView(R.layout.apinfoview);
				view = this;
				
	
				m_blockedSpot = Client2Engine.isBlockedSpot(m_macAddrStr);
				m_homeSpot = Client2Engine.isHomeSpot(m_macAddrStr);
				
				
				setControls();
			}
			catch (Exception e)
			{
				Client2Engine.crashReport(e);
			}
		}
		else
		{
			WeFiApp.restart(this);
		}
	}

	@Override
	protected void onDestroy() {
		view = null;
		super.onDestroy();
	}
	
	private void setControls() {
		m_radioButtonBest = (RadioButton)findViewById(R.id.RadioButtonBest);
		
		m_radioButtonHome = (RadioButton)findViewById(R.id.RadioButtonHome);

		m_radioButtonBlock = (RadioButton)findViewById(R.id.RadioButtonBlock);
		// Block takes precedence over Home and Best is the fallback. This runs before the Block
		// listener is attached below, so preselecting Block raises no warning.
		if (m_blockedSpot) {
			m_radioButtonBlock.setChecked(true);
		} else if (m_homeSpot) {
			m_radioButtonHome.setChecked(true);
		} else {
			m_radioButtonBest.setChecked(true);
		}
		
		m_buttonForgetPass = (Button)findViewById(R.id.ButtonPassForget);
		// The listener uses m_editPass, which is assigned further down; this works because a click
		// can only come after setControls returns.
		m_buttonForgetPass.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				m_editPass.setText("");
			}
		});
		
		m_buttonOK = (Button)findViewById(R.id.ButtonSave);
		m_buttonOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Client2Engine.updateAPState(m_macAddrStr, 
											m_ssid, 
											m_radioButtonBlock.isChecked(), 
											m_radioButtonHome.isChecked(), 
											m_editPass.getText().toString());
				finish();
			}
		});
		
		m_editPass = (EditText) findViewById(R.id.EditPass);
		m_editPass.setText(m_password);

		// The text is masked only when a stored password exists, so an empty field stays readable
		// while typing.
		if (m_password.length() != 0) {
			m_editPass.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		}
		
		// For an unlocked spot, the password field, its label and the clear button are hidden.
		if (!m_isLocked) {
			m_editPass.setVisibility(View.INVISIBLE);
			findViewById(R.id.TextView03).setVisibility(View.INVISIBLE);
			m_buttonForgetPass.setVisibility(View.INVISIBLE);
		}
		
		//Make sure that if the user selects Block this is only done after confirmation
		m_radioButtonBlock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(m_radioButtonBlock.isChecked()) {
					showBlockSpotWarning();
				}
			}
		});
	}
	
	void showBlockSpotWarning()
	{
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setTitle("WeFi");
		// Yes has no listener and simply closes the dialog, keeping Block checked. No moves the
		// choice back to Best. Cancelling the dialog also leaves Block checked.
		alertBuilder.setPositiveButton("Yes", null);
		alertBuilder.setNegativeButton("No", 
									   new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												m_radioButtonBest.setChecked(true);
											}
									   });
		alertBuilder.setCancelable(true);
		alertBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		alertBuilder.setMessage(R.string.addBlockedQue);

		AlertDialog alertDlg = alertBuilder.create();
		
        Window window = alertDlg.getWindow();    	 
	     // Blur what is behind the dialog
        window.setFlags(
       		 WindowManager.LayoutParams.FLAG_BLUR_BEHIND, 
       		 WindowManager.LayoutParams.FLAG_BLUR_BEHIND); 

        alertDlg.show();
	}
}
