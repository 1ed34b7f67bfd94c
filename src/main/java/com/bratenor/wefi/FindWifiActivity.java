package com.bratenor.wefi;

import android.os.Bundle;

import com.bratenor.sdk.common.WeFiConnectionState;

import logic.EnginePrefs;
import logic.EngineService;
import logic.EngineState;

import sdk.Client2Engine;

/**
 * A common super class for finding Wi-Fi activities. It is agnostic to the specific page to load.
 * <br>
 * The root page (base url) to load is the social server url from the engine preferences.
 * <br>
 * The page to load can determine the search criteria in urlSuffix
 */
public class FindWifiActivity extends WebViewActivity {
	protected static final String INTENT_EXTRA_URL_SUFFIX = "urlSuffix";
	/**
	 * Set while this screen has switched automatic mode off (onCreate/onResume); onPause turns
	 * automatic mode back on and clears it.
	 */
	private boolean m_restoreAutomaticMode;
	private String m_urlSuffix;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the page is loaded, so automatic search cannot switch networks while the
		// user picks one manually.
		disableCurrentApSearchMode(); // could disable previous, unwanted ap search
		m_urlSuffix=getIntent().getStringExtra(INTENT_EXTRA_URL_SUFFIX);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		disableCurrentApSearchMode(); // re-checked each resume: onPause turned automatic mode back on
	}
	
	@Override
	public void onPause(){
		super.onPause();
		restorePreviousApSearchMode(); // we might be searching in manual mode and we would like to revert that search before leaving
	}
	
	/** 
	 * Switches to manual mode when Wi-Fi is on, the engine is not connected and automatic mode is active,
	 * so that the user can make the required connection without the automatic search interfering.
	 */
	private void disableCurrentApSearchMode(){
		EngineState state=EngineService.engineState();
		boolean connected = (state == EngineState.EngineConnected);
		// A null state counts as Wi-Fi off, which leaves the mode unchanged.
		boolean wifiOn = (WeFiActivity.getState()!=null &&
			(WeFiActivity.getState().getWeFiConnectionState()!=WeFiConnectionState.WIFI_OFF));
		
		// getState() cannot be null here because wifiOn is only true after the null check passed.
		if(wifiOn && !connected && WeFiActivity.getState().getAutoMode())
		{
			m_restoreAutomaticMode=true;
			Client2Engine.setManualMode();
		}
	}
	
	/**
	 *  Restore previous mode 
	 */
	private void restorePreviousApSearchMode(){
		if(m_restoreAutomaticMode){
			m_restoreAutomaticMode = false;
			Client2Engine.autoConnect(); 
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void openBrowser() {
		try{
			String url=prepareUrl();
			webView.loadUrl(url);
		} catch(Exception e){
			Client2Engine.crashReport(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String prepareUrl(){
		String socialSrvrUrl=EnginePrefs.getInstance().getSocialServerUrl();
		String url = socialSrvrUrl + "/ctlClient/?" + m_urlSuffix;

		return url;
	}
}
