package com.bratenor.wefi;

import analytics.AnalyticsManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bratenor.sdk.common.WeFiApCategories;

import logic.LoggerWrapper;

import util.LogSection;

/** A {@link WebViewActivity} which responsible to present the user
 *  Mapping web-page.
 * 
 * This class is responsible to build the proper URL
 * and load the Mapping page (to add / edit )
 */
public class UserMappingActivity extends WebViewActivity {
	/** The ID of the page used for adding new AP
	 */
	private static final int MAPPING_NEW_PAGE_ID = 90;
	/** The ID of the page used for editing AP
	 */
	private static final int MAPPING_EDIT_PAGE_ID = 97;
		
	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui);
	
	private int m_pageID;
	private int m_apCategoryCode;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//fetch mapping category and action from intent
		Intent callingIntent = getIntent();

		// A missing category extra falls back to the value of OTHER.
		m_apCategoryCode = callingIntent.getIntExtra("mappingCategory", WeFiApCategories.OTHER.getValue());

		// A missing action means 2, the add page, and 3 selects the edit page. Any other value
		// leaves m_pageID at 0.
		int mappingAction = callingIntent.getIntExtra("mappingAction", 2);

		switch(mappingAction) {
		case 2: //TODO need to change it to enum db defined
			m_pageID = MAPPING_NEW_PAGE_ID;
			break;
		case 3: //TODO need to change it to enum db defined
			m_pageID = MAPPING_EDIT_PAGE_ID;
			break;	
		}
	}

	@Override
	/** Prepare Mapping URL (to add / edit) from the relevant info (action, specific AP)
	 * @see com.bratenor.wefi.WebViewActivity#prepareUrl()
	 */
	protected String prepareUrl() {
		String url =  prepareGeneralUrl(m_pageID);

		// Add AP category
		url += "&ctg=" + m_apCategoryCode;

		return url;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res;

		// Back is always consumed. The activity finishes only if the user picks Leave, and Stay
		// just closes the alert.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LOG.v("User pressed \"Back\" during mapping, before process was completed.");

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(R.string.alert);
			builder.setMessage(R.string.leaving_during_mapping_alert_message);

			builder.setPositiveButton(R.string.stay, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					//nothing
				}
			});

			builder.setNegativeButton(R.string.leave, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					UserMappingActivity.this.finish();
				}
			});

			builder.show();	
			res = true;			
		} else {
			res = super.onKeyDown(keyCode, event);
		}

		return res;
	}
	
	@Override
	protected void onStop() {
		// The toast appears on every stop before the web flow finished, including after choosing
		// Leave.
		if (!m_webFlowFinished) {
			Toast.makeText(this, R.string.leaving_mapping_during_flow, Toast.LENGTH_LONG).show();
			LOG.v("User exited during mapping, before process was completed");
		}
		
		super.onStop();
	}
	
	@Override
	protected void onWebPageLoaded(){
		super.onWebPageLoaded();
		AnalyticsManager.getInstance().trackMappingEvent("Mapping_Web_Page_loaded");
	}
}
