/*
 * Dialog asking for the password of one SSID. OK with non-empty text hands the text to
 * SpotsListView.view.handlePassEntry and dismisses the dialog, while empty text shows an alert and
 * keeps the dialog open. The typed text and the hide-checkbox state are static, so a new instance
 * created before dismissal restores them in onCreate. Dismissing clears both and resets
 * SpotsListView.passEntryShown.
 */
package com.bratenor.wefi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.bratenor.sdk.util.TextUtil;

import sdk.Client2Engine;

public class PassEntryDlg extends Dialog implements ITextEditChanged{
	private String m_ssid;
	EditText			m_editPass;
    Button 				m_buttonOK;
    private Button 		m_buttonCancel;
    CheckBox 			m_checkBoxHide;
    
	/**
	 * Shared by every instance and reset only by the dismiss listener.
	 */
	static String 		m_passEntered		= "";
	static boolean 	m_hidePassState 	= false;

	
	public PassEntryDlg(Context cntx, String ssid){
		super(cntx);
		m_ssid = ssid;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			// Set before the layout steps, so it stays true even if one of them throws.
			SpotsListView.passEntryShown = true;
        	setTitle(SpotsListView.view.getString(R.string.ConnectTo) + " " + m_ssid);
        	// The layout must be set before setControls, whose findViewById calls would otherwise
        	// return null.
        	setContentView(R.layout.passentry);
        	setControls();
        	setOnDismissListener(new DialogInterface.OnDismissListener(){
				@Override
				public void onDismiss(DialogInterface dialog) {
					SpotsListView.passEntryShown = false;
					m_passEntered = "";
					m_hidePassState = false;
				}});
        	
        	// Restoring runs after setControls, because m_editPass and m_checkBoxHide are found
        	// there.
        	if (m_passEntered.length() != 0)
        		m_editPass.setText(m_passEntered);
        	if (m_hidePassState){
        		m_checkBoxHide.setChecked(true);
        		m_editPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        	}
       	} catch (Exception e){
			Client2Engine.crashReport(e);
		}
	}
	
	/**
	 * Required by ITextEditChanged; nothing reacts to text changes here.
	 */
	@Override
	public void textBoxChanged() {
	}
	
	private void emptyPassAlert(){
		try{
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
			alertBuilder.setTitle("WeFi");
			alertBuilder.setPositiveButton("OK", null);
			alertBuilder.setCancelable(true);
			alertBuilder.setIcon(android.R.drawable.ic_dialog_alert);
			alertBuilder.setMessage(R.string.emptyPasswordAlert);
			AlertDialog alertDlg = alertBuilder.create();
			alertDlg.getWindow().setFlags(4, 4);
			alertDlg.show();
		} catch (Exception e){
			Client2Engine.crashReport(e);
		}
	}
	
	private void setControls(){
		m_checkBoxHide = (CheckBox)findViewById(R.id.CheckBoxHidePass);
		m_checkBoxHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the text masked; unchecked removes the masking.
				m_hidePassState = m_checkBoxHide.isChecked();
				if (m_hidePassState == true){
					m_editPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}else{
					m_editPass.setTransformationMethod(null);
				}
			}
		});
		
        m_buttonOK = (Button)findViewById(R.id.ButtonOK);
        m_buttonOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stored before the emptiness check, so an empty entry leaves the static text
				// empty.
				m_passEntered = m_editPass.getText().toString();
				if (TextUtil.isEmpty(m_passEntered) == false){
					SpotsListView.view.handlePassEntry(m_passEntered);
					dismiss();
				} else {
					emptyPassAlert();
				}
			}
		});
        
        m_buttonCancel = (Button)findViewById(R.id.ButtonCancel);
        m_buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
        
        // Found last, but the listeners above read it only when they fire, after setControls
        // returns.
        m_editPass = (EditText)this.findViewById(R.id.EditPass);

	}
}
